/*
 * Tests the grade screen and the paged growth-value history under the "grow-pages" stub scenario.
 * The @Before stores the user, token, student id and name that both screens read. The history test
 * reads row counts from the adapter's data and forces a layout to trigger loading of the next
 * page.
 */
package com.brabevik.student.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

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

/** The grade page and the growth-value history. */
@RunWith(RobolectricTestRunner.class)
public class GradeTest {

    /**
     * This scenario serves growth value 180 and a history long enough for a second page.
     */
    @Rule
    public PlatformRule platform = new PlatformRule("grow-pages");

    /**
     * One application context, shared by setup and intents.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() {
        // The student id 5201 ends up in the history request path.
        SpUtils.put(app, Constants.UserId, "80231");
        SpUtils.put(app, Constants.Token, "tk-80231-demo");
        SpUtils.put(app, Constants.StudentId, "5201");
        SpUtils.put(app, Constants.StudentName, "林小满");
    }

    /** The grade page places the growth value between its two levels and links to the history and the rules. */
    @Test
    public void gradeShowsTheLevelsAroundTheGrowthValue() {
        Intent intent = new Intent(app, MyGradeActivity.class).putExtra("name", "林小满");
        MyGradeActivity grade = Robolectric.buildActivity(MyGradeActivity.class, intent).setup().get();
        // The grade loads asynchronously, so the test waits until the total shows 180.
        Run.until(() -> "180".equals(text(grade, R.id.totalScore)));
        assertEquals("林小满", text(grade, R.id.name));
        // A value of 180 lies between LV2 (from 100) and LV3, so those are the left and right
        // levels.
        assertEquals("LV2", text(grade, R.id.left_art));
        assertEquals("100成长值", text(grade, R.id.left_art_value));
        assertEquals("LV3", text(grade, R.id.right_art));
        assertEquals(View.VISIBLE, grade.findViewById(R.id.p_2).getVisibility());

        grade.findViewById(R.id.grow_detail_shuoming).performClick();
        // The rules link opens a web page, passed as the "src" extra.
        assertEquals("https://app.example/#/growUp", shadowOf(grade).getNextStartedActivity().getStringExtra("src"));
        // Idles the main looper between the two taps so each started intent is read on its own.
        shadowOf(Looper.getMainLooper()).idle();
        grade.findViewById(R.id.grow_detail).performClick();
        assertEquals(GrowRecoderActivity.class.getName(), shadowOf(grade).getNextStartedActivity().getComponent().getClassName());
    }

    /** The history shows the first page, and reaching its end loads the next page. */
    @Test
    public void historyLoadsPageAfterPage() {
        // No extras needed; the history takes the student from preferences.
        GrowRecoderActivity history = Robolectric.buildActivity(GrowRecoderActivity.class).setup().get();
        RecyclerView list = history.findViewById(R.id.recycler_view);
        // The first page holds 10 rows.
        Run.until(() -> countRows(list) == 10);
        // A 1080-wide, up to 20000-high layout shows every row, so the list reaches its end and
        // asks for the next page.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 20000);

        // One more row means the second page brought a single item.
        Run.until(() -> countRows(list) == 11);
        assertEquals(2, platform.calls("learn/query/group/5201").size());
        // The second request asks for page 1 in pages of 10, so pages are counted from 0.
        assertTrue(platform.calls("learn/query/group/5201").get(1).url.endsWith("/5201?page=1&pageSize=10"));
    }

    /**
     * Counts the adapter's loaded items rather than child views, so rows not laid out are counted
     * too.
     */
    private static int countRows(RecyclerView list) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /**
     * Reads a TextView of the given screen as a string.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
