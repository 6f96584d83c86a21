/*
 * Tests the school detail screen under the "details-down" stub scenario: its header row's call,
 * map and review buttons, and the collect and share icons. open() starts school 9001 with distance
 * 860 and waits for the school name in the first row. Logged in, the taps start a dialer, a map, a
 * collect request or a share screen. Logged out they lead to phone registration, and before the
 * school has loaded they start nothing. storedPositionAndMapApp is shared with
 * FindCourseDetailTest.
 */
package com.brabevik.student.activity;

import static com.brabevik.student.otherfragment.FindYzTest.row;
import static com.brabevik.student.otherfragment.FindYzTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brabevik.student.PlatformRule;
import com.brabevik.student.R;
import com.brabevik.student.Run;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.SpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** A school's detail page: call, map, collect and share. */
@RunWith(RobolectricTestRunner.class)
public class FindSchoolDetailTest {

    /**
     * In this scenario the request for school 9999 fails, while 9001 still loads.
     */
    @Rule
    public PlatformRule platform = new PlatformRule("details-down");

    @Test
    public void showsTheSchoolAndCallsMapsCollectsAndShares() {
        // Logs in and grants calling and location permissions, so the taps below go through
        // without a permission prompt.
        SpUtils.put(RuntimeEnvironment.getApplication(), Constants.UserId, "501");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
        FindSchoolDetailActivity detail = open();
        // One detail request, with the school id and the stored user id.
        assertEquals(1, platform.calls("find/school/detail?organId=9001&userId=501").size());
        View header = row(detail.findViewById(R.id.recycler_view), 0);
        // The distance extra of 860 is shown in the header in metres.
        assertEquals("距您860米", text(header, R.id.distance));
        RecyclerView courses = header.findViewById(R.id.course_recycler_view);
        // The school's course list is nested inside the header row and holds two courses.
        assertEquals(2, courses.getAdapter().getItemCount());

        header.findViewById(R.id.call_phone).performClick();
        AlertDialog numbers = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks the second number in the dialog (position 1) and then confirms.
        numbers.getListView().performItemClick(null, 1, 1);
        numbers.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dial intent is started only after the dialog's click is processed on the main
        // looper.
        ShadowLooper.idleMainLooper();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // A dial action, not a call, with the second number as its tel: URI.
        assertEquals("tel:000-00000001", dial.getDataString());

        header.findViewById(R.id.gp_address).performClick();
        Intent map = shadowOf(detail).getNextStartedActivity();
        // With no map app installed, the in-app MapActivity opens with the school's coordinates
        // 30.0, 120.0.
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(30.0, map.getDoubleExtra("lat", 0), 0);
        assertEquals(120.0, map.getDoubleExtra("lon", 0), 0);

        detail.findViewById(R.id.collection_img).performClick();
        // Collecting reloads the school, so a second detail request shows the collect reply was
        // handled.
        Run.until(() -> platform.calls("find/school/detail").size() == 2);
        String body = platform.calls("api/parent/find/collect").get(0).body;
        // Type "0" marks the collected item as a school, with collectId set to the school id.
        assertTrue(body, body.contains("\"collectId\":\"9001\"") && body.contains("\"userId\":\"501\"") && body.contains("\"type\":\"0\""));

        detail.findViewById(R.id.share_img).performClick();
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShareDialogActivity.class.getName(), share.getComponent().getClassName());
        // The share URL carries the school id and the user id.
        assertEquals("http://share.example/apk//school.html?organId=9001&userId=501", share.getStringExtra("shareUrl"));
    }

    /**
     * No user id is stored here, so the screen counts as logged out.
     */
    @Test
    public void collectingSharingOrReviewingLoggedOutAsksToRegister() {
        FindSchoolDetailActivity detail = open();
        detail.findViewById(R.id.collection_img).performClick();
        // Collecting while logged out leads to phone registration and sends no collect request.
        assertEquals(RegisterPhoneActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // Flushes the main looper between taps so each started intent is read separately.
        ShadowLooper.idleMainLooper();
        detail.findViewById(R.id.share_img).performClick();
        assertEquals(RegisterPhoneActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // Writing a review while logged out also leads to registration.
        row(detail.findViewById(R.id.recycler_view), 0).findViewById(R.id.write_comment).performClick();
        assertEquals(RegisterPhoneActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertTrue(platform.calls("find/collect").isEmpty());
    }

    /** With the map app there, the route starts from the stored position. */
    @Test
    public void mapAppRouteStartsFromTheStoredPosition() {
        // With the map app installed, the pin opens a route instead of MapActivity.
        storedPositionAndMapApp();
        FindSchoolDetailActivity detail = open();
        row(detail.findViewById(R.id.recycler_view), 0).findViewById(R.id.gp_address).performClick();
        Intent route = shadowOf(detail).getNextStartedActivity();
        assertEquals("30.5", route.getData().getQueryParameter("slat"));
        assertEquals("120.5", route.getData().getQueryParameter("slon"));
    }

    /** Stores the position 30.5, 120.5, installs the map app and grants the location permissions. */
    static void storedPositionAndMapApp() {
        // Stored as strings under Lat and Lon; the route tests expect exactly these values as slat
        // and slon.
        SpUtils.put(RuntimeEnvironment.getApplication(), Constants.Lat, "30.5");
        SpUtils.put(RuntimeEnvironment.getApplication(), Constants.Lon, "120.5");
        // Registering this package name with the shadow package manager makes the app find the map
        // app installed.
        PackageInfo mapApp = new PackageInfo();
        mapApp.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(mapApp);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
    }

    /** Before the school has arrived (here it fails), call, map, review and share do nothing. */
    @Test
    public void tapsBeforeTheSchoolArrivesDoNothing() {
        // Logged in, so any no-op below comes from the failed load rather than from the
        // registration redirect.
        SpUtils.put(RuntimeEnvironment.getApplication(), Constants.UserId, "501");
        FindSchoolDetailActivity detail = Robolectric.buildActivity(FindSchoolDetailActivity.class,
                new Intent().putExtra("organId", "9999")).setup().get();
        // The scenario fails school 9999, and the test waits for the load-failure toast.
        Run.until(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
        // The header row exists even though no school data has arrived.
        View header = row(detail.findViewById(R.id.recycler_view), 0);
        header.findViewById(R.id.call_phone).performClick();
        header.findViewById(R.id.gp_address).performClick();
        header.findViewById(R.id.write_comment).performClick();
        detail.findViewById(R.id.share_img).performClick();
        // None of the four taps started an activity.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    /**
     * Opens school 9001 at distance 860 and waits until the first row shows the school name.
     */
    private FindSchoolDetailActivity open() {
        FindSchoolDetailActivity detail = Robolectric.buildActivity(FindSchoolDetailActivity.class,
                new Intent().putExtra("organId", "9001").putExtra("distance", "860")).setup().get();
        RecyclerView list = detail.findViewById(R.id.recycler_view);
        Run.until(() -> list.getChildCount() > 0 && text(row(list, 0), R.id.organName).equals("青禾美术学校"));
        return detail;
    }
}
