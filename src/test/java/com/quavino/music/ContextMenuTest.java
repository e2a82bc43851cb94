/*
 * Checks the long-press menu on the web view: which buttons it offers for a link and for other
 * hits, and what open, copy, share and cancel do.
 */
package com.quavino.music;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ContextMenuTest extends AppCase {
    private static final String LINK = "http://music-portal.example/app/song";

    /**
     * Sets the hit result, calls the web view's long-click listener directly and returns the
     * newest dialog, which is null when no menu has opened in this test.
     */
    private Dialog longPress(int type, String extra) {
        web.setHitTestResult(ShadowWebView.createHitTestResult(type, extra));
        shadowOf(binding.WebView).getOnLongClickListener().onLongClick(binding.WebView);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void onALinkItOpensCopiesAndSharesIt() {
        Dialog menu = longPress(WebView.HitTestResult.SRC_ANCHOR_TYPE, LINK);
        assertEquals(LINK, ((TextView) menu.findViewById(R.id.dialogText)).getText().toString());
        // A link offers open, copy and share, but not download.
        assertFalse(menu.findViewById(R.id.buttonDownload).isShown());
        menu.findViewById(R.id.buttonOpen).performClick();
        assertFalse(menu.isShowing());
        assertEquals(LINK, web.getLastLoadedUrl());

        // Each action gets a menu of its own from a fresh long press.
        longPress(WebView.HitTestResult.SRC_ANCHOR_TYPE, LINK).findViewById(R.id.buttonCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the link in as the first clip item.
        assertEquals(LINK, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        longPress(WebView.HitTestResult.SRC_ANCHOR_TYPE, LINK).findViewById(R.id.buttonShare).performClick();
        Intent share = started();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Share sends the link as text rather than as a stream.
        assertEquals(LINK, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void onAnUnknownHitOnlyTheTextAndCancelShowAndOnNothingNoMenuOpens() {
        // With no extra there is nothing to show, so no dialog opens at all.
        assertNull(longPress(WebView.HitTestResult.UNKNOWN_TYPE, null));

        // A text hit of unknown type shows only its text and cancel, and cancel dismisses the
        // menu.
        Dialog menu = longPress(WebView.HitTestResult.UNKNOWN_TYPE, "Şarkı sözleri");
        for (int id : new int[]{R.id.buttonDownload, R.id.buttonOpen, R.id.buttonCopy, R.id.buttonShare}) {
            assertFalse(menu.findViewById(id).isShown());
        }
        assertTrue(menu.findViewById(R.id.dialogText).isShown());
        menu.findViewById(R.id.buttonCancel).performClick();
        assertFalse(menu.isShowing());
    }
}
