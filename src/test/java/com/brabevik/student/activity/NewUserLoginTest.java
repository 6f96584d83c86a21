/*
 * Drives the code-login screens against the platform stub built with the "new-user" argument and
 * checks that a parent whose account already has students bound goes to
 * QueryStudyArchivesActivity, not the main screen. The phone and e-mail tests reach a code screen
 * through the helpers of PhoneCodeLoginTest and EmailCodeLoginTest, type the code, wait for the
 * next started activity and inspect its extras and the stored preferences. The third test logs in
 * by password and then by phone code, checking after each that no school id is stored.
 */
package com.brabevik.student.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.brabevik.student.PlatformRule;
import com.brabevik.student.R;
import com.brabevik.student.Screens;
import com.brabevik.student.Run;
import com.brabevik.student.model.LoginItem;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.SpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A new parent whose number or address already has students is sent to pick them. */
@RunWith(RobolectricTestRunner.class)
public class NewUserLoginTest {

    /**
     * The stub answers according to the argument given to the rule, and the ids and counts
     * asserted below are its answers under "new-user".
     */
    @Rule
    public PlatformRule platform = new PlatformRule("new-user");

    /** By phone. */
    @Test
    public void aNewParentByPhoneIsSentToTheStudentsFound() {
        VercodeActivity vercode = PhoneCodeLoginTest.openCodeScreen(platform);
        PhoneCodeLoginTest.typeCode(vercode, "123456");
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity on the next
        // line can still take it; waiting with the get form would consume it.
        Run.until(() -> shadowOf(vercode).peekNextStartedActivity() != null);
        Intent next = shadowOf(vercode).getNextStartedActivity();
        assertEquals(QueryStudyArchivesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800138000", next.getStringExtra("phone"));
        // The login response is passed on serialized under loginInfo, and its two student binds
        // are what the next screen has to offer.
        assertEquals(2, ((LoginItem) next.getSerializableExtra("loginInfo")).getData().getStudentBinds().size());
        // The user id is stored although no student has been chosen yet, which is why the student
        // id is still empty.
        assertEquals("80231", SpUtils.get(vercode, Constants.UserId, ""));
        assertEquals("", SpUtils.get(vercode, Constants.StudentId, ""));
    }

    /** By e-mail. */
    @Test
    public void aNewParentByEmailIsSentToTheStudentsFound() {
        RegisterEmailVercodeActivity vercode = EmailCodeLoginTest.openCodeScreen(platform);
        // typeCode works on the e-mail code screen as well, so both code screens must hold their
        // code entry under R.id.verificate_code with the EditText as second child.
        PhoneCodeLoginTest.typeCode(vercode, "123456");
        Run.until(() -> shadowOf(vercode).peekNextStartedActivity() != null);
        Intent next = shadowOf(vercode).getNextStartedActivity();
        assertEquals(QueryStudyArchivesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(EmailCodeLoginTest.EMAIL, next.getStringExtra("email"));
        // The e-mail route sets fromEmail to 1; reading the default 0 here would mean the extra
        // was missing.
        assertEquals(1, next.getIntExtra("fromEmail", 0));
        assertEquals(2, ((LoginItem) next.getSerializableExtra("loginInfo")).getData().getStudentBinds().size());
    }

    /** A parent with no students, logging in after one with a school, keeps no school. */
    @Test
    public void aParentWithoutStudentsKeepsNoPreviousSchool() {
        Screens.logIn(false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone)).setText("13800138000");
        ((EditText) login.findViewById(R.id.password)).setText("secret12");
        ((CheckBox) login.findViewById(R.id.record_camera_led)).setChecked(true);
        Screens.tap(login.findViewById(R.id.login));
        // getNextStartedActivity consumes the intent, so once the wait ends nothing from this
        // login is left queued for the phone-code part below.
        Run.until(() -> shadowOf(login).getNextStartedActivity() != null);
        assertEquals("", SpUtils.get(login, Constants.SchoolId, ""));

        // The same application state is reused, so an empty school id after this second login
        // shows the phone-code path stored none either.
        Screens.logIn(false);
        VercodeActivity vercode = PhoneCodeLoginTest.openCodeScreen(platform);
        PhoneCodeLoginTest.typeCode(vercode, "123456");
        Run.until(() -> shadowOf(vercode).peekNextStartedActivity() != null);
        assertEquals("", SpUtils.get(vercode, Constants.SchoolId, ""));
    }
}
