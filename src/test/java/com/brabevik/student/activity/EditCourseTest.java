/*
 * Walks the three-step course flow. EditCourseActivity collects the course fields,
 * EditCourseTimeActivity lists the course with its weekly times, and EditCourseTimeDialogActivity
 * picks one time and returns it as a result. The test checks each form's validation toast before
 * filling it in, feeds the dialog's result back to the times screen by hand, and reads the upload
 * body from the request the stub recorded. A second test adds a custom subject through a dialog
 * and checks at phone size that the new subject's name lies inside its tile.
 */
package com.brabevik.student.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.brabevik.student.PlatformRule;
import com.brabevik.student.R;
import com.brabevik.student.Run;
import com.brabevik.student.Screens;
import com.brabevik.stubs.PlatformServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Add a self-managed course in three steps. */
@RunWith(RobolectricTestRunner.class)
public class EditCourseTest {
    @Rule public PlatformRule platform = new PlatformRule();

    @Before
    public void login() {
        Screens.logIn(false);
    }

    /** The course form is checked, a weekly time is picked, and the course is uploaded with it. */
    @Test
    public void addCourseWithAWeeklyTime() {
        // The form is opened with the "in" extra set to "homePage".
        EditCourseActivity form = Robolectric.buildActivity(EditCourseActivity.class, new Intent().putExtra("in", "homePage")).setup().get();
        // Both the subject request for student 5201 and a grid of exactly 5 subjects are needed
        // before the form is used.
        Run.until(() -> !platform.calls("api/parent/study/subject/query/list/5201").isEmpty()
                && ((RecyclerView) form.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 5);

        // Tapping save with every field empty must first complain about the course name.
        Screens.tap(form.findViewById(R.id.bottom));
        assertEquals("请填写课程名称", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.name)).setText("少儿国画");
        ((EditText) form.findViewById(R.id.className)).setText("国画周三班");
        ((EditText) form.findViewById(R.id.teacherName)).setText("李老师");
        ((EditText) form.findViewById(R.id.schoolName)).setText("青禾美术学校");
        Screens.tap(form.findViewById(R.id.registerTime));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 8 is shown as "09" in the text checked below.
        picker.updateDate(2026, 8, 1);
        Screens.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("2026-09-01", ((TextView) form.findViewById(R.id.registerTime)).getText().toString());
        ((EditText) form.findViewById(R.id.courseCnt)).setText("300");
        ((EditText) form.findViewById(R.id.castCnt)).setText("2");
        // 300 registered lessons is over the limit of 200, so this tap must be refused with the
        // toast below.
        Screens.tap(form.findViewById(R.id.bottom));
        assertEquals("报名课时不能大于200", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.courseCnt)).setText("20");
        Screens.tap(form.findViewById(R.id.bottom));

        // The valid form starts the time step with a plain startActivity.
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(EditCourseTimeActivity.class.getName(), next.getComponent().getClassName());
        EditCourseTimeActivity times = Robolectric.buildActivity(EditCourseTimeActivity.class, next).setup().get();
        RecyclerView rules = Screens.layOut(times.findViewById(R.id.recycler_view));
        // The course name typed on the form reappears on the times screen.
        assertEquals("少儿国画", ((TextView) rules.findViewById(R.id.name)).getText().toString());
        Screens.tap(rules.findViewById(R.id.add_time));

        // Adding a time starts the dialog activity for a result; its intent is reused to deliver
        // that result.
        Intent pick = shadowOf(times).getNextStartedActivityForResult().intent;
        EditCourseTimeDialogActivity dialog = Robolectric.buildActivity(EditCourseTimeDialogActivity.class, pick).setup().get();
        // Confirming before any weekday is chosen is refused.
        Screens.tap(dialog.findViewById(R.id.confirm));
        assertEquals("请选择上课日", ShadowToast.getTextOfLatestToast());
        // week3 is the weekday expected as "week":3 in the upload.
        Screens.tap(dialog.findViewById(R.id.week3));
        ((TimePicker) dialog.findViewById(R.id.timePickerStart)).setHour(16);
        ((TimePicker) dialog.findViewById(R.id.timePickerStart)).setMinute(0);
        ((TimePicker) dialog.findViewById(R.id.timePickerEnd)).setHour(17);
        ((TimePicker) dialog.findViewById(R.id.timePickerEnd)).setMinute(30);
        Screens.tap(dialog.findViewById(R.id.confirm));
        assertTrue(dialog.isFinishing());
        // A valid pick finishes the dialog with result code 10.
        assertEquals(10, shadowOf(dialog).getResultCode());
        // Robolectric does not pass results between activities, so the dialog's result is handed
        // to the times screen explicitly.
        shadowOf(times).receiveResult(pick, 10, shadowOf(dialog).getResultIntent());
        Screens.layOut(rules);
        // After the result is applied and the list laid out again, the adapter must hold 3 items.
        assertEquals(3, rules.getAdapter().getItemCount());

