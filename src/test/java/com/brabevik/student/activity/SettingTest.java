/*
 * Exercises the settings screen for a parent whose user id, token, student and push registration
 * id are written to SpUtils before each test, so the activity starts logged in. logIn waits until
 * open_notify is hidden, which happens once the push status read on opening has been answered, and
 * every test starts from that state. Dialogs are answered through answer, which checks the message
 * before pressing a button and then idles the main looper so the click's work runs. Server traffic
 * is checked through the rule's recorded calls, including the token and the JSON body sent.
 */
package com.brabevik.student.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.brabevik.student.Screens;
import com.brabevik.student.CApplication;
import com.brabevik.student.PlatformRule;
import com.brabevik.student.R;
import com.brabevik.student.Run;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.SpUtils;
import com.brabevik.stubs.PlatformServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings screen of a logged-in parent: log out, info pages, push on/off. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Rule
    public PlatformRule platform = new PlatformRule();

    private SettingActivity setting;

    @Before
    public void logIn() {
        Context app = RuntimeEnvironment.getApplication();
        SpUtils.put(app, Constants.UserId, "80231");
        SpUtils.put(app, Constants.Token, "tk-80231-demo");
        SpUtils.put(app, Constants.StudentId, "5201");
        SpUtils.put(app, Constants.StudentName, "林小满");
        SpUtils.put(app, Constants.RegistrationId, "reg-80231");
        setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Opening requests the push status; with push on, open_notify is hidden and close_notify
        // shown.
        Run.until(() -> setting.findViewById(R.id.open_notify).getVisibility() == View.GONE);
    }

    /** 确定 in the log-out dialog clears the session and closes settings. */
    @Test
    public void logOutClearsTheSession() {
        Screens.tap(setting.findViewById(R.id.exit));
        answer("是否退出当前登录", DialogInterface.BUTTON_POSITIVE);
        // Each of these keys reads back as an empty string after logging out.
        assertEquals("", SpUtils.get(setting, Constants.Token, ""));
        assertEquals("", SpUtils.get(setting, Constants.UserId, ""));
        assertEquals("", SpUtils.get(setting, Constants.StudentId, ""));
        assertEquals("", SpUtils.get(setting, Constants.StudentName, ""));
        // Both static refresh flags are set so the mine and home screens reload for the next
        // session.
        assertTrue(CApplication.mineNeedRefresh && CApplication.homeNeedRefresh);
        assertTrue(setting.isFinishing());
    }

    /** 取消 in the log-out or a notification dialog changes nothing. */
    @Test
    public void cancelChangesNothing() {
        Screens.tap(setting.findViewById(R.id.exit));
        answer("是否退出当前登录", DialogInterface.BUTTON_NEGATIVE);
        Screens.tap(setting.findViewById(R.id.close_notify));
        answer("是否关闭消息通知", DialogInterface.BUTTON_NEGATIVE);
        Run.until(() -> true);
        assertEquals("tk-80231-demo", SpUtils.get(setting, Constants.Token, ""));
        assertEquals("80231", SpUtils.get(setting, Constants.UserId, ""));
        assertTrue(!setting.isFinishing());
        // A cancelled close sends no request, and close_notify stays visible below.
        assertTrue(platform.calls("api/parent/jpush/off").isEmpty());
        assertEquals(View.VISIBLE, setting.findViewById(R.id.close_notify).getVisibility());
    }

    /** The info links open their pages. */
    @Test
    public void theInfoPagesOpen() {
        Screens.tap(setting.findViewById(R.id.about_us));
        // About us is a separate activity; the three links after it all open WebActivity with a
        // page address.
        assertEquals(AboutUsActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertWebPage(R.id.learn_more, "http://parent.app.example/apk//produce.html");
        assertWebPage(R.id.agreeTv, "http://parent.app.example/apk//protocol2021.html");
        assertWebPage(R.id.privacyTv, "http://parent.app.example/apk//privacy2021.html");
    }

    /** The push state is read on opening, turned off, then on again. */
    @Test
    public void pushNotificationsTurnOffAndOn() {
        // The status call was made by the activity opened in logIn, before this test body ran.
        PlatformServer.Call status = platform.calls("api/parent/jpush/get/status").get(0);
        assertEquals("tk-80231-demo", status.token);
        // parentId comes from the stored UserId and registrationId from the stored RegistrationId;
        // the body is the failure message so a mismatch shows what was sent.
        assertTrue(status.body, status.body.contains("\"parentId\":\"80231\"") && status.body.contains("\"registrationId\":\"reg-80231\""));
        assertEquals(View.VISIBLE, setting.findViewById(R.id.close_notify).getVisibility());

        Screens.tap(setting.findViewById(R.id.close_notify));
        answer("是否关闭消息通知", DialogInterface.BUTTON_POSITIVE);
        // Confirming swaps the buttons: open_notify appears and close_notify is hidden.
        Run.until(() -> setting.findViewById(R.id.open_notify).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, setting.findViewById(R.id.close_notify).getVisibility());
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        PlatformServer.Call off = platform.calls("api/parent/jpush/off").get(0);
        assertEquals("tk-80231-demo", off.token);
        // The off request identifies the device only by its registration id.
        assertTrue(off.body, off.body.contains("\"registrationId\":\"reg-80231\""));

        Screens.tap(setting.findViewById(R.id.open_notify));
        // Turning push back on swaps the buttons again.
        answer("是否开启消息通知", DialogInterface.BUTTON_POSITIVE);
        Run.until(() -> setting.findViewById(R.id.close_notify).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, setting.findViewById(R.id.open_notify).getVisibility());
        assertEquals("开启成功", ShadowToast.getTextOfLatestToast());
        // Exactly one on request, so the earlier steps sent none.
        assertEquals(1, platform.calls("api/parent/jpush/on").size());
    }

    /**
     * Taps a link and checks that the next started activity is WebActivity with the expected page
     * in its "src" extra.
     */
    private void assertWebPage(int link, String src) {
        Screens.tap(setting.findViewById(link));
        Intent web = shadowOf(setting).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(src, web.getStringExtra("src"));
    }

    /**
     * Checks the latest dialog's message first so a wrong dialog fails here rather than pressing
     * its button.
     */
    private static void answer(String message, int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(button).performClick();
        // Runs the work the button click posts, such as requests and dismissal, before the caller
        // checks results.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
