/*
 * Checks the order of back handling: an open cropper closes first, web history is used next, and
 * with no history an exit dialog asks before finishing.
 */
package com.quavino.music;

import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class BackTest extends AppCase {
    @Test
    public void backGoesBackInHistory() {
        // Two entries give one step back, so back must navigate instead of asking to exit.
        web.pushEntryToHistory(COConfig.HOME_PAGE);
        web.pushEntryToHistory("http://music-portal.example/app/next");

        activity.onBackPressed();

        assertEquals(1, web.getGoBackInvocations());
        // Going back shows the line loader, and no exit dialog appears.
        assertTrue(binding.LineLoader.isShown());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void withNoHistoryTheExitDialogAsksOkFinishesCancelStays() {
        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // Cancel dismisses the dialog and the activity keeps running; a second back opens a new
        // dialog whose OK finishes it.
        exit.findViewById(R.id.BDialogAppExitCANCEL).performClick();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.BDialogAppExitOK).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backClosesAnOpenCropper() {
        binding.TopMenu.buttonStartCropping.performClick();
        idle(100);
        // A crop is made first, so back must also clear the cropped state, not just hide the
        // layer.
        binding.CropperScreen.buttonCrop.performClick();

        activity.onBackPressed();

        assertEquals(View.GONE, binding.CropperScreen.CropperLayout.getVisibility());
        assertEquals(View.VISIBLE, binding.CropperScreen.CroppingMenu.getVisibility());
        assertEquals(View.VISIBLE, binding.TopMenu.TopMenu.getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