        Screens.tap(times.findViewById(R.id.bottom));
        // Saving on the times screen uploads the course and finishes the screen.
        Run.until(times::isFinishing);
        PlatformServer.Call upload = platform.calls("api/parent/study/course/addormodify").get(0);
        assertEquals("POST", upload.method);
        // The body is used as the failure message, so a mismatch shows exactly what was sent.
        assertTrue(upload.body, upload.body.contains("\"name\":\"少儿国画\"") && upload.body.contains("\"stuId\":5201")
                && upload.body.contains("\"week\":3") && upload.body.contains("\"startTime\":\"16:00\"")
                && upload.body.contains("\"endTime\":\"17:30\"") && upload.body.contains("\"courseCnt\":20"));
        assertEquals("添加课程成功", ShadowToast.getTextOfLatestToast());
        // The first form also finishes once the course has been added.
        assertTrue(form.isFinishing());
    }

    /** The custom subject tile asks for a name, refuses an empty one, and adds the named subject as the chosen one, its name inside its tile. */
    @Test
    public void customSubject() {
        EditCourseActivity form = Robolectric.buildActivity(EditCourseActivity.class, new Intent().putExtra("in", "homePage")).setup().get();
        RecyclerView subjects = form.findViewById(R.id.recycler_view);
        Run.until(() -> subjects.getAdapter().getItemCount() == 5);
        // down_up expands the grid from 5 to 6 items; the extra item is the custom tile tapped
        // below.
        Screens.tap(form.findViewById(R.id.down_up));
        Screens.layOut(subjects);
        assertEquals(6, subjects.getAdapter().getItemCount());
        // Position 5, the last item, is the custom subject tile.
        Screens.tap(subjects.findViewHolderForAdapterPosition(5).itemView);

        Dialog custom = ShadowDialog.getLatestDialog();
        View box = custom.getWindow().getDecorView();
        // An empty name is refused with a toast.
        Screens.tap(Screens.withText(box, "确定"));
        assertEquals("请填入自定义名称", ShadowToast.getTextOfLatestToast());
        Screens.find(box, EditText.class).setText("篆刻");
        Screens.tap(Screens.withText(box, "确定"));
        Run.until(() -> !platform.calls("api/parent/study/subject/addormodify").isEmpty());
        PlatformServer.Call tag = platform.calls("api/parent/study/subject/addormodify").get(0);
        // In this request stuId is sent as the string "5201", while the course upload sends it as
        // the number 5201.
        assertTrue(tag.body, tag.body.contains("\"name\":\"篆刻\"") && tag.body.contains("\"stuId\":\"5201\""));
        // The new subject must become the first name in the laid-out list.
        Run.until(() -> Screens.texts(Screens.layOut(subjects)).indexOf("篆刻") == 0);

        // The window is laid out at phone size again so the tile and its name have real bounds.
        Screens.onPhone(form.getWindow().getDecorView());
        View row = subjects.findViewHolderForAdapterPosition(0).itemView;
        View tile = row.findViewById(R.id.subject_bg);
        TextView name = row.findViewById(R.id.course_name);
        assertEquals("篆刻", name.getText().toString());
        assertTrue(tile.getHeight() > 0);
        // getLocationInWindow fills x and y; both rectangles are built in window coordinates, so
        // containment means the name is drawn inside the tile.
        int[] at = new int[2];
        tile.getLocationInWindow(at);
        Rect tileArea = new Rect(at[0], at[1], at[0] + tile.getWidth(), at[1] + tile.getHeight());
        name.getLocationInWindow(at);
        assertTrue(tileArea.contains(new Rect(at[0], at[1], at[0] + name.getWidth(), at[1] + name.getHeight())));
    }
}
