package com.quavino.music;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs MainActivity as the launcher does, prints what the screen shows and writes a
 * screenshot to target/screen.png. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class Launch {
    @Test
    public void launch() throws Exception {
        // A MAIN intent in the LAUNCHER category starts the activity the way a home-screen tap
        // does.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Four seconds outlasts the splash, which StartTest finds gone by 3.4 s, so the report
        // shows the screen after it.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(4));

        System.out.println("Loading: " + shadowOf(activity.binding.WebView).getLastLoadedUrl());
        // The splash counts as shown while it still has a parent; it leaves the root once faded.
        System.out.println("Splash screen shown: " + (activity.binding.SplashScreen.SplashScreen.getParent() != null));
        System.out.println("Line loader: " + shown(activity.binding.LineLoader));
        System.out.println("Top menu open: " + activity.binding.TopMenu.TopMenu.isActive);
        System.out.println("Cropper: " + shown(activity.binding.CropperScreen.CropperLayout));
        System.out.println("Error screen: " + shown(activity.binding.ErrorScreen.ErrorScreen));

        // Robolectric draws no frames, so the faded splash would stay among the root's disappearing
        // children; a device drops it on its next frame.
        ((ViewGroup) activity.binding.getRoot()).clearDisappearingChildren();
        View decor = activity.getWindow().getDecorView();
        // The qualifiers give 411x891 dp at xxhdpi, 3 px per dp, so the decor is about 1233x2673
        // px.
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(screen));
        // The path is relative to the working directory, and the stream throws if target is
        // missing there.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
    }

    private static String shown(View view) {
        return view.isShown() ? "shown" : "hidden";
    }
}
