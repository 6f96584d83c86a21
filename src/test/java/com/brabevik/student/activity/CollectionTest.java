/*
 * Exercises MyCollectionListActivity against the stub platform, with a logged-in user written into
 * SpUtils before each test. Each kind of collection is a fragment in the view pager. The list
 * helper idles the main looper, picks that fragment out of the activity's fragment manager, waits
 * until its recycler view holds at least two rows, and applies Screens.onPhone so rows can be
 * tapped. Assertions read the intents Robolectric records for started activities and the requests
 * recorded by the platform stub.
 */
package com.brabevik.student.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brabevik.student.PlatformRule;
import com.brabevik.student.R;
import com.brabevik.student.Run;
import com.brabevik.student.Screens;
import com.brabevik.student.otherfragment.CollectionArtcleFragment;
import com.brabevik.student.otherfragment.CollectionCourseFragment;
import com.brabevik.student.otherfragment.CollectionSchoolFragment;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.SpUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The collected schools, courses and articles, and taking one out. */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest {

    @Rule
    public PlatformRule platform = new PlatformRule();

    /**
     * Application context shared by the setup; the values written here are read by the activities
     * built later in the same test.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() {
        // This user id is expected again as parentId in the collection list request checked in the
        // first test.
        SpUtils.put(app, Constants.UserId, "80231");
        SpUtils.put(app, Constants.Token, "tk-80231-demo");
        SpUtils.put(app, Constants.StudentId, "5201");
        // Longitude and latitude are stored as the strings "0.0", not as numbers.
        SpUtils.put(app, Constants.Lon, "0.0");
        SpUtils.put(app, Constants.Lat, "0.0");
    }

    /** Each tab lists its kind of collection and opens the collected item. */
    @Test
    public void eachTabListsItsCollectionsAndOpensThem() {
        MyCollectionListActivity collections = Robolectric.buildActivity(MyCollectionListActivity.class).setup().get();
        RecyclerView schools = list(collections, CollectionSchoolFragment.class);
        // Row 1 on the school tab is expected to open the school with organId "9002".
        ScreenInput.tapRow(schools, 1);
        Intent school = shadowOf(collections).getNextStartedActivity();
        assertEquals(FindSchoolDetailActivity.class.getName(), school.getComponent().getClassName());
        assertEquals("9002", school.getStringExtra("organId"));
        // The first list request must carry parentId 80231 and type 0; the trailing "&" keeps a
        // longer value such as "type=01" from passing the contains check.
        assertTrue(platform.calls("home/collect/list").get(0).url.contains("parentId=80231&type=0&"));

        ((ViewPager) collections.findViewById(R.id.work_viewpager)).setCurrentItem(1);
        // The pager was moved to page 1 just before, so the course fragment exists by the time the
        // helper searches for it.
        RecyclerView courses = list(collections, CollectionCourseFragment.class);
        ScreenInput.tapRow(courses, 0);
        Intent course = shadowOf(collections).getNextStartedActivity();
        assertEquals(FindCourseDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("6101", course.getStringExtra("courseId"));

        ((ViewPager) collections.findViewById(R.id.work_viewpager)).setCurrentItem(2);
        RecyclerView articles = list(collections, CollectionArtcleFragment.class);
        // On the article tab, row 1 is expected to open the article with id "3003", passed in the
        // "id" extra.
        ScreenInput.tapRow(articles, 1);
        Intent article = shadowOf(collections).getNextStartedActivity();
        assertEquals(ArtcleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("3003", article.getStringExtra("id"));
    }

    /** A row's delete button takes the school out of the collection and the list reloads. */
    @Test
    public void deletedSchoolIsTakenOutAndTheListReloads() {
        MyCollectionListActivity collections = Robolectric.buildActivity(MyCollectionListActivity.class).setup().get();
        RecyclerView schools = list(collections, CollectionSchoolFragment.class);
        // Deletes the first school row; the delete request checked below must name "9001", that
        // row's school.
        schools.getChildAt(0).findViewById(R.id.tv_delete).performClick();

        // Two list requests are needed: the first load and the reload after the delete. The
        // success toast must also be the latest one shown.
        Run.until(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()) && platform.calls("collect/list?parentId=80231&type=0").size() == 2);
        assertTrue(platform.calls("myself/collect/delete").get(0).url.contains("9001"));
    }

    /** The fragment's list once it has shown its two rows. */
    private static RecyclerView list(MyCollectionListActivity screen, Class<? extends Fragment> tab) {
        // Runs pending main-looper work, so fragment transactions have completed before
        // getFragments is read.
        shadowOf(Looper.getMainLooper()).idle();
        View window = screen.getWindow().getDecorView();
        Screens.onPhone(window);
        Fragment fragment = null;
        // If several added fragments are of the requested class, the last one in the list is used.
        for (Fragment added : screen.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(added)) {
                fragment = added;
            }
        }
        // Copied into an effectively final local, because the lambda below cannot capture the
        // reassigned variable.
        Fragment found = fragment;
        // Both parts are checked each time: the recycler view must exist in the fragment's view,
        // and it must hold at least two items.
        Run.until(() -> found.getView().findViewById(R.id.recycler_view) != null
                && ((RecyclerView) found.getView().findViewById(R.id.recycler_view)).getAdapter().getItemCount() >= 2);
        RecyclerView list = found.getView().findViewById(R.id.recycler_view);
        // Screens.onPhone is applied again to the list itself once its rows exist.
        Screens.onPhone(list);
        return list;
    }
}
