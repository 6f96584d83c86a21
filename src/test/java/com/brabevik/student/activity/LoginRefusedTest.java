/*
 * Checks that a login the server refuses, under the "login-refused" scenario, shows the server's
 * reason by toast, starts no screen and stores no session. The SMS and e-mail cases reuse the
 * code-screen helpers of the two code-login tests; the password case fills the login screen
 * directly.
 */
package com.brabevik.student.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.EditText;

import com.brabevik.student.Screens;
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
import org.robolectric.shadows.ShadowToast;

/** The server refuses a wrong code or password; the app shows why and stays put. */
@RunWith(RobolectricTestRunner.class)
public class LoginRefusedTest {

    /**
     * In this scenario the stub refuses the code and password logins.
     */
    @Rule
    public PlatformRule platform = new PlatformRule("login-refused");

    /** A wrong SMS code. */
    @Test
    public void aWrongSmsCodeIsRefused() {
        VercodeActivity vercode = PhoneCodeLoginTest.openCodeScreen(platform);
        PhoneCodeLoginTest.typeCode(vercode, "654321");
        // The refusal arrives asynchronously, so the test waits for its toast.
        Run.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(vercode).getNextStartedActivity());
        // No user id is stored, so the get default "" comes back.
        assertEquals("", SpUtils.get(vercode, Constants.UserId, ""));
    }

    /** A wrong password. */
    @Test
    public void aWrongPasswordIsRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone)).setText("13800138000");
        ((EditText) login.findViewById(R.id.password)).setText("wrong");
        ((CheckBox) login.findViewById(R.id.record_camera_led)).setChecked(true);
        // The consent box is ticked, so the tap sends the login and the refusal comes from the
        // server.
        Screens.tap(login.findViewById(R.id.login));
        Run.until(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        // No token is stored after a refused password.
        assertEquals("", SpUtils.get(login, Constants.Token, ""));
    }

    /** A wrong e-mail code. */
    @Test
    public void aWrongEmailCodeIsRefused() {
        // The e-mail path reaches the same refusal with the same code.
        RegisterEmailVercodeActivity vercode = EmailCodeLoginTest.openCodeScreen(platform);
        PhoneCodeLoginTest.typeCode(vercode, "654321");
        Run.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(vercode).getNextStartedActivity());
        assertEquals("", SpUtils.get(vercode, Constants.UserId, ""));
    }
}
