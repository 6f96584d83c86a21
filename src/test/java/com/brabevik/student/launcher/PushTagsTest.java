/*
 * Checks that a launch as a logged-in parent registers with push and forwards the server's tags to
 * it, and that a logged-out launch sends no tags. The setup writes the same first-run marks
 * FirstLaunchTest ends with, plus a parent id and token. The splash can then go straight on
 * through its continue button. The registration id push stores must appear in the tag request sent
 * with the token. The tags push holds are read by pushTags from a local preference file.
 */
package com.brabevik.student.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brabevik.student.CApplication;
import com.brabevik.student.PlatformRule;
import com.brabevik.student.R;
import com.brabevik.student.Run;
import com.brabevik.student.activity.MainActivity;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.SpUtils;
import com.brabevik.stubs.PlatformServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** The launch registers with push, and the server's tags for the parent go to push. */
@RunWith(RobolectricTestRunner.class)
public class PushTagsTest {

    /**
     * Records the tag and student requests checked below.
     */
    @Rule
    public PlatformRule platform = new PlatformRule();

    /**
     * Runs before each test. The second test then clears the user id to count as logged out.
     */
    @Before
    public void loggedInLaunch() {
        Application app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the splash built later reads the value.
        app.getSharedPreferences("save_first_run", Context.MODE_PRIVATE).edit().putBoolean("isNewApp", false).commit();
        CApplication.getInstance().setSharedPreferences("isFirstIn", "2");
        SpUtils.put(app, Constants.UserId, "80231");
        SpUtils.put(app, Constants.Token, "tk-80231-demo");
    }

    @Test
    public void registrationIdAndServerTagsReachPush() {
        Application app = RuntimeEnvironment.getApplication();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits for push to store its registration id. An empty string means it has not been
        // stored yet.
        Run.until(() -> !"".equals(SpUtils.get(app, Constants.RegistrationId, "")));
        String registrationId = (String) SpUtils.get(app, Constants.RegistrationId, "");

        splash.findViewById(R.id.continuBtn).performClick();
        Intent main = shadowOf(splash).getNextStartedActivity();
        Robolectric.buildActivity(MainActivity.class, main).setup();
        // Waits until push holds a tag set.
        Run.until(() -> pushTags(app) != null);

        PlatformServer.Call call = platform.calls("api/parent/jpush/tag").get(0);
        assertEquals("POST", call.method);
        // The tag request carries the stored token.
        assertEquals("tk-80231-demo", call.token);
        JSONObject body = JSON.parseObject(call.body);
        assertEquals("80231", body.getString("parentId"));
        assertEquals(registrationId, body.getString("registrationId"));
        // Compared as a set, so the order of the tags does not matter.
        assertEquals(new HashSet<>(Arrays.asList("school9001", "student5201")), pushTags(app));
    }

    @Test
    public void loggedOutSendsNoTags() {
        Application app = RuntimeEnvironment.getApplication();
        // An empty user id is the logged-out state.
        SpUtils.put(app, Constants.UserId, "");
        // Push is initialised directly, because no splash runs in this test.
        JPushInterface.init(app);
        Run.until(() -> !"".equals(SpUtils.get(app, Constants.RegistrationId, "")));
        Robolectric.buildActivity(MainActivity.class).setup();
        // A student/list call shows that main has started talking to the platform.
        Run.until(() -> !platform.calls("student/list").isEmpty());
        // Waits another half second so a late tag request would already be recorded before
        // checking that none was made.
        long started = System.currentTimeMillis();
        Run.until(() -> System.currentTimeMillis() - started > 500);
        assertTrue(platform.calls("jpush/tag").isEmpty());
    }

    /** The tags the push service holds for this install (its stand-in keeps them on the device). */
    public static Set<String> pushTags(Context context) {
        // Returns null when push holds no tags, which the wait in the first test treats as not
        // done yet.
        return context.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE).getStringSet("tags", null);
    }
}
