/*
 * Drives MainActivity's link handling by calling the WebView client's shouldOverrideUrlLoading
 * directly and checks which links go to another app and which stay in the page. A true result
 * means the client took the link itself, and the intent it started is read back with started(). A
 * false result leaves the WebView to load the link.
 */
package com.quavino.music;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LinksTest extends AppCase {
    private boolean follow(String url) {
        return web.getWebViewClient().shouldOverrideUrlLoading(binding.WebView, url);
    }

    @Test
    public void telMailAndMapLinksStartTheirApps() {
        assertTrue(follow("tel:5551234"));
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5551234", dial.getDataString());

        assertTrue(follow("mailto:fan@example.com"));
        Intent mail = started();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"fan@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        assertTrue(follow("map:Istanbul"));
        Intent map = started();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertEquals("http://maps.google.com/maps?q=Istanbul", map.getDataString());
    }

    @Test
    public void aLinkThatNoAppTakesLeavesThePageWithANote() {
        // With checkActivities on, Robolectric throws when no activity resolves an intent, and
        // none are registered here. The app has to catch that and show the note instead of
        // crashing.
        shadowOf(activity.getApplication()).checkActivities(true);

        assertTrue(follow("tel:5551234"));

        assertEquals("Bu bağlantıyı açacak bir uygulama yok.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPlainLinkLoadsInTheAppWithTheLoaderOn() {
        // The page is finished first so the loader starts hidden, and its being shown afterwards
        // can only come from the followed link.
        finishPage();

        // False means the WebView keeps the link and loads it itself.
        assertFalse(follow("http://music-portal.example/app/top"));

        // Nothing was handed to another app.
        assertNull(started());
        assertTrue(binding.LineLoader.isShown());
    }
}
