/*
 * Covers switching and unbinding children on the child list, with the rule in its "unbind-refused"
 * and "students-down" settings. @Before stores a logged-in parent whose current child is 5201.
 * openList() builds ChooseStudentActivity and waits for three rows; deleteRow() lays the list out
 * so a row's delete button exists to click. The tests then check what is stored, which requests
 * were sent and which screen starts next.
 */
package com.brabevik.student.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Switch the current child, or unbind one. */
@RunWith(RobolectricTestRunner.class)
public class ChooseStudentTest {

    @Rule
    public PlatformRule platform = new PlatformRule("unbind-refused", "students-down");

    /**
     * The application context shared with SpUtils for seeding and reading stored values.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() {
        SpUtils.put(app, Constants.UserId, "80231");
        SpUtils.put(app, Constants.Token, "tk-80231-demo");
        SpUtils.put(app, Constants.StudentId, "5201");
        SpUtils.put(app, Constants.StudentName, "林小满");
        // Type "0" belongs to the current child; switching to row 2 changes it to "1".
        SpUtils.put(app, Constants.type, "0");
    }

    /** The tapped child becomes the current one and the main screen restarts for it. */
    @Test
    public void tappedChildBecomesTheCurrentOne() {
        ChooseStudentActivity choose = openList();
        ScreenInput.tapRow(choose.findViewById(R.id.recycler_view), 2);
        // Idling lets the row tap settle before confirm reads the selection.
        shadowOf(Looper.getMainLooper()).idle();
        choose.findViewById(R.id.confirm).performClick();

        // The wait does not consume the intent, so getNextStartedActivity below still returns
        // MainActivity.
        Run.until(() -> shadowOf(choose).peekNextStartedActivity() != null);
        assertEquals("5202", SpUtils.get(app, Constants.StudentId, ""));
        assertEquals("林小禾", SpUtils.get(app, Constants.StudentName, ""));
        assertEquals("1", SpUtils.get(app, Constants.type, ""));
        // Confirming also asks whether the new child has an appointment, and stores the answer as
        // isAppointment.
        assertTrue(platform.calls("student/appointment").get(0).url.endsWith("studentId=5202"));
        assertEquals("1", SpUtils.get(app, Constants.isAppointment, ""));
        Intent main = shadowOf(choose).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    /** A row's delete button unbinds that child and the list is fetched again. */
    @Test
    public void deletedRowIsUnboundAndTheListReloads() {
        deleteRow(2);

        // A second list request is the reload that follows the unbind.
        Run.until(() -> platform.calls("bind/student/list").size() == 2);
        assertTrue(platform.calls("binding/delete").get(0).url.endsWith("parentId=80231&studentId=5202"));
        // Unbinding a child other than the current one leaves the stored current child as it was.
        assertEquals("5201", SpUtils.get(app, Constants.StudentId, ""));
    }

    /** An unbind the server refuses shows its reason, and no loading dialog stays over the list. */
    @Test
    public void refusedUnbindShowsTheReasonAndClosesTheLoadingDialog() {
        deleteRow(1);

        // The toast text is the reason the server gave for refusing.
        Run.until(() -> "该孩子还有未上完的课程，暂不能解绑".equals(ShadowToast.getTextOfLatestToast()));
        // The latest dialog is the loading dialog opened for the unbind; it must be closed after
        // the refusal.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(platform.calls("binding/delete").get(0).url.endsWith("parentId=80231&studentId=5201"));
    }

    /** Back after the list failed to load leaves the stored child as it was. */
    @Test
    public void backAfterAFailedListKeepsTheCurrentChild() {
        // This user id is one whose child list fails to load.
        SpUtils.put(app, Constants.UserId, "80299");
        ChooseStudentActivity choose = Robolectric.buildActivity(ChooseStudentActivity.class).setup().get();
        // Waits for the single list request and for its loading dialog to close before pressing
        // back.
        Run.until(() -> platform.calls("bind/student/list").size() == 1 && !ShadowDialog.getLatestDialog().isShowing());
        choose.findViewById(R.id.qmui_topbar_item_left_back).performClick();

        assertTrue(choose.isFinishing());
        assertEquals("5201", SpUtils.get(app, Constants.StudentId, ""));
    }

    /** "添加学员" leads to the search by phone. */
    @Test
    public void addStudentOpensThePhoneSearch() {
        ChooseStudentActivity choose = openList();
        choose.findViewById(R.id.topbar_right_text_button).performClick();
        assertEquals(PhoneGetInfoActivity.class.getName(), shadowOf(choose).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens the list and taps the delete button of the given row. */
    private void deleteRow(int row) {
        RecyclerView list = openList().findViewById(R.id.recycler_view);
        // A fixed layout creates the row views. getChildAt counts only laid-out children, so the
        // row index must fall within them.
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(row).findViewById(R.id.tv_delete).performClick();
    }

    private ChooseStudentActivity openList() {
        ChooseStudentActivity choose = Robolectric.buildActivity(ChooseStudentActivity.class).setup().get();
        RecyclerView list = choose.findViewById(R.id.recycler_view);
        // Three rows make up the full list for this parent; row 1 is child 5201 and row 2 is child
        // 5202.
        Run.until(() -> list.getAdapter().getItemCount() == 3);
        assertTrue(platform.calls("bind/student/list").get(0).url.endsWith("parentId=80231"));
        return choose;
    }
}
