/*
 * Lists the selected schools near the stored city and position a page at a time, and opens a
 * school's detail when it is tapped. refresh() restarts at page 0, and the load-more listener
 * fetches the next page. The presenter hands each reply to getSchoolList, which replaces or
 * appends rows and ends load-more on a short page. hideProgress turns the gestures back on and
 * stops the spinner. The refresh flag and mNextRequestPage are the state these calls share.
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
import com.brabevik.student.presenter.ChooseSchoolActivityPresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.SpUtils;

import java.util.List;

/**
 * The selected (精选) schools for the stored city and position, a page at a time. The title comes
 * from the "title" extra.
 */
public class ChooseSchoolActivity extends BaseActivity<ChooseSchoolActivityPresent> {

    private static final int PAGE_SIZE = 10;

    RecyclerView recyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;

    private AllSchoolActivityAdapter adapter;
    /**
     * Zero-based page of the next request. getSchoolList advances it, and refresh() resets it.
     */
    private int mNextRequestPage = 0;
    /**
     * Chooses whether the next reply replaces the list (first page) or is appended to it.
     */
    private boolean refresh = true;

    @Override
    public int getLayoutId() {
        return R.layout.all_course_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle(getIntent().getStringExtra("title"));
        topBar.addLeftImageButton(R.mipmap.arrow_back_black, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = findViewById(R.id.swipeLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new AllSchoolActivityAdapter(R.layout.all_school_view_item_layout, null);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                refresh = false;
                // Pull-to-refresh stays off until this page answers; hideProgress turns it back on.
                mSwipeRefreshLayout.setEnabled(false);
                getNetData();
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FindSchoolListItem.DataBean item = (FindSchoolListItem.DataBean) adapter.getItem(position);
                // The row's organId and distance go to the detail screen as strings. The distance
                // is passed on as the list holds it, not computed again.
                Router.newIntent(ChooseSchoolActivity.this).to(FindSchoolDetailActivity.class).putString("organId", item.getOrganId()).putString("distance", item.getDistance()).launch();
            }
        });
        recyclerView.setAdapter(adapter);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // setRefreshing only shows the spinner and does not call the listener, so the load starts
        // explicitly on the next line.
        mSwipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    @Override
    public ChooseSchoolActivityPresent newP() {
        return new ChooseSchoolActivityPresent();
    }

    /**
     * The presenter's parameters line up with the request's city, longitude, latitude, page and
     * page size.
     */
    @Override
    public void getNetData() {
        // City, longitude and latitude are read from SpUtils on each request, each "" when unset,
        // so a changed city shows on the next refresh.
        getP().getSchoolList(String.valueOf(SpUtils.get(this, Constants.City, "")), String.valueOf(SpUtils.get(this, Constants.Lon, "")), String.valueOf(SpUtils.get(this, Constants.Lat, "")), String.valueOf(mNextRequestPage), "" + PAGE_SIZE);
    }

    private void refresh() {
        refresh = true;
        mNextRequestPage = 0;
        // Keeps a scroll from asking for a later page while page 0 is still pending.
        adapter.setEnableLoadMore(false);
        getNetData();
    }

    public void getSchoolList(FindSchoolListItem item) {
        List<FindSchoolListItem.DataBean> data = item.getData();
        // Counted for every reply, so after a refresh the next load-more asks for page 1.
        mNextRequestPage++;
        int size = data == null ? 0 : data.size();
        // On a refresh, an empty or null page shows the retry view instead of rows.
        if (refresh) {
            if (size == 0) {
                setRetryView("暂无学校");
            } else {
                hideRetryView();
            }
            adapter.setNewData(data);
        } else if (size > 0) {
            adapter.addData(data);
        }
        // Fewer than 10 rows means no further page: loadMoreEnd stops scrolling loads, with the
        // footer hidden after a refresh. A full page of 10 calls loadMoreComplete, so the next
        // scroll fetches more.
        if (size < PAGE_SIZE) {
            adapter.loadMoreEnd(refresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * Re-enables load-more and pull-to-refresh and stops the spinner, reversing refresh() and the
     * load-more listener.
     */
    public void hideProgress() {
        adapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }
}
