/*
 * Builds a two-page swiping view of lesson records for one course. initData reads the course id
 * and type from the launching intent and hands both to a month fragment and an all-time fragment.
 * It then binds those fragments and their tab titles to the view pager through MyAdapter, and the
 * tab layout follows the pager. getNetData does nothing here because each fragment is given both
 * extras directly.
 */
package com.brabevik.student.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.brabevik.student.R;
import com.brabevik.student.adapter.MyAdapter;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.otherfragment.RecordAllFragment;
import com.brabevik.student.otherfragment.RecordMouthFragment;
import com.brabevik.student.presenter.CourseRecordPresent;

import java.util.ArrayList;
import java.util.List;

/**
 * Lesson records of one course (the "courseId" extra; "type" 1 for a course the parent added, 2
 * for a school course): a month tab and an all-time tab.
 */
public class CourseRecordActivity extends BaseActivity<CourseRecordPresent> {

    @Override
    public int getLayoutId() {
        return R.layout.course_record_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("上课记录");
        topBar.addLeftImageButton(R.mipmap.arrow_back_black, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // getStringExtra gives null for a missing extra, and that null reaches both fragments
        // unchanged.
        String courseId = getIntent().getStringExtra("courseId");
        String type = getIntent().getStringExtra("type");
        List<String> tabs = new ArrayList<>();
        tabs.add("月");
        tabs.add("总");
        // Keep this list in the same order as tabs, because the two lists are handed to MyAdapter
        // side by side.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new RecordMouthFragment(courseId, type));
        fragments.add(new RecordAllFragment(courseId, type));
        ViewPager viewPager = findViewById(R.id.work_viewpager);
        viewPager.setAdapter(new MyAdapter(getSupportFragmentManager(), tabs, fragments));
        TabLayout tabLayout = findViewById(R.id.work_tabLayout);
        // Links tab taps and page swipes in both directions.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public CourseRecordPresent newP() {
        return new CourseRecordPresent();
    }

    @Override
    public void getNetData() {
    }
}
