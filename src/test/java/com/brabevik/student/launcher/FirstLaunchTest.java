/*
 * Follows a first launch from the splash screen. The consent dialog shows text with two clickable
 * spans, accepting it starts the welcome guide, and the button on the guide's page index 3 starts
 * the main screen. The test ends on the two stored marks a completed first run leaves behind.
 */
package com.brabevik.student.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.brabevik.student.CApplication;
import com.brabevik.student.R;
import com.brabevik.student.Run;
import com.brabevik.student.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The consent dialog on a first launch, then the welcome guide, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class FirstLaunchTest {

    @Test
    public void consentLeadsThroughTheGuideToTheMainScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        TextView content = consent.findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        // The consent text must hold exactly two clickable spans.
        assertEquals(2, text.getSpans(0, text.length(), ClickableSpan.class).length);

        consent.findViewById(R.id.tv_sure).performClick();
        // Polls with peek, which leaves the intent in place for the get that follows.
        Run.until(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent guideIntent = shadowOf(splash).getNextStartedActivity();
        assertEquals(WelcomeGuideActivity.class.getName(), guideIntent.getComponent().getClassName());

        WelcomeGuideActivity guide = Robolectric.buildActivity(WelcomeGuideActivity.class, guideIntent).setup().get();
        ((ViewPager) guide.findViewById(R.id.vp_guide)).setCurrentItem(3);
        View goApp = guide.findViewById(R.id.go_app);
        assertEquals(View.VISIBLE, goApp.getVisibility());
        goApp.performClick();

        Intent mainIntent = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());
        // The guide opens main with index 0. The default of -1 fails if the extra is missing.
        assertEquals(0, mainIntent.getIntExtra("index", -1));
        // CApplication's two-argument getSharedPreferences reads its own stored isFirstIn value,
        // which must be "2".
        assertEquals("2", CApplication.getInstance().getSharedPreferences("isFirstIn", null));
        // The default of true makes this check fail if isNewApp was never written.
        assertFalse(splash.getSharedPreferences("save_first_run", 0).getBoolean("isNewApp", true));
    }
}
