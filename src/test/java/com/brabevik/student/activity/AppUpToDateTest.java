/*
 * Checks that once the version request has been made and the home pager has moved to page 1, no
 * update AlertDialog has been shown.
 */
package com.brabevik.student.activity;

import static org.junit.Assert.assertFalse;

import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** An app already at the server's newest version offers no update. */
@RunWith(RobolectricTestRunner.class)
public class AppUpToDateTest {

    @Rule
    public PlatformRule platform = new PlatformRule();

    @Test
    public void sameVersionOffersNothing() {
        // The user id is stored before the activity is built, so it is already in place when setup
        // runs.
        SpUtils.put(RuntimeEnvironment.getApplication(), Constants.UserId, "80231");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pages = main.findViewById(R.id.home_vp);
        // The version check was sent first; the appointment check answers after the student list.
        Run.until(() -> !platform.calls("api/parent/version").isEmpty() && pages.getCurrentItem() == 1);
        // The wait covers both the version call and the page change, so any dialog the version
        // answer could open has had time to appear. Checking that the latest dialog is not an
        // AlertDialog passes whether no dialog was shown or a dialog of another type was shown.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }
}
