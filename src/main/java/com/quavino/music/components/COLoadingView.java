/*
 * Shows and hides the line loader held in the activity binding. initialize must be called first,
 * because start and stop dereference the stored binding.
 */
package com.quavino.music.components;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.quavino.music.databinding.ActivityMainBinding;

public class COLoadingView extends RelativeLayout {

    ActivityMainBinding binding;

    public COLoadingView(Context context) {
        super(context);
    }

    public COLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public COLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public COLoadingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void initialize(ActivityMainBinding binding){
        this.binding = binding;
    }

    public void start(){
        binding.LineLoader.setVisibility(View.VISIBLE);
    }
    public void stop(){
        // GONE also drops the loader from layout, so no space is reserved for it while hidden.
        binding.LineLoader.setVisibility(View.GONE);
    }
}
