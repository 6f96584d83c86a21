/*
 * Runs SplashActivity under Robolectric through three launch paths: the timed countdown, a stored
 * picture that brings up the skip control, and a tap on the picture. Before each test the setup
 * writes the first-run flag, isFirstIn and the student id 5201. The second test's picture path and
 * its "5201c" key are both built from that id. Each test reads the started intent from the
 * activity's shadow and checks that the splash is finishing, or that it stays open when nothing
 * was started.
 */
package com.brabevik.student.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabevik.student.CApplication;
import com.brabevik.student.R;
import com.brabevik.student.Run;
import com.brabevik.student.activity.MainActivity;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.List;

/** A normal launch counts down on the splash, and skip or the picture leaves it early. */
@RunWith(RobolectricTestRunner.class)
public class SplashLaunchTest {

    /**
     * Application context that the setup and the tests use to write preferences before or after
     * the activity is built.
     */
    private Context app;

    @Before
    public void consentedAndGuided() {
        // These values are written in @Before so they are already stored when each test calls
        // buildActivity(...).setup().
        app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("save_first_run", Context.MODE_PRIVATE).edit().putBoolean("isNewApp", false).commit();
        CApplication.getInstance().setSharedPreferences("isFirstIn", "2");
        SpUtils.put(app, Constants.StudentId, "5201");
    }

    @Test
    public void countdownOpensTheMainScreenAfterThreeSeconds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // In the plain countdown case the skip label exists but starts invisible.
        TextView skip = splash.findViewById(R.id.continuBtn);
        assertEquals(View.INVISIBLE, skip.getVisibility());

        List<String> labels = new ArrayList<>();
        // The condition is evaluated again and again, and each time it appends the label only if
        // it differs from the last one kept. Repeated reads of the same value therefore collapse:
        // reads of 3, 3, 2, 2, 1, 0 leave four entries. It returns true once the splash has
        // started any activity.
        Run.until(() -> {
            String label = skip.getText().toString();
            if (labels.isEmpty() || !labels.get(labels.size() - 1).equals(label)) {
                labels.add(label);
            }
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        // The containment runs one way only: every recorded label must be one of the four expected
        // values, but a value that no check happened to read may be absent. The next assertion
        // pins the final value.
        assertTrue(labels.toString(), Arrays.asList("跳过3", "跳过2", "跳过1", "跳过0").containsAll(labels));
        assertEquals("跳过0", labels.get(labels.size() - 1));
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The default of -1 makes a missing "index" extra fail instead of reading as 0.
        assertEquals(0, main.getIntExtra("index", -1));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void storedSplashPictureIsShownAndCanBeSkipped() throws Exception {
        // The picture lives under external storage in a folder named after the student id stored
        // in @Before.
        File picture = new File(Environment.getExternalStorageDirectory(), "artstep/5201/splash.jpg");
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A blank 40×60 JPEG is enough, because only its presence and its scaled width are
            // checked.
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The flag key is the student id followed by "c", and it is set before the activity is
        // built.
        SpUtils.put(app, "5201c", true);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ImageView image = splash.findViewById(R.id.splashIv);
        // Glide crops the stored picture to the view; the layout's own image is far smaller.
        Run.until(() -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == image.getWidth());
        View skip = splash.findViewById(R.id.continuBtn);
        assertEquals(View.VISIBLE, skip.getVisibility());

        // Clicking skip yields the main-screen intent at once, without waiting for the countdown
        // to end.
        skip.performClick();
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void tappingThePictureOpensTheStoredWebSiteOnly() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View image = splash.findViewById(R.id.splashIv);

        // With no "webSite" preference stored yet, the tap starts nothing and leaves the splash
        // open.
        image.performClick();
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertFalse(splash.isFinishing());

        // The address is stored after the activity was built, so the second tap only works if the
        // preference is read at click time.
        SpUtils.put(app, "webSite", "http://app.example/apk//produce.html");
        image.performClick();
        Intent web = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(Uri.parse("http://app.example/apk//produce.html"), web.getData());
        assertTrue(splash.isFinishing());
        // After the splash leaves for the web page, no later start, such as the main screen, may
        // follow.
        Run.until(() -> true);
        assertNull(shadowOf(splash).peekNextStartedActivity());
    }
}
