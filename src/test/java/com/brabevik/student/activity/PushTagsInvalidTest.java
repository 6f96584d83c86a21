/*
 * Uses the same setup as PushTagsEmptyTest but under the "tags-invalid" stub: after MainActivity
 * has asked the server for tags, push must end up with no tags set at all.
 */
package com.brabevik.student.activity;

import static org.junit.Assert.assertNull;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.brabevik.student.PlatformRule;
import com.brabevik.student.Run;
import com.brabevik.student.launcher.PushTagsTest;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.SpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** One tag that push would refuse keeps all of the server's tags from push. */
@RunWith(RobolectricTestRunner.class)
public class PushTagsInvalidTest {

    @Rule
    public PlatformRule platform = new PlatformRule("tags-invalid");

    @Test
    public void anInvalidTagSendsNoTags() {
        Application app = RuntimeEnvironment.getApplication();
        SpUtils.put(app, Constants.UserId, "80231");
        SpUtils.put(app, Constants.Token, "tk-80231-demo");
        JPushInterface.init(app);
        Run.until(() -> !"".equals(SpUtils.get(app, Constants.RegistrationId, "")));

        Robolectric.buildActivity(MainActivity.class).setup();
        // Waits for the tag request, then half a second more of wall-clock time, so a tag update
        // coming after the reply would already have happened and the null below means something.
        Run.until(() -> !platform.calls("jpush/tag").isEmpty());
        long asked = System.currentTimeMillis();
        Run.until(() -> System.currentTimeMillis() - asked > 500);
        // Null means tags were never set, which differs from an empty set.
        assertNull(PushTagsTest.pushTags(app));
    }
}
