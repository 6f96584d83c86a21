/*
 * Checks that the appointment tab, opened as tab index 2 after logging in, shows the 暂无预约课
 * empty-state text and an empty list when the platform rule is built with "no-packages".
 */
package com.brabevik.student.otherfragment;

import static com.brabevik.student.Screens.texts;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.brabevik.student.PlatformRule;
import com.brabevik.student.R;
import com.brabevik.student.Run;
import com.brabevik.student.Screens;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The appointment page when the server has no course packages for the child. */
@RunWith(RobolectricTestRunner.class)
public class NoPackagesTest {

    @Rule
    public PlatformRule platform = new PlatformRule("no-packages");

    @Before
    public void logIn() {
        Screens.logIn(true);
    }

    /** No course packages shows 暂无预约课. */
    @Test
    public void noPackagesShowsTheEmptyState() {
        AppointmentPageFragment page = Screens.openTab(AppointmentPageFragment.class, 2);
        // The item count is asserted only after the empty-state text has appeared, so it is read
        // from the page in that state rather than right after openTab returns.
        Run.until(() -> texts(page.getView()).contains("暂无预约课"));
        assertEquals(0, ((RecyclerView) page.getView().findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
