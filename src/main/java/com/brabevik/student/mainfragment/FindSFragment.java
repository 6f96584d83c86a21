/*
 * Shows a city label above a pager with a single tab, built from layout find_s_fragment. initData
 * reads the saved city, puts one title and one FindYzFragment into MyAdapter, links the TabLayout
 * to the ViewPager, and gives the tab a custom view. The selection listener sets 14sp bold text
 * for a selected tab and 12sp normal text for an unselected one. The location view opens
 * CityPickerActivity for a result, and the returned city is shown and stored under Constants.City.
 * FindSFragment_ViewBinding fills the widget fields before initData needs them.
 */
package com.brabevik.student.mainfragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import cn.droidlover.xdroidmvp.router.Router;

import com.brabevik.student.R;
import com.brabevik.student.activity.CityPickerActivity;
import com.brabevik.student.activity.SearchHistoryListActivity;
import com.brabevik.student.adapter.MyAdapter;
import com.brabevik.student.base.BaseLazyFragment;
import com.brabevik.student.otherfragment.FindYzFragment;
import com.brabevik.student.presenter.FindFragmentPresenter;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class FindSFragment extends BaseLazyFragment<FindFragmentPresenter> {
    @BindView(R.id.work_tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.work_viewpager)
    ViewPager viewPager;
    @BindView(R.id.city)
    TextView city;

    /**
     * Recreated on each initData call, and each list holds one entry.
     */
    private MyAdapter work_Adapter;
    private List<String> tabs;
    private List<Fragment> fragments;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The empty-string concatenation turns the stored value into a String for the label.
        city.setText(SpUtils.get(getActivity(), Constants.City, "") + "");
        tabs = new ArrayList<>();
        tabs.add("艺知");
        fragments = new ArrayList<>();
        fragments.add(new FindYzFragment());
        work_Adapter = new MyAdapter(getChildFragmentManager(), tabs, fragments);
        viewPager.setAdapter(work_Adapter);
        // The tab is rebuilt from the adapter here, so the custom view has to be set after this
        // call.
        tabLayout.setupWithViewPager(viewPager);

        // With one page, this loop runs once, for position 0.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i));
            }
            // These are TabLayout-wide settings rather than per-tab ones.
            tabLayout.setSelectedTabIndicator(R.mipmap.tab_line);
            tabLayout.setTabIndicatorFullWidth(false);
        }
        // A selected tab's text becomes 14sp and fake bold, and an unselected tab's text drops to
        // 12sp with normal weight. Selecting a tab also moves the pager to that tab's page.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                // The custom view comes from getTabView and contains tab_item_textview.
                TextView title = tab.getCustomView().findViewById(R.id.tab_item_textview);
                if (title != null) {
                    title.setTextSize(14);
                    title.setTextColor(Color.BLACK);
                    title.getPaint().setFakeBoldText(true); //加粗
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView title = tab.getCustomView().findViewById(R.id.tab_item_textview);
                if (title != null) {
                    title.setTextSize(12);
                    title.setTextColor(Color.BLACK);
                    title.getPaint().setFakeBoldText(false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    public int getLayoutId() {
        // The layout must provide work_tabLayout, work_viewpager, city, location and search, which
        // FindSFragment_ViewBinding looks up as required views.
        return R.layout.find_s_fragment;
    }

    @Override
    public FindFragmentPresenter newP() {
        return new FindFragmentPresenter();

    }

    @Override
    public void getNetData() {

    }

    /**
     * Inflates layout_tab without a parent, so the root's layout attributes are not applied. With
     * one page, the loop calls this only for position 0, which gets the selected style (14sp, fake
     * bold) and the first title.
     */
    private View getTabView(int position) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_tab, null);
        TextView tv = (TextView) v.findViewById(R.id.tab_item_textview);
        if (position == 0) {
            tv.setTextSize(14);
            tv.setTextColor(Color.BLACK);
            tv.getPaint().setFakeBoldText(true); //加粗
        } else {
            tv.setTextSize(12);
            tv.setTextColor(Color.BLACK);
            tv.getPaint().setFakeBoldText(false);
        }

        if (position == 0) {
            tv.setText("艺知");
        } else if (position == 1) {
            tv.setText("学校");
        }
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Both clicks reach this method through FindSFragment_ViewBinding. Request code 10 starts the
     * city picker for a result, and search launches its screen without one.
     */
    @OnClick({R.id.location, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.location:
                Intent intent = new Intent();
                intent.setClass(getActivity(), CityPickerActivity.class);
                startActivityForResult(intent, 10);
                break;
            case R.id.search://搜索
                Router.newIntent(getActivity())
                        .to(SearchHistoryListActivity.class)
                        .launch();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 10 updates anything: the "city" extra is shown and saved under
        // Constants.City for the next initData. A cancelled picker or any other code leaves the
        // label unchanged.
        if (resultCode == 10) {
            city.setText(data.getStringExtra("city"));
            SpUtils.put(getActivity(), Constants.City, data.getStringExtra("city"));
        }
    }
}
