/*
 * Shows a city label above a two-page pager with a tab strip, built from layout find_c_fragment.
 * initData reads the saved city, builds the tab titles and child fragments in matching order, and
 * passes them to MyAdapter. It then links the TabLayout to the ViewPager and swaps in custom tab
 * views whose size and weight follow the selection. Tapping the location view opens
 * CityPickerActivity for a result, and onActivityResult shows the returned city and saves it under
 * Constants.City for the next initData. The widget fields are filled by FindCFragment_ViewBinding
 * and must be bound before initData runs.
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

public class FindCFragment extends BaseLazyFragment<FindFragmentPresenter> {
    @BindView(R.id.work_tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.work_viewpager)
    ViewPager viewPager;
    @BindView(R.id.city)
    TextView city;

    /**
     * The adapter and the two lists it is built from are created fresh on each initData call.
     */
    private MyAdapter work_Adapter;
    private List<String> tabs;
    private List<Fragment> fragments;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Concatenating with an empty string turns whatever SpUtils returns into a String for
        // setText.
        city.setText(SpUtils.get(getActivity(), Constants.City, "") + "");
        // Titles and fragments are added in the same order, so index 0 names the first page in
        // both lists.
        tabs = new ArrayList<>();
        tabs.add("艺知");
        tabs.add("学校");
        fragments = new ArrayList<>();
        fragments.add(new FindYzFragment());
        fragments.add(new FindSchoolFragment());
        work_Adapter = new MyAdapter(getChildFragmentManager(), tabs, fragments);
        viewPager.setAdapter(work_Adapter);
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views below must be
        // attached after this call or they would be dropped.
        tabLayout.setupWithViewPager(viewPager);

        // The pager opens on page 0, so getTabView gives position 0 the selected style and every
        // other position the unselected one.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i));
            }
            // Indicator drawable and width belong to the whole TabLayout, so every pass of the
            // loop sets the same values.
            tabLayout.setSelectedTabIndicator(R.mipmap.tab_line);
            tabLayout.setTabIndicatorFullWidth(false);
        }
        // Keeps the custom views in step with the selection. Moving from tab 0 to tab 1 calls
        // onTabUnselected for tab 0 (12sp, normal weight), then onTabSelected for tab 1 (14sp,
        // fake bold) and moves the pager to page 1.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                // getCustomView returns the view attached in the loop above, which getTabView
                // inflated from layout_tab.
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
        // This layout must contain work_tabLayout, work_viewpager, city, location and search,
        // because FindCFragment_ViewBinding throws when a required view is missing.
        return R.layout.find_c_fragment;
    }

    @Override
    public FindFragmentPresenter newP() {
        return new FindFragmentPresenter();

    }

    @Override
    public void getNetData() {

    }

    /**
     * Inflates one tab view from layout_tab with no parent, so the root's layout attributes are
     * not applied and the tab supplies its own params. The text size and weight match those set by
     * the selection listener. Titles are set here rather than read from the adapter, and only
     * positions 0 and 1 get text.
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
     * Both clicks reach this method through the debounced listeners in FindCFragment_ViewBinding.
     * Request code 10 marks the city picker launch, while the search screen is started without
     * waiting for a result.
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
        // Only result code 10 is handled: the "city" extra is shown and then stored under
        // Constants.City, so the next initData reads it. Any other code, such as a cancelled
        // picker, leaves the label as it was.
        if (resultCode == 10) {
            city.setText(data.getStringExtra("city"));
            SpUtils.put(getActivity(), Constants.City, data.getStringExtra("city"));
        }
    }
}
