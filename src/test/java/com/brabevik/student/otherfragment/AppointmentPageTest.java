/*
 * Tests AppointmentPageFragment, opened as tab 2 after a login, with a PlatformRule for the
 * "appointment-pages" case that records each request by path. The @Before step waits until the
 * list holds at least two package rows. Each test then reads row views by child index, clicks
 * their controls, and checks the started intent, the recorded request URLs, the dialogs and the
 * toasts. The booking and history tests build the started activity themselves from the captured
 * intent. The "h3000dp" qualifier makes the screen 3000dp tall, so the rows read by getChildAt are
 * laid out.
 */
package com.brabevik.student.otherfragment;

import static com.brabevik.student.Screens.text;
import static com.brabevik.student.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.brabevik.student.PlatformRule;
import com.brabevik.student.R;
import com.brabevik.student.Run;
import com.brabevik.student.Screens;
import com.brabevik.student.activity.AppointmentActivity;
import com.brabevik.student.activity.AppointmentHistoryActivity;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.SpUtils;
import com.brabevik.student.widget.SingletonPopWindow;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home tab 预约课 with its course packages, booking, cancelling and history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class AppointmentPageTest {

    @Rule
    public PlatformRule platform = new PlatformRule("appointment-pages");

    private AppointmentPageFragment page;
    private RecyclerView list;

    @Before
    public void openAppointmentTab() {
        Screens.logIn(true);
        page = Screens.openTab(AppointmentPageFragment.class, 2);
        list = page.getView().findViewById(R.id.recycler_view);
        // Two rows are the minimum, because the tests below read children 0 and 1.
        Run.until(() -> list.getChildCount() >= 2);
    }

    /** The course packages with their booked lessons, and the booking rules tip. */
    @Test
    public void showsThePackagesWithTheirLessonsAndTheRules() {
        // replaceAll strips everything up to and including "studentId=", so
        // "…/list?studentId=5201" becomes "5201". Any parameter after the id would remain and fail
        // the check.
        assertEquals("5201", platform.calls("appointment/course/list").get(0).url.replaceAll(".*studentId=", ""));
        View sketch = list.getChildAt(0);
        assertEquals("素描基础班", text(sketch, R.id.courseName));
        assertEquals("剩余30课时, 已上18课时", text(sketch, R.id.remainHour));
        assertEquals("有效期至:2027-06-30", text(sketch, R.id.expirationdate));
        // The lessons booked in the package are child views of this container: the first can still
        // be cancelled, the second cannot and offers a change instead.
        ViewGroup lessons = sketch.findViewById(R.id.view);
        assertEquals(2, lessons.getChildCount());
        assertEquals("[素描周六A班, 201画室, 09:00-10:30, 周老师, 周六, 12月19日, 取消预约]", texts(lessons.getChildAt(0)).toString());
        assertEquals("[素描周六A班, 201画室, 09:00-10:30, 陈老师, 周六, 12月26日, 不可取消, 换课]", texts(lessons.getChildAt(1)).toString());
        assertEquals("水彩入门", text(list.getChildAt(1), R.id.courseName));

        sketch.findViewById(R.id.appoint_tip).performClick();
        // The tip is read from the singleton the fragment shows, fetched for the same activity.
        PopupWindow tip = SingletonPopWindow.Companion.getInstance(page.getActivity());
        assertTrue(tip.isShowing());
        assertEquals("请在上课前24小时预约，上课前12小时内不能取消预约", text(tip.getContentView(), R.id.tip_content));
    }

    /** Book a lesson of a package on one of the next seven days. */
    @Test
    public void booksALessonAndLeaves() {
        // The first package row's booking button starts AppointmentActivity carrying that
        // package's courseId, 3101.
        list.getChildAt(0).findViewById(R.id.appointment).performClick();
        Intent intent = Screens.nextStarted(page.getActivity());
        assertEquals(AppointmentActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("3101", intent.getStringExtra("courseId"));

        // Robolectric only records a started intent, so the test builds the booking screen itself
        // from that intent.
        AppointmentActivity booking = Robolectric.buildActivity(AppointmentActivity.class, intent).setup().get();
        assertTrue(texts(booking.findViewById(R.id.qm_topbar)).contains("选择预约时间"));
        android.support.design.widget.TabLayout tabs = booking.findViewById(R.id.tab);
        // There is one tab per day, seven in all, and the first is labelled 今天.
        assertEquals(7, tabs.getTabCount());
        assertEquals("今天", tabs.getTabAt(0).getText());
        RecyclerView lessons = booking.findViewById(R.id.appoint_recycle);
        Run.until(() -> lessons.getChildCount() >= 2);
        // The suffix check also fixes the order of the query parameters.
        assertTrue(platform.calls("courseDetail/list").get(0).url.endsWith("studentId=5201&courseId=3101&type=0"));
        assertEquals("[素描周六A班, 预约, 09:00-10:30, 201画室, 周老师]", texts(lessons.getChildAt(0)).toString());

        lessons.getChildAt(0).findViewById(R.id.appointment_status).performClick();
        // The newest dialog is the confirmation opened by the click. Its positive button books the
        // lesson with detail id 9011 and then closes the screen.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Run.until(booking::isFinishing);
        assertTrue(platform.calls("courseDetail/upload").get(0).url.endsWith("studentId=5201&courseTimeDetailId=9011"));
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
    }

    /** A package shown by loading more books its own course (the stand-in answers every load alike). */
    @Test
    public void aPackageLoadedByScrollingOnBooksItsOwnCourse() {
        // The @Before tab was opened for 5201; this test stores 5202 and opens a second tab
        // instance, whose list is awaited until the FindSchoolTest helper reports 20 for it.
        SpUtils.put(RuntimeEnvironment.getApplication(), Constants.StudentId, "5202");
        AppointmentPageFragment ten = Screens.openTab(AppointmentPageFragment.class, 2);
        RecyclerView packages = ten.getView().findViewById(R.id.recycler_view);
        Run.until(() -> FindSchoolTest.data(Screens.layOut(packages)) == 20);

        // Row 12 lies beyond the first rows loaded, and its button must carry that row's own
        // courseId, 3203.
        FindYzTest.row(packages, 12).findViewById(R.id.appointment).performClick();
        Intent intent = Screens.nextStarted(ten.getActivity());
        assertEquals(AppointmentActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("3203", intent.getStringExtra("courseId"));
    }

    /** Cancel a booked lesson after confirming; the packages are loaded again. */
    @Test
    public void cancelsABookingAfterConfirming() {
        // This is the first booked lesson of the first package, the one offering 取消预约.
        View lesson = ((ViewGroup) list.getChildAt(0).findViewById(R.id.view)).getChildAt(0);
        lesson.findViewById(R.id.cancel_appointment).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button only closes the dialog: no delete request may be recorded.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Run.until(() -> !ask.isShowing());
        assertEquals(0, platform.calls("courseDetail/delete").size());

        lesson.findViewById(R.id.cancel_appointment).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Two list requests mean the initial load plus the reload that follows a confirmed cancel.
        Run.until(() -> platform.calls("appointment/course/list").size() == 2);
        assertTrue(platform.calls("courseDetail/delete").get(0).url.endsWith("appointmentCourseId=7001"));
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
    }

    /** The booking history of a course package. */
    @Test
    public void showsTheHistoryOfAPackage() {
        // go_more opens the history of the first package. The history screen's title shows the
        // package name, and its first request asks for page 0.
        list.getChildAt(0).findViewById(R.id.go_more).performClick();
        Intent intent = Screens.nextStarted(page.getActivity());
        assertEquals(AppointmentHistoryActivity.class.getName(), intent.getComponent().getClassName());

        AppointmentHistoryActivity history = Robolectric.buildActivity(AppointmentHistoryActivity.class, intent).setup().get();
        assertTrue(texts(history.findViewById(R.id.qm_topbar)).contains("素描基础班"));
        RecyclerView lessons = history.findViewById(R.id.recycler_view);
        Run.until(() -> lessons.getChildCount() >= 2);
        assertTrue(platform.calls("course/list/last").get(0).url.endsWith("courseId=3101&studentId=5201&page=0"));
        assertTrue(texts(lessons.getChildAt(0)).containsAll(java.util.Arrays.asList("素描周六A班", "12月12日", "周老师")));
    }
}
