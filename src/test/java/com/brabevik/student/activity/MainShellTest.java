/*
 * Robolectric tests of the main activity for a logged-in parent: picking the first child and
 * opening on the appointment home page, switching pages with the bottom tabs, leaving with two
 * back presses, and the one-time coach-mark overlay on the mine page. Before each test, a user id
 * and token are stored, and every page's first-visit guide flag is set to "1". A test that wants
 * an overlay clears just that one flag. Each test builds its own MainActivity and waits with
 * Run.until for asynchronous loads before asserting. Requests are then checked against the
 * platform rule's recorded calls.
 */
package com.brabevik.student.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Process;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import com.brabevik.student.CApplication;
import com.brabevik.student.PlatformRule;
import com.brabevik.student.R;
import com.brabevik.student.Run;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.SpUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** The main shell: child list, appointment home, find page switch, back to leave, coach marks. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    /**
     * Later queried with calls(...) to check the URL of a request a screen sent.
     */
    @Rule
    public PlatformRule platform = new PlatformRule();

    private Application app;

    @Before
    public void loggedIn() {
        app = RuntimeEnvironment.getApplication();
        // These must be in SpUtils before any activity is built, and every test builds its
        // activity after this method runs.
        SpUtils.put(app, Constants.UserId, "80231");
        SpUtils.put(app, Constants.Token, "tk-80231-demo");
        // The keys come out as isFirstHomePageGuide through isFirstMinePageGuide. With each one at
        // "1", no overlay shows; coachMarksStepThroughOnceAndAreRemembered clears only the Mine
        // key.
        for (String guide : new String[]{"Home", "Date", "HomeWork", "Comment", "Appoint", "Mine"}) {
            CApplication.getInstance().setSharedPreferences("isFirst" + guide + "PageGuide", "1");
        }
    }

    @Test
    public void firstChildIsChosenAndTheTabsLeadToTheirPages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pages = main.findViewById(R.id.home_vp);
        // The pager position and the static Constants.Switch flag both change asynchronously, so
        // the test waits for both before it reads the stored child.
        Run.until(() -> pages.getCurrentItem() == 1 && "1".equals(Constants.Switch));

        // Two children come back, and the first one, id 5201, is the one written to SpUtils as the
        // chosen child.
        assertEquals("5201", SpUtils.get(app, Constants.StudentId, ""));
        assertEquals("林小满", SpUtils.get(app, Constants.StudentName, ""));
        assertEquals(2, CApplication.studentsList.size());
        assertTrue(CApplication.isAppointmentFlag);
        // The appointment request already carries studentId=5201, so the child is chosen before
        // this call goes out.
        assertEquals("http://api.example/api/parent/myself/student/appointment?studentId=5201",
                platform.calls("student/appointment").get(0).url);

        // The tabs map to pages as follows: ticket to 3, mine to 4, and home back to 1.
        main.findViewById(R.id.bottom_ticket).performClick();
        assertEquals(3, pages.getCurrentItem());
        main.findViewById(R.id.bottom_mine).performClick();
        assertEquals(4, pages.getCurrentItem());
        main.findViewById(R.id.bottom_home).performClick();
        assertEquals(1, pages.getCurrentItem());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesTheApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // The first press only shows the toast and leaves the activity running.
        main.dispatchKeyEvent(back);
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // The second press comes at once, well inside the two-second window. It finishes the
        // activity, and ShadowProcess records the process kill instead of acting on it.
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void coachMarksStepThroughOnceAndAreRemembered() {
        SpUtils.put(app, Constants.StudentId, "5201");
        // Setting null marks only the mine page's guide as unseen; the other five stay "1".
        CApplication.getInstance().setSharedPreferences("isFirstMinePageGuide", null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View normal = main.findViewById(R.id.normal);
        View guide = main.findViewById(R.id.guide);
        // The recorded appointment call shows that the home page has loaded. The overlay is still
        // hidden there because the home flag is set.
        Run.until(() -> !platform.calls("student/appointment").isEmpty());
        assertEquals(View.GONE, guide.getVisibility());
        main.findViewById(R.id.bottom_mine).performClick();
        Run.until(() -> guide.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, normal.getVisibility());

        // The first three taps move the overlay through its steps while it stays visible, and the
        // fourth tap closes it.
        for (int tap = 0; tap < 3; tap++) {
            guide.performClick();
            assertEquals(View.VISIBLE, guide.getVisibility());
        }
        guide.performClick();
        assertEquals(View.GONE, guide.getVisibility());
        assertEquals(View.VISIBLE, normal.getVisibility());
        // The flag is written back to "1", so a later launch of the mine page skips the overlay.
        assertEquals("1", CApplication.getInstance().getSharedPreferences("isFirstMinePageGuide", null));
    }
}
