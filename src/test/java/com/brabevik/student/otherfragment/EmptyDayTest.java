package com.brabevik.student.otherfragment;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.brabevik.student.PlatformRule;
import com.brabevik.student.R;
import com.brabevik.student.Run;
import com.brabevik.student.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The calendar on a day with no plans and no tasks. */
@RunWith(RobolectricTestRunner.class)
public class EmptyDayTest {

    @Rule
    public PlatformRule platform = new PlatformRule("empty-day");

    /** An empty day shows the empty-day block in place of the day's lists. */
    @Test
    public void emptyDayShowsTheEmptyBlock() {
        Screens.logIn(false);
        View page = Screens.openTab(DateNaPageFragment.class, 1).getView();
        Run.until(() -> {
            View empty = Screens.layOut(page).findViewById(R.id.non_exist_value);
            return empty != null && empty.getVisibility() == View.VISIBLE;
        });
        assertEquals("暂无日程", Screens.text(page, R.id.non_exist_value));
        assertEquals(View.GONE, page.findViewById(R.id.exist_value).getVisibility());
    }
}
