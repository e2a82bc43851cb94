/*
 * Sends touch sequences to the SwipeToRefresh layout and reads the WebView's top margin and the
 * header label to follow the pull. A long drag followed by a release reloads the home page. A
 * short drag springs back without reloading. While a reload is running, pulls do not move the page
 * at all.
 */
package com.quavino.music;

import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PullToRefreshTest extends AppCase {
    private void touch(int action, float y) {
        // Every event has time 0 and x 100, so only y differs between steps.
        binding.SwipeToRefresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100, y, 0));
    }

    private void pull(float y) {
        touch(MotionEvent.ACTION_DOWN, 0);
        touch(MotionEvent.ACTION_MOVE, 101);
        touch(MotionEvent.ACTION_MOVE, y);
    }

    private int pageTop() {
        return ((RelativeLayout.LayoutParams) binding.WebView.getLayoutParams()).topMargin;
    }

    private String header() {
        // The label is the third child of the layout's first child, which is the header.
        return ((TextView) ((ViewGroup) binding.SwipeToRefresh.getChildAt(0)).getChildAt(2)).getText().toString();
    }

    @Test
    public void aDragPastTheHeaderReloadsOnReleaseUntilThePageFinishes() {
        finishPage();
        pull(400);
        // A 400 pixel drag stops at the header's full height, and the label switches to "release
        // to refresh".
        assertEquals(binding.SwipeToRefresh.getChildAt(0).getHeight(), pageTop());
        assertEquals("Yenilemek için bırak", header());

        touch(MotionEvent.ACTION_UP, 400);
        idle(500);
        assertEquals(0, pageTop());
        assertTrue(binding.LineLoader.isShown());
        assertEquals(COConfig.HOME_PAGE, web.getLastLoadedUrl());

        // During the reload a pull leaves the page where it is.
        pull(120);
        assertEquals(0, pageTop());

        finishPage();
        pull(120);
        // Once the page finishes, the same pull moves the page again.
        assertEquals(60, pageTop());
    }

    @Test
    public void aShortDragSpringsBackWithoutReloading() {
        finishPage();
        pull(120);
        // A 120 pixel drag moves the page only 60, half the distance, and stays short of the
        // reload point.
        assertEquals(60, pageTop());
        assertEquals("Yenilemek için kaydır", header());

        touch(MotionEvent.ACTION_UP, 120);
        idle(500);

        assertEquals(0, pageTop());
        assertFalse(binding.LineLoader.isShown());
    }
}
