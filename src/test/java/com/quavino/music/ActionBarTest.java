/*
 * Checks the action bar's three controls: the toggle opens and closes the top menu, the logo loads
 * the home page, and share starts MusicActivity.
 */
package com.quavino.music;

import android.widget.RelativeLayout;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ActionBarTest extends AppCase {
    private int topMenuMargin() {
        return ((RelativeLayout.LayoutParams) binding.TopMenu.TopMenu.getLayoutParams()).topMargin;
    }

    @Test
    public void toggleOpensTheTopMenuUnderTheBarAndClosesIt() {
        int hidden = topMenuMargin();
        // When closed, the menu sits above the screen top by at least its own height.
        assertTrue(hidden <= -binding.TopMenu.TopMenu.getHeight());

        binding.ActionBar.buttonToggle.performClick();
        // Four hundred milliseconds of looper time let the slide finish before the margin is read.
        idle(400);
        assertTrue(binding.TopMenu.TopMenu.isActive);
        // When open, the menu rests just below the bar, at the bar height plus 4 pixels, and the
        // toggle leaves the home page loaded.
        assertEquals(binding.ActionBar.ActionBar.getHeight() + 4, topMenuMargin());
        assertEquals(COConfig.HOME_PAGE, web.getLastLoadedUrl());

        binding.ActionBar.buttonToggle.performClick();
        idle(400);
        assertFalse(binding.TopMenu.TopMenu.isActive);
        assertEquals(hidden, topMenuMargin());
    }

    @Test
    public void logoLoadsTheHomePage() {
        binding.WebView.loadUrl("http://music-portal.example/app/other");
        finishPage();

        binding.ActionBar.logo.performClick();

        assertEquals(COConfig.HOME_PAGE, web.getLastLoadedUrl());
        assertTrue(binding.LineLoader.isShown());
    }

    @Test
    public void shareOpensTheDownloadsList() {
        binding.ActionBar.buttonShare.performClick();

        assertEquals(MusicActivity.class.getName(), started().getComponent().getClassName());
    }
}
