/*
 * Robolectric tests of the parent's profile screen and of binding a phone number or an e-mail
 * address to the account. openProfile builds MyInfoActivity, waits for the loaded nickname, and
 * checks that the profile request carried parentId 80231; three of the four tests start from it.
 * In the binding flows, each screen starts the next by intent: profile, phone dialog or e-mail
 * screen, then a code screen. After the verify-code and binding calls, the code screen starts
 * MyInfoActivity and the earlier screens finish. The last test checks that a profile destroyed
 * after a back press can be garbage collected.
 */
package com.brabevik.student.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brabevik.student.PlatformRule;
import com.brabevik.student.R;
import com.brabevik.student.Run;
import com.brabevik.student.Screens;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.SpUtils;

import java.lang.ref.WeakReference;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The parent's own profile, and binding a phone or an e-mail to the account. */
@RunWith(RobolectricTestRunner.class)
public class MyProfileTest {

    @Rule
    public PlatformRule platform = new PlatformRule();

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void logIn() {
        // The token stored here is expected back as the token of the save request, and the user id
        // as its parentId.
        SpUtils.put(app, Constants.UserId, "80231");
        SpUtils.put(app, Constants.Token, "tk-80231-demo");
        SpUtils.put(app, Constants.StudentId, "5201");
    }

    /** The profile loads, and a changed nickname and sex are saved. */
    @Test
    public void profileLoadsAndChangesAreSaved() {
        MyInfoActivity info = openProfile();
        assertEquals("parent@mail.example", ((TextView) info.findViewById(R.id.email)).getText().toString());
        assertEquals("男", ((TextView) info.findViewById(R.id.sex)).getText().toString());

        ((EditText) info.findViewById(R.id.nick_name)).setText("小满妈妈");
        // Tapping sex opens a chooser. Picking entry 0 shows up as sex "0" in the saved body.
        info.findViewById(R.id.sex).performClick();
        ScreenInput.chooseItem(0);
        // The top bar's right text button saves the profile.
        info.findViewById(R.id.topbar_right_text_button).performClick();

        Run.until(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        com.brabevik.stubs.PlatformServer.Call save = platform.calls("self/save/info").get(0);
        assertEquals("tk-80231-demo", save.token);
        assertTrue(save.body, save.body.contains("\"name\":\"小满妈妈\"") && save.body.contains("\"sex\":\"0\"") && save.body.contains("\"parentId\":\"80231\""));
        // After the save, the new nickname is written to SpUtils under Constants.Name.
        assertEquals("小满妈妈", SpUtils.get(app, Constants.Name, ""));
    }

    /** A phone number, its code, and the account is bound to it; back to the profile. */
    @Test
    public void phoneIsBoundWithItsCode() {
        MyInfoActivity info = openProfile();
        info.findViewById(R.id.go_bind_phone).performClick();
        // The phone number is entered in a dialog. The test searches that dialog's decor view for
        // the EditText, and for the button by its text.
        ViewGroup dialog = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        EditText number = Screens.find(dialog, EditText.class);
        number.setText("1381234");
        // A seven-digit number is refused with a toast, and no screen is started.
        Screens.withText(dialog, "获取验证码").performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        number.setText("13812345678");
        // The eleven-digit number is accepted and passed to the code screen as the "value" extra.
        Screens.withText(dialog, "获取验证码").performClick();
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals("13812345678", next.getStringExtra("value"));

        PhoneVercodeActivity vercode = Robolectric.buildActivity(PhoneVercodeActivity.class, next).setup().get();
        // The code screen requests a code as it starts, with the number in the mobile query
        // parameter.
        Run.until(() -> !platform.calls("verify/code/").isEmpty());
        assertTrue(platform.calls("verify/code/").get(0).url.contains("/negative/v1?mobile=13812345678"));
        ScreenInput.typeCode(vercode, "123456");

        // After six digits are typed, the binding call goes out. The test waits until the code
        // screen starts its next activity.
        Run.until(() -> shadowOf(vercode).peekNextStartedActivity() != null);
        String body = platform.calls("myself/binding").get(0).body;
        // Phone bindings are sent with type "0", together with the code exactly as typed.
        assertTrue(body, body.contains("\"binding\":\"13812345678\"") && body.contains("\"type\":\"0\"") && body.contains("\"code\":\"123456\""));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // The flow ends on a fresh MyInfoActivity, and the original profile is finishing.
        assertEquals(MyInfoActivity.class.getName(), shadowOf(vercode).getNextStartedActivity().getComponent().getClassName());
        assertTrue(info.isFinishing());
    }

    /** An e-mail address, its code, and the account is bound to it; back to the profile. */
    @Test
    public void emailIsBoundWithItsCode() {
        MyInfoActivity info = openProfile();
        info.findViewById(R.id.go_bind_email).performClick();
        BindEmailActivity bindEmail = Robolectric.buildActivity(BindEmailActivity.class, shadowOf(info).getNextStartedActivity()).setup().get();
        EditText email = bindEmail.findViewById(R.id.email);
        View getVercode = bindEmail.findViewById(R.id.get_vercode);
        email.setText("lin@mail");
        assertTrue(!getVercode.isEnabled());
        email.setText("lin@mail.example");
        getVercode.performClick();

        EmailVercodeActivity vercode = Robolectric.buildActivity(EmailVercodeActivity.class, shadowOf(bindEmail).getNextStartedActivity()).setup().get();
        Run.until(() -> !platform.calls("verify/code/").isEmpty());
        // The @ in the address is percent-encoded as %40 in the query.
        assertTrue(platform.calls("verify/code/").get(0).url.contains("/email/v1?email=lin%40mail.example"));
        ScreenInput.typeCode(vercode, "123456");

        Run.until(() -> shadowOf(vercode).peekNextStartedActivity() != null);
        String body = platform.calls("myself/binding").get(0).body;
        // E-mail bindings are sent with type "1".
        assertTrue(body, body.contains("\"binding\":\"lin@mail.example\"") && body.contains("\"type\":\"1\""));
        assertEquals(MyInfoActivity.class.getName(), shadowOf(vercode).getNextStartedActivity().getComponent().getClassName());
        // Both the profile and the e-mail screen finish once binding succeeds.
        assertTrue(info.isFinishing() && bindEmail.isFinishing());
    }

    /** A parent who starts binding an e-mail and then backs out leaves no closed profile held. */
    @Test
    public void aProfileClosedWithBackIsNotHeld() {
        ActivityController<MyInfoActivity> profile = Robolectric.buildActivity(MyInfoActivity.class).setup();
        profile.get().findViewById(R.id.go_bind_email).performClick();
        // The weak reference does not keep the activity reachable. Only the controller, nulled
        // below, holds it strongly.
        WeakReference<MyInfoActivity> closed = new WeakReference<>(profile.get());
        // The back press comes after the e-mail screen was started. The controller then takes the
        // activity through its full teardown.
        profile.get().onBackPressed();
        profile.pause().stop().destroy();
        profile = null;
        // Robolectric keeps the last dialog shown, here the profile's loading dialog.
        ShadowDialog.reset();
        // System.gc only requests a collection, so it is repeated inside the polled condition
        // until the reference clears.
        Run.until(() -> {
            System.gc();
            return closed.get() == null;
        });
    }

    private MyInfoActivity openProfile() {
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        // Waits until the nickname from the profile request is shown.
        Run.until(() -> "林家长".equals(((TextView) info.findViewById(R.id.nick_name)).getText().toString()));
        // The profile request identifies the parent by the stored user id, 80231.
        assertTrue(platform.calls("myself/info").get(0).url.endsWith("parentId=80231"));
        return info;
    }
}
