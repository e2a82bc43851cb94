/*
 * Pull-to-refresh container: child 0 is a header with a rotating icon at index 1 and a status text
 * at index 2, and child 1 is the COWebview. Touches are intercepted only when the web view is
 * scrolled to the top and the finger has moved down more than 100 px. onTouchEvent then pushes the
 * web view down by half the finger distance, capped at the header height, and arms a refresh once
 * the cap is reached. Releasing animates the web view back to the top through closeRefresher,
 * which calls the listener if armed. isRefresing blocks all gestures from that point on, and after
 * a refresh it stays set until the caller clears it with setRefresing(false).
 */
package com.quavino.music.components;

import android.animation.Animator;
import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavino.music.databinding.ActivityMainBinding;

public class COSwipeToRefreshView extends RelativeLayout {

    private ActivityMainBinding binding;
    /**
     * The Y of the last ACTION_DOWN; every pull distance is measured from it.
     */
    private float actionY;
    private int iconRotation;

    private RelativeLayout.LayoutParams layoutParams;
    private ValueAnimator closeAnimation;
    private float animationDuration;
    /**
     * True only while the pull is held at the header cap.
     */
    private boolean isSetToRefresh = false;
    private boolean isRefresing = false;
    private COSwipeToRefreshListener listener;

    private int progress = 0;

    public COSwipeToRefreshView(Context context) {
        super(context);
    }

    public COSwipeToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COSwipeToRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public COSwipeToRefreshView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void initialize(ActivityMainBinding binding, COSwipeToRefreshListener listener){
        this.binding = binding;
        this.listener = listener;
    }

    public void closeRefresher(final boolean willRefresh){

        isRefresing = true;
        // Dividing and then multiplying by 100 cancels out, so the duration is one ms per pixel of
        // offset; a top of 150 px gives 150 ms.
        animationDuration = (getChildAt(1).getTop() / 100f) * 100f;

        closeAnimation = ValueAnimator.ofObject(new IntEvaluator(), getChildAt(1).getTop(), 0);

        closeAnimation.setDuration((long) animationDuration);
        closeAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator updatedAnimation) {
                layoutParams = (RelativeLayout.LayoutParams) getChildAt(1).getLayoutParams();
                layoutParams.topMargin = (int) updatedAnimation.getAnimatedValue();
                // The negative bottom margin matches the top one, so the web view shifts down
                // instead of shrinking.
                layoutParams.bottomMargin = -layoutParams.topMargin;
                getChildAt(1).setLayoutParams(layoutParams);

                postInvalidate();
            }
        });

        closeAnimation.addListener(new ValueAnimator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // On a refresh, isRefresing stays true and gestures stay blocked until the owner
                // calls setRefresing(false).
                if(willRefresh){
                    listener.onRefresh();
                }else {
                    ((TextView)((RelativeLayout) getChildAt(0)).getChildAt(2)).setText("Yenilemek için kaydır");
                    // Without a refresh, the header prompt is reset and gestures are accepted
                    // again.
                    isRefresing = false;
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        closeAnimation.start();
    }

    public void setRefresing(boolean refresing){
        isRefresing = refresing;
    }

    public void setProgress(int progress) {
        if(progress == 100){
            this.progress = 0;
        }else {
            this.progress = progress;
        }

        postInvalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(isRefresing){
            return false;
        }

        // The cast requires child 1 to be a COWebview. A nonzero scroll leaves the gesture to the
        // web view so normal scrolling works.
        if(((COWebview)getChildAt(1)).getScrollY() != 0){
            return false;
        }

        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                actionY = ev.getY();
                // Clears any armed state left from an earlier pull.
                isSetToRefresh = false;
                break;

            case MotionEvent.ACTION_MOVE:
                // Only a downward drag of more than 100 px is claimed; smaller or upward moves
                // stay with the web view.
                if(ev.getY() - actionY > 100){
                    return true;
                }
                break;
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean returning = super.onTouchEvent(event);

        // While refreshing, every touch is consumed here, so nothing can start a new pull.
        if(isRefresing){
            return true;
        }

        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                actionY = event.getY();
                returning = true;
                break;

            case MotionEvent.ACTION_MOVE:
                layoutParams = (RelativeLayout.LayoutParams) getChildAt(1).getLayoutParams();
                // Example: with a header 200 px tall and the finger 300 px below its start, the
                // margin is 150 and the icon turns 360 * 300 / 200 = 540 degrees. At 500 px the
                // margin of 250 is capped to 200 and the refresh arms. Interception waits for 100
                // px, so the first move already gives a margin above 50.
                layoutParams.topMargin = (int) ((event.getY() - actionY)/2.0f);

                // Clamps the margin when the finger moves back above its starting point.
                if(layoutParams.topMargin < 0){
                    layoutParams.topMargin = 0;
                }

                iconRotation = (int) (360 * ((event.getY() - actionY)/getChildAt(0).getMeasuredHeight()));

                if(layoutParams.topMargin > getChildAt(0).getMeasuredHeight()){
                    layoutParams.topMargin = getChildAt(0).getMeasuredHeight();
                    ((TextView)((RelativeLayout) getChildAt(0)).getChildAt(2)).setText("Yenilemek için bırak");

                    isSetToRefresh = true;
                }else {
                    // Dropping back below the cap disarms the refresh.
                    isSetToRefresh = false;

                    ((RelativeLayout) getChildAt(0)).getChildAt(1).setRotation(iconRotation);
                    ((TextView)((RelativeLayout) getChildAt(0)).getChildAt(2)).setText("Yenilemek için kaydır");
                }

                layoutParams.bottomMargin = -layoutParams.topMargin;
                getChildAt(1).setLayoutParams(layoutParams);

                postInvalidate();
                returning = true;
                break;

            case MotionEvent.ACTION_UP:
                // The web view springs back either way; only an armed pull triggers the listener.
                if(isSetToRefresh){
                    closeRefresher(true);
                }else {
                    closeRefresher(false);
                }
                returning = true;
                break;
        }

        return returning;
    }

    public interface COSwipeToRefreshListener{
        void onRefresh();
    }
}
