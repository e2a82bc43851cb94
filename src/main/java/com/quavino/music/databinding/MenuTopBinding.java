/*
 * Wraps the top menu layout: the root is the COTopMenu, and its text sizer and five buttons are
 * found by id once. Tests click buttonStartCropping to open the cropper. They read the root's top
 * margin and visibility to see the menu open, close or come back after cropping.
 */
package com.quavino.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;

import com.quavino.music.R;
import com.quavino.music.components.COTextSizer;
import com.quavino.music.components.COTopMenu;

/**
 * Binding of layout/menu_top.
 */
public class MenuTopBinding extends ViewDataBinding {
    public final COTopMenu TopMenu;
    public final COTextSizer TextSizer;
    public final Button buttonGoForward;
    public final Button buttonGoHome;
    public final Button buttonStartCropping;
    public final Button buttonRateUs;
    public final Button buttonInfo;

    private MenuTopBinding(View root) {
        super(root);
        // The root must be a COTopMenu or the cast throws.
        TopMenu = (COTopMenu) root;
        TextSizer = (COTextSizer) root.findViewById(R.id.TextSizer);
        buttonGoForward = (Button) root.findViewById(R.id.buttonGoForward);
        buttonGoHome = (Button) root.findViewById(R.id.buttonGoHome);
        buttonStartCropping = (Button) root.findViewById(R.id.buttonStartCropping);
        buttonRateUs = (Button) root.findViewById(R.id.buttonRateUs);
        buttonInfo = (Button) root.findViewById(R.id.buttonInfo);
    }

    public static MenuTopBinding bind(View view, DataBindingComponent bindingComponent) {
        return new MenuTopBinding(view);
    }
}
