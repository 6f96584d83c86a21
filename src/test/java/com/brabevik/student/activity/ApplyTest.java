/*
 * Tests the institution-edition application. One test walks from the register screen's apply link
 * through the form, the SMS code request and the submission to the result page's dial action,
 * checking the URL and body of each request sent. The other test taps submit on an empty form and
 * fills the fields one at a time, to see the validation messages in their order. Each activity is
 * built from the intent its predecessor started, because Robolectric records started activities
 * but does not launch them.
 */
package com.brabevik.student.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.brabevik.student.Screens;
import com.brabevik.student.PlatformRule;
import com.brabevik.student.R;
import com.brabevik.student.Run;
import com.brabevik.student.utils.Utils;
import com.brabevik.stubs.PlatformServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Apply for the institution edition. */
@RunWith(RobolectricTestRunner.class)
public class ApplyTest {

    /**
     * An 11-digit number that passes the form's phone check, unlike the 7-digit number used in the
     * refusal test.
     */
    private static final String PHONE = "13900139000";

    @Rule
    public PlatformRule platform = new PlatformRule();

    /** The filled-in form with its SMS code is sent, and the result page dials the school. */
    @Test
    public void anApplicationIsSentAndTheResultPageDials() {
        RegisterPhoneActivity phoneScreen = Robolectric.buildActivity(RegisterPhoneActivity.class).setup().get();
        Screens.tap(phoneScreen.findViewById(R.id.applyTv));
        Intent next = shadowOf(phoneScreen).getNextStartedActivity();
        assertEquals(ApplyActivity.class.getName(), next.getComponent().getClassName());

        // The controller is kept so the form can be paused, stopped and destroyed at the end.
        ActivityController<ApplyActivity> screen = Robolectric.buildActivity(ApplyActivity.class, next).setup();
        ApplyActivity apply = screen.get();
        ((EditText) apply.findViewById(R.id.userNameEt)).setText("周老师");
        ((EditText) apply.findViewById(R.id.schoolNameEt)).setText("青禾美术学校");
        ((EditText) apply.findViewById(R.id.phoneEt)).setText(PHONE);
        Screens.tap(apply.findViewById(R.id.get_code));
        // A button text ending in the countdown suffix shows that the code request was answered
        // and the timer started.
        Run.until(() -> ((TextView) apply.findViewById(R.id.get_code)).getText().toString().endsWith("秒后重新发送"));
        // The uuid is rebuilt here the same way the form builds it, with Utils.getMd5 over the
        // phone plus a fixed suffix, so both the code URL and the submit body can be matched
        // exactly.
        String uuid = Utils.getMd5(PHONE + "!@#$");
        assertEquals("http://account.example/api/bims/verify/code/" + PHONE + "?uuid=" + uuid,
                platform.calls("api/bims/verify/code").get(0).url);

        ((EditText) apply.findViewById(R.id.codeEt)).setText("123456");
        Screens.tap(apply.findViewById(R.id.apply_commoit));
        // peekNextStartedActivity waits without consuming the intent, so getNextStartedActivity
        // below still returns it.
        Run.until(() -> shadowOf(apply).peekNextStartedActivity() != null);
        PlatformServer.Call sent = platform.calls("api/bims/message/board/handler").get(0);
        // Fields are matched by substring so their order in the JSON does not matter. The body
        // itself is the failure message, which shows what was actually sent.
        assertTrue(sent.body, sent.body.contains("\"instName\":\"青禾美术学校\"") && sent.body.contains("\"instPerson\":\"周老师\"")
                && sent.body.contains("\"mobile\":\"" + PHONE + "\"") && sent.body.contains("\"code\":\"123456\"")
                && sent.body.contains("\"uuid\":\"" + uuid + "\""));
        next = shadowOf(apply).getNextStartedActivity();
        assertEquals(ApplyResultActivity.class.getName(), next.getComponent().getClassName());

        ApplyResultActivity result = Robolectric.buildActivity(ApplyResultActivity.class, next).setup().get();
        // The permission is granted before the tap, so the call button runs its path with
        // CALL_PHONE already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Screens.tap(result.findViewById(R.id.call_btn));
        Intent dial = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:12345678900", dial.getDataString());
        // Leaving the form stops its 60 s countdown, whose ticks would otherwise reach later tests.
        screen.pause().stop().destroy();
    }

    /** The form is checked in order before anything is sent. */
    @Test
    public void anIncompleteFormIsRefused() {
        ApplyActivity apply = Robolectric.buildActivity(ApplyActivity.class).setup().get();
        Screens.tap(apply.findViewById(R.id.apply_commoit));
        assertEquals("请输入您的称呼", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.userNameEt)).setText("周老师");
        Screens.tap(apply.findViewById(R.id.apply_commoit));
        assertEquals("请输入机构名称", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.schoolNameEt)).setText("青禾美术学校");
        Screens.tap(apply.findViewById(R.id.apply_commoit));
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.phoneEt)).setText("1390013");
        Screens.tap(apply.findViewById(R.id.apply_commoit));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // The code button applies the same phone check as submit, so it also refuses the short
        // number before any request is made.
        Screens.tap(apply.findViewById(R.id.get_code));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.phoneEt)).setText(PHONE);
        Screens.tap(apply.findViewById(R.id.apply_commoit));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        // A condition that is already true only lets queued work run, so any request a refused tap
        // had queued would be recorded before the checks below.
        Run.until(() -> true);
        // The path fragment covers both the code and the submit requests, so an empty list shows
        // that neither was sent.
        assertTrue(platform.calls("api/bims").isEmpty());
        assertNull(shadowOf(apply).getNextStartedActivity());
    }
}
