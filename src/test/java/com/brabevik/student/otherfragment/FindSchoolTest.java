/*
 * Drives the Find page's second tab and the screens it launches, checking the rows shown and the
 * requests the platform rule recorded. Each test builds activities with Robolectric and finds
 * views by id. It reaches nested fragments and laid-out rows through FindYzTest's static child,
 * row and text helpers. data reads the size of a BaseQuickAdapter's backing list. Each launched
 * screen is checked through the Intent that shadowOf(...).getNextStartedActivity() captured, and
 * some are built from that Intent so their own loading can be asserted. The @Before step must run
 * before MainActivity is built, because it resets shared preferences and static flags that the
 * shell reads.
 */
package com.brabevik.student.otherfragment;

import static com.brabevik.student.otherfragment.FindYzTest.child;
import static com.brabevik.student.otherfragment.FindYzTest.row;
import static com.brabevik.student.otherfragment.FindYzTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.brabevik.student.PlatformRule;
import com.brabevik.student.R;
import com.brabevik.student.Run;
import com.brabevik.student.activity.AllSchoolActivity;
import com.brabevik.student.activity.ChooseSchoolActivity;
import com.brabevik.student.activity.CoursesActivity;
import com.brabevik.student.activity.FindCourseDetailActivity;
import com.brabevik.student.activity.FindSchoolDetailActivity;
import com.brabevik.student.activity.MainActivity;
import com.brabevik.student.mainfragment.FindCFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Find page's 学校 tab and the school and course lists it opens. */
@RunWith(RobolectricTestRunner.class)
public class FindSchoolTest {

    @Rule
    public PlatformRule platform = new PlatformRule();

    @Before
    public void coachMarksSeen() {
        // Shares FindYzTest's reset, so both Find tests start from the same preferences and
        // refresh flags.
        FindYzTest.seenCoachMarks();
    }

    @Test
    public void schoolTabListsSchoolsAndCoursesAndOpensTheLists() {
        // setup() takes the activity through create, start and resume, so its fragments are
        // attached before the bottom navigation switches to the bottom_ticket item.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.home_bottom_view)).setSelectedItemId(R.id.bottom_ticket);
        // The Find page fragment is reached as the parent of its FindYzFragment child, which child
        // waits for. Its ViewPager is then moved to page 1 so the school tab's fragment gets a
        // view.
        Fragment find = child(main, FindCFragment.class, FindYzFragment.class).getParentFragment();
        ((ViewPager) find.getView().findViewById(R.id.work_viewpager)).setCurrentItem(1);
        Fragment schools = child(main, FindCFragment.class, FindSchoolFragment.class);
        RecyclerView list = schools.getView().findViewById(R.id.recycler_view);
        // Position 0 of this list is a header view that is not counted in getData, so school
        // entries start at position 1, as row(list, 1) shows below.
        Run.until(() -> data(list) == 3);

        // Each of the two list requests must be made exactly once while the tab loads.
        assertEquals(1, platform.calls("find/advert/list?province=").size());
        assertEquals(1, platform.calls("find/page?userId=&longti=&lati=&page=0&pageSize=10").size());
        View header = row(list, 0);
        RecyclerView recommended = header.findViewById(R.id.recommend_recycler_view);
        assertEquals(3, recommended.getAdapter().getItemCount());
        // Clicking the first recommended course must start the course detail screen with that
        // course's id as a string extra.
        row(recommended, 0).performClick();
        Intent course = shadowOf(main).getNextStartedActivity();
        assertEquals(FindCourseDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("6101", course.getStringExtra("courseId"));

        header.findViewById(R.id.go_choose_school).performClick();
        Intent best = shadowOf(main).getNextStartedActivity();
        // The best-schools screen is built from the captured Intent and must load two entries
        // through its own request.
        ChooseSchoolActivity chosen = Robolectric.buildActivity(ChooseSchoolActivity.class, best).setup().get();
        RecyclerView bestList = chosen.findViewById(R.id.recycler_view);
        Run.until(() -> data(bestList) == 2);
        assertEquals(1, platform.calls("find/school/best/list").size());

        header.findViewById(R.id.go_study_course).performClick();
        CoursesActivity courses = Robolectric.buildActivity(CoursesActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // CoursesActivity holds its list inside a fragment, so the wait checks in order that a
        // fragment exists, that it has a view, and that its list has three entries. Each guard
        // keeps the next step from throwing while the fragment is still being attached.
        Run.until(() -> courses.getSupportFragmentManager().getFragments().size() > 0
                && courses.getSupportFragmentManager().getFragments().get(0).getView() != null
                && data(courses.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycler_view)) == 3);
        assertEquals(1, platform.calls("find/course/list").size());

        // Row 1 is the first school after the header, and its click passes both the id and the
        // distance as strings.
        assertEquals("青禾美术学校", text(row(list, 1), R.id.organName));
        row(list, 1).performClick();
        Intent school = shadowOf(main).getNextStartedActivity();
        assertEquals(FindSchoolDetailActivity.class.getName(), school.getComponent().getClassName());
        assertEquals("9001", school.getStringExtra("organId"));
        assertEquals("860", school.getStringExtra("distance"));
    }

    @Test
    public void allSchoolsFilterBySubject() {
        // The title is the only extra this screen is given here.
        AllSchoolActivity all = Robolectric.buildActivity(AllSchoolActivity.class,
                new Intent().putExtra("title", "全部学校")).setup().get();
        RecyclerView list = all.findViewById(R.id.recycler_view);
        Run.until(() -> data(list) == 3);

        ViewGroup filters = all.findViewById(R.id.expandview);
        // The filter bar's second child opens a popup whose content is a GridView of subjects.
        // Clicking position 2 picks 书法, which the request below sends as type=3.
        filters.getChildAt(1).performClick();
        GridView subjects = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        subjects.performItemClick(null, 2, 2);
        // The filtered request replaces the list's data, so the count drops from three to one.
        Run.until(() -> data(list) == 1);

        assertEquals("书法", ((android.widget.TextView) filters.getChildAt(1)).getText().toString());
        assertEquals(1, platform.calls("find/school/list?city=&longti=&lati=&page=0&pageSize=10&ifArtstep=1&type=3").size());
        assertEquals("墨香书法社", text(row(list, 0), R.id.organName));
    }

    /**
     * Casts to a RecyclerView with a BaseQuickAdapter and returns the size of the adapter's data
     * list, which leaves out header views. Any other view or adapter throws ClassCastException.
     */
    public static int data(View list) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) list).getAdapter()).getData().size();
    }
}
