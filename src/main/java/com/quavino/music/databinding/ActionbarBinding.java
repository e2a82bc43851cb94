/*
 * Wraps the action bar layout: the root view itself is the COActionBar, and the toggle, logo and
 * share button are found by id once, at construction. bind ignores the binding component.
 */
package com.quavino.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.quavino.music.R;
import com.quavino.music.components.COActionBar;

/**
 * Binding of layout/actionbar.
 */
public class ActionbarBinding extends ViewDataBinding {
    public final COActionBar ActionBar;
    public final Button buttonToggle;
    public final ImageView logo;
    public final Button buttonShare;

    private ActionbarBinding(View root) {
        super(root);
        // The view given to bind must be a COActionBar, or this cast throws.
        ActionBar = (COActionBar) root;
        buttonToggle = (Button) root.findViewById(R.id.buttonToggle);
        logo = (ImageView) root.findViewById(R.id.logo);
        buttonShare = (Button) root.findViewById(R.id.buttonShare);
    }

    public static ActionbarBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ActionbarBinding(view);
    }
}
