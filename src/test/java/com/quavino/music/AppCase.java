/*
 * Base of the UI tests. Before each test it runs MainActivity through its full start-up lifecycle
 * and keeps its binding and the web view's shadow for the subclasses. It also gives them helpers
 * to advance time, finish a page load and read the next started activity.
 */
package com.quavino.music;

import android.content.Intent;
import android.os.Looper;

import com.quavino.music.databinding.ActivityMainBinding;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts MainActivity as the launcher does, for the tests of each part.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
    MainActivity activity;
    ActivityMainBinding binding;
    ShadowWebView web;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        binding = activity.binding;
        web = shadowOf(binding.WebView);
    }

    static void idle(long millis) {
        // Runs the main-looper tasks that fall due within that many milliseconds, which is how
        // animations and delayed retries are reached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    void finishPage() {
        // Reports the last loaded URL as finished to the web view's own client, as a completed
        // load would.
        web.getWebViewClient().onPageFinished(binding.WebView, web.getLastLoadedUrl());
    }

    Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }
}
