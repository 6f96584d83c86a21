/*
 * Runs the main screen with two stub scenarios combined: the child has no appointments and the
 * school switch is off. It checks the plain home page, the stored student and the appointment
 * flag, then shows that the ticket tab opens a different page when logged out.
 */
package com.brabevik.student.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.support.v4.view.ViewPager;

import com.brabevik.student.CApplication;
import com.brabevik.student.PlatformRule;
import com.brabevik.student.R;
import com.brabevik.student.Run;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.SpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A child without appointments gets the plain home, and the school switch off the art-only find page. */
@RunWith(RobolectricTestRunner.class)
public class MainShellSwitchTest {

    /**
     * Both scenario names apply at once: no appointments and the school switch off.
     */
    @Rule
    public PlatformRule platform = new PlatformRule("no-appointment", "school-off");

    @Test
    public void plainHomeAndArtOnlyFindPageWhileLoggedIn() {
        Application app = RuntimeEnvironment.getApplication();
        SpUtils.put(app, Constants.UserId, "80231");
        SpUtils.put(app, Constants.StudentId, "5202");
        // Starts with isAppointment "1", so the no-appointment reply must clear the flag.
        SpUtils.put(app, Constants.isAppointment, "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pages = main.findViewById(R.id.home_vp);

        // Waits for the home page and for the static Switch field to be set to "0" by the switch
        // reply.
        Run.until(() -> pages.getCurrentItem() == 0 && "0".equals(Constants.Switch));
        // The stored student 5202 is kept.
        assertEquals("5202", SpUtils.get(app, Constants.StudentId, ""));
        assertFalse(CApplication.isAppointmentFlag);
        main.findViewById(R.id.bottom_ticket).performClick();
        // Logged in with the switch off, the ticket tab opens page 2.
        assertEquals(2, pages.getCurrentItem());

        // Clearing the user id logs out without rebuilding the screen.
        SpUtils.put(app, Constants.UserId, "");
        main.findViewById(R.id.bottom_home).performClick();
        main.findViewById(R.id.bottom_ticket).performClick();
        // Logged out, the same tab opens page 3.
        assertEquals(3, pages.getCurrentItem());
    }
}
