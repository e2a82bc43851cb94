package com.quavino.music;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void mainActivityComesUpLoadingTheHomePage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(COConfig.HOME_PAGE, shadowOf(activity.binding.WebView).getLastLoadedUrl());
        assertTrue(activity.binding.LineLoader.isShown());
        assertTrue(activity.binding.SplashScreen.SplashScreen.isShown());
    }
}
