/*
 * Switches the cropping screen in the main binding between a cropping menu and a cropped menu.
 * initialize stores the binding and wires the buttons. Crop tells the cropper view to crop and
 * shows the cropped menu. Cancel tells it to go back and shows the cropping menu again. Share
 * hands the cropped bitmap to the caller's COCropperListener. The two state methods read the
 * stored binding, so initialize must run before either is called.
 */
package com.quavino.music.components;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.RelativeLayout;

import com.quavino.music.databinding.ActivityMainBinding;

public class COCropperLayout extends RelativeLayout {
    private ActivityMainBinding binding;

    public COCropperLayout(Context context) {
        super(context);
    }

    public COCropperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COCropperLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public COCropperLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The listener is captured here and used for every later Share tap.
     */
    public void initialize(final ActivityMainBinding binding, final COCropperListener listener) {
        this.binding = binding;
        // Swallow clicks on the menus so they don't reach the views beneath
        binding.CropperScreen.CroppedMenu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        binding.CropperScreen.CroppingMenu.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        binding.CropperScreen.buttonCrop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Feedback is played on this layout, not on the tapped button.
                performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                // Crops before switching state, so the cropped menu appears only after crop has
                // returned.
                binding.CropperScreen.CropperView.crop();
                changeStateCropped();
            }
        });
        binding.CropperScreen.buttonCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                // Tells the cropper view to go back before the cropping menu is shown again.
                binding.CropperScreen.CropperView.goBack();
                changeStateCropping();
            }
        });
        binding.CropperScreen.buttonShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                // Passes the cropper's current cropped bitmap to the listener and leaves the menu
                // state unchanged.
                listener.onShare(binding.CropperScreen.CropperView.getCroppedBitmap());
            }
        });
    }

    /**
     * The two menus are always set to opposite visibilities, so exactly one is shown after either
     * state method.
     */
    public void changeStateCropping() {
        this.binding.CropperScreen.CroppedMenu.setVisibility(GONE);
        this.binding.CropperScreen.CroppingMenu.setVisibility(VISIBLE);
    }

    public void changeStateCropped() {
        this.binding.CropperScreen.CroppedMenu.setVisibility(VISIBLE);
        this.binding.CropperScreen.CroppingMenu.setVisibility(GONE);
    }

    /**
     * Callback for the Share button; the receiver decides what happens to the cropped bitmap.
     */
    public interface COCropperListener {
        void onShare(Bitmap bitmap);
    }

}
