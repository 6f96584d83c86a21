/*
 * Exercises LoginActivity end to end: it is reached from the top-bar button of
 * RegisterPhoneActivity, then account, password and the R.id.record_camera_led checkbox are filled
 * and login is tapped. The first test checks the login request body, the start of MainActivity,
 * the success toast and every value saved through SpUtils. The second checks the dialog shown
 * while the checkbox is unchecked, the toasts for an empty account or password, and that no
 * request is made. The third checks that a stored account and password are filled into the fields.
 */
package com.brabevik.student.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.brabevik.student.Screens;
import com.brabevik.student.PlatformRule;
import com.brabevik.student.R;
import com.brabevik.student.Run;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.SpUtils;
import com.brabevik.student.utils.Utils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in with account and password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {

    @Rule
    public PlatformRule platform = new PlatformRule();

    /** Account and password log the parent in, store the session and open the main screen. */
    @Test
    public void accountAndPasswordLogIn() {
        RegisterPhoneActivity phoneScreen = Robolectric.buildActivity(RegisterPhoneActivity.class).setup().get();
        Screens.tap(phoneScreen.findViewById(R.id.topbar_right_text_button));
        Intent next = shadowOf(phoneScreen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        ((EditText) login.findViewById(R.id.phone)).setText("13800138000");
        ((EditText) login.findViewById(R.id.password)).setText("secret12");
        ((CheckBox) login.findViewById(R.id.record_camera_led)).setChecked(true);
        Screens.tap(login.findViewById(R.id.login));
        Run.until(() -> shadowOf(login).peekNextStartedActivity() != null);

        String body = platform.calls("api/parent/login").get(0).body;
        // The request carries the MD5 digest of the password from Utils.getMd5, while the plain
        // password is what ends up stored locally, as the last assert shows.
        assertTrue(body, body.contains("\"account\":\"13800138000\"")
                && body.contains("\"password\":\"" + Utils.getMd5("secret12") + "\""));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // User id, token, student id and school id are all taken from the stub's login reply.
        assertEquals("80231", SpUtils.get(login, Constants.UserId, ""));
        assertEquals("tk-80231-demo", SpUtils.get(login, Constants.Token, ""));
        assertEquals("5201", SpUtils.get(login, Constants.StudentId, ""));
        assertEquals("9001", SpUtils.get(login, Constants.SchoolId, ""));
        assertEquals("secret12", SpUtils.get(login, Constants.Password, ""));
    }

    /** Without consent, or with an empty account or password, nothing is sent. */
    @Test
    public void missingConsentAccountOrPasswordIsRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The checks run in the order consent, account, password, and each tap stops at the first
        // missing item, so the three messages show one per tap as the items are filled in.
        Screens.tap(login.findViewById(R.id.login));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("请勾选同意隐私政策", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        ((CheckBox) login.findViewById(R.id.record_camera_led)).setChecked(true);
        Screens.tap(login.findViewById(R.id.login));
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.phone)).setText("13800138000");
        Screens.tap(login.findViewById(R.id.login));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        // The condition is already true, so the wait ends after one pass; the asserts after it
        // then check that nothing was sent and nothing started.
        Run.until(() -> true);
        assertTrue(platform.calls("api/parent/login").isEmpty());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** The stored account and password are filled in when the screen shows again. */
    @Test
    public void theStoredAccountIsFilledIn() {
        // Both values are stored before the activity is built, because the fields are filled from
        // them when the screen is created.
        SpUtils.put(org.robolectric.RuntimeEnvironment.getApplication(), Constants.UserName, "13800138000");
        SpUtils.put(org.robolectric.RuntimeEnvironment.getApplication(), Constants.Password, "secret12");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("13800138000", ((EditText) login.findViewById(R.id.phone)).getText().toString());
        assertEquals("secret12", ((EditText) login.findViewById(R.id.password)).getText().toString());
    }
}
