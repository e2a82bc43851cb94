/*
 * Wraps the splash screen: its root COSplashScreen, a logo, and the COCircularLoader that
 * MainActivity initializes and then feeds with the web view's page progress.
 */
package com.quavino.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import com.quavino.music.R;
import com.quavino.music.components.COCircularLoader;
import com.quavino.music.components.COSplashScreen;

/**
 * Binding of layout/screen_splash.
 */
public class ScreenSplashBinding extends ViewDataBinding {
    public final COSplashScreen SplashScreen;
    public final ImageView logo;
    public final COCircularLoader loader;

    private ScreenSplashBinding(View root) {
        super(root);
        SplashScreen = (COSplashScreen) root;
        logo = (ImageView) root.findViewById(R.id.logo);
        // The splash root and this loader are initialized separately in MainActivity.onCreate, the
        // loader first.
        loader = (COCircularLoader) root.findViewById(R.id.loader);
    }

    public static ScreenSplashBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ScreenSplashBinding(view);
    }
}
