/*
 * Checks the two pages of the data overview against the server's request log and against the
 * numbers the pages render. The rule answers first from the "months-from-january" folder and then
 * from the default data. Pages are found as fragments, laid out with Screens.layOut so their views
 * get sizes and their lists bind rows, and polled until the expected text appears.
 */
package com.brabevik.student.activity;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.brabevik.student.PlatformRule;
import com.brabevik.student.R;
import com.brabevik.student.Run;
import com.brabevik.student.Screens;
import com.brabevik.student.otherfragment.DataAllFragment;
import com.brabevik.student.otherfragment.DataMouthFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** The data overview, month tab then total tab. */
@RunWith(RobolectricTestRunner.class)
public class AllDataTest {
    @Rule public PlatformRule platform = new PlatformRule("months-from-january");

    @Before
    public void login() {
        Screens.logIn(false);
    }

    /** The month tab loads this month's study data; the total tab loads the overall data. */
    @Test
    public void monthThenTotalStudyData() {
        AllDataActivity data = Robolectric.buildActivity(AllDataActivity.class).setup().get();
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH starts at zero, so 1 is added; the path ends in the child id, the current
        // year and the month number.
        String month = "5201/" + now.get(Calendar.YEAR) + "/" + (now.get(Calendar.MONTH) + 1);
        // Both of the month page's requests must have gone out before its page is read.
        Run.until(() -> !platform.calls("api/parent/study/schedule/query/monthHisTask/" + month).isEmpty()
                && !platform.calls("api/parent/study/home/query/monthStudyTime/" + month).isEmpty());
        View monthPage = Screens.fragment(data.getSupportFragmentManager(), DataMouthFragment.class).getView();
        // Layout is redone on every poll because the values can arrive after an earlier pass. text
        // returns null for a missing view, and equals handles that.
        Run.until(() -> "9".equals(text(Screens.layOut(monthPage), R.id.taskCnt)));
        assertEquals("340", text(monthPage, R.id.minute));

        ((ViewPager) data.findViewById(R.id.work_viewpager)).setCurrentItem(1);
        // Moving to the second page sends the total-task request; its page is read only after that
        // request.
        Run.until(() -> !platform.calls("api/parent/study/schedule/query/hisTask/5201").isEmpty());
        View allPage = Screens.fragment(data.getSupportFragmentManager(), DataAllFragment.class).getView();
        Run.until(() -> "58".equals(text(Screens.layOut(allPage), R.id.taskCnt)));
        assertEquals("40", text(allPage, R.id.finish));
        assertEquals("/60", text(allPage, R.id.total));
        // A count of exactly one holds only if the percent request is sent once across both pages.
        assertEquals(1, platform.calls("api/parent/study/home/query/studyMinutePercent/5201").size());
    }

    /**
     * A tapped month bar loads that month; the chart then goes on with the months before its
     * first one, January 2026 here, so it asks for December 2025.
     */
    @Test
    public void aTappedMonthLoadsItAndTheChartGoesOnBeforeJanuary() {
        AllDataActivity data = Robolectric.buildActivity(AllDataActivity.class).setup().get();
        View monthPage = Screens.fragment(data.getSupportFragmentManager(), DataMouthFragment.class).getView();
        View chart = monthPage.findViewById(R.id.time_chart);
        // Lays out and taps the chart's centre on every poll, because the chart may not have a
        // size or data on the first tries. The loop ends once the tapped month's request appears.
        Run.until(() -> {
            Screens.layOut(monthPage);
            tap(chart, chart.getWidth() / 2f, chart.getHeight() / 2f);
            return !platform.calls("api/parent/study/schedule/query/monthHisTask/5201/2026/3").isEmpty();
        });
        // This request needs no further taps; the chart sends it after the tapped month has
        // loaded.
        Run.until(() -> !platform.calls("api/parent/study/home/query/monthStudyTime/5201/2025/12").isEmpty());
    }

    /**
     * A down at (x, y) and an up 50 ms later at the same point, with no meta state. Both events
     * come from obtain and are handed back with recycle once they have been dispatched.
     */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    /**
     * Returns null when the page has no view with that id.
     */
    private static String text(View page, int id) {
        TextView view = page.findViewById(id);
        return view == null ? null : view.getText().toString();
    }
}
