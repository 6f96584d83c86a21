package com.brabevik.student.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brabevik.student.PlatformRule;
import com.brabevik.student.R;
import com.brabevik.student.Run;
import com.brabevik.student.Screens;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A lesson that is already dealt with cannot be marked again or asked off twice. */
@RunWith(RobolectricTestRunner.class)
public class MarkedLessonTest {
    @Rule public PlatformRule platform = new PlatformRule("lesson-marked");

    @Before
    public void login() {
        Screens.logIn(false);
    }

    /** A checked-in lesson shows its badge and every mark button is disabled. */
    @Test
    public void checkedInLessonDisablesEveryMark() {
        Intent intent = new Intent().putExtra("id", "8803").putExtra("pushFlag", "0");
        RecentlyCourseDetailActivity lesson = Robolectric.buildActivity(RecentlyCourseDetailActivity.class, intent).setup().get();
        Run.until(() -> !lesson.findViewById(R.id.dk).isEnabled());
        assertEquals(View.VISIBLE, lesson.findViewById(R.id.dealStatus_img).getVisibility());
        for (int id : new int[]{R.id.dk, R.id.qj, R.id.qq, R.id.tk}) {
            assertFalse(lesson.findViewById(id).isEnabled());
        }
    }

    /** A lesson with a leave request already sent says so and offers no second request. */
    @Test
    public void leaveAlreadyRequested() {
        Intent intent = new Intent().putExtra("studentId", "5201").putExtra("id", "8801").putExtra("pushFlag", "0");
        RecentlySCourseDetailActivity lesson = Robolectric.buildActivity(RecentlySCourseDetailActivity.class, intent).setup().get();
        TextView apply = lesson.findViewById(R.id.apply_qj);
        Run.until(() -> "已提交请假".equals(apply.getText().toString()));
        assertFalse(apply.isEnabled());
        assertEquals(View.VISIBLE, apply.getVisibility());
    }
}
