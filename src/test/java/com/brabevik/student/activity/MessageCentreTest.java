/*
 * Robolectric tests of the message centre. One test goes from the home page's bell, with its
 * unread count, to a three-tab message list and on to a notice's web page. The other opens the
 * school notices from a push and returns to the main screen. @Before stores a logged-in parent and
 * a chosen child, and marks every page guide as seen. Two helpers do the shared work.
 * fragment(...) returns the first fragment of a given class. list(...) runs the main looper, waits
 * until a tab's RecyclerView holds at least two items, and returns that list. Tabs are switched
 * with setCurrentItem on the pager, and then list(...) is called for that tab's fragment.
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
import android.widget.TextView;

import com.brabevik.student.CApplication;
import com.brabevik.student.PlatformRule;
import com.brabevik.student.R;
import com.brabevik.student.Run;
import com.brabevik.student.Screens;
import com.brabevik.student.mainfragment.HomeFragment;
import com.brabevik.student.otherfragment.CourseMessagePageFragment;
import com.brabevik.student.otherfragment.DmMessagePageFragment;
import com.brabevik.student.otherfragment.SchoolMessagePageFragment;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.SpUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The message centre's three tabs, opened from the bell, and school notices opened from a push. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {

    @Rule
    public PlatformRule platform = new PlatformRule();

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() {
        SpUtils.put(app, Constants.UserId, "80231");
        SpUtils.put(app, Constants.Token, "tk-80231-demo");
        SpUtils.put(app, Constants.StudentId, "5201");
        SpUtils.put(app, Constants.StudentName, "林小满");
        // The type "0" and isAppointment "1" values must be stored before MainActivity is built.
        SpUtils.put(app, Constants.type, "0");
        SpUtils.put(app, Constants.isAppointment, "1");
        // Each guide flag is set to "1", so no coach mark covers the home page during the bell
        // test.
        for (String page : new String[]{"HomePage", "DatePage", "HomeWorkPage", "CommentPage", "AppointPage", "MinePage"}) {
            CApplication.getInstance().setSharedPreferences("isFirst" + page + "Guide", "1");
        }
    }

    /** The bell shows the unread count and clears it; the tabs list lesson, roll-call and school notices; a notice opens. */
    @Test
    public void bellOpensTheThreeKindsOfMessages() {
        // Stored as an int and read back at the end with a default of -1, so a stored 0 can be
        // told apart from a missing key.
        SpUtils.put(app, "RemindNum", 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Fails with an AssertionError if the main activity holds no HomeFragment.
        HomeFragment home = fragment(main.getSupportFragmentManager().getFragments(), HomeFragment.class);
        View bell = home.getView().findViewById(R.id.remind_num);
        assertEquals("3", ((TextView) bell).getText().toString());
        assertEquals(View.VISIBLE, bell.getVisibility());
        // Tapping info hides the badge, resets RemindNum to 0 and starts MyMessageListActivity.
        home.getView().findViewById(R.id.info).performClick();
        assertEquals(View.GONE, bell.getVisibility());
        assertEquals(0, SpUtils.get(app, "RemindNum", -1));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MyMessageListActivity.class.getName(), next.getComponent().getClassName());

        MyMessageListActivity messages = Robolectric.buildActivity(MyMessageListActivity.class, next).setup().get();
        list(messages, CourseMessagePageFragment.class);
        // The lesson tab loads from the attend path for student 5201, and the roll-call tab below
        // loads from the rollCall path.
        assertTrue(platform.calls("prompt/5201/attend/v2").size() >= 1);
        ((ViewPager) messages.findViewById(R.id.work_viewpager)).setCurrentItem(1);
        list(messages, DmMessagePageFragment.class);
        assertTrue(platform.calls("prompt/5201/rollCall/v2").size() >= 1);
        ((ViewPager) messages.findViewById(R.id.work_viewpager)).setCurrentItem(2);
        RecyclerView notices = list(messages, SchoolMessagePageFragment.class);

        // Tapping the first notice's go_detail button opens WebActivity on the notice page for id
        // 201.
        notices.getChildAt(0).findViewById(R.id.go_detail).performClick();
        Intent notice = shadowOf(messages).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("http://share.example/apk//notice.html?id=201", notice.getStringExtra("src"));
    }

    /** School notices opened from a push list the notices, open one, and go back to the main screen. */
    @Test
    public void pushedSchoolNoticesLeadBackToTheMainScreen() {
        // pushFlag "1" marks the screen as opened from a push. In that case its back button starts
        // MainActivity and then finishes the screen.
        Intent intent = new Intent(app, SchoolRemindActivity.class).putExtra("pushFlag", "1");
        SchoolRemindActivity remind = Robolectric.buildActivity(SchoolRemindActivity.class, intent).setup().get();
        RecyclerView notices = remind.findViewById(R.id.recycler_view);
        Run.until(() -> notices.getAdapter().getItemCount() >= 2);
        // Row 1 is the second notice, so the page opened is the one for id 202.
        ScreenInput.tapRow(notices, 1);
        assertEquals("http://share.example/apk//notice.html?id=202", shadowOf(remind).getNextStartedActivity().getStringExtra("src"));

        remind.findViewById(R.id.qmui_topbar_item_left_back).performClick();
        Intent main = shadowOf(remind).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(remind.isFinishing());
    }

    /**
     * Matches by isInstance, so a subclass also counts. The first match in list order wins. If
     * nothing matches, it throws an AssertionError that names the class, so a missing tab fails
     * the test clearly.
     */
    private static <T extends Fragment> T fragment(java.util.List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static RecyclerView list(MyMessageListActivity screen, Class<? extends Fragment> tab) {
        // Runs work posted after setCurrentItem, so the tab's fragment is in the manager before
        // the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        View window = screen.getWindow().getDecorView();
        Screens.onPhone(window);
        Fragment found = fragment(screen.getSupportFragmentManager().getFragments(), tab);
        // The null check comes first because the tab's recycler_view may not exist yet. The wait
        // ends only once the adapter holds two or more items.
        Run.until(() -> found.getView().findViewById(R.id.recycler_view) != null
                && ((RecyclerView) found.getView().findViewById(R.id.recycler_view)).getAdapter().getItemCount() >= 2);
        RecyclerView list = found.getView().findViewById(R.id.recycler_view);
        // Applied again once the list has its items. Callers then read rows with getChildAt, which
        // returns only views the list has attached.
        Screens.onPhone(list);
        return list;
    }
}
