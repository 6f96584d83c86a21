/*
 * Sets up a logged-in parent and a push registration id, then opens MainActivity against the
 * "tags-empty" stub and checks that the tag set given to push is exactly the single tag "10000".
 * The tags are read back through PushTagsTest.pushTags.
 */
package com.brabevik.student.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.support.v4.view.ViewPager;

import cn.jpush.android.api.JPushInterface;

import com.brabevik.student.PlatformRule;
import com.brabevik.student.R;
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

import java.util.Collections;

/** A parent without tags on the server is still registered for push, under the tag "10000". */
@RunWith(RobolectricTestRunner.class)
public class PushTagsEmptyTest {

    @Rule
    public PlatformRule platform = new PlatformRule("tags-empty");

    @Test
    public void noServerTagsRegistersTheDefaultTag() {
        Application app = RuntimeEnvironment.getApplication();
        SpUtils.put(app, Constants.UserId, "80231");
        SpUtils.put(app, Constants.Token, "tk-80231-demo");
        // MainActivity is built only after push init has stored a registration id, so it starts
        // with the device already registered.
        JPushInterface.init(app);
        Run.until(() -> !"".equals(SpUtils.get(app, Constants.RegistrationId, "")));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pages = main.findViewById(R.id.home_vp);
        // pushTags returns null until tags have been set, so this waits both for a set and for the
        // pager to reach its second page.
        Run.until(() -> PushTagsTest.pushTags(app) != null && pages.getCurrentItem() == 1);
        // One more pass before the exact comparison, so any later change to the tags would be
        // caught by it.
        Run.until(() -> true);
        assertEquals(Collections.singleton("10000"), PushTagsTest.pushTags(app));
    }
}
