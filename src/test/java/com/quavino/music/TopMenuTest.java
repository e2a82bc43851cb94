/*
 * Opens the top menu through the action bar toggle and presses each of its buttons, checking what
 * each one leads to. Forward only moves when there is history, and home, forward and info behave
 * as shown. Cropping hides the menu and shows the cropper. Rate us tries the market link first and
 * falls back to the web store.
 */
package com.quavino.music;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TopMenuTest extends AppCase {
    private void openMenu() {
        binding.ActionBar.buttonToggle.performClick();
        // 400 ms lets the menu's opening animation finish.
        idle(400);
    }

    @Test
    public void forwardGoesOnlyWithHistory() {
        openMenu();
        binding.TopMenu.buttonGoForward.performClick();
        assertEquals(0, web.getGoForwardInvocations());
        // With no history, the menu stays open and goForward is never called.
        assertTrue(binding.TopMenu.TopMenu.isActive);

        web.pushEntryToHistory(COConfig.HOME_PAGE);
        web.pushEntryToHistory("http://music-portal.example/app/next");
        // Going back over the two entries leaves one page ahead, which gives forward somewhere to
        // go.
        activity.onBackPressed();
        binding.TopMenu.buttonGoForward.performClick();
        assertEquals(1, web.getGoForwardInvocations());
        assertFalse(binding.TopMenu.TopMenu.isActive);
    }

    @Test
    public void homeLoadsTheHomePageAndClosesTheMenu() {
        // Another page is loaded first, so that going home is a real change of URL.
        binding.WebView.loadUrl("http://music-portal.example/app/next");
        openMenu();

        binding.TopMenu.buttonGoHome.performClick();

        assertEquals(COConfig.HOME_PAGE, web.getLastLoadedUrl());
        assertFalse(binding.TopMenu.TopMenu.isActive);
    }

    @Test
    public void startCroppingSwapsTheMenuForTheCropper() {
        openMenu();

        binding.TopMenu.buttonStartCropping.performClick();

        assertEquals(View.GONE, binding.TopMenu.TopMenu.getVisibility());
        assertTrue(binding.CropperScreen.CropperLayout.isShown());
    }

    @Test
    public void rateUsOpensTheMarketElseTheWebStore() {
        binding.TopMenu.buttonRateUs.performClick();
        // With activity checks off, the market intent starts.
        assertEquals("market://details?id=com.quavino.music", started().getDataString());

        // No app takes market links now; only a browser takes the web store's.
        shadowOf(activity.getApplication()).checkActivities(true);
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.quavino.music"));
        // Only the web store intent is given a resolver, so the market intent fails and the button
        // falls back to the store link.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(store, new ResolveInfo());
        binding.TopMenu.buttonRateUs.performClick();
        assertEquals(store.getDataString(), started().getDataString());
    }

    @Test
    public void infoShowsTheAboutDialog() {
        openMenu();

        binding.TopMenu.buttonInfo.performClick();

        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(about.isShowing());
        assertEquals("Hakkımızda", shadowOf(about).getTitle());
        // The positive button dismisses the dialog, and idle(0) runs the queued dismissal before
        // the check.
        about.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertFalse(about.isShowing());
    }
}
