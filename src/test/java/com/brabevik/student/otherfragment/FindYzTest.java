/*
 * Covers the Find page's first tab and holds the static helpers that the other Find tests import.
 * Each test builds MainActivity and selects the Find item. child then waits until the nested
 * fragment has a view, row scrolls to an adapter position and waits for it to be laid out, and
 * text reads a TextView. Requests are checked through the rule's recorded calls, and launched
 * screens through the Intent the shadow activity captured. seenCoachMarks resets static
 * application flags and preferences, so it must run before MainActivity is built in every test
 * that uses the shell.
 */
package com.brabevik.student.otherfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brabevik.student.CApplication;
import com.brabevik.student.PlatformRule;
import com.brabevik.student.R;
import com.brabevik.student.Run;
import com.brabevik.student.activity.ArtcleDetailActivity;
import com.brabevik.student.activity.CourseDetailActivity;
import com.brabevik.student.activity.MainActivity;
import com.brabevik.student.activity.WebActivity;
import com.brabevik.student.mainfragment.FindCFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Find page's 艺知 tab: banner, article subjects, article feed and the category lists. */
@RunWith(RobolectricTestRunner.class)
public class FindYzTest {

    /**
     * JUnit makes a new instance per test, so each test gets its own rule and its own record of
     * calls.
     */
    @Rule
    public PlatformRule platform = new PlatformRule();

    @Before
    public void coachMarksSeen() {
        seenCoachMarks();
    }

    @Test
    public void feedShowsArticlesAndACategoryOpensItsList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.home_bottom_view)).setSelectedItemId(R.id.bottom_ticket);
        // The cast holds because child returns the first fragment that is an instance of
        // FindYzFragment.
        FindYzFragment yz = (FindYzFragment) child(main, FindCFragment.class, FindYzFragment.class);
        RecyclerView feed = yz.getView().findViewById(R.id.recycler_view);
        // The wait is for three data entries. The header holding the banner and the subject list
        // sits at position 0, outside that data.
        Run.until(() -> ((BaseQuickAdapter<?, ?>) feed.getAdapter()).getData().size() == 3);

        // Each start-up request must be made exactly once: the banner list, the article subjects
        // of type 1, and the article feed sorted by page views.
        assertEquals(1, platform.calls("api/parent/find/artstep/list").size());
        assertEquals(1, platform.calls("articleSubject/list?articleSubjectType=1").size());
        assertEquals(1, platform.calls("artstep/article/list?pageviews=1&page=0&pageSize=10").size());
        View header = row(feed, 0);
        RecyclerView subjects = header.findViewById(R.id.find_yz_view_item);
        assertEquals(2, subjects.getAdapter().getItemCount());

        Banner banner = header.findViewById(R.id.banner);
        // The Banner's first child is its ViewPager. After moving to item 1 and waiting for two
        // attached pages, the test relies on child 1 being the page for that item.
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        pages.setCurrentItem(1);
        Run.until(() -> pages.getChildCount() == 2);
        pages.getChildAt(1).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The double slash after apk is part of the expected address, so any change in how the
        // base and the path are joined fails this assertion.
        assertEquals("http://share.example/apk//article.html?id=3003", web.getStringExtra("src"));

        assertEquals("孩子学素描，从观察开始", text(row(feed, 1), R.id.title));

        // go_draw opens the category list named 美术. That screen is built from the captured Intent
        // so the type=1 request and the row click can be checked.
        header.findViewById(R.id.go_draw).performClick();
        Intent category = shadowOf(main).getNextStartedActivity();
        assertEquals("美术", category.getStringExtra("name"));
        CourseDetailActivity list = Robolectric.buildActivity(CourseDetailActivity.class, category).setup().get();
        RecyclerView articles = list.findViewById(R.id.recycler_view);
        Run.until(() -> ((BaseQuickAdapter<?, ?>) articles.getAdapter()).getData().size() == 2);
        assertEquals(1, platform.calls("artstep/article/list?type=1&page=0&pageSize=10").size());
        row(articles, 0).performClick();
        Intent article = shadowOf(list).getNextStartedActivity();
        assertEquals(ArtcleDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("3001", article.getStringExtra("id"));
    }

    /** A city picked while the feed was not showing: a Find page opened afterwards still loads its feed. */
    @Test
    public void aPendingCityRefreshDoesNotStopANewFindPage() {
        // Set after @Before has cleared it, so only this test starts with a refresh pending. The
        // feed must still fill to three entries.
        CApplication.findYzNeedRefresh = true;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.home_bottom_view)).setSelectedItemId(R.id.bottom_ticket);
        RecyclerView feed = child(main, FindCFragment.class, FindYzFragment.class).getView().findViewById(R.id.recycler_view);
        Run.until(() -> ((BaseQuickAdapter<?, ?>) feed.getAdapter()).getData().size() == 3);
    }

    /**
     * Stores the coach marks as seen, so the main shell shows its pages, and clears the Find
     * pages' refresh flags that an earlier test in this JVM may have left set.
     */
    public static void seenCoachMarks() {
        // The flags are static fields on CApplication and outlive a test within the JVM, so each
        // test resets them itself.
        CApplication.findYzNeedRefresh = false;
        CApplication.findSchoolNeedRefresh = false;
        // Stores one key per shell page, built as isFirst plus the name plus PageGuide, for
        // example isFirstHomePageGuide, each with the value "1".
        for (String page : new String[]{"Home", "Date", "Appoint", "HomeWork", "Comment", "Mine"}) {
            CApplication.getInstance().setSharedPreferences("isFirst" + page + "PageGuide", "1");
        }
    }

    /** The child page of the given type inside the main shell's page of the given type. */
    public static Fragment child(MainActivity main, Class<?> page, Class<?> child) {
        Fragment p = find(main.getSupportFragmentManager().getFragments(), page);
        // Every condition looks the fragments up again instead of holding references, so a
        // fragment added or replaced while waiting is still found. The && order stops at a missing
        // parent or child before calling methods on it.
        Run.until(() -> find(main.getSupportFragmentManager().getFragments(), page) != null
                && find(find(main.getSupportFragmentManager().getFragments(), page).getChildFragmentManager().getFragments(), child) != null
                && find(find(main.getSupportFragmentManager().getFragments(), page).getChildFragmentManager().getFragments(), child).getView() != null);
        // By now the first child of the wanted type exists and has a view.
        return find(find(main.getSupportFragmentManager().getFragments(), page).getChildFragmentManager().getFragments(), child);
    }

    private static Fragment find(java.util.List<Fragment> fragments, Class<?> type) {
        // Linear scan that returns the first fragment that is an instance of type, subclasses
        // included, or null when none matches or the list is empty.
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        return null;
    }

    /** The row at an adapter position, laid out on screen. */
    public static View row(RecyclerView list, int position) {
        // scrollToPosition only asks for a layout, so the view holder is waited for before its
        // itemView is read. A position past the adapter's count never gets a holder.
        list.scrollToPosition(position);
        Run.until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Throws ClassCastException when the id names a view that is not a TextView, and
     * NullPointerException when no view has that id.
     */
    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
