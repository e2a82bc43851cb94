/*
 * Draws a circular progress indicator in layers. A dark disc goes first, then a wedge sweeping
 * clockwise from the top in proportion to progress. An inner disc 15 px smaller then covers the
 * wedge's centre so only a ring shows, and the number is drawn centred on top. initialize must run
 * before the first measure or draw, because onMeasure and onDraw both use the Paint it creates.
 * setProgress stores the value and schedules a redraw; disappear fades the view out.
 */
package com.quavino.music.components;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class COCircularLoader extends View {
    private Paint paint;
    /**
     * Read as a percentage by onDraw: 25 becomes a 90 degree sweep.
     */
    private int progress = 0; // 0 to 100
    private Rect progressTextRectangle;

    public COCircularLoader(Context context) {
        super(context);
    }

    public COCircularLoader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public COCircularLoader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public COCircularLoader(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
        this.setMeasuredDimension(parentWidth, parentHeight);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Text size is one sixth of the measured height using integer division, so a 125 px tall
        // view gets 20 px text.
        this.paint.setTextSize(this.getMeasuredHeight() / 6);
    }

    public void initialize() {
        this.progressTextRectangle = new Rect();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.CYAN);
        this.paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Draw background
        this.paint.setColor(Color.parseColor("#313131"));
        // Centre is half the width and half the height, and the radius is half the width.
        canvas.drawCircle(
                this.getMeasuredWidth() / 2,
                this.getMeasuredHeight() / 2,
                this.getMeasuredWidth() / 2,
                this.paint
        );
        // Draw progress
        this.paint.setColor(Color.parseColor("#5197d3"));
        // The wedge starts at -90 degrees, the top of the circle. The float division keeps small
        // values from rounding to 0, so progress 40 sweeps 360 * 0.4 = 144 degrees. useCenter true
        // draws a filled pie slice.
        canvas.drawArc(
                new RectF(
                        0F,
                        0F,
                        this.getMeasuredWidth(),
                        this.getMeasuredHeight()
                ),
                -90,
                360 * (this.progress / 100F),
                true,
                this.paint
        );
        // Draw background
        this.paint.setColor(Color.parseColor("#212121"));
        // Radius is 15 px smaller than the outer disc, which leaves a 15 px ring of the wedge
        // visible around it.
        canvas.drawCircle(
                this.getMeasuredWidth() / 2,
                this.getMeasuredHeight() / 2,
                (this.getMeasuredWidth() / 2) - 15,
                this.paint
        );
        // Draw progress text
        this.paint.setColor(Color.parseColor("#5197d3"));
        // The digits are measured so the baseline can be moved down by half their height, centring
        // them vertically; text 30 px tall puts the baseline 15 px below the centre.
        this.paint.getTextBounds(this.progress + "", 0, (this.progress + "").length(), this.progressTextRectangle);
        canvas.drawText(
                this.progress + "",
                this.getMeasuredWidth() / 2,
                (this.getMeasuredHeight() / 2) + Math.abs(this.progressTextRectangle.height()) / 2,
                this.paint
        );
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // postInvalidate may be called from any thread, unlike invalidate, which must run on the
        // UI thread.
        this.postInvalidate();
    }

    public void disappear() {
        Animation anim = new AlphaAnimation(1.00f, 0.00f);
        // Fade lasts 500 ms. fillAfter keeps alpha at 0 once it ends, but the view's visibility is
        // not changed, so it keeps its space in the layout.
        anim.setDuration(500);
        anim.setFillAfter(true);
        this.startAnimation(anim);
    }
}
