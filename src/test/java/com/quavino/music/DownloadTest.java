/*
 * Checks what a download started by the page does. Without storage permissions it asks for them
 * and queues nothing. With them it queues one DownloadManager request that carries the page's
 * cookies into a Music subfolder of external storage.
 */
package com.quavino.music;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.os.Environment;
import android.util.Pair;
import android.webkit.CookieManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DownloadTest extends AppCase {
    private static final String SONG = "http://music-portal.example/files/song.mp3";

    private ShadowDownloadManager downloads() {
        return shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    private void download() {
        // Feeds the web view's download listener a URL, user agent, content disposition, MIME type
        // and a content length of 3.
        web.getDownloadListener().onDownloadStart(SONG, "agent", "attachment; filename=song.mp3", "audio/mpeg", 3);
    }

    @Test
    public void withoutStoragePermissionsItAsksAndEnqueuesNothing() {
        download();

        // Write is requested before read, in a single request.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertEquals(0, downloads().getRequestCount());
    }

    @Test
    public void withThemItEnqueuesTheFileWithCookiesIntoTheMusicFolder() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The cookie is set for the song's own URL so that the request can carry it.
        CookieManager.getInstance().setCookie(SONG, "session=1");
        // As on a device, the public Music folder lies in external storage.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());

        download();

        assertEquals(1, downloads().getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads().getRequest(0));
        // song.mp3 is the name that both the URL and the content disposition carry.
        assertEquals("song.mp3", request.getTitle());
        // The header name is lower case, so a match on any other spelling would fail.
        assertTrue(request.getRequestHeaders().contains(Pair.create("cookie", "session=1")));
        File music = new File(Environment.getExternalStorageDirectory(), "Music/bidtubemusic");
        assertEquals(new File(music, "song.mp3").getPath(), request.getDestination().getPath());
        // The target folder exists by the time the request is queued, and the download toast text
        // is checked next.
        assertTrue(music.isDirectory());
        assertEquals("Dosya indiriliyor...", ShadowToast.getTextOfLatestToast());
    }
}
