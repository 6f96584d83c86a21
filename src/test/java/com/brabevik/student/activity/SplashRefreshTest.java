/*
 * Starts the main screen for a logged-in parent with child 5201 and checks how it refreshes the
 * splash picture. The version stored under the student id (key "5201") is compared with the
 * server's; when it is older, the main screen starts DownloadService with the URL, version and
 * file path, and running that service stores the new version, sets the "5201c" flag and writes the
 * picture. When the stored version already matches, the flag is set without starting any service.
 */
package com.brabevik.student.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.brabevik.student.PlatformRule;
import com.brabevik.student.Run;
import com.brabevik.student.download.DownloadService;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.SpUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** The main screen fetches a new splash picture through DownloadService for the next launch. */
@RunWith(RobolectricTestRunner.class)
public class SplashRefreshTest {

    @Rule
    public PlatformRule platform = new PlatformRule();

    private Application app;

    @Before
    public void loggedInWithAChild() {
        app = RuntimeEnvironment.getApplication();
        SpUtils.put(app, Constants.UserId, "80231");
        SpUtils.put(app, Constants.Token, "tk-80231-demo");
        SpUtils.put(app, Constants.StudentId, "5201");
        // Write permission is granted before the main screen is built, since the picture is saved
        // to a file.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void newSplashVersionIsDownloadedAndMarkedForTheNextLaunch() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The download is started as a service, so the test waits until one has been queued.
        Run.until(() -> shadowOf(main).peekNextStartedService() != null);
        Intent start = shadowOf(main).getNextStartedService();
        assertEquals(DownloadService.class.getName(), start.getComponent().getClassName());
        assertEquals("http://images.example/splash/winter-2026.jpg", start.getStringExtra("downloadUrl"));
        assertEquals(3, start.getIntExtra("version", 0));
        File file = new File(start.getStringExtra("filePath"));
        // The picture goes into a folder named after the student id.
        assertTrue(file.getPath().endsWith("/artstep/5201/splash.jpg"));
        assertEquals("http://app.example/apk//produce.html", SpUtils.get(app, "webSite", ""));
        // Before the download runs, the link is already stored but the flag is still false.
        assertFalse((Boolean) SpUtils.get(app, "5201c", false));

        // Runs the service with the captured intent; startCommand takes flags 0 and start id 1.
        DownloadService service = Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1).get();
        Run.until(() -> shadowOf(service).isStoppedBySelf());
        // Version 3 is stored under the student id key and the flag turns true only after the
        // download.
        assertEquals(3, SpUtils.get(app, "5201", 0));
        assertTrue((Boolean) SpUtils.get(app, "5201c", false));
        // The saved file must match the server's picture byte for byte.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/splash/winter-2026.jpg").toPath()),
                Files.readAllBytes(file.toPath()));
    }

    @Test
    public void sameVersionShowsTheStoredPictureWithoutDownloading() {
        // A stored version of 3 equals the server's version, so nothing needs downloading.
        SpUtils.put(app, "5201", 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Run.until(() -> (Boolean) SpUtils.get(app, "5201c", false));
        // No service is started; the flag alone marks the stored picture for use.
        assertEquals(null, shadowOf(main).peekNextStartedService());
    }
}
