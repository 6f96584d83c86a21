/*
 * Shows a city label above a two-page pager with a tab strip, built from layout find_fragment.
 * initData reads the stored city, fills the title and fragment lists in the same order, and wraps
 * them in MyAdapter. It then ties the TabLayout to the ViewPager and replaces each tab with a
 * custom view styled by selection. The location view starts CityPickerActivity for a result, and
 * the returned city is displayed and written back to SpUtils under Constants.City.
 * FindFragment_ViewBinding fills the widget fields, and they must be bound before initData uses
 * them.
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
import com.brabevik.student.otherfragment.FindSchoolFragment;
import com.brabevik.student.otherfragment.FindYzFragment;
import com.brabevik.student.presenter.FindFragmentPresenter;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class FindFragment extends BaseLazyFragment<FindFragmentPresenter> {
    @BindView(R.id.work_tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.work_viewpager)
    ViewPager viewPager;
    @BindView(R.id.city)
    TextView city;

    /**
     * All three are rebuilt whenever initData runs.
     */
    private MyAdapter work_Adapter;
    private List<String> tabs;
    private List<Fragment> fragments;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Adding an empty string converts the stored value to a String before it reaches the
        // label.
        city.setText(SpUtils.get(getActivity(), Constants.City, "") + "");
        // Entry i of tabs and entry i of fragments describe the same page, because both lists are
        // filled in this order.
        tabs = new ArrayList<>();
        tabs.add("艺知");
        tabs.add("学校");
        fragments = new ArrayList<>();
        fragments.add(new FindYzFragment());
        fragments.add(new FindSchoolFragment());
        work_Adapter = new MyAdapter(getChildFragmentManager(), tabs, fragments);
        viewPager.setAdapter(work_Adapter);
        // Tabs are recreated from the adapter at this point, which is why the custom views are
        // attached afterwards rather than before.
        tabLayout.setupWithViewPager(viewPager);

        // Page 0 is showing when the pager first appears, so its tab gets the 14sp bold style and
        // the rest get 12sp normal.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i));
            }
            // Indicator settings apply to the TabLayout as a whole, and each pass repeats the same
            // two values.
            tabLayout.setSelectedTabIndicator(R.mipmap.tab_line);
            tabLayout.setTabIndicatorFullWidth(false);
        }
        // Restyles the tab text as the selection changes. Going from tab 1 back to tab 0 calls
        // onTabUnselected for tab 1 (12sp, not bold), then onTabSelected for tab 0 (14sp, fake
        // bold) and moves the pager to page 0.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                // The custom view found here is the one getTabView inflated, which holds
                // tab_item_textview.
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
        // The layout has to supply work_tabLayout, work_viewpager, city, location and search,
        // since FindFragment_ViewBinding requires each one.
        return R.layout.find_fragment;
    }

    @Override
    public FindFragmentPresenter newP() {
        return new FindFragmentPresenter();

    }

    @Override
    public void getNetData() {

    }

    /**
     * Builds one tab from layout_tab, inflated without a parent so that the root's layout
     * attributes are ignored. Position 0 starts in the selected style, as the listener would set
     * it. The two titles are written here directly, and positions other than 0 and 1 keep the
     * layout's default text.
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
     * Clicks are forwarded by FindFragment_ViewBinding. The picker is started with request code 10
     * so that its answer returns to onActivityResult, and search opens its screen with no result
     * expected.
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
        // The label changes only when the result code is 10. The "city" extra is then displayed
        // and persisted under Constants.City, and other codes leave the current city untouched.
        if (resultCode == 10) {
            city.setText(data.getStringExtra("city"));
            SpUtils.put(getActivity(), Constants.City, data.getStringExtra("city"));
        }
    }
}
