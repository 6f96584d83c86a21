/*
 * Covers the course screens against a stub platform created with the "class-pages" argument, with
 * Screens.logIn(false) run before each test. Tests go from a list to a detail screen by reading
 * the intent Robolectric recorded for startActivity and building the next activity from it. They
 * then check both the rendered text and the request paths the stub recorded. The detail screen's
 * actions sit in a popup opened from the top bar icon and reached through popupRow. The text
 * helper returns null when a page has no view with the given id yet, so polled conditions fail
 * instead of throwing, and path strips the scheme and host so only request paths are compared.
 */
package com.brabevik.student.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brabevik.student.PlatformRule;
import com.brabevik.student.R;
import com.brabevik.student.Run;
import com.brabevik.student.Screens;
import com.brabevik.student.otherfragment.RecordAllFragment;
import com.brabevik.student.otherfragment.RecordMouthFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** Browse courses, a course's detail, delete a self-managed course; its attendance records. */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailTest {
    /**
     * Unlike the other test classes, this rule is created with the "class-pages" argument; the
     * ids, counts and names asserted below are expected from its responses.
     */
    @Rule public PlatformRule platform = new PlatformRule("class-pages");

    @Before
    public void login() {
        Screens.logIn(false);
    }

    /** A self-managed course opens from the full list, and its popup deletes it after a confirmation. */
    @Test
    public void deleteASelfManagedCourse() {
        AllCourseActivity all = Robolectric.buildActivity(AllCourseActivity.class).setup().get();
        RecyclerView list = all.findViewById(R.id.recycler_view);
        Run.until(() -> Screens.layOut(list).getAdapter().getItemCount() >= 3);
        // The first list request for student 5201 must end in "/0/10".
        assertTrue(platform.calls("api/parent/study/course/query/list/5201/").get(0).url.endsWith("/0/10"));
        // Position 2 of the full list is expected to be course 3103, the self-managed course that
        // the detail opens with.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent open = shadowOf(all).getNextStartedActivity();
        assertEquals(MyCourseDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("3103", open.getStringExtra("id"));

        MyCourseDetailActivity detail = Robolectric.buildActivity(MyCourseDetailActivity.class, open).setup().get();
        // Screens.layOut is applied on each check, so the rows exist before the "18" in
        // R.id.finish is looked for.
        Run.until(() -> "18".equals(text(Screens.layOut(detail.findViewById(R.id.recycler_view)), R.id.finish)));
        // The self-managed course is queried with a trailing "1"; the school course in the later
        // test is queried with "2".
        assertEquals("/api/parent/study/course/query/5201/3103/1", path(platform.calls("course/query/5201/3103").get(0).url));

        // Popup row 2 is delete; it opens a confirmation dialog instead of deleting at once.
        popupRow(detail, 2);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        Screens.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        // Only the positive button sends the delete; the detail screen finishes once the request
        // has been made.
        Run.until(detail::isFinishing);
        assertEquals(1, platform.calls("api/parent/study/course/del/3103").size());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    /** The detail's popup opens the course's records; the month and total tabs load the course's lesson history. */
    @Test
    public void attendanceRecordsOfACourse() {
        // The detail screen needs only the "id" extra; no list screen is involved.
        Intent open = new Intent().putExtra("id", "3103");
        MyCourseDetailActivity detail = Robolectric.buildActivity(MyCourseDetailActivity.class, open).setup().get();
        Run.until(() -> !platform.calls("course/query/5201/3103/1").isEmpty());
        // Popup row 0 starts the records screen.
        popupRow(detail, 0);
        Intent records = shadowOf(detail).getNextStartedActivity();
        assertEquals(CourseRecordActivity.class.getName(), records.getComponent().getClassName());

        CourseRecordActivity record = Robolectric.buildActivity(CourseRecordActivity.class, records).setup().get();
        Calendar now = Calendar.getInstance();
        // The month requests end in the current year and month; Calendar.MONTH counts from 0, so a
        // MONTH of 0 becomes "1" in the path.
        String month = "/5201/3103/1/" + now.get(Calendar.YEAR) + "/" + (now.get(Calendar.MONTH) + 1);
        Run.until(() -> !platform.calls("coursetask/query/monthHistCourseTask" + month).isEmpty()
                && !platform.calls("coursetask/query/monthHourStatists" + month).isEmpty());
        // Screens.fragment looks up the month tab among the records screen's fragments, so its
        // view can be checked.
        View monthPage = Screens.fragment(record.getSupportFragmentManager(), RecordMouthFragment.class).getView();
        Run.until(() -> "2".equals(text(Screens.layOut(monthPage), R.id.finish)));
        // R.id.hour on the month page must read "3".
        assertEquals("3", text(monthPage, R.id.hour));

        ((ViewPager) record.findViewById(R.id.work_viewpager)).setCurrentItem(1);
        // Moving the pager to page 1 must lead to a request for the whole history of course 3103.
        Run.until(() -> !platform.calls("coursetask/query/allHistCourseTask/5201/3103/1").isEmpty());
        View allPage = Screens.fragment(record.getSupportFragmentManager(), RecordAllFragment.class).getView();
        Run.until(() -> "16".equals(text(Screens.layOut(allPage), R.id.finish_tv)));
        // The total tab shows "16" finished and "/48" as the total.
        assertEquals("/48", text(allPage, R.id.total));
        assertEquals(1, platform.calls("coursetask/query/totalStatists/5201/3103/1").size());
    }

    /** The records screen, rebuilt by the system as on a rotation, still shows the course's month. */
    @Test
    public void attendanceRecordsSurviveRecreation() {
        // The records screen is opened directly with "courseId" and "type" extras, the names it
        // reads, rather than through the detail popup.
        Intent records = new Intent().putExtra("courseId", "3103").putExtra("type", "1");
        ActivityController<CourseRecordActivity> record = Robolectric.buildActivity(CourseRecordActivity.class, records).setup();
        // recreate destroys and rebuilds the activity, as on a rotation, so its fragments are
        // created again.
        record.recreate();

        // Two month-statistics requests are expected, one before and one after the rebuild; the
        // path is given without year and month.
        Run.until(() -> platform.calls("coursetask/query/monthHourStatists/5201/3103/1/").size() == 2);
        View monthPage = Screens.fragment(record.get().getSupportFragmentManager(), RecordMouthFragment.class).getView();
        Run.until(() -> "2".equals(text(Screens.layOut(monthPage), R.id.finish)));
    }

    /** A school course from "my courses" shows its detail and the classes the student registered in. */
    @Test
    public void schoolCourseDetailWithItsClasses() {
        MineCoursesActivity mine = Robolectric.buildActivity(MineCoursesActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.recycler_view);
        Run.until(() -> Screens.layOut(list).getAdapter().getItemCount() >= 3);
        // Position 0 in "my courses" is expected to be school course 3101.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(mine).getNextStartedActivity();
        assertEquals(MySCourseDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("3101", open.getStringExtra("id"));

        MySCourseDetailActivity detail = Robolectric.buildActivity(MySCourseDetailActivity.class, open).setup().get();
        RecyclerView classes = detail.findViewById(R.id.recycler_view);
        // The registered-class request must have been made, and the first class name must be on
        // screen.
        Run.until(() -> !platform.calls("course/query/registerClass/5201/3101/").isEmpty()
                && "素描基础班".equals(text(Screens.layOut(classes), R.id.name)));
        // Exactly one detail request, with the trailing "2", is made for this school course.
        assertEquals(1, platform.calls("api/parent/study/course/query/5201/3101/2").size());
        // A second class name must also show in the laid-out list.
        Run.until(() -> Screens.texts(Screens.layOut(classes)).contains("素描暑期集训班"));
    }

    /** A page with no more classes ends the list under the classes already shown. */
    @Test
    public void anEmptyNextPageOfClassesEndsTheList() {
        // Course 3199 is the case where the page after the first page of classes comes back empty.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MySCourseDetailActivity.class).putExtra("id", "3199");
        MySCourseDetailActivity detail = Robolectric.buildActivity(MySCourseDetailActivity.class, open).setup().get();
        RecyclerView classes = detail.findViewById(R.id.recycler_view);
        Run.until(() -> Screens.texts(Screens.layOut(classes)).contains("水彩10班"));
        // The footer text shows once the empty page has arrived.
        Run.until(() -> Screens.texts(Screens.layOut(classes)).contains("没有更多数据了"));
        // Only one request for the first page, ending "/1/10", may have been made.
        assertEquals(1, platform.calls("course/query/registerClass/5201/3199/1/10").size());
        assertTrue(Screens.texts(classes).contains("水彩1班"));
        // Classes already shown stay, and the empty-list text is not shown instead of them.
        assertFalse(Screens.texts(classes).contains("暂无记录"));
    }

    private static void popupRow(MyCourseDetailActivity detail, int row) {
        // The right icon of the detail's top bar opens the popup read below.
        Screens.tap(detail.findViewById(R.id.qmui_dialog_edit_right_icon));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView rows = Screens.find(popup.getContentView(), ListView.class);
        // Clicks the popup's list item at the given position; a null view is passed, with the
        // position used as the id.
        rows.performItemClick(null, row, row);
        Run.until(() -> true);
    }

    private static String text(View page, int id) {
        TextView view = page.findViewById(id);
        // Returns null when the page has no view with that id yet.
        return view == null ? null : view.getText().toString();
    }

    private static String path(String url) {
        return url.replaceFirst("^https?://[^/]+", "");
    }
}
