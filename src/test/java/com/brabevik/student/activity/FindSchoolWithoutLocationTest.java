/*
 * Checks that a school the server gives no position for opens no map: tapping the address pin
 * shows a toast and starts nothing.
 */
package com.brabevik.student.activity;

import static com.brabevik.student.otherfragment.FindYzTest.row;
import static com.brabevik.student.otherfragment.FindYzTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.brabevik.student.PlatformRule;
import com.brabevik.student.R;
import com.brabevik.student.Run;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A school the server has no position for opens no map. */
@RunWith(RobolectricTestRunner.class)
public class FindSchoolWithoutLocationTest {

    /**
     * The "no-location" scenario returns school 9001 without coordinates.
     */
    @Rule
    public PlatformRule platform = new PlatformRule("no-location");

    @Test
    public void theMapSaysTheSchoolHasNoPosition() {
        // No distance extra is passed; it is not needed to reach the pin.
        FindSchoolDetailActivity detail = Robolectric.buildActivity(FindSchoolDetailActivity.class,
                new Intent().putExtra("organId", "9001")).setup().get();
        RecyclerView list = detail.findViewById(R.id.recycler_view);
        // Waits until the header row shows the school name, so the tap below acts on loaded data.
        Run.until(() -> list.getChildCount() > 0 && text(row(list, 0), R.id.organName).equals("青禾美术学校"));

        row(list, 0).findViewById(R.id.gp_address).performClick();
        // The missing position is reported by toast, and neither MapActivity nor a route is
        // started.
        assertEquals("该校未设置位置", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
