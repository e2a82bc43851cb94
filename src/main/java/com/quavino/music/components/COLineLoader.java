/*
 * Draws a horizontal progress bar: a dark track along the top and a blue fill whose width is the
 * stored percentage of the view width. setProgress stores the value and schedules a redraw.
 */
package com.quavino.music.components;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class COLineLoader extends View {

    Paint paint;

    /**
     * A percentage in the range 0 to 99; a value of 100 is stored as 0.
     */
    private int progress = 0;

    public COLineLoader(Context context) {
        super(context);

        initialize();
    }

    public COLineLoader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initialize();
    }

    public COLineLoader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initialize();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public COLineLoader(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initialize();
    }

    public void initialize(){
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setProgress(int progress) {
        // Completion resets the value to 0, so a finished load leaves only the empty track.
        if(progress == 100){
            this.progress = 0;
        }else {
            this.progress = progress;
        }

        // postInvalidate lets this be called from threads other than the UI thread.
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        paint.setColor(Color.parseColor("#212121"));
        // The track is a fixed 10 px high, while the fill below spans the full view height.
        canvas.drawRect(0, 0, getMeasuredWidth(), 10, paint);

        paint.setColor(Color.parseColor("#5097D2"));

        // For example, a view 1080 px wide at progress 40 fills to 0.4 * 1080 = 432 px; the float
        // division keeps the fraction.
        canvas.drawRect(0, 0, (progress / 100f) * getMeasuredWidth(), getMeasuredHeight(), paint);

    }
}
