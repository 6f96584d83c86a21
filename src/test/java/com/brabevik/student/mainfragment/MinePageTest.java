/*
 * Checks MineFragment inside MainActivity, with a PlatformRule set up for the "no-student-info"
 * case, whose recorded calls are read through platform.calls. The @Before step stores the login
 * values and marks the guide of every main page as already shown. The first test selects the Mine
 * item of the bottom navigation, finds the fragment, waits for all loaded figures and then clicks
 * each entry through open. That helper checks the class of the started activity and returns its
 * intent for further checks. The second test switches to student 5209 and clicks the grade entry
 * once the info request for that id has been made.
 */
package com.brabevik.student.mainfragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.brabevik.student.CApplication;
import com.brabevik.student.PlatformRule;
import com.brabevik.student.R;
import com.brabevik.student.Run;
import com.brabevik.student.Screens;
import com.brabevik.student.activity.ChooseStudentActivity;
import com.brabevik.student.activity.MainActivity;
import com.brabevik.student.activity.MyCollectionListActivity;
import com.brabevik.student.activity.MyGradeActivity;
import com.brabevik.student.activity.MyInfoActivity;
import com.brabevik.student.activity.MyMedalActivity;
import com.brabevik.student.activity.StudentInfoActivity;
import com.brabevik.student.activity.WebActivity;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.SpUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Mine page: the child's summary, grade, medals and points, and where its entries lead. */
@RunWith(RobolectricTestRunner.class)
public class MinePageTest {

    @Rule
    public PlatformRule platform = new PlatformRule("no-student-info");

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() {
        // The ids stored here reappear in the checks below: 5201 in the points address and the
        // stored school id read back afterwards.
        SpUtils.put(app, Constants.UserId, "80231");
        SpUtils.put(app, Constants.Token, "tk-80231-demo");
        SpUtils.put(app, Constants.StudentId, "5201");
        SpUtils.put(app, Constants.StudentName, "林小满");
        SpUtils.put(app, Constants.type, "0");
        SpUtils.put(app, Constants.isAppointment, "1");
        // All six pages get their isFirst…Guide preference set to "1" before MainActivity is
        // built.
        for (String page : new String[]{"HomePage", "DatePage", "HomeWorkPage", "CommentPage", "AppointPage", "MinePage"}) {
            CApplication.getInstance().setSharedPreferences("isFirst" + page + "Guide", "1");
        }
    }

    /** The summary, grade, medal count and points card are shown, and each entry opens its screen. */
    @Test
    public void mineShowsTheSummaryAndOpensEachEntry() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.home_bottom_view)).setSelectedItemId(R.id.bottom_mine);
        View window = main.getWindow().getDecorView();
        Screens.onPhone(window);
        // Runs the tasks posted to the main looper, so the work queued by the tab switch is done
        // before the fragment list is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        MineFragment mine = null;
        // If several MineFragments are attached, the last one wins; if there is none, mine stays
        // null and getView() below throws.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                mine = (MineFragment) fragment;
            }
        }
        View page = mine.getView();
        // All five texts must match together, so the condition only holds once every part of the
        // page has been filled in, not just the first answer.
        Run.until(() -> "2 勋章".equals(text(page, R.id.medal_num)) && page.findViewById(R.id.go_all_integral).getVisibility() == View.VISIBLE
                && "260".equals(text(page, R.id.tv_integral)) && "640".equals(text(page, R.id.sumMin))
                && "账户等级LV2".equals(text(page, R.id.score_name)));
        assertEquals("林小满", text(page, R.id.name));
        assertEquals("640", text(page, R.id.sumMin));
        assertEquals("14", text(page, R.id.studyTaskNum));
        assertEquals("3门课程", text(page, R.id.courseNum));
        assertEquals("成长值180", text(page, R.id.artstepNum));
        assertEquals("账户等级LV2", text(page, R.id.score_name));
        assertEquals("260", text(page, R.id.tv_integral));
        // The school id was never set in logIn, so the page must have stored 9001 while loading.
        // The points address checked below embeds it next to the student id.
        assertEquals("9001", SpUtils.get(app, Constants.SchoolId, ""));

        Intent points = open(main, page, R.id.go_all_integral, WebActivity.class);
        assertEquals("https://points.example/#/?schoolId=9001&studentId=5201", points.getStringExtra("src"));
        Intent profile = open(main, page, R.id.name, StudentInfoActivity.class);
        assertEquals("180", profile.getStringExtra("artstepNumTv"));
        assertEquals("LV2", profile.getStringExtra("scoreNumTv"));
        // The default of -1 makes a missing "percent" extra fail instead of matching by chance.
        assertEquals(40, profile.getIntExtra("percent", -1));
        open(main, page, R.id.go_grade, MyGradeActivity.class);
        open(main, page, R.id.go_medal, MyMedalActivity.class);
        open(main, page, R.id.go_collection, MyCollectionListActivity.class);
        open(main, page, R.id.go_myinfo, MyInfoActivity.class);
        open(main, page, R.id.trans_child, ChooseStudentActivity.class);
    }

    /** With no user details in the answer, the grade entry still opens the grade page. */
    @Test
    public void gradeOpensWithoutUserDetails() {
        // The student id is changed before MainActivity is built, so the info request path ends in
        // 5209. The wait below only checks that this request was recorded.
        SpUtils.put(app, Constants.StudentId, "5209");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.home_bottom_view)).setSelectedItemId(R.id.bottom_mine);
        Screens.onPhone(main.getWindow().getDecorView());
        MineFragment mine = Screens.fragment(main.getSupportFragmentManager(), MineFragment.class);
        Run.until(() -> !platform.calls("myself/home/getInfo/5209").isEmpty());
        mine.getView().findViewById(R.id.go_grade).performClick();
        assertEquals(MyGradeActivity.class.getName(), Screens.nextStarted(main).getComponent().getClassName());
    }

    /**
     * The looper is idled first so earlier work is finished before the click.
     * getNextStartedActivity consumes the intent, so each call sees only the start caused by its
     * own click.
     */
    private static Intent open(MainActivity main, View page, int id, Class<?> screen) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        page.findViewById(id).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    /**
     * A missing id throws NullPointerException, and a view that is not a TextView throws
     * ClassCastException.
     */
    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
