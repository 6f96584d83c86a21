/*
 * Covers the SMS-code path: RegisterPhoneActivity takes the number and consent and starts
 * VercodeActivity with the number as its value extra, and the code screen requests a code and logs
 * in once a code is typed. It also holds helpers used by other test classes: openCodeScreen
 * reaches a code screen that has already requested a code, typeCode enters a code, and
 * checkTrimmed checks that padded input is passed on trimmed. The asserts tie one uuid, the MD5 of
 * the number with a fixed suffix, to both the code request path and the login body.
 */
package com.brabevik.student.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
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
import com.brabevik.stubs.PlatformServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in or register with a phone number and an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class PhoneCodeLoginTest {

    /**
     * openCodeScreen always types this number, so callers in other classes compare phone extras
     * against it.
     */
    private static final String PHONE = "13800138000";

    @Rule
    public PlatformRule platform = new PlatformRule();

    /** The phone number and the SMS code log the parent in and open the main screen. */
    @Test
    public void phoneAndSmsCodeLogInAndOpenTheMainScreen() {
        VercodeActivity vercode = openCodeScreen(platform);
        assertEquals("已将验证码发至手机号：" + PHONE, ((TextView) vercode.findViewById(R.id.target)).getText().toString());
        // The uuid found in the code request path must reappear in the login body; both asserts
        // depend on this one value.
        String uuid = Utils.getMd5(PHONE + "!@#$%");
        PlatformServer.Call sent = platform.calls("api/parent/verify/code/" + uuid + "/negative").get(0);
        assertTrue(sent.url, sent.url.startsWith("http://api.example/") && sent.url.endsWith("mobile=" + PHONE));
        // Typing waits until the send label ends with the resend countdown text, so the login is
        // tested from the state after a code has gone out.
        Run.until(() -> ((TextView) vercode.findViewById(R.id.send_verifycode)).getText().toString().endsWith("秒后可重发"));

        typeCode(vercode, "123456");
        Run.until(() -> shadowOf(vercode).peekNextStartedActivity() != null);

        String body = platform.calls("api/parent/login/nopassword").get(0).body;
        // The login without password carries the account, the code typed and the same uuid as the
        // code request.
        assertTrue(body, body.contains("\"account\":\"" + PHONE + "\"") && body.contains("\"code\":\"123456\"")
                && body.contains("\"uuid\":\"" + uuid + "\""));
        Intent main = shadowOf(vercode).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("80231", SpUtils.get(vercode, Constants.UserId, ""));
        assertEquals("tk-80231-demo", SpUtils.get(vercode, Constants.Token, ""));
        assertEquals("5201", SpUtils.get(vercode, Constants.StudentId, ""));
        assertEquals(PHONE, SpUtils.get(vercode, Constants.UserName, ""));
    }

    /** A number that is not a mobile number keeps the button off; without consent a dialog stops it. */
    @Test
    public void aShortNumberOrMissingConsentGoesNoFurther() {
        RegisterPhoneActivity screen = Robolectric.buildActivity(RegisterPhoneActivity.class).setup().get();
        EditText phone = screen.findViewById(R.id.phone);
        // Ten digits, one fewer than the eleven of PHONE, keep the button disabled; the full
        // number enables it.
        phone.setText("1380013800");
        assertFalse(screen.findViewById(R.id.phone_login).isEnabled());

        phone.setText(PHONE);
        assertTrue(screen.findViewById(R.id.phone_login).isEnabled());
        Screens.tap(screen.findViewById(R.id.phone_login));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("请勾选同意隐私政策", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // With the checkbox unchecked the tap shows the dialog and starts nothing.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** A number typed with spaces around it is passed on as the number alone. */
    @Test
    public void aPaddedNumberIsPassedOnTrimmed() {
        checkTrimmed(RegisterPhoneActivity.class, R.id.phone, R.id.phone_login, PHONE);
    }

    /**
     * Types the value with spaces around it on the entry screen, agrees to the terms, and checks
     * that the next screen gets the value alone.
     */
    static void checkTrimmed(Class<? extends Activity> entryType, int field, int next, String value) {
        // The entry screen is built fresh, so nothing typed in an earlier call carries over.
        Activity entry = Robolectric.buildActivity(entryType).setup().get();
        ((EditText) entry.findViewById(field)).setText(" " + value + " ");
        ((CheckBox) entry.findViewById(R.id.record_camera_led)).setChecked(true);
        Screens.tap(entry.findViewById(next));
        // Each entry screen using this helper must pass the trimmed value under the extra key
        // value.
        assertEquals(value, shadowOf(entry).getNextStartedActivity().getStringExtra("value"));
    }

    /**
     * Fills PHONE and consent on the registration screen, follows the started intent into
     * VercodeActivity, and returns only after the stub has recorded a code request, so callers
     * start from a screen that has already asked for a code. The asserts fail the calling test if
     * the flow goes anywhere else.
     */
    static VercodeActivity openCodeScreen(PlatformRule platform) {
        RegisterPhoneActivity screen = Robolectric.buildActivity(RegisterPhoneActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.phone)).setText(PHONE);
        ((CheckBox) screen.findViewById(R.id.record_camera_led)).setChecked(true);
        Screens.tap(screen.findViewById(R.id.phone_login));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(VercodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PHONE, next.getStringExtra("value"));

        VercodeActivity vercode = Robolectric.buildActivity(VercodeActivity.class, next).setup().get();
        // The path prefix matches any code request whatever its uuid.
        Run.until(() -> !platform.calls("api/parent/verify/code/").isEmpty());
        return vercode;
    }

    /**
     * The code view keeps its EditText as the second child, and callers only set the text and then
     * wait or assert, so the screen has to react to the text alone, with no button tap.
     */
    static void typeCode(android.app.Activity screen, String code) {
        ViewGroup codeView = screen.findViewById(R.id.verificate_code);
        ((EditText) codeView.getChildAt(1)).setText(code);
    }
}
