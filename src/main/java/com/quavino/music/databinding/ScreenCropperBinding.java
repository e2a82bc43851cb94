/*
 * Wraps the cropper screen: the root COCropperLayout, the COCropperView selection layer, and two
 * button rows, CroppingMenu and CroppedMenu, with the crop, cancel and share buttons. The tests
 * expect one row shown at a time: the cropping row before a crop, the cropped row after it.
 */
package com.quavino.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.quavino.music.R;
import com.quavino.music.components.COCropperLayout;
import com.quavino.music.components.COCropperView;

/**
 * Binding of layout/screen_cropper.
 */
public class ScreenCropperBinding extends ViewDataBinding {
    public final COCropperLayout CropperLayout;
    public final COCropperView CropperView;
    public final LinearLayout CroppingMenu;
    public final Button buttonCrop;
    public final LinearLayout CroppedMenu;
    public final Button buttonCancel;
    public final Button buttonShare;

    private ScreenCropperBinding(View root) {
        super(root);
        CropperLayout = (COCropperLayout) root;
        // Found by id inside the root, so MainActivity can clear a crop through
        // CropperScreen.CropperView when back is pressed.
        CropperView = (COCropperView) root.findViewById(R.id.CropperView);
        CroppingMenu = (LinearLayout) root.findViewById(R.id.CroppingMenu);
        buttonCrop = (Button) root.findViewById(R.id.buttonCrop);
        CroppedMenu = (LinearLayout) root.findViewById(R.id.CroppedMenu);
        buttonCancel = (Button) root.findViewById(R.id.buttonCancel);
        buttonShare = (Button) root.findViewById(R.id.buttonShare);
    }

    public static ScreenCropperBinding bind(View view, DataBindingComponent bindingComponent) {
        return new ScreenCropperBinding(view);
    }
}
