/*
 * Tests the lesson detail screens under the "details-down" scenario, logged in through Screens
 * before each test. A self-course lesson is marked with the dk button, and a school lesson offers
 * a leave request that closes both screens. A failed load leaves the buttons inert, and a lesson
 * opened from a push returns to the main screen. path() strips scheme and host so request paths
 * can be compared whole.
 */
package com.brabevik.student.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

/** Mark a self-course lesson; a school lesson's detail and the leave request. */
@RunWith(RobolectricTestRunner.class)
public class LessonDetailTest {
    /**
     * In this scenario the query for lesson 8899 fails, while 8803 and 8801 load.
     */
    @Rule public PlatformRule platform = new PlatformRule("details-down");

    @Before
    public void login() {
        Screens.logIn(false);
    }

    /** Checking in sends status 1 for the lesson and reloads its detail. */
    @Test
    public void checkInMarksTheLesson() {
        // pushFlag "0" means the screen was opened inside the app, not from a push.
        Intent intent = new Intent().putExtra("id", "8803").putExtra("pushFlag", "0");
        RecentlyCourseDetailActivity lesson = Robolectric.buildActivity(RecentlyCourseDetailActivity.class, intent).setup().get();
        Run.until(() -> "素描基础班".equals(((TextView) lesson.findViewById(R.id.name)).getText().toString()));
        // This screen queries with a trailing 1, while the school-lesson screen below uses 2.
        assertEquals("/api/parent/study/coursetask/query/5201/8803/1", path(platform.calls("coursetask/query/5201").get(0)));
        assertTrue(lesson.findViewById(R.id.dk).isEnabled());

        // The status update uses task 8801 from the reply, not the 8803 the screen was opened
        // with, and status 1.
        Screens.tap(lesson.findViewById(R.id.dk));
        // A successful check-in reloads the lesson, giving a second query.
        Run.until(() -> platform.calls("coursetask/query/5201").size() == 2);
        assertEquals(1, platform.calls("api/parent/study/coursetask/update/status/8801/1").size());
        assertEquals("更新状态成功", ShadowToast.getTextOfLatestToast());
    }

    /** Before the lesson has arrived (here it fails), its buttons send nothing. */
    @Test
    public void buttonsBeforeTheLessonArrivesSendNothing() {
        Intent intent = new Intent().putExtra("id", "8899").putExtra("pushFlag", "0");
        RecentlyCourseDetailActivity lesson = Robolectric.buildActivity(RecentlyCourseDetailActivity.class, intent).setup().get();
        // Waits for the failed query, so the taps below happen after the load has ended.
        Run.until(() -> !platform.calls("coursetask/query/5201/8899").isEmpty());
        Screens.tap(lesson.findViewById(R.id.dk));
        Screens.tap(lesson.findViewById(R.id.tk));
        // Neither dk nor tk sends an update without loaded data.
        assertTrue(platform.calls("coursetask/update/status").isEmpty());
    }

    /** A future school lesson offers leave; the request goes out with the lesson's task id and closes both screens. */
    @Test
    public void leaveRequestForAComingLesson() {
        Intent intent = new Intent().putExtra("studentId", "5201").putExtra("id", "8801").putExtra("pushFlag", "0");
        RecentlySCourseDetailActivity lesson = Robolectric.buildActivity(RecentlySCourseDetailActivity.class, intent).setup().get();
        Run.until(() -> "201画室".equals(((TextView) lesson.findViewById(R.id.roomName)).getText().toString()));
        // The school-lesson screen queries with a trailing 2.
        assertEquals("/api/parent/study/coursetask/query/5201/8801/2", path(platform.calls("coursetask/query/5201").get(0)));
        assertTrue(lesson.findViewById(R.id.apply_qj).isEnabled());

        Screens.tap(lesson.findViewById(R.id.apply_qj));
        Intent apply = shadowOf(lesson).getNextStartedActivity();
        assertEquals(ApplyQjActivity.class.getName(), apply.getComponent().getClassName());
        ApplyQjActivity leave = Robolectric.buildActivity(ApplyQjActivity.class, apply).setup().get();
        // The leave screen shows the lesson's time range taken from the intent.
        assertEquals("09:00-10:30", ((TextView) leave.findViewById(R.id.time)).getText().toString());

        // Confirming with no reason is refused locally with a toast and sends no request.
        Screens.tap(leave.findViewById(R.id.confirm));
        assertEquals("请填写请假原因", ShadowToast.getTextOfLatestToast());
        assertTrue(platform.calls("api/parent/leave/apply").isEmpty());

        ((EditText) leave.findViewById(R.id.reason)).setText("发烧");
        Screens.tap(leave.findViewById(R.id.confirm));
        // The leave screen closes once the request has been answered.
        Run.until(leave::isFinishing);
        PlatformServer.Call call = platform.calls("api/parent/leave/apply").get(0);
        assertEquals("POST", call.method);
        // The request body carries the lesson's task id 8801 and the typed reason.
        assertTrue(call.body, call.body.contains("\"taskId\":\"8801\"") && call.body.contains("发烧"));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // A successful request also closes the lesson screen behind it.
        assertTrue(lesson.isFinishing());
    }

    /** A lesson opened from a push goes back to the main screen rather than just closing. */
    @Test
    public void backFromAPushedLessonOpensTheMainScreen() {
        // pushFlag "1" marks a lesson opened from a push.
        Intent intent = new Intent().putExtra("id", "8803").putExtra("pushFlag", "1");
        RecentlyCourseDetailActivity lesson = Robolectric.buildActivity(RecentlyCourseDetailActivity.class, intent).setup().get();
        lesson.findViewById(R.id.qmui_topbar_item_left_back).performClick();
        Intent main = shadowOf(lesson).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The main screen is asked to show its first page, index 0.
        assertEquals(0, main.getIntExtra("index", -1));
        assertTrue(lesson.isFinishing());
    }

    private static String path(PlatformServer.Call call) {
        return call.url.replaceFirst("^https?://[^/]+", "");
    }
}
