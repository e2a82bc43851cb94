/*
 * Wraps a layout with no id-bearing views, so it holds only the root through ViewDataBinding; bind
 * ignores the binding component.
 */
package com.quavino.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Binding of layout/menu_drawer, which has no views with ids.
 */
public class MenuDrawerBinding extends ViewDataBinding {

    private MenuDrawerBinding(View root) {
        super(root);
    }

    public static MenuDrawerBinding bind(View view, DataBindingComponent bindingComponent) {
        return new MenuDrawerBinding(view);
    }
}
