/*
 * Checks the error screen after a failed load. Offline, a tap shows the loader, waits about four
 * seconds and retries only if the network has come back. Online, the screen offers going back past
 * the error page or loading the home page. The last case shows a connection error turning the
 * back-or-retry control into a retry.
 */
package com.quavino.music;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.MotionEvent;
import android.webkit.WebViewClient;

import com.quavino.music.databinding.ScreenErrorBinding;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ErrorScreenTest extends AppCase {
    private static final String PAGE = "http://music-portal.example/app/charts";
    private static final String ERROR_PAGE = "file:///android_asset/error.html";

    /**
     * No active network reads as disconnected, a case isNetworkConnected reports as false.
     */
    private void network(boolean connected) {
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(connected
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true)
                : null);
    }

    private ScreenErrorBinding fail() {
        // A host lookup failure for PAGE, reported straight to the web view's client.
        web.getWebViewClient().onReceivedError(binding.WebView, WebViewClient.ERROR_HOST_LOOKUP, "no host", PAGE);
        return binding.ErrorScreen;
    }

    @Test
    public void withoutNetworkATapRetriesAfterTheWaitOnceTheNetworkIsBack() {
        network(false);
        ScreenErrorBinding error = fail();
        // The failure loads the bundled error page and shows the offline text without a home
        // button.
        assertEquals(ERROR_PAGE, web.getLastLoadedUrl());
        assertTrue(error.ErrorScreen.isShown());
        assertTrue(error.textView.getText().toString().startsWith("İnternet bağlantınızda bir sorun var."));
        assertFalse(error.homePageButton.isShown());

        error.ErrorScreen.performClick();
        assertTrue(error.Loader.isShown());
        assertFalse(error.ErrorMessage.isShown());
        // After 4.1 seconds the wait is over; while still offline the message returns and no page
        // loads.
        idle(4100);
        assertTrue(error.ErrorMessage.isShown());
        assertEquals(ERROR_PAGE, web.getLastLoadedUrl());

        network(true);
        error.ErrorScreen.performClick();
        idle(4100);
        // With the network back, the same wait ends by reloading the page that failed.
        assertEquals(PAGE, web.getLastLoadedUrl());
        assertFalse(error.ErrorScreen.isShown());
    }

    @Test
    public void withNetworkThePageErrorOffersBackAndHome() {
        network(true);
        web.pushEntryToHistory(COConfig.HOME_PAGE);
        web.pushEntryToHistory(PAGE);
        // The error page is on top of the history, as it would be after a real failure.
        web.pushEntryToHistory(ERROR_PAGE);
        ScreenErrorBinding error = fail();
        assertTrue(error.textView.getText().toString().startsWith("Ziyaret etmek istediğiniz sayfa"));
        assertTrue(error.homePageButton.isShown());

        error.backOrRetryButton.performClick();
        // One click on the back control makes two goBack calls.
        assertEquals(2, web.getGoBackInvocations());
        assertFalse(error.ErrorScreen.isShown());

        fail().homePageButton.performClick();
        assertEquals(COConfig.HOME_PAGE, web.getLastLoadedUrl());
        assertFalse(error.ErrorScreen.isShown());

        // A connection error after it: a tap on the button retries instead of going back.
        network(false);
        fail();
        network(true);
        idle(100);
        int[] at = new int[2];
        error.backOrRetryButton.getLocationInWindow(at);
        // A down and up pair goes through the window at a point one pixel inside the control, so
        // the control is hit as it would be by a real touch.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + 1, at[1] + 1, 0));
        }
        idle(4100);
        // No further goBack happens: the control retried instead and reloaded PAGE.
        assertEquals(2, web.getGoBackInvocations());
        assertEquals(PAGE, web.getLastLoadedUrl());
    }
}
