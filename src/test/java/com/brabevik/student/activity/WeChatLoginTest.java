package com.brabevik.student.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;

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

/**
 * Log in with WeChat. The Umeng stand-in is a device without WeChat, so the sign-in ends in
 * the app's failure toast with nothing sent and nothing stored.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {

    @Rule
    public PlatformRule platform = new PlatformRule();

    /** On each login screen WeChat sign-in asks Umeng and reports that it failed. */
    @Test
    public void weChatSignInReportsTheMissingWeChat() {
        assertSignInFails(Robolectric.buildActivity(RegisterPhoneActivity.class).setup().get());
        assertSignInFails(Robolectric.buildActivity(LoginActivity.class).setup().get());
        assertSignInFails(Robolectric.buildActivity(RegisterEmailActivity.class).setup().get());
        assertTrue(platform.calls("loginWeChat").isEmpty());
        assertTrue(platform.calls("sns/userinfo").isEmpty());
    }

    private static void assertSignInFails(Activity screen) {
        ShadowToast.reset();
        ((CheckBox) screen.findViewById(R.id.record_camera_led)).setChecked(true);
        Screens.tap(screen.findViewById(R.id.weixin_login));
        Run.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("微信登录失败：未安装微信", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("", SpUtils.get(screen, Constants.UserId, ""));
    }
}
