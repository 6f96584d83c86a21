/*
 * Lists schools in a paged, pull-to-refresh list that can be sorted and filtered. chooseScopeItem,
 * chooseSubjectItem and chooseDistanceItem take a label from the three menu arrays, set the filter
 * fields and call refresh. getNetData sends the stored city and coordinates, the page and all
 * filters to the presenter, whose result comes back through getSchoolList into setData. Paging
 * follows the same refresh, loadMore, setData and hideProgress cycle as the course list. Tapping a
 * school opens its detail screen.
 */
package com.brabevik.student.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brabevik.student.R;
import com.brabevik.student.adapter.AllSchoolActivityAdapter;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.model.FindSchoolListItem;
import com.brabevik.student.presenter.AllSchoolActivityPresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.L;
import com.brabevik.student.utils.SpUtils;
import com.brabevik.student.widget.ExpandableView;

import java.util.Arrays;
import java.util.List;

public class AllSchoolActivity extends BaseActivity<AllSchoolActivityPresent> {

    RecyclerView recyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    ExpandableView expandview;

    private AllSchoolActivityAdapter adapter;
    /**
     * Filters sent with every request. null means no choice has been made yet, and ifArtstep
     * starts at "1", the same values the 综合 sort sets.
     */
    private String organGrade = null, scope = null, ifArtstep = "1", type = null, distance = null;
    private int mNextRequestPage = 0;
    private boolean refresh = true;
    private static final int PAGE_SIZE = 10;

    @Override
    public int getLayoutId() {
        return R.layout.all_school_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    public void initView() {
        // topBar comes from the base class; its title is the "title" extra of the launching
        // intent.
        topBar.setTitle(getIntent().getStringExtra("title"));
        initRecyclerView();
        initRefreshLayout();
        // refresh uses the adapter that initRecyclerView creates, so these calls must keep this
        // order.
        refresh();

        // Menus 0, 1 and 2 get the sort, subject and distance labels, plus the presenter.
        expandview.initData("综合排序", 1, Arrays.asList(allSort), this, 0, getP());
        expandview.initData("分类", 1, Arrays.asList(courseSort), this, 1, getP());
        expandview.initData("全城", 1, Arrays.asList(citySort), this, 2, getP());
    }

    /**
     * Though declared after initView, these arrays are set when the activity is constructed,
     * before initView reads them.
     */
    private String[] allSort = {"综合", "好评优先", "离我最近", "艺步精选"};
    private String[] courseSort = {"舞蹈", "美术", "书法", "音乐", "其他"};
    private String[] citySort = {"全城", "1km", "2km", "3km", "5km"};

    private void initRecyclerView() {

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new AllSchoolActivityAdapter(R.layout.all_school_view_item_layout, null);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FindSchoolListItem.DataBean item = (FindSchoolListItem.DataBean) adapter.getItem(position);
                // The detail screen gets the school's organId and distance strings as extras.
                Router.newIntent(AllSchoolActivity.this).to(FindSchoolDetailActivity.class).putString("organId", item.getOrganId()).putString("distance", item.getDistance()).launch();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void initRefreshLayout() {
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_green_dark,
                android.R.color.holo_blue_dark,
                android.R.color.holo_orange_dark);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    @Override
    public AllSchoolActivityPresent newP() {
        return new AllSchoolActivityPresent();
    }

    @Override
    public void getNetData() {
        // Arguments in order: city, longitude and latitude from SpUtils (default ""), page, page
        // size, then organGrade, distance, ifArtstep, type and scope.
        getP().getSchoolList(String.valueOf(SpUtils.get(this, Constants.City, "")), String.valueOf(SpUtils.get(this, Constants.Lon, "")), String.valueOf(SpUtils.get(this, Constants.Lat, "")), String.valueOf(mNextRequestPage), "" + PAGE_SIZE, organGrade, distance, ifArtstep, type, scope);
    }

    public void chooseScopeItem(String scop) {
        L.i(scop + "scope");
        // Each sort sets all three of organGrade, distance and ifArtstep, so only one sort is
        // active at a time. For example, 离我最近 gives organGrade null, distance "0" and ifArtstep
        // "1". A label not listed here changes nothing and does not reload.
        switch (scop) {
            case "综合":
                organGrade = null;
                distance = null;
                ifArtstep = "1";
                mSwipeRefreshLayout.setRefreshing(true);
                refresh();
                break;
            case "好评优先":
                organGrade = "0";
                distance = null;
                ifArtstep = "1";
                mSwipeRefreshLayout.setRefreshing(true);
                refresh();
                break;
            case "离我最近":
                organGrade = null;
                distance = "0";
                ifArtstep = "1";
                mSwipeRefreshLayout.setRefreshing(true);
                refresh();
                break;
            case "艺步精选":
                organGrade = null;
                distance = null;
                ifArtstep = "0";
                mSwipeRefreshLayout.setRefreshing(true);
                refresh();
                break;

        }
    }

    public void chooseSubjectItem(String subject) {
        L.i(subject + "subject");
        // Codes follow this switch, not the menu order; 美术 maps to "2" although it is listed
        // second. An unknown label keeps the previous type but still reloads.
        switch (subject) {
            case "舞蹈":
                type = "0";
                break;
            case "音乐":
                type = "1";
                break;
            case "美术":
                type = "2";
                break;
            case "书法":
                type = "3";
                break;
            case "其他":
                type = "4";
                break;
        }
        mSwipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    /**
     * The parameter hides the distance field; the chosen radius is stored in scope instead.
     */
    public void chooseDistanceItem(String distance) {
        L.i(distance + "distance");
        // Radius becomes metres as a string, e.g. "3km" becomes "3000", and 全城 clears it. An
        // unknown label keeps the old value but still reloads.
        switch (distance) {
            case "全城":
                scope = null;
                break;
            case "1km":
                scope = "1000";
                break;
            case "2km":
                scope = "2000";
                break;
            case "3km":
                scope = "3000";
                break;
            case "5km":
                scope = "5000";
                break;
            case "10km":
                scope = "10000";
                break;
        }
        mSwipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    /**
     * Presenter callback; the page replaces or extends the list according to the refresh flag.
     */
    public void getSchoolList(FindSchoolListItem item) {
        setData(refresh, item.getData());
    }

    private void refresh() {
        // The next setData will replace the list, and paging restarts at page 0.
        refresh = true;
        mNextRequestPage = 0;
        adapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        getNetData();
    }

    private void loadMore() {
        refresh = false;
        // Pull-to-refresh stays off until this page answers; hideProgress turns it back on.
        mSwipeRefreshLayout.setEnabled(false);
        getNetData();
    }


    private void setData(boolean refresh, List<FindSchoolListItem.DataBean> data) {
        // Counts even an empty page. Example: a filter change asks for page 0 and 10 schools
        // arrive, so the list is replaced and the next page is 1. A load-more then returns 3
        // schools, so they are appended and loadMoreEnd runs.
        mNextRequestPage++;
        final int size = data == null ? 0 : data.size();
        if (refresh) {
            if (size == 0) {
                // An empty first page shows the no-schools retry view, while setNewData below
                // clears the old rows.
                setRetryView("暂无学校");
            } else {
                hideRetryView();
            }
            adapter.setNewData(data);
        } else {
            if (size > 0) {
                adapter.addData(data);
            }
        }
        if (size < PAGE_SIZE) {
            adapter.loadMoreEnd(refresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * Undoes the disabling done in refresh and loadMore, and stops the spinner.
     */
    public void hideProgress() {
        adapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }
}
