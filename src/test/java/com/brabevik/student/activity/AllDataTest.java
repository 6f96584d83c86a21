package com.brabevik.student.activity;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.brabevik.student.PlatformRule;
import com.brabevik.student.R;
import com.brabevik.student.Run;
import com.brabevik.student.Screens;
import com.brabevik.student.otherfragment.DataAllFragment;
import com.brabevik.student.otherfragment.DataMouthFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** J27: the data overview, month tab then total tab. */
@RunWith(RobolectricTestRunner.class)
public class AllDataTest {
    @Rule public PlatformRule platform = new PlatformRule();

    @Before
    public void login() {
        Screens.logIn(false);
    }

    /** J27: the month tab loads this month's study data; the total tab loads the overall data. */
    @Test
    public void monthThenTotalStudyData() {
        AllDataActivity data = Robolectric.buildActivity(AllDataActivity.class).setup().get();
        Calendar now = Calendar.getInstance();
        String month = "5201/" + now.get(Calendar.YEAR) + "/" + (now.get(Calendar.MONTH) + 1);
        Run.until(() -> !platform.calls("api/parent/study/schedule/query/monthHisTask/" + month).isEmpty()
                && !platform.calls("api/parent/study/home/query/monthStudyTime/" + month).isEmpty());
        View monthPage = Screens.fragment(data.getSupportFragmentManager(), DataMouthFragment.class).getView();
        Run.until(() -> "9".equals(text(Screens.layOut(monthPage), R.id.taskCnt)));
        assertEquals("340", text(monthPage, R.id.minute));

        ((ViewPager) data.findViewById(R.id.work_viewpager)).setCurrentItem(1);
        Run.until(() -> !platform.calls("api/parent/study/schedule/query/hisTask/5201").isEmpty());
        View allPage = Screens.fragment(data.getSupportFragmentManager(), DataAllFragment.class).getView();
        Run.until(() -> "58".equals(text(Screens.layOut(allPage), R.id.taskCnt)));
        assertEquals("40", text(allPage, R.id.finish));
        assertEquals("/60", text(allPage, R.id.total));
        assertEquals(1, platform.calls("api/parent/study/home/query/studyMinutePercent/5201").size());
    }

    private static String text(View page, int id) {
        TextView view = page.findViewById(id);
        return view == null ? null : view.getText().toString();
    }
}
