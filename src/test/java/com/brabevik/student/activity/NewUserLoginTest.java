package com.brabevik.student.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brabevik.student.PlatformRule;
import com.brabevik.student.Run;
import com.brabevik.student.model.LoginItem;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.SpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J08, J10: a new parent whose number or address already has students is sent to pick them. */
@RunWith(RobolectricTestRunner.class)
public class NewUserLoginTest {

    @Rule
    public PlatformRule platform = new PlatformRule("new-user");

    /** J08: by phone. */
    @Test
    public void aNewParentByPhoneIsSentToTheStudentsFound() {
        VercodeActivity vercode = PhoneCodeLoginTest.openCodeScreen(platform);
        PhoneCodeLoginTest.typeCode(vercode, "123456");
        Run.until(() -> shadowOf(vercode).peekNextStartedActivity() != null);
        Intent next = shadowOf(vercode).getNextStartedActivity();
        assertEquals(QueryStudyArchivesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800138000", next.getStringExtra("phone"));
        assertEquals(2, ((LoginItem) next.getSerializableExtra("loginInfo")).getData().getStudentBinds().size());
        assertEquals("80231", SpUtils.get(vercode, Constants.UserId, ""));
        assertEquals("", SpUtils.get(vercode, Constants.StudentId, ""));
    }

    /** J10: by e-mail. */
    @Test
    public void aNewParentByEmailIsSentToTheStudentsFound() {
        RegisterEmailVercodeActivity vercode = EmailCodeLoginTest.openCodeScreen(platform);
        PhoneCodeLoginTest.typeCode(vercode, "123456");
        Run.until(() -> shadowOf(vercode).peekNextStartedActivity() != null);
        Intent next = shadowOf(vercode).getNextStartedActivity();
        assertEquals(QueryStudyArchivesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(EmailCodeLoginTest.EMAIL, next.getStringExtra("email"));
        assertEquals(1, next.getIntExtra("fromEmail", 0));
        assertEquals(2, ((LoginItem) next.getSerializableExtra("loginInfo")).getData().getStudentBinds().size());
    }
}
