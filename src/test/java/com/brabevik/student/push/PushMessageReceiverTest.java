/*
 * Drives PushMessageReceiver with RECEIVE_MESSAGE broadcasts whose event extra names the push
 * action, and checks which screen a tap starts and what arrivals store. Keys of the form a:b:c
 * choose a detail screen and pass its ids; a bare number chooses a tab or a reminder type. The
 * tests share CApplication's static flags, so each test sets the flags it reads. nextStarted waits
 * for the next started activity intent and consumes it.
 */
package com.brabevik.student.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import com.brabevik.student.CApplication;
import com.brabevik.student.PlatformRule;
import com.brabevik.student.R;
import com.brabevik.student.Run;
import com.brabevik.student.activity.MainActivity;
import com.brabevik.student.activity.RecentlyCourseDetailActivity;
import com.brabevik.student.activity.RecentlySCourseDetailActivity;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.SpUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Pushes delivered to PushMessageReceiver mark the bell and open their screen when tapped. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageReceiverTest {

    @Rule
    public PlatformRule platform = new PlatformRule();

    private Application app;

    @Before
    public void loggedIn() {
        app = RuntimeEnvironment.getApplication();
        SpUtils.put(app, Constants.UserId, "80231");
        SpUtils.put(app, Constants.Token, "tk-80231-demo");
        SpUtils.put(app, Constants.StudentId, "5201");
    }

    @Test
    public void tappedLessonPushOpensTheLessonDetail() {
        // Key 102:1:3301 must start RecentlyCourseDetailActivity with id "3301" and pushFlag "1";
        // that activity must then request coursetask/query/5201/3301/1, which joins the stored
        // student id 5201 with the id and the flag.
        app.sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_OPENED", "102:1:3301"));
        Intent open = nextStarted();
        assertEquals(RecentlyCourseDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("3301", open.getStringExtra("id"));
        assertEquals("1", open.getStringExtra("pushFlag"));

        Robolectric.buildActivity(RecentlyCourseDetailActivity.class, open).setup();
        Run.until(() -> !platform.calls("coursetask/query/5201/3301/1").isEmpty());
    }

    @Test
    public void schoolLessonPushCarriesLessonThenStudent() {
        // With a leading 0 the school detail screen is chosen; in 0:17:5202 the middle part
        // becomes the id and the last part the student id.
        app.sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_OPENED", "0:17:5202"));
        Intent open = nextStarted();
        assertEquals(RecentlySCourseDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("17", open.getStringExtra("id"));
        assertEquals("5202", open.getStringExtra("studentId"));
    }

    @Test
    public void homeworkPushOpensTheHomeworkTabOfEitherHome() {
        // Homework key "2" maps to tab index 2 while isAppointmentFlag is false and to index 3
        // once it is true, so the static flag is set before each broadcast.
        CApplication.isAppointmentFlag = false;
        app.sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_OPENED", "2"));
        assertEquals(2, nextStarted().getIntExtra("index", -1));

        CApplication.isAppointmentFlag = true;
        app.sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_OPENED", "2"));
        Intent open = nextStarted();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(3, open.getIntExtra("index", -1));
    }

    @Test
    public void arrivedRemindersLightTheBell() {
        // homeNaNeedRefresh is cleared first so the wait below proves that an arrival set it; the
        // three arrivals must leave RemindNum at 2, and MainActivity, built with isAppointment
        // "0", must show that count on remind_num.
        CApplication.homeNaNeedRefresh = false;
        app.sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "3"));
        app.sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "1:17:5201"));
        app.sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "2"));
        Run.until(() -> CApplication.homeNaNeedRefresh);
        Run.until(() -> true);
        assertEquals(2, SpUtils.get(app, "RemindNum", 0));

        SpUtils.put(app, Constants.isAppointment, "0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView bell = main.findViewById(R.id.remind_num);
        assertEquals("2", bell.getText().toString());
    }

    @Test
    public void pushServiceIsThereForThePushSdk() {
        // The manifest must declare PushService for the cn.jiguang.user.service.action intent in
        // this package; otherwise resolveService returns null and the test fails on
        // service.serviceInfo.
        ResolveInfo service = app.getPackageManager().resolveService(
                new Intent("cn.jiguang.user.service.action").setPackage(app.getPackageName()), 0);
        assertEquals(PushService.class.getName(), service.serviceInfo.name);
    }

    private Intent push(String event, String key) {
        return new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.EVENT", event)
                .putExtra("cn.jpush.android.NOTIFICATION_ID", 1002)
                .putExtra("cn.jpush.android.EXTRA", "{\"androidNotification extras key\":\"" + key + "\"}");
    }

    private Intent nextStarted() {
        Run.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }
}
