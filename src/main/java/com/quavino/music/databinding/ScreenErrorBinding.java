/*
 * Wraps the error screen: the root COErrorScreen with its message block, text, back-or-retry
 * control, home button and progress loader, all found by id once. ErrorScreenTest shows the loader
 * in place of the message while a retry waits, and the home button only when the network is up.
 */
package com.quavino.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quavino.music.R;
import com.quavino.music.components.COErrorScreen;

/**
 * Binding of layout/screen_error.
 */
public class ScreenErrorBinding extends ViewDataBinding {
    public final COErrorScreen ErrorScreen;
    public final LinearLayout ErrorMessage;
    public final TextView textView;
    /**
     * A LinearLayout, not a Button, yet the tests click it and touch it as the back-or-retry
     * control.
     */
    public final LinearLayout backOrRetryButton;
    public final Button homePageButton;
    public final ProgressBar Loader;

    private ScreenErrorBinding(View root) {
        super(root);
        ErrorScreen = (COErrorScreen) root;
        ErrorMessage = (LinearLayout) root.findViewById(R.id.ErrorMessage);
        textView = (TextView) root.findViewById(R.id.textView);
        backOrRetryButton = (LinearLayout) root.findViewById(R.id.backOrRetryButton);
        homePageButton = (Button) root.findViewById(R.id.homePageButton);
        Loader = (ProgressBar) root.findViewById(R.id.Loader);
    }

    public static ScreenErrorBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ScreenErrorBinding(view);
    }
}
