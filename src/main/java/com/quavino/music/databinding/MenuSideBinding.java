/*
 * Wraps the side menu layout, whose root view is itself the COSideMenu that MainActivity
 * initializes.
 */
package com.quavino.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.quavino.music.components.COSideMenu;

/**
 * Binding of layout/menu_side.
 */
public class MenuSideBinding extends ViewDataBinding {
    public final COSideMenu SideMenu;

    private MenuSideBinding(View root) {
        super(root);
        // Passing a view of any other type to bind makes this cast throw.
        SideMenu = (COSideMenu) root;
    }

    public static MenuSideBinding bind(View view, DataBindingComponent bindingComponent) {
        return new MenuSideBinding(view);
    }
}
