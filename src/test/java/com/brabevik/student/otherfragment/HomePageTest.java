/*
 * Checks the home dashboard that MainActivity shows after the login run before each test. Tests
 * wait on recorded requests before reading views, because the dashboard is filled from several
 * calls. They call Screens.layOut on a page before looking up its rows. Launched screens are
 * checked through the shadow activity's queue of started Intents, which the permission test drains
 * first so that earlier launches do not count. The private text helper returns null for a missing
 * view, so waits can poll before the view exists.
 */
package com.brabevik.student.otherfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brabevik.student.PlatformRule;
import com.brabevik.student.R;
import com.brabevik.student.Run;
import com.brabevik.student.Screens;
import com.brabevik.student.activity.AllTimeTableActivity;
import com.brabevik.student.activity.MainActivity;
import com.brabevik.student.activity.RecentlyCourseDetailActivity;
import com.brabevik.student.activity.RecentlySCourseDetailActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The home dashboard, and the full timetable it links to. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    @Rule public PlatformRule platform = new PlatformRule();

    @Before
    public void login() {
        Screens.logIn(false);
    }

    /** The request chain fills the stats, school, courses and recent lessons; a school lesson row opens its detail. */
    @Test
    public void dashboardShowsTheStudentsWeekAndLessons() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dashboard is only read after the article-subject request and at least two
        // appointment requests have been recorded.
        Run.until(() -> !platform.calls("api/parent/find/artstep/articleSubject/list?articleSubjectType=0&page=0&pageSize=1").isEmpty()
                && platform.calls("api/parent/myself/student/appointment").size() >= 2);
        HomeNaPageFragment home = Screens.fragment(main.getSupportFragmentManager(), HomeNaPageFragment.class);
        View page = home.getView();
        // layOut runs before the lookup so the recent-lessons list exists. Its adapter must then
        // hold three rows.
        Run.until(() -> Screens.layOut(page).findViewById(R.id.recycler_view_recently_course) != null
                && ((RecyclerView) page.findViewById(R.id.recycler_view_recently_course)).getAdapter().getItemCount() == 3);

        // Each stat must appear exactly as the server values give it, with the increase carried
        // inside a sentence.
        assertEquals("比上周提升12%", text(page, R.id.increase));
        assertEquals("3", text(page, R.id.courseCnt));
        assertEquals("5", text(page, R.id.taskCnt));
        assertEquals("210", text(page, R.id.minute));
        assertEquals("青禾美术学校", text(page, R.id.school_name));
        assertEquals(3, ((RecyclerView) page.findViewById(R.id.recycler_view_my_course)).getAdapter().getItemCount());
        // The course request path carries the student id 5201 followed by 0 and 4.
        assertFalse(platform.calls("api/parent/study/course/query/list/5201/0/4").isEmpty());

        RecyclerView recent = page.findViewById(R.id.recycler_view_recently_course);
        Screens.layOut(page);
        // Row 0 opens RecentlySCourseDetailActivity with id and studentId, while row 2 opens
        // RecentlyCourseDetailActivity, so the row's kind decides which screen starts.
        recent.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent lesson = shadowOf(main).getNextStartedActivity();
        assertEquals(RecentlySCourseDetailActivity.class.getName(), lesson.getComponent().getClassName());
        assertEquals("8801", lesson.getStringExtra("id"));
        assertEquals("5201", lesson.getStringExtra("studentId"));
        recent.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(RecentlyCourseDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** "more" under the recent lessons opens the full timetable, which loads the lessons from today on. */
    @Test
    public void moreOpensTheFullTimetable() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits only for the first course-task request before the page is laid out and "more" is
        // tapped.
        Run.until(() -> !platform.calls("api/parent/study/coursetask/query/list/5201").isEmpty());
        View page = Screens.layOut(Screens.fragment(main.getSupportFragmentManager(), HomeNaPageFragment.class).getView());
        page.findViewById(R.id.recently_go_more).performClick();
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(AllTimeTableActivity.class.getName(), more.getComponent().getClassName());

        AllTimeTableActivity table = Robolectric.buildActivity(AllTimeTableActivity.class, more).setup().get();
        RecyclerView list = table.findViewById(R.id.recycler_view);
        Run.until(() -> Screens.layOut(list).getAdapter().getItemCount() >= 3);
        // Several calls can share this path, so anyMatch looks for the one ending in /0/10 instead
        // of taking get(0).
        assertTrue(platform.calls("api/parent/study/coursetask/query/list/5201/").stream().anyMatch(call -> call.url.endsWith("/0/10")));
        assertTrue(Screens.texts(list).contains("素描基础班"));
    }

    /** Refusing the phone permission for the school's number only says why it is needed; once granted, the dialer opens. */
    @Test
    public void schoolPhoneNeedsThePermission() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = Screens.fragment(main.getSupportFragmentManager(), HomeNaPageFragment.class).getView();
        Run.until(() -> "青禾美术学校".equals(text(Screens.layOut(page), R.id.school_name)));
        // Drains every Intent the main screen started by itself, so the null check after the
        // denial only sees launches from the call button.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // screens the main screen opened on its own
        }

        page.findViewById(R.id.call).performClick();
        // The shadow only records the permission request, so the test answers it by calling
        // onRequestPermissionsResult directly with a denial.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        Run.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("亲，同意了权限才能更好的使用软件哦", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        // After the permission is granted on the application, the same click must start
        // ACTION_DIAL with the school's number.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        page.findViewById(R.id.call).performClick();
        Run.until(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:000-00000000", dial.getDataString());
    }

    /**
     * Returns null when the id is absent, so waits can call it before the view is laid out. A view
     * with the id that is not a TextView still throws ClassCastException.
     */
    private static String text(View page, int id) {
        TextView view = page.findViewById(id);
        return view == null ? null : view.getText().toString();
    }
}
