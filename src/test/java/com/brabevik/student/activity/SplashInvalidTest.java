/*
 * Starts the main screen for a logged-in parent whose child 5201 has a stored splash flag (key
 * "5201c", set true) and a stored splash link (key "webSite"), using the "splash-invalid" server
 * data. The test waits until the flag is stored as false and then checks that the link was
 * emptied.
 */
package com.brabevik.student.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.brabevik.student.PlatformRule;
import com.brabevik.student.Run;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.SpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A splash page the server no longer has (code 600) is no longer shown or linked. */
@RunWith(RobolectricTestRunner.class)
public class SplashInvalidTest {

    @Rule
    public PlatformRule platform = new PlatformRule("splash-invalid");

    @Test
    public void withdrawnSplashIsDropped() {
        Application app = RuntimeEnvironment.getApplication();
        SpUtils.put(app, Constants.UserId, "80231");
        SpUtils.put(app, Constants.StudentId, "5201");
        SpUtils.put(app, "5201c", true);
        SpUtils.put(app, "webSite", "http://app.example/apk//produce.html");

        Robolectric.buildActivity(MainActivity.class).setup();
        // The default is true, so the wait only ends once the key is stored as false.
        Run.until(() -> !(Boolean) SpUtils.get(app, "5201c", true));
        // The default "x" tells a missing key from an empty one: the key must hold an empty
        // string.
        assertEquals("", SpUtils.get(app, "webSite", "x"));
    }
}
