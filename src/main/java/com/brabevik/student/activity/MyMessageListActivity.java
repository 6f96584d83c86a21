/*
 * Shows message notifications on three tabbed pages. initView builds matching lists of tab titles
 * and fragments, gives them to MyAdapter for the ViewPager, and links the TabLayout to the pager.
 * The "index" intent extra picks the starting page, 0 by default. The activity has no presenter
 * and loads nothing itself.
 */
package com.brabevik.student.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.brabevik.student.R;
import com.brabevik.student.adapter.MyAdapter;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.otherfragment.CourseMessagePageFragment;
import com.brabevik.student.otherfragment.DmMessagePageFragment;
import com.brabevik.student.otherfragment.SchoolMessagePageFragment;

import java.util.ArrayList;
import java.util.List;

public class MyMessageListActivity extends BaseActivity {
    @BindView(R.id.work_tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.work_viewpager)
    ViewPager viewPager;
    private List<String> tabs;
    private List<Fragment> fragments;
    private MyAdapter work_Adapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("消息通知");
        initView();
    }

    private void initView() {
        tabs = new ArrayList<>();
        tabs.add("上课提醒");
        tabs.add("点名提醒");
        tabs.add("学校通知");

        // Fragments are added in the same order as the titles, since position n of one list pairs
        // with position n of the other.
        fragments = new ArrayList<>();
        fragments.add(new CourseMessagePageFragment());
        fragments.add(new DmMessagePageFragment());
        fragments.add(new SchoolMessagePageFragment());



        work_Adapter = new MyAdapter(getSupportFragmentManager(), tabs, fragments);
        viewPager.setAdapter(work_Adapter);
        tabLayout.setupWithViewPager(viewPager);
        // ViewPager clamps an out-of-range index to the first or last page.
        viewPager.setCurrentItem(getIntent().getIntExtra("index", 0));
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_messagelist_activity;
    }

    /**
     * Returning null means no presenter is created for this screen.
     */
    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void getNetData() {
    }
}
