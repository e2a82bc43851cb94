/*
 * Wires the buttons of the action bar held in the main screen's binding. initialize must be called
 * with that binding before any tap has an effect. It first initializes the top menu with the same
 * binding. It then sets the toggle button to open or close that menu, the logo to load the web
 * view's home page, and the share button to start MusicActivity. isToggled is public and is not
 * read or changed in this class.
 */
package com.quavino.music.components;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.LinearLayout;

import com.quavino.music.MusicActivity;
import com.quavino.music.databinding.ActivityMainBinding;

public class COActionBar extends LinearLayout {
    private ActivityMainBinding binding;
    public boolean isToggled = false;
    public COActionBar(Context context) {
        super(context);
    }

    public COActionBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public COActionBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public COActionBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void initialize(final ActivityMainBinding binding) {
        this.binding = binding;
        // The top menu receives the binding before any of the listeners below are attached, so it
        // is set up before the first toggle tap.
        binding.TopMenu.TopMenu.initialize(binding);

        binding.ActionBar.buttonToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap gives the same virtual-key haptic feedback before its action.
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                binding.TopMenu.TopMenu.toggle();
            }
        });
        binding.ActionBar.logo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                binding.WebView.loadHomepage();
            }
        });
        binding.ActionBar.buttonShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intent is started from this view's context.
                Intent i = new Intent(getContext(), MusicActivity.class);
                getContext().startActivity(i);
            }
        });
    }
}
