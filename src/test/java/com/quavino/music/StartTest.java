/*
 * Checks how MainActivity starts up. It loads the home page with the line loader shown, and when
 * the page finishes the loader is hidden and COConfig.JS is run. The splash ring draws the page's
 * progress and is removed from the root after its fade.
 */
package com.quavino.music;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.quavino.music.components.COCircularLoader;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppCase {
    @Test
    public void mainActivityComesUpLoadingTheHomePageWithTheLoaderUntilItFinishes() {
        assertEquals(COConfig.HOME_PAGE, web.getLastLoadedUrl());
        assertTrue(binding.LineLoader.isShown());

        finishPage();

        assertFalse(binding.LineLoader.isShown());
        // The script is evaluated only once the page has finished.
        assertEquals(COConfig.JS, web.getLastEvaluatedJavascript());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void splashShowsPageProgressThenFadesAfterTwoSecondsAndLeavesTheRoot() {
        COCircularLoader loader = binding.SplashScreen.loader;
        // Progress is fed straight to the chrome client, so no page has to load for the ring to
        // move.
        web.getWebChromeClient().onProgressChanged(binding.WebView, 50);
        Bitmap drawn = Bitmap.createBitmap(loader.getWidth(), loader.getHeight(), Bitmap.Config.ARGB_8888);
        loader.draw(new Canvas(drawn));
        // Half done: the ring's right half is filled, its left half is not.
        assertEquals(Color.parseColor("#5197d3"), drawn.getPixel(loader.getWidth() - 5, loader.getHeight() / 2));
        assertEquals(Color.parseColor("#313131"), drawn.getPixel(5, loader.getHeight() / 2));

        idle(1900);
        // At 1.9 s the splash is still attached to the root.
        assertSame(binding.getRoot(), binding.SplashScreen.SplashScreen.getParent());
        idle(1500);
        // By 3.4 s the fade has ended and the splash has left the root.
        assertNull(binding.SplashScreen.SplashScreen.getParent());
    }
}
