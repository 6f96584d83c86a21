/*
 * Checks that the main screen finishes when its appointment check fails, under the
 * "appointment-down" scenario.
 */
package com.brabevik.student.activity;

import static org.junit.Assert.assertTrue;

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

/** When the appointment check fails, the main screen closes. */
@RunWith(RobolectricTestRunner.class)
public class MainShellFailureTest {

    /**
     * The appointment request fails in this scenario.
     */
    @Rule
    public PlatformRule platform = new PlatformRule("appointment-down");

    @Test
    public void failedAppointmentCheckFinishesTheMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // A stored user id makes the main screen run the appointment check.
        SpUtils.put(app, Constants.UserId, "80231");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The screen closes after the failed reply, so the test waits for it.
        Run.until(main::isFinishing);
        // The check was actually requested, so the close follows the failure.
        assertTrue(platform.calls("student/appointment").size() > 0);
    }
}
