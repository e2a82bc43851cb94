/*
 * Gathers the main layout's views into final fields once, at construction. Plain views are found
 * by id. Each include is found by its include id and handed to the included layout's own binding,
 * so nested views are reached as, for example, CropperScreen.CropperView. MainActivity and the
 * tests reach the whole screen through this one object.
 */
package com.quavino.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.quavino.music.R;
import com.quavino.music.components.COLineLoader;
import com.quavino.music.components.COLoadingView;
import com.quavino.music.components.COSwipeToRefreshView;
import com.quavino.music.components.COWebview;

/**
 * Binding of layout/activity_main; each include is the binding of the included layout.
 */
public class ActivityMainBinding extends ViewDataBinding {
    public final ActionbarBinding ActionBar;
    public final COLoadingView LoadingView;
    public final COLineLoader LineLoader;
    public final COSwipeToRefreshView SwipeToRefresh;
    public final COWebview WebView;
    public final MenuTopBinding TopMenu;
    public final MenuSideBinding SideMenu;
    public final ScreenCropperBinding CropperScreen;
    public final ScreenErrorBinding ErrorScreen;
    public final ScreenSplashBinding SplashScreen;

    private ActivityMainBinding(View root, DataBindingComponent bindingComponent) {
        super(root);
        // The include id names the included layout's root, which is why that root, not a child of
        // it, is passed to the nested bind.
        ActionBar = ActionbarBinding.bind(root.findViewById(R.id.ActionBar), bindingComponent);
        // An id absent from the layout leaves its field null, and the final fields are never
        // reassigned.
        LoadingView = (COLoadingView) root.findViewById(R.id.LoadingView);
        LineLoader = (COLineLoader) root.findViewById(R.id.LineLoader);
        SwipeToRefresh = (COSwipeToRefreshView) root.findViewById(R.id.SwipeToRefresh);
        WebView = (COWebview) root.findViewById(R.id.WebView);
        TopMenu = MenuTopBinding.bind(root.findViewById(R.id.TopMenu), bindingComponent);
        SideMenu = MenuSideBinding.bind(root.findViewById(R.id.SideMenu), bindingComponent);
        CropperScreen = ScreenCropperBinding.bind(root.findViewById(R.id.CropperScreen), bindingComponent);
        ErrorScreen = ScreenErrorBinding.bind(root.findViewById(R.id.ErrorScreen), bindingComponent);
        SplashScreen = ScreenSplashBinding.bind(root.findViewById(R.id.SplashScreen), bindingComponent);
    }

    public static ActivityMainBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ActivityMainBinding(view, bindingComponent);
    }
}
