/*
 * Drives the cropper from the top menu through a whole-view crop, a cancel and a dragged
 * selection. After reading each shared image back through the content provider, it checks the
 * image's size.
 */
package com.quavino.music;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.MotionEvent;

import com.quavino.music.databinding.ScreenCropperBinding;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Native graphics give bitmaps real pixels, so the saved PNG decodes back at its true size.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropperTest extends AppCase {
    private void drag(int action, float x, float y) {
        binding.CropperScreen.CropperView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /**
     * Shares the current crop and decodes it, first checking that it goes out as ACTION_SEND
     * inside a chooser, with a read grant and the app's provider authority.
     */
    private Bitmap shared() throws Exception {
        binding.CropperScreen.buttonShare.performClick();
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.quavino.music.GenericFileProvider", image.getAuthority());
        try (InputStream in = activity.getContentResolver().openInputStream(image)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    @Test
    public void theSelectionIsCroppedToItsSizeCancelledAndSharedAsAnImage() throws Exception {
        ScreenCropperBinding cropper = binding.CropperScreen;
        binding.TopMenu.buttonStartCropping.performClick();
        idle(100);

        // With no drag the selection is the whole view, so the image matches the view's size.
        cropper.buttonCrop.performClick();
        assertTrue(cropper.CroppedMenu.isShown());
        assertFalse(cropper.CroppingMenu.isShown());
        Bitmap whole = shared();
        assertEquals(cropper.CropperView.getWidth(), whole.getWidth());
        assertEquals(cropper.CropperView.getHeight(), whole.getHeight());

        cropper.buttonCancel.performClick();
        assertTrue(cropper.CroppingMenu.isShown());
        assertFalse(cropper.CroppedMenu.isShown());

        drag(MotionEvent.ACTION_DOWN, 110, 70);
        drag(MotionEvent.ACTION_MOVE, 50, 40);
        // The selection spans from the down point to the last point, (10,20) to (110,70), giving a
        // 100 by 50 crop; the move point is overwritten by the up point.
        drag(MotionEvent.ACTION_UP, 10, 20);
        cropper.buttonCrop.performClick();
        Bitmap part = shared();
        assertEquals(100, part.getWidth());
        assertEquals(50, part.getHeight());
    }
}
