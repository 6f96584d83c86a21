/*
 * Opens the child's profile for a logged-in parent, against the "unbind-refused" and
 * "no-student-info" server data. open builds the activity with the growth value, level and percent
 * in its intent, waits for the medal request for the current student, lays the list out and checks
 * the profile request; the header with all the checked views is the list's first child. Unbinding
 * goes through a confirm dialog, and the test reads the outcome from toasts, whether the activity
 * finishes, and the StudentId stored in SpUtils. The student id stored before open decides which
 * profile and medals are requested.
 */
package com.brabevik.student.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brabevik.student.PlatformRule;
import com.brabevik.student.R;
import com.brabevik.student.Run;
import com.brabevik.student.Screens;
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

/** The child's profile page, its links, and unbinding the child from it. */
@RunWith(RobolectricTestRunner.class)
public class StudentInfoTest {

    @Rule
    public PlatformRule platform = new PlatformRule("unbind-refused", "no-student-info");

    /**
     * The application context that SpUtils reads and writes for every test.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() {
        SpUtils.put(app, Constants.UserId, "80231");
        SpUtils.put(app, Constants.Token, "tk-80231-demo");
        // Student 5202 is the default; some tests replace it before calling open.
        SpUtils.put(app, Constants.StudentId, "5202");
    }

    /** The profile shows the child, school, grade, courses and earned medals, and links to the grade page. */
    @Test
    public void profileShowsTheChildAndLinksToTheGrade() {
        StudentInfoActivity info = open();
        View header = ((RecyclerView) info.findViewById(R.id.recycler_view)).getChildAt(0);
        assertEquals("林小满", text(header, R.id.name));
        assertEquals("青禾美术学校", text(header, R.id.schoolName));
        assertEquals("学号:QH2026031", text(header, R.id.student_id));
        // The level and growth value come from the intent extras: "Lv3" is shown as is, and "860"
        // is shown as "860成长值".
        assertEquals("Lv3", text(header, R.id.grade));
        assertEquals("860成长值", text(header, R.id.artstepNum));
        assertEquals(3, ((RecyclerView) header.findViewById(R.id.course_recycler_view)).getAdapter().getItemCount());
        // Medals load after the profile, so the test waits until both rows are in.
        Run.until(() -> ((RecyclerView) header.findViewById(R.id.xz_recycler_view)).getAdapter().getItemCount() == 2);

        header.findViewById(R.id.go_grade).performClick();
        Intent grade = shadowOf(info).getNextStartedActivity();
        assertEquals(MyGradeActivity.class.getName(), grade.getComponent().getClassName());
        // The grade page receives the child's name in its "name" extra.
        assertEquals("林小满", grade.getStringExtra("name"));
    }

    /** A profile without the child's details still shows the school and links to the grade page. */
    @Test
    public void profileWithoutTheChildStillLinksToTheGrade() {
        // 5209 selects a profile without the child's details.
        SpUtils.put(app, Constants.StudentId, "5209");
        StudentInfoActivity info = open();
        View header = ((RecyclerView) info.findViewById(R.id.recycler_view)).getChildAt(0);
        assertEquals("青禾美术学校", text(header, R.id.schoolName));
        header.findViewById(R.id.go_grade).performClick();
        assertEquals(MyGradeActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    /** Unbinding asks first; 取消 keeps the child, 确定 unbinds it and makes the first remaining child current. */
    @Test
    public void unbindAsksFirstThenUnbinds() {
        StudentInfoActivity info = open();
        View header = ((RecyclerView) info.findViewById(R.id.recycler_view)).getChildAt(0);
        header.findViewById(R.id.unbind).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否解绑该孩子", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // 取消 sends no unbind request.
        assertTrue(platform.calls("binding/delete").isEmpty());

        header.findViewById(R.id.unbind).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The activity finishes after the server accepts the unbind.
        Run.until(info::isFinishing);
        // The request names the parent and the child being removed as query parameters.
        assertTrue(platform.calls("binding/delete").get(0).url.endsWith("parentId=80231&studentId=5202"));
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        // After unbinding 5202, the stored current child becomes 5201.
        assertEquals("5201", SpUtils.get(app, Constants.StudentId, ""));
    }

    /** An unbind the server refuses shows its reason, and no loading dialog stays over the profile. */
    @Test
    public void refusedUnbindShowsTheReasonAndClosesTheLoadingDialog() {
        SpUtils.put(app, Constants.StudentId, "5201");
        StudentInfoActivity info = open();
        View header = ((RecyclerView) info.findViewById(R.id.recycler_view)).getChildAt(0);
        // Waits for both medal rows before tapping, so the profile has finished loading.
        Run.until(() -> ((RecyclerView) header.findViewById(R.id.xz_recycler_view)).getAdapter().getItemCount() == 2);
        header.findViewById(R.id.unbind).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // The toast carries the reason the server gives for refusing.
        Run.until(() -> "该孩子还有未上完的课程，暂不能解绑".equals(ShadowToast.getTextOfLatestToast()));
        // The latest dialog is the loading dialog; it must be dismissed after the refusal.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(info.isFinishing());
        // The refused child stays current and the profile stays open.
        assertEquals("5201", SpUtils.get(app, Constants.StudentId, ""));
    }

    /**
     * Builds the profile and waits until its first requests are made, so callers can read the
     * header right away.
     */
    private StudentInfoActivity open() {
        Intent intent = new Intent(app, StudentInfoActivity.class)
                .putExtra("artstepNumTv", "860").putExtra("scoreNumTv", "Lv3").putExtra("percent", 60);
        StudentInfoActivity info = Robolectric.buildActivity(StudentInfoActivity.class, intent).setup().get();
        RecyclerView list = info.findViewById(R.id.recycler_view);
        String studentId = String.valueOf(SpUtils.get(app, Constants.StudentId, ""));
        // The medal request path ends with the current student id, so waiting for it also checks
        // which child was loaded.
        Run.until(() -> !platform.calls("medal/query/student/" + studentId).isEmpty());
        // Lays the list out so its header row exists as a child view.
        Screens.onPhone(list);
        // The profile request also carries the current student id.
        assertTrue(platform.calls("myself/file").get(0).url.endsWith("studentId=" + studentId));
        return info;
    }

    /**
     * Reads the text of a view inside the header.
     */
    private static String text(View header, int id) {
        return ((TextView) header.findViewById(id)).getText().toString();
    }
}
