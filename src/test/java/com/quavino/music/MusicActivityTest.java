/*
 * Runs MusicActivity against the real folder Music/bidtubemusic under the emulated external
 * storage. It checks that the activity lists that folder's files and opens a tapped file in a
 * viewer through a content URI. It also checks that the activity creates the folder when it is
 * missing and that it waits for storage permission before setting up. Each test grants or
 * withholds STORAGE before open(), because open() runs the whole creation at once.
 */
package com.quavino.music;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MusicActivityTest {
    /**
     * The same array is granted on the application and passed back as the permission result, so
     * the two always agree.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private final File music = new File(Environment.getExternalStorageDirectory(), "Music/bidtubemusic");
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * setup() takes the activity through create, start and resume, so its permission check and
     * file listing have run before this returns.
     */
    private MusicActivity open() {
        return Robolectric.buildActivity(MusicActivity.class).setup().get();
    }

    /**
     * The list items are compared as strings, so they are the bare file names. A name that matches
     * nothing clicks nothing, and then no intent is started.
     */
    private Intent clickItem(MusicActivity activity, String name) {
        ListView list = activity.binding.listView;
        for (int i = 0; i < list.getCount(); i++) {
            if (name.equals(list.getItemAtPosition(i))) {
                // The view passed is null, so the activity's item click handling must work without
                // a row view.
                list.performItemClick(null, i, i);
            }
        }
        // This takes the intent off Robolectric's queue, so each click's intent is read only once.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Only the first line is read, which is the whole content of each test file.
     */
    private String read(Uri uri) throws Exception {
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            return new Scanner(in).nextLine();
        }
    }

    @Test
    public void listsTheDownloadsAndOpensThemInAViewerThatReadsThemBack() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        music.mkdirs();
        for (String name : new String[]{"song.mp3", "clip.mp4", "notes.txt"}) {
            try (FileOutputStream out = new FileOutputStream(new File(music, name))) {
                // Each file holds its own name, so reading a name back through the URI shows that
                // the URI leads to that exact file.
                out.write(name.getBytes());
            }
        }
        MusicActivity activity = open();
        // All three files are listed whatever their extension.
        assertEquals(3, activity.binding.listView.getCount());

        Intent audio = clickItem(activity, "song.mp3");
        assertEquals(Intent.ACTION_VIEW, audio.getAction());
        assertEquals("audio/*", audio.getType());
        assertEquals("com.quavino.music.GenericFileProvider", audio.getData().getAuthority());
        // Without the read grant, the viewing app could not open the content URI.
        assertTrue((audio.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals("song.mp3", read(audio.getData()));

        Intent video = clickItem(activity, "clip.mp4");
        assertEquals("video/*", video.getType());
        assertEquals("clip.mp4", read(video.getData()));

        Intent other = clickItem(activity, "notes.txt");
        // An extension that is neither audio nor video falls back to any type.
        assertEquals("*/*", other.getType());
        assertEquals("notes.txt", read(other.getData()));

        activity.binding.buttonGoBack.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theFirstTimeItMakesTheWholeFolderAndSaysItIsEmpty() {
        shadowOf(app).grantPermissions(STORAGE);

        MusicActivity activity = open();

        // mkdirs() was never called in this test, so the activity built both folder levels itself.
        assertTrue(music.isDirectory());
        // The adapter is set but empty, and the toast below says so.
        assertEquals(0, activity.binding.listView.getAdapter().getCount());
        assertEquals("Gösterilecek bir şey mevcut değil.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutPermissionsItAsksAndSetsItselfUpOnceGranted() {
        MusicActivity activity = open();
        assertNotNull(shadowOf(activity).getLastRequestedPermission());
        // Nothing is listed until the permission result arrives.
        assertNull(activity.binding.listView.getAdapter());

        shadowOf(app).grantPermissions(STORAGE);
        // Robolectric does not answer a permission request, so the test delivers the result
        // itself, after granting on the application so that any later check also passes.
        activity.onRequestPermissionsResult(1, STORAGE,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        assertNotNull(activity.binding.listView.getAdapter());
        activity.binding.buttonGoBack.performClick();
        assertTrue(activity.isFinishing());
    }
}
