/*
 * Tests DateNaPageFragment by building MainActivity with index 1, under a default PlatformRule.
 * The @Before step waits for the undealt-count request and for the banner about the two open
 * history tasks. It then consumes every intent the main screen started on its own, so each test's
 * getNextStartedActivity sees only the starts caused by its clicks. The tests check the month and
 * day request URLs against the current date, the plan and task counts, and which screen each row
 * opens.
 */
package com.brabevik.student.otherfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brabevik.student.CApplication;
import com.brabevik.student.PlatformRule;
import com.brabevik.student.R;
import com.brabevik.student.Run;
import com.brabevik.student.Screens;
import com.brabevik.student.activity.DatePreviewActivity;
import com.brabevik.student.activity.EditDateActivity;
import com.brabevik.student.activity.GrowRecoderActivity;
import com.brabevik.student.activity.HistoryTaskActivity;
import com.brabevik.student.activity.MainActivity;
import com.brabevik.student.activity.RecentlyCourseDetailActivity;
import com.brabevik.student.mainfragment.HomeNaFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** The calendar schedule view and where its rows lead. */
@RunWith(RobolectricTestRunner.class)
public class DatePageTest {
    @Rule public PlatformRule platform = new PlatformRule();

    private MainActivity main;
    private View page;

    @Before
    public void openSchedule() {
        Screens.logIn(false);
        // The "index" extra of 1 opens the main screen on the schedule page.
        main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("index", 1)).setup().get();
        Run.until(() -> !platform.calls("api/parent/study/scheduletask/query/undealcount/5201").isEmpty());
        page = Screens.fragment(main.getSupportFragmentManager(), DateNaPageFragment.class).getView();
        // The local text helper returns null for a missing view, so the condition stays false
        // instead of throwing before the banner exists.
        Run.until(() -> "2条历史未完成的任务待处理".equals(text(Screens.layOut(page), R.id.need_do_task)));
        // The empty loop body is intended: each call removes one queued intent until none is left.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // screens the main screen opened on its own
        }
    }

    /** The first day list is today's; the day's plans and tasks are listed; a plan, a lesson, the history row and the add button open their screens. */
    @Test
    public void dayListsPlansAndTasks() {
        String month = platform.calls("api/parent/study/schedule/monthview/5201/").get(0).url;
        // Calendar.MONTH counts from 0, so one is added; in December (11) the path ends in /12.
        assertEquals("/5201/" + Calendar.getInstance().get(Calendar.YEAR) + "/" + (Calendar.getInstance().get(Calendar.MONTH) + 1),
                month.substring(month.indexOf("/5201/")));
        Calendar today = Calendar.getInstance();
        // The day request must carry today's local midnight in epoch milliseconds, so hours,
        // minutes, seconds and milliseconds are all zeroed.
        today.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        today.set(Calendar.MILLISECOND, 0);
        String day = platform.calls("api/parent/study/schedule/query/list/5201/").get(0).url;
        assertTrue(day, day.endsWith("/5201/" + today.getTimeInMillis()));
        RecyclerView plans = page.findViewById(R.id.recycler_view_plan);
        RecyclerView tasks = page.findViewById(R.id.recycler_view_task);
        // These are the adapter's item counts, not the number of rows currently laid out.
        assertEquals(2, plans.getAdapter().getItemCount());
        assertEquals(3, tasks.getAdapter().getItemCount());

        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // positions 0 and 1 must be on screen.
        plans.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent plan = shadowOf(main).getNextStartedActivity();
        assertEquals(DatePreviewActivity.class.getName(), plan.getComponent().getClassName());
        assertEquals("7701", plan.getStringExtra("id"));
        tasks.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent lesson = shadowOf(main).getNextStartedActivity();
        assertEquals(RecentlyCourseDetailActivity.class.getName(), lesson.getComponent().getClassName());
        assertEquals("8803", lesson.getStringExtra("id"));
        // Both the history row and the add button are checked by the class of the screen they
        // start.
        page.findViewById(R.id.ndt_r).performClick();
        assertEquals(HistoryTaskActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        page.findViewById(R.id.add_date).performClick();
        assertEquals(EditDateActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** A homework task switches the home tab to homework. */
    @Test
    public void homeworkTaskSwitchesToTheHomeworkTab() {
        RecyclerView tasks = page.findViewById(R.id.recycler_view_task);
        // Task 2 is a homework task, so the click switches the home pager to item 2 instead of
        // starting a screen.
        tasks.findViewHolderForAdapterPosition(2).itemView.performClick();
        Run.until(() -> true);
        View home = Screens.fragment(main.getSupportFragmentManager(), HomeNaFragment.class).getView();
        assertEquals(2, ((ViewPager) home.findViewById(R.id.contentViewPager)).getCurrentItem());
    }

    /** The medal on a scored plan claims its growth points and opens the growth record. */
    @Test
    public void medalClaimsGrowthPoints() {
        RecyclerView plans = page.findViewById(R.id.recycler_view_plan);
        // The medal of the second plan claims points by plan id 7702, exactly once, then opens the
        // growth record and sets datePageNeedRefresh.
        plans.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.go_medal).performClick();
        Run.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(1, platform.calls("api/parent/study/schedule/addLearnViewDetail/5201/7702").size());
        assertEquals(GrowRecoderActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(CApplication.datePageNeedRefresh);
    }

    /**
     * A missing view yields null rather than an exception.
     */
    private static String text(View page, int id) {
        TextView view = page.findViewById(id);
        return view == null ? null : view.getText().toString();
    }
}
