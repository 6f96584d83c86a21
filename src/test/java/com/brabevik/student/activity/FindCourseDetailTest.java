/*
 * Tests the course-package detail screen and the booking screen it opens, against the stub server.
 * open() starts the detail with course 6101 and distance 860 and waits until the first list row
 * shows the package title. The tests then tap share, booking or the row's address and check the
 * started intents and recorded requests. The user id 501 stored before each test appears in the
 * detail query, the share URL and the booking body.
 */
package com.brabevik.student.activity;

import static com.brabevik.student.otherfragment.FindYzTest.row;
import static com.brabevik.student.otherfragment.FindYzTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** A course package's detail page and booking a trial lesson. */
@RunWith(RobolectricTestRunner.class)
public class FindCourseDetailTest {

    /**
     * Default stub scenario, in which booking succeeds.
     */
    @Rule
    public PlatformRule platform = new PlatformRule();

    /**
     * Stored before any activity is built, because the screens read the user id while loading.
     */
    @Before
    public void loggedIn() {
        SpUtils.put(RuntimeEnvironment.getApplication(), Constants.UserId, "501");
    }


    @Test
    public void showsThePackageAndBooksATrial() {
        FindCourseDetailActivity detail = open();
        // Exactly one detail request, carrying both the course id and the stored user id.
        assertEquals(1, platform.calls("find/course/detail?courseId=6101&userId=501").size());
        // The price is rendered as a decimal number, so 1980 shows as "1980.0".
        assertEquals("1980.0", ((TextView) detail.findViewById(R.id.groupPrice)).getText().toString());

        detail.findViewById(R.id.share_img).performClick();
        Intent share = shadowOf(detail).getNextStartedActivity();
        // The share URL is built from the stored user id and the course id.
        assertEquals("http://share.example/apk//course.html?userId=501&courseId=6101", share.getStringExtra("shareUrl"));
        // Runs pending main-thread work before the next tap, so the share start is settled before
        // booking.
        ShadowLooper.idleMainLooper();

        detail.findViewById(R.id.go_appointment).performClick();
        // getNextStartedActivity consumes the intent, so this one is the booking start, not the
        // share.
        Intent booking = shadowOf(detail).getNextStartedActivity();
        assertEquals(AppointCourseActivity.class.getName(), booking.getComponent().getClassName());
        // Built from the detail's intent so it receives the ids the detail passed along.
        AppointCourseActivity appoint = Robolectric.buildActivity(AppointCourseActivity.class, booking).setup().get();
        assertEquals("素描基础48课时", ((TextView) appoint.findViewById(R.id.comboTitle)).getText().toString());
        ((EditText) appoint.findViewById(R.id.name)).setText("小明");
        ((EditText) appoint.findViewById(R.id.age)).setText("7");
        ((EditText) appoint.findViewById(R.id.phone)).setText("13800000000");
        // Name, age and an 11-digit phone pass local checks, so the booking request is sent.
        appoint.findViewById(R.id.confirm).performClick();
        // The booking screen closes only after the server's reply, so the test waits for that.
        Run.until(appoint::isFinishing);

        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        // organId 9001 is the school from the detail reply, and organDiscountsId carries the
        // package id 6101.
        String body = platform.calls("api/parent/find/appointment").get(0).body;
        assertTrue(body, body.contains("\"organId\":\"9001\"") && body.contains("\"organDiscountsId\":\"6101\"")
                && body.contains("\"userId\":\"501\"") && body.contains("\"name\":\"小明\"")
                && body.contains("\"age\":\"7\"") && body.contains("\"phone\":\"13800000000\""));
    }

    @Test
    public void aWrongPhoneNumberIsRefused() {
        // Built directly with the extras the detail screen would pass, skipping the detail load.
        AppointCourseActivity appoint = Robolectric.buildActivity(AppointCourseActivity.class,
                new Intent().putExtra("organId", "9001").putExtra("organDiscountsId", "6101")).setup().get();
        ((EditText) appoint.findViewById(R.id.name)).setText("小明");
        ((EditText) appoint.findViewById(R.id.age)).setText("7");
        ((EditText) appoint.findViewById(R.id.phone)).setText("1380000");
        // A 7-digit phone number.
        appoint.findViewById(R.id.confirm).performClick();
        // It is refused locally with a toast, and no booking request is sent.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(platform.calls("find/appointment").isEmpty());
    }

    /** With the map app there, the route to the school starts from the stored position. */
    @Test
    public void mapAppRouteStartsFromTheStoredPosition() {
        // Shared setup: stored position 30.5, 120.5 and an installed map app.
        FindSchoolDetailTest.storedPositionAndMapApp();
        FindCourseDetailActivity detail = open();
        // The route needs the school's address, so the test waits for the school request and for
        // the row to show an address.
        Run.until(() -> !platform.calls("find/school/detail").isEmpty() && !text(row(detail.findViewById(R.id.recycler_view), 0), R.id.organAdd).isEmpty());
        row(detail.findViewById(R.id.recycler_view), 0).findViewById(R.id.gp_address).performClick();
        Intent route = shadowOf(detail).getNextStartedActivity();
        // The route's start point is the stored position, not a live location.
        assertEquals("30.5", route.getData().getQueryParameter("slat"));
        assertEquals("120.5", route.getData().getQueryParameter("slon"));
    }

    /**
     * Opens the detail for course 6101 and waits until the first row shows the package title.
     */
    private FindCourseDetailActivity open() {
        FindCourseDetailActivity detail = Robolectric.buildActivity(FindCourseDetailActivity.class,
                new Intent().putExtra("courseId", "6101").putExtra("distance", "860")).setup().get();
        RecyclerView list = detail.findViewById(R.id.recycler_view);
        Run.until(() -> list.getChildCount() > 0 && text(row(list, 0), R.id.comboTitle).equals("素描基础48课时"));
        return detail;
    }
}
