/*
 * Walks the child-lookup flow screen by screen under Robolectric, with PlatformRule's server
 * answering and recording requests. Robolectric records started activities without launching them,
 * so each screen is built here from the intent the previous one started. Run.until then waits for
 * network results to reach the main looper. The phone and e-mail tests both end in
 * bindSecondChild, which checks the binding request and what the app stores afterwards.
 */
package com.brabevik.student.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowToast;

/** Find the children bound to a phone or an e-mail and bind them to the account. */
@RunWith(RobolectricTestRunner.class)
public class AddChildArchiveTest {

    /**
     * A new server for each test; before each test the rule also turns ButterKnife taps back on.
     */
    @Rule
    public PlatformRule platform = new PlatformRule();

    /**
     * User id and token let requests carry the logged-in parent. The empty student id means no
     * child is chosen yet, so the later check on the stored child shows what binding wrote.
     */
    @Before
    public void logIn() {
        android.content.Context app = RuntimeEnvironment.getApplication();
        SpUtils.put(app, Constants.UserId, "80231");
        SpUtils.put(app, Constants.Token, "tk-80231-demo");
        SpUtils.put(app, Constants.StudentId, "");
    }

    /** Phone, code, tick a found child, bind; the ticked child becomes the current one. */
    @Test
    public void phoneCodeFindsChildrenAndBindsTheTickedOne() {
        PhoneGetInfoActivity start = Robolectric.buildActivity(PhoneGetInfoActivity.class).setup().get();
        EditText phone = start.findViewById(R.id.phone);
        View getVercode = start.findViewById(R.id.getVercode);
        phone.setText("1381234");
        // The button follows the entry's length: seven digits leave it off and eleven turn it on.
        assertFalse(getVercode.isEnabled());
        phone.setText("13812345678");
        assertTrue(getVercode.isEnabled());
        getVercode.performClick();

        // getNextStartedActivity takes the intent off the queue; its "value" extra carries the
        // entered number on to the code screen.
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals("13812345678", next.getStringExtra("value"));
        PhoneGetInfoVercodeActivity vercode = Robolectric.buildActivity(PhoneGetInfoVercodeActivity.class, next).setup().get();
        // The code request is sent by the code screen, not the first one, so the test waits for it
        // before checking its path and query.
        Run.until(() -> !platform.calls("verify/code/").isEmpty());
        assertTrue(platform.calls("verify/code/").get(0).url.endsWith("/negative?mobile=13812345678"));
        // Typing starts only after the screen has turned its resend button off.
        Run.until(() -> !vercode.findViewById(R.id.send_verifycode).isEnabled());
        // 123456 is accepted here, while 000000 is refused in wrongPhoneCodeIsRefused.
        ScreenInput.typeCode(vercode, "123456");

        // peek leaves the intent queued, so bindSecondChild can still take it with
        // getNextStartedActivity.
        Run.until(() -> shadowOf(vercode).peekNextStartedActivity() != null);
        // The query body carries type "0" for the phone route and "1" for the e-mail route.
        assertTrue(platform.calls("binding/query").get(0).body.contains("\"type\":\"0\""));
        bindSecondChild(shadowOf(vercode).getNextStartedActivity());
    }

    /** A code that differs from the one sent is refused on the client. */
    @Test
    public void wrongPhoneCodeIsRefused() {
        // Opens the code screen directly, with the number in the same extra the first screen would
        // set.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhoneGetInfoVercodeActivity.class).putExtra("value", "13812345678");
        PhoneGetInfoVercodeActivity vercode = Robolectric.buildActivity(PhoneGetInfoVercodeActivity.class, intent).setup().get();
        Run.until(() -> !platform.calls("verify/code/").isEmpty());
        Run.until(() -> vercode.findViewById(R.id.send_verifycode).isEnabled() == false);
        ScreenInput.typeCode(vercode, "000000");
        // The refusal happens locally: a toast appears and no query request reaches the server.
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        assertTrue(platform.calls("binding/query").isEmpty());
    }

    /** E-mail, code, then the same binding screen. */
    @Test
    public void emailCodeFindsChildrenAndBindsTheTickedOne() {
        PhoneGetInfoActivity phoneScreen = Robolectric.buildActivity(PhoneGetInfoActivity.class).setup().get();
        // The e-mail screen is reached through the phone screen's link, using the intent that
        // screen started.
        phoneScreen.findViewById(R.id.go_email).performClick();
        Intent emailIntent = shadowOf(phoneScreen).getNextStartedActivity();
        EmailGetInfoActivity start = Robolectric.buildActivity(EmailGetInfoActivity.class, emailIntent).setup().get();
        EditText email = start.findViewById(R.id.email);
        View getVercode = start.findViewById(R.id.getVercode);
        email.setText("lin@");
        assertFalse(getVercode.isEnabled());
        email.setText("lin@example.com");
        assertTrue(getVercode.isEnabled());
        getVercode.performClick();

        Intent next = shadowOf(start).getNextStartedActivity();
        EmailGetInfoVercodeActivity vercode = Robolectric.buildActivity(EmailGetInfoVercodeActivity.class, next).setup().get();
        Run.until(() -> !platform.calls("verify/code/").isEmpty());
        // The '@' is percent-encoded as %40 in the query string.
        assertTrue(platform.calls("verify/code/").get(0).url.endsWith("/email?email=lin%40example.com"));
        ScreenInput.typeCode(vercode, "123456");

        Run.until(() -> shadowOf(vercode).peekNextStartedActivity() != null);
        assertTrue(platform.calls("binding/query").get(0).body.contains("\"type\":\"1\""));
        bindSecondChild(shadowOf(vercode).getNextStartedActivity());
    }

    /** A cleared entry turns the button off; a padded one is passed on trimmed. */
    @Test
    public void aClearedEntryIsRefusedAndAPaddedOneTrimmed() {
        // Reuses ResetPasswordTest's entry check, once per entry screen and field.
        ResetPasswordTest.checkEntry(PhoneGetInfoActivity.class, R.id.phone, "13812345678");
        ResetPasswordTest.checkEntry(EmailGetInfoActivity.class, R.id.email, "lin@example.com");
    }

    /**
     * Both rows are tapped, and the request must name both 5201 and 5203. The stored current child
     * ends up as 5203, with its name.
     */
    private void bindSecondChild(Intent bindIntent) {
        assertEquals(BindStudentActivity.class.getName(), bindIntent.getComponent().getClassName());
        BindStudentActivity bind = Robolectric.buildActivity(BindStudentActivity.class, bindIntent).setup().get();
        RecyclerView list = bind.findViewById(R.id.recycler_view);
        // The server's data returns two children for this lookup.
        assertEquals(2, list.getAdapter().getItemCount());
        ScreenInput.tapRow(list, 0);
        ScreenInput.tapRow(list, 1);
        bind.findViewById(R.id.confirm).performClick();

        // The toast is the wait condition because the stored values are read only once it has
        // appeared.
        Run.until(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        String body = platform.calls("binding/v1").get(0).body;
        // The body is passed as the assertion message, so a failure prints it.
        assertTrue(body, body.contains("\"studentId\":\"5201\"") && body.contains("\"studentId\":\"5203\""));
        assertEquals("5203", SpUtils.get(bind, Constants.StudentId, ""));
        assertEquals("林小川", SpUtils.get(bind, Constants.StudentName, ""));
        assertTrue(bind.isFinishing());
    }
}
