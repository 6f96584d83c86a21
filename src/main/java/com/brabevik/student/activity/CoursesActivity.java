/*
 * Shows five course tabs over a view pager, each a CourseFragment whose argument bundle carries
 * its tab position as "flag". initData builds the titles and fragments in one loop, so the index i
 * names both, then binds them through MyAdapter and links the tab layout. It reuses the
 * course-record layout for its pager and tabs. newP returns null, so there is no presenter, and
 * there is no network load of its own.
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
import com.brabevik.student.otherfragment.CourseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Course packages near the stored position, one CourseFragment tab per subject. A tab's index is
 * the fragment's "flag": 0 all, then 舞蹈, 音乐, 美术 and 书法 (course types "0" to "3").
 */
public class CoursesActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.course_record_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("课程");
        topBar.addLeftImageButton(R.mipmap.arrow_back_black, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        List<String> tabs = Arrays.asList("全部", "舞蹈", "音乐", "美术", "书法");
        List<Fragment> fragments = new ArrayList<>();
        // Looping over tabs.size() keeps one fragment per title, so a subject added to the list
        // gets its own fragment and flag with no other change.
        for (int i = 0; i < tabs.size(); i++) {
            CourseFragment fragment = new CourseFragment();
            Bundle args = new Bundle();
            // The flag is the tab index, so for example "音乐" at position 2 gets flag 2.
            args.putInt("flag", i);
            fragment.setArguments(args);
            fragments.add(fragment);
        }
        ViewPager viewPager = findViewById(R.id.work_viewpager);
        viewPager.setAdapter(new MyAdapter(getSupportFragmentManager(), tabs, fragments));
        TabLayout tabLayout = findViewById(R.id.work_tabLayout);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void getNetData() {
    }
}
