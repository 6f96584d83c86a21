/*
 * Drives the update flow from start to finish under the rule's "new-version" setting. The main
 * screen asks for the version and shows an alert with the new version's title and notes. Its
 * positive button queues one request with the system download manager. A completion broadcast is
 * then sent by hand, and the app reports a failed download because no file exists behind it.
 */
package com.brabevik.student.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.brabevik.student.PlatformRule;
import com.brabevik.student.Run;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen offers a newer app version and has the system download it. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    @Rule
    public PlatformRule platform = new PlatformRule("new-version");

    @Test
    public void newerVersionIsOfferedAndDownloaded() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(MainActivity.class).setup();
        Run.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The title is read from the appcompat title view, so it only matches while the dialog is
        // an appcompat AlertDialog.
        assertEquals("发现新版本 1.1.0", ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("新增成长记录分享", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Only the first recorded version request is checked; its query asks for the android type.
        assertEquals("http://api.example/api/parent/version?type=android", platform.calls("api/parent/version").get(0).url);

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Run.until(() -> "正在下载新版本".equals(ShadowToast.getTextOfLatestToast()));
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one queued request shows that the click started a single download.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        DownloadManager.Request request = shadowOf(downloads).getRequest(0);
        assertEquals(Uri.parse("http://share.example/apk/student-1.1.0.apk"), shadowOf(request).getUri());

        // The system download manager does not run here, so the finished download has no file.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        // The broadcast carries download id 0. With no downloaded file behind it, the app ends
        // with the failure toast instead of installing.
        Run.until(() -> "新版本下载失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
