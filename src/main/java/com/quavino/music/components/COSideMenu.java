/*
 * Slides a side panel in and out by animating its right margin, with the first child acting as the
 * toggle button. initialize stores the binding and wires that button to toggle. toggle picks the
 * direction from isOpened, records the starting margin and the distance, and runs a 300 ms
 * animation that sets the margin on every frame. isInProgress turns any toggle made during an
 * animation into a no-op, and the button icon is swapped only when the animation ends.
 */
package com.quavino.music.components;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.quavino.music.R;
import com.quavino.music.databinding.ActivityMainBinding;

public class COSideMenu extends RelativeLayout {

    /**
     * The margin at the start of the current animation; each frame adds to this value, not to the
     * previous frame's margin.
     */
    private int oldMargin;
    /**
     * The total margin change for the current animation: the panel width minus the button width,
     * negative when closing.
     */
    private int marginChangeAmount;
    private RelativeLayout.LayoutParams params;
    private Animation openAnimation;
    private Animation closeAnimation;
    private ActivityMainBinding binding;
    private boolean isOpened = false;
    private boolean isInProgress = false;

    public COSideMenu(Context context) {
        super(context);
    }

    public COSideMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COSideMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public COSideMenu(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void initialize(ActivityMainBinding binding){
        this.binding = binding;

        // The first child must already exist, so this has to run after the layout has inflated its
        // children.
        getChildAt(0).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                toggle();
            }
        });
    }

    public void toggle(){
        if(isOpened && !isInProgress){
            isInProgress = true;

            // For example, with an 800 px panel and a 100 px button, closing moves the margin by
            // -700, leaving only the button's width in view. Opening moves it by +700.
            marginChangeAmount = -getMeasuredWidth() + getChildAt(0).getMeasuredWidth();
            oldMargin = ((LayoutParams) getLayoutParams()).rightMargin;

            closeAnimation = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    params = (LayoutParams) getLayoutParams();
                    // interpolatedTime runs from 0 to 1, so halfway through a close from margin 0
                    // the margin is 0 + (int)(-700 * 0.5) = -350, and the last frame lands on the
                    // full change.
                    params.rightMargin = oldMargin + (int) (marginChangeAmount * interpolatedTime);

                    // Reassigning the layout params requests a new layout on each frame, which is
                    // what actually moves the panel.
                    setLayoutParams(params);
                }
            };
            closeAnimation.setDuration(300);
            closeAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The flag is cleared only here, so toggles stay blocked for the whole 300 ms.
                    isInProgress = false;
                    ((ImageButton)getChildAt(0)).setImageDrawable(getResources().getDrawable(R.drawable.ic_side_menu_open));
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            startAnimation(closeAnimation);

            // isOpened flips when the animation starts, so the next accepted toggle goes the other
            // way.
            isOpened = false;
        }else if(!isOpened && !isInProgress){
            isInProgress = true;

            // The same distance as the close, but positive.
            marginChangeAmount = getMeasuredWidth() - getChildAt(0).getMeasuredWidth();
            oldMargin = ((LayoutParams) getLayoutParams()).rightMargin;


            openAnimation = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    params = (LayoutParams) getLayoutParams();
                    params.rightMargin = oldMargin + (int) (marginChangeAmount * interpolatedTime);

                    setLayoutParams(params);
                }
            };
            openAnimation.setDuration(300);
            openAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    isInProgress = false;
                    ((ImageButton)getChildAt(0)).setImageDrawable(getResources().getDrawable(R.drawable.ic_side_menu_close));
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            startAnimation(openAnimation);

            isOpened = true;
        }
    }
}
