/*
 * Drives the e-mail login through Robolectric against the stub platform server. openCodeScreen
 * walks from the login screen through the address screen to the code screen, building each
 * activity from the intent the previous one started. The tests then type a code and check the
 * requests the stub recorded and the values left in shared preferences. LoginRefusedTest reuses
 * openCodeScreen with its own rule.
 */
package com.brabevik.student.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import com.brabevik.stubs.PlatformServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Log in or register with an e-mail address and a code. */
@RunWith(RobolectricTestRunner.class)
public class EmailCodeLoginTest {

    /**
     * The typed address, expected back in the login body and as the stored user name.
     */
    static final String EMAIL = "lin.parent@mail.example";

    /**
     * Built with no scenario names, so the stub serves its default replies; it records each
     * request so tests can look calls up by a URL fragment.
     */
    @Rule
    public PlatformRule platform = new PlatformRule();

    /** The e-mail address and the mailed code log the parent in and open the main screen. */
    @Test
    public void emailAndCodeLogIn() {
        RegisterEmailVercodeActivity vercode = openCodeScreen(platform);
        assertEquals("已将验证码发至邮箱：" + EMAIL, ((TextView) vercode.findViewById(R.id.target)).getText().toString());
        // The uuid the app stored is read back because the code request's path carries it, and the
        // login body must repeat the same value.
        String uuid = String.valueOf(SpUtils.get(vercode, Constants.Uuid, ""));
        PlatformServer.Call sent = platform.calls("api/parent/verify/code/" + uuid + "/email").get(0);
        // The code request must go to the service's base address.
        assertTrue(sent.url, sent.url.startsWith("http://api.service.example/"));

        PhoneCodeLoginTest.typeCode(vercode, "123456");
        // The login reply arrives asynchronously, so the test waits until the code screen has
        // started its next activity.
        Run.until(() -> shadowOf(vercode).peekNextStartedActivity() != null);

        String body = platform.calls("api/parent/login/nopassword").get(0).body;
        assertTrue(body, body.contains("\"account\":\"" + EMAIL + "\"") && body.contains("\"uuid\":\"" + uuid + "\""));
        assertEquals(MainActivity.class.getName(), shadowOf(vercode).getNextStartedActivity().getComponent().getClassName());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // After a successful login the user id and the typed address are both stored.
        assertEquals("80231", SpUtils.get(vercode, Constants.UserId, ""));
        assertEquals(EMAIL, SpUtils.get(vercode, Constants.UserName, ""));
    }

    /** An address typed with spaces around it is passed on as the address alone. */
    @Test
    public void aPaddedAddressIsPassedOnTrimmed() {
        // Reuses the phone-login helper on the address screen, with the email field and the
        // get_vercode button.
        PhoneCodeLoginTest.checkTrimmed(RegisterEmailActivity.class, R.id.email, R.id.get_vercode, EMAIL);
    }

    /**
     * Shared by the e-mail tests: returns a code screen whose code request has been sent,
     * asserting each step of the way there.
     */
    static RegisterEmailVercodeActivity openCodeScreen(PlatformRule platform) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.record_camera_led)).setChecked(true);
        // The record_camera_led box is ticked before the tap, and the tap must start
        // RegisterEmailActivity.
        Screens.tap(login.findViewById(R.id.email_login));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterEmailActivity.class.getName(), next.getComponent().getClassName());

        RegisterEmailActivity screen = Robolectric.buildActivity(RegisterEmailActivity.class, next).setup().get();
        EditText email = screen.findViewById(R.id.email);
        // An address with no dot after the @ must leave the get-code button disabled, so this
        // check comes before the full address is typed.
        email.setText("lin.parent@mail");
        assertFalse(screen.findViewById(R.id.get_vercode).isEnabled());
        email.setText(EMAIL);
        ((CheckBox) screen.findViewById(R.id.record_camera_led)).setChecked(true);
        Screens.tap(screen.findViewById(R.id.get_vercode));
        next = shadowOf(screen).getNextStartedActivity();
        assertEquals(RegisterEmailVercodeActivity.class.getName(), next.getComponent().getClassName());

        // Built from the intent the address screen started, so it receives whatever extras that
        // screen put in.
        RegisterEmailVercodeActivity vercode = Robolectric.buildActivity(RegisterEmailVercodeActivity.class, next).setup().get();
        // The resend label only gets its countdown suffix after the code request, so waiting for
        // it means the request has gone out.
        Run.until(() -> ((TextView) vercode.findViewById(R.id.send_verifycode)).getText().toString().endsWith("秒后可重发"));
        return vercode;
    }
}
