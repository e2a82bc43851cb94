/*
 * Hides the splash overlay two seconds after initialize. disappear tells the splash loader to
 * disappear, fades the logo out from 500 to 800 ms, and fades the whole splash from 900 to 1200
 * ms, then removes the splash view from the root layout. isFinished turns true as soon as the
 * fades are scheduled, before the splash is actually gone.
 */
package com.quavino.music.components;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.RelativeLayout;

import com.quavino.music.databinding.ActivityMainBinding;

public class COSplashScreen extends RelativeLayout {

    private ActivityMainBinding binding;
    public boolean isFinished = false;

    public COSplashScreen(Context context) {
        super(context);
    }

    public COSplashScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COSplashScreen(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public COSplashScreen(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void initialize(ActivityMainBinding binding){
        this.binding = binding;

        // The handler posts to the looper of the calling thread, so initialize must run on a
        // thread with a looper, normally the UI thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                disappear();
            }
        }, 2000);
    }

    public void disappear(){
        binding.SplashScreen.loader.disappear();

        AnimationSet animSet = new AnimationSet(true);
        // fillAfter holds the logo at alpha 0 after the fade; without it the logo would reappear
        // until the splash is removed.
        animSet.setFillAfter(true);
        animSet.setStartOffset(500);

        Animation fadeAnimation = new AlphaAnimation(1f, 0f);

        fadeAnimation.setDuration(300);
        fadeAnimation.setFillAfter(true);

        animSet.addAnimation(fadeAnimation);

        Animation splashFadeAnimation = new AlphaAnimation(1f, 0f);

        splashFadeAnimation.setDuration(300);
        splashFadeAnimation.setFillAfter(true);
        // The 900 ms offset starts the container fade 100 ms after the logo fade ends (500 + 300),
        // so the logo is gone first.
        splashFadeAnimation.setStartOffset(900);

        binding.SplashScreen.logo.startAnimation(animSet);
        binding.SplashScreen.SplashScreen.startAnimation(splashFadeAnimation);

        // Set when the fades are scheduled, so it reads true while the splash is still visible.
        isFinished = true;

        splashFadeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ((RelativeLayout)binding.getRoot()).removeView(binding.SplashScreen.SplashScreen);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        startAnimation(splashFadeAnimation);

    }
}
