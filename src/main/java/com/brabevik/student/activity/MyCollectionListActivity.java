/*
 * Shows the user's collections as three tabs, for schools, courses and articles, each backed by
 * its own fragment. initData sets the title, builds matching title and fragment lists for
 * MyAdapter, then links the tab bar to the pager. No presenter is created and no network request
 * is made here.
 */
package com.brabevik.student.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.brabevik.student.R;
import com.brabevik.student.adapter.MyAdapter;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.otherfragment.CollectionArtcleFragment;
import com.brabevik.student.otherfragment.CollectionCourseFragment;
import com.brabevik.student.otherfragment.CollectionSchoolFragment;
import com.brabevik.student.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionListActivity extends BaseActivity{
    @BindView(R.id.work_tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.work_viewpager)
    NoScrollViewPager viewPager;
    private List<Fragment> fragments;
    private List<String> tabs;
    private MyAdapter work_Adapter;

    @Override
    public int getLayoutId() {
        return R.layout.my_collectionlist_activity;
    }
    @Override
    public Object newP() {
        return null;
    }
    @Override
    public void getNetData() {

    }
    @Override
    public void initData(Bundle bundle) {
        topBar.setTitle("我的收藏");
        initView();
    }

    private void initView() {
        // Titles and fragments are added in the same order so the title at index i labels fragment
        // i; adding a tab means appending to both lists.
        tabs = new ArrayList<>();
        tabs.add("学校");
        tabs.add("课程");
        tabs.add("文章");

        fragments = new ArrayList<>();
        fragments.add(new CollectionSchoolFragment());
        fragments.add(new CollectionCourseFragment());
        fragments.add(new CollectionArtcleFragment());


        work_Adapter = new MyAdapter(getSupportFragmentManager(), tabs, fragments);

        viewPager.setAdapter(work_Adapter);
        // This runs after setAdapter so the tab bar can take its tab count and titles from the
        // pager's adapter.
        tabLayout.setupWithViewPager(viewPager);


    }
}
