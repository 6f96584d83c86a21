/*
 * Walks the forgotten-password flow: the forget link of LoginActivity opens ResetPasswordActivity,
 * which branches to the phone or e-mail entry screen, each entry screen starts its code screen
 * with the value extra, and a correct code opens RestNewPasswordActivity with the account and
 * code. openCodeScreen drives the first half and checks the send button against an invalid and a
 * valid value. setNewPassword drives the second half and checks the update request, the return to
 * login, the cleared token and the stored new password. The remaining tests cover a wrong code,
 * mismatched or empty passwords and cleared or padded entries.
 */
package com.brabevik.student.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowToast;

/** Reset a forgotten password by phone or by e-mail. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {

    /**
     * Used as both the typed value and the expected mobile extra on the phone branch; the e-mail
     * branch uses EmailCodeLoginTest.EMAIL instead.
     */
    private static final String PHONE = "13800138000";

    @Rule
    public PlatformRule platform = new PlatformRule();

    /** The SMS code and a new password reset it; the parent is sent back to log in. */
    @Test
    public void aPhoneCodeResetsThePassword() {
        // A token is stored before the reset so that setNewPassword can see it cleared afterwards.
        SpUtils.put(org.robolectric.RuntimeEnvironment.getApplication(), Constants.Token, "tk-80231-demo");
        ResetPhonePasswordVercodeActivity vercode = openCodeScreen(R.id.phone, ResetPhonePasswordActivity.class,
                R.id.phone, PHONE, "1380013800", ResetPhonePasswordVercodeActivity.class);
        // The suffix here and the host asserted below differ from those in the login flow of
        // PhoneCodeLoginTest.
        String uuid = Utils.getMd5(PHONE + "!@#$");
        PlatformServer.Call sent = platform.calls("api/parent/verify/code/" + uuid + "/negative").get(0);
        assertTrue(sent.url, sent.url.startsWith("https://student-api.example/") && sent.url.endsWith("mobile=" + PHONE));

        setNewPassword(vercode, PHONE, uuid);
    }

    /** The mailed code and a new password reset it; the parent is sent back to log in. */
    @Test
    public void anEmailCodeResetsThePassword() {
        String email = EmailCodeLoginTest.EMAIL;
        ResetEmailPasswordVercodeActivity vercode = openCodeScreen(R.id.email, ResetEmailPasswordActivity.class,
                R.id.email, email, "lin.parent@", ResetEmailPasswordVercodeActivity.class);
        // The e-mail uuid is the MD5 of the address with its own suffix, and its code request path
        // ends in email rather than negative.
        String uuid = Utils.getMd5(email + "SALT_PLACEHOLDER");
        PlatformServer.Call sent = platform.calls("api/parent/verify/code/" + uuid + "/email").get(0);
        assertTrue(sent.url, sent.url.startsWith("https://student-api.example/"));

        setNewPassword(vercode, email, uuid);
    }

    /** A code other than the one sent is refused on the device. */
    @Test
    public void aWrongCodeIsRefused() {
        // The code screens are built directly from an intent with only the value extra, without
        // going through the entry screens.
        ResetPhonePasswordVercodeActivity byPhone = Robolectric.buildActivity(ResetPhonePasswordVercodeActivity.class,
                new Intent().putExtra("value", PHONE)).setup().get();
        Run.until(() -> !platform.calls("api/parent/verify/code/").isEmpty());
        Run.until(() -> sendLabel(byPhone).endsWith("秒后可重发"));
        // A code other than the stub's 123456 is refused with a toast right after typing, and
        // nothing is started.
        PhoneCodeLoginTest.typeCode(byPhone, "111111");
        assertEquals("验证码不正确，请重新输入", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(byPhone).getNextStartedActivity());

        ResetEmailPasswordVercodeActivity byEmail = Robolectric.buildActivity(ResetEmailPasswordVercodeActivity.class,
                new Intent().putExtra("value", EmailCodeLoginTest.EMAIL)).setup().get();
        // The request from the phone screen is still recorded, so the e-mail screen's request
        // shows as the second one.
        Run.until(() -> platform.calls("api/parent/verify/code/").size() == 2);
        Run.until(() -> sendLabel(byEmail).endsWith("秒后可重发"));
        // Both screens refuse with the same text, so toasts are reset to make sure the next assert
        // sees the e-mail screen's own toast.
        ShadowToast.reset();
        PhoneCodeLoginTest.typeCode(byEmail, "111111");
        assertEquals("验证码不正确，请重新输入", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(byEmail).getNextStartedActivity());
    }

    /** Two different new passwords are refused before anything is sent. */
    @Test
    public void differentNewPasswordsAreRefused() {
        RestNewPasswordActivity screen = Robolectric.buildActivity(RestNewPasswordActivity.class,
                new Intent().putExtra("mobile", PHONE).putExtra("code", "123456")).setup().get();
        ((EditText) screen.findViewById(R.id.password)).setText("newpass1");
        ((EditText) screen.findViewById(R.id.new_password)).setText("newpass2");
        Screens.tap(screen.findViewById(R.id.modify_password));
        assertEquals("两次密码不一致，请重新填写", ShadowToast.getTextOfLatestToast());
        // The condition is already true, so the wait ends after one pass and the assert checks
        // that no update request was recorded.
        Run.until(() -> true);
        assertTrue(platform.calls("update/password").isEmpty());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** Empty new passwords are refused before anything is sent. */
    @Test
    public void emptyNewPasswordsAreRefused() {
        RestNewPasswordActivity screen = Robolectric.buildActivity(RestNewPasswordActivity.class,
                new Intent().putExtra("mobile", PHONE).putExtra("code", "123456")).setup().get();
        // Two empty fields are equal, so it is the empty check, not the mismatch check, that
        // refuses them.
        Screens.tap(screen.findViewById(R.id.modify_password));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        Run.until(() -> true);
        assertTrue(platform.calls("update/password").isEmpty());
    }

    /** A cleared entry turns the send button off; a padded one is passed on trimmed. */
    @Test
    public void aClearedEntryIsRefusedAndAPaddedOneTrimmed() {
        checkEntry(ResetPhonePasswordActivity.class, R.id.phone, PHONE);
        checkEntry(ResetEmailPasswordActivity.class, R.id.email, EmailCodeLoginTest.EMAIL);
    }

    /** Types value into field, clears it (the button turns off), then types it padded with spaces and sends it. */
    static void checkEntry(Class<? extends Activity> entryType, int field, String value) {
        // Typing and then clearing tests that the button follows text changes, not only its
        // starting state.
        Activity entry = Robolectric.buildActivity(entryType).setup().get();
        EditText text = entry.findViewById(field);
        text.setText(value);
        text.setText("");
        assertFalse(entry.findViewById(R.id.getVercode).isEnabled());
        text.setText(" " + value + " ");
        Screens.tap(entry.findViewById(R.id.getVercode));
        assertEquals(value, shadowOf(entry).getNextStartedActivity().getStringExtra("value"));
    }

    /**
     * Used as the readiness signal: code screens are typed into only once this label ends with the
     * resend countdown text.
     */
    private static String sendLabel(Activity screen) {
        return ((android.widget.TextView) screen.findViewById(R.id.send_verifycode)).getText().toString();
    }

    /**
     * Builds each screen from the intent the previous one started, so extras are those the app
     * set, and returns the code screen once its countdown has begun. branch is the button on the
     * chooser, invalid must leave the send button disabled, value must enable it, and codeType
     * must match the started intent.
     */
    private <T extends Activity> T openCodeScreen(int branch, Class<? extends Activity> entryType, int field,
                                                  String value, String invalid, Class<T> codeType) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screens.tap(login.findViewById(R.id.forget_password));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(ResetPasswordActivity.class.getName(), next.getComponent().getClassName());

        ResetPasswordActivity choose = Robolectric.buildActivity(ResetPasswordActivity.class, next).setup().get();
        Screens.tap(choose.findViewById(branch));
        next = shadowOf(choose).getNextStartedActivity();
        assertEquals(entryType.getName(), next.getComponent().getClassName());

        Activity entry = Robolectric.buildActivity(entryType, next).setup().get();
        EditText text = entry.findViewById(field);
        // The invalid value is one digit short for the phone or an address cut off after the at
        // sign.
        text.setText(invalid);
        assertFalse(entry.findViewById(R.id.getVercode).isEnabled());
        text.setText(value);
        assertTrue(entry.findViewById(R.id.getVercode).isEnabled());
        Screens.tap(entry.findViewById(R.id.getVercode));
        next = shadowOf(entry).getNextStartedActivity();
        assertEquals(codeType.getName(), next.getComponent().getClassName());
        assertEquals(value, next.getStringExtra("value"));

        T vercode = Robolectric.buildActivity(codeType, next).setup().get();
        Run.until(() -> sendLabel(vercode).endsWith("秒后可重发"));
        return vercode;
    }

    /**
     * Expects a correct code to start RestNewPasswordActivity at once, with the account under
     * mobile even on the e-mail branch and the code under code.
     */
    private void setNewPassword(Activity vercode, String account, String uuid) {
        PhoneCodeLoginTest.typeCode(vercode, "123456");
        Intent next = shadowOf(vercode).getNextStartedActivity();
        assertEquals(RestNewPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(account, next.getStringExtra("mobile"));
        assertEquals("123456", next.getStringExtra("code"));

        RestNewPasswordActivity screen = Robolectric.buildActivity(RestNewPasswordActivity.class, next).setup().get();
        ((EditText) screen.findViewById(R.id.password)).setText("newpass1");
        ((EditText) screen.findViewById(R.id.new_password)).setText("newpass1");
        Screens.tap(screen.findViewById(R.id.modify_password));
        Run.until(() -> shadowOf(screen).peekNextStartedActivity() != null);

        // The new password goes as its MD5 digest next to mobile, code and uuid, and uuid must be
        // the one from the code request.
        String body = platform.calls("api/parent/update/password/v1").get(0).body;
        assertTrue(body, body.contains("\"mobile\":\"" + account + "\"") && body.contains("\"code\":\"123456\"")
                && body.contains("\"uuid\":\"" + uuid + "\"") && body.contains("\"password\":\"" + Utils.getMd5("newpass1") + "\""));
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ShadowToast.showedToast("密码修改成功，请重新登录"));
        // After success the token is empty and the plain new password is stored, which is what
        // LoginActivity fills into its password field.
        assertEquals("", SpUtils.get(screen, Constants.Token, ""));
        assertEquals("newpass1", SpUtils.get(screen, Constants.Password, ""));
    }
}
