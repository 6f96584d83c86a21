/*
 * Drives MyReceiver by broadcasting push-action intents to the app's own package and checks the
 * outcome: a tapped push starts MainActivity or LoginActivity, and received pushes leave per-type
 * counts and the birthday text in SpUtils storage. The @Before step stores a user id, token and
 * student id so each test starts logged in. push builds every intent with a fixed notification id
 * and a JSON extras string carrying the given key.
 */
package com.brabevik.student.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.brabevik.student.PlatformRule;
import com.brabevik.student.R;
import com.brabevik.student.Run;
import com.brabevik.student.activity.LoginActivity;
import com.brabevik.student.activity.MainActivity;
import com.brabevik.student.mainfragment.HomeNaFragment;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.SpUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Pushes delivered to MyReceiver are counted, kept, or open their screen when tapped. */
@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {

    @Rule
    public PlatformRule platform = new PlatformRule();

    private Application app;

    @Before
    public void loggedIn() {
        app = RuntimeEnvironment.getApplication();
        SpUtils.put(app, Constants.UserId, "80231");
        SpUtils.put(app, Constants.Token, "tk-80231-demo");
        SpUtils.put(app, Constants.StudentId, "5202");
    }

    @Test
    public void tappedHomeworkPushOpensTheHomeworkTab() {
        // A tapped push with key "2" must start MainActivity with index 2 and exactly the new-task
        // and clear-top flags, so any extra flag fails the assertion.
        app.sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_OPENED", "2"));
        Run.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(2, open.getIntExtra("index", -1));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, open.getFlags());

        // The started intent is then fed to a real MainActivity to confirm the index reaches
        // HomeNaFragment's ViewPager; the loop keeps the last HomeNaFragment found, and the test
        // fails with a NullPointerException if there is none.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        HomeNaFragment home = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeNaFragment) {
                home = (HomeNaFragment) fragment;
            }
        }
        ViewPager tabs = home.getView().findViewById(R.id.contentViewPager);
        assertEquals(2, tabs.getCurrentItem());
    }

    @Test
    public void tapWithoutASessionOpensLoginWithThePush() {
        // An empty token stands for no session, so the tap must start LoginActivity instead,
        // carrying the push's extras JSON unchanged under the same key.
        SpUtils.put(app, Constants.Token, "");
        app.sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_OPENED", "0"));
        Run.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("{\"androidNotification extras key\":\"0\"}", open.getStringExtra("cn.jpush.android.EXTRA"));
    }

    @Test
    public void arrivalsAreCountedPerTypeAndBirthdayMessagesKept() {
        // Two type-2 arrivals and one type-3 arrival must give "2" under HomeWorkRemind and "1"
        // under SchoolRemind, while ClassRemid, read with default "0", stays "0" or unset.
        app.sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "2"));
        app.sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "2"));
        app.sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "3"));
        app.sendBroadcast(push("cn.jpush.android.intent.MESSAGE_RECEIVED", "5")
                .putExtra("cn.jpush.android.MESSAGE", "祝林小禾生日快乐！")
                .putExtra("cn.jpush.android.EXTRA", "{\"message extras key\":\"5\"}"));
        // The wait is on the birthday text from the MESSAGE_RECEIVED broadcast, which is sent
        // last; arrivals alone must not start any activity.
        Run.until(() -> "祝林小禾生日快乐！".equals(SpUtils.get(app, Constants.birthdayContent, "")));
        assertEquals("2", SpUtils.get(app, "HomeWorkRemind", ""));
        assertEquals("1", SpUtils.get(app, "SchoolRemind", ""));
        assertEquals("0", SpUtils.get(app, "ClassRemid", "0"));
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    private Intent push(String action, String key) {
        return new Intent(action).setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.NOTIFICATION_ID", 1001)
                .putExtra("cn.jpush.android.EXTRA", "{\"androidNotification extras key\":\"" + key + "\"}");
    }
}
