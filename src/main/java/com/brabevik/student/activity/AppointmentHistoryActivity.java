/*
 * Lists a student's past appointments for one course in pages of up to ten, with pull-to-refresh
 * and scroll-to-load-more. refresh and loadMore each set the shared refresh flag, disable the
 * other gesture and call getNetData, which requests page mNextRequestPage from the presenter.
 * Results come back through getHistoryAppointmentList into setData, which either replaces or
 * appends rows depending on that flag and advances the page counter. hideProgress re-enables both
 * gestures.
 */
package com.brabevik.student.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabevik.student.R;
import com.brabevik.student.adapter.AppointmentHistoryActivityAdapter;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.demo.DemoModel;
import com.brabevik.student.model.HistoryAppointmentList;
import com.brabevik.student.presenter.AppointmentHistoryActivityPresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.SpUtils;

import java.util.List;
import butterknife.BindView;

public class AppointmentHistoryActivity extends BaseActivity<AppointmentHistoryActivityPresent> {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private AppointmentHistoryActivityAdapter adapter;
    private BaseViewHolder headerViewHolder;
    private static final int PAGE_SIZE = 10;
    private int mNextRequestPage = 0;
    private boolean refresh=true;

    @Override
    public AppointmentHistoryActivityPresent newP() {
        return new AppointmentHistoryActivityPresent();
    }

    @Override
    public void getNetData() {
        // The arguments are an empty first value, the course id from the intent, the stored
        // student id (or "" if none is stored) and the page number as a string.
        getP().getHistoryAppointmentList("",getIntent().getStringExtra("courseId"),String.valueOf(SpUtils.get(AppointmentHistoryActivity.this,Constants.StudentId,"")),mNextRequestPage+"");
    }

    @Override
    public void initData(Bundle bundle) {
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.appointment_history_activity;
    }

    public void initView() {
        topBar.setTitle(getIntent().getStringExtra("courseName"));
        initRecyclerView();
        initRefreshLayout();
        // Starts the first load. initRefreshLayout has already turned the spinner on.
        refresh();
    }

    public void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts with no data until setData fills it.
        adapter = new AppointmentHistoryActivityAdapter(R.layout.appointment_history_view_item_layout, null);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        recyclerView.setAdapter(adapter);
    }
    private void initRefreshLayout(){
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_green_dark, android.R.color.holo_blue_dark, android.R.color.holo_orange_dark);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    public void getHistoryAppointmentList(HistoryAppointmentList r) {
        // The flag is read when the response arrives, so it reflects whichever request was started
        // last.
        setData(refresh, r.getData());
    }

    public void hideProgress() {
        // This undoes both disables: load-more turned off by refresh, and swipe turned off by
        // loadMore.
        adapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }
    private void refresh(){
        refresh=true;
        // Pages start at 0. After the first response, setData's increment makes the next load-more
        // ask for page 1.
        mNextRequestPage = 0;
        adapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        getNetData();
    }

    private void loadMore(){
        refresh=false;
        // Pull-to-refresh stays off until this page answers; hideProgress turns it back on.
        mSwipeRefreshLayout.setEnabled(false);
        getNetData();
    }
    private void setData(boolean refresh, List<HistoryAppointmentList.DataBean> data ) {
        // The page counter advances even when the response is empty or null.
        mNextRequestPage++;
        final int size = data == null ? 0 : data.size();
        if (refresh) {
            adapter.setNewData(data);
        } else {
            if (size > 0) {
                adapter.addData(data);
            }
        }
        // For example, a refresh returning 7 rows calls loadMoreEnd(true) and paging stops. A
        // load-more returning 0 rows appends nothing and calls loadMoreEnd(false). A full page of
        // 10 calls loadMoreComplete, so another load-more can fire.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            adapter.loadMoreEnd(refresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * Only resets load-more and the spinner. The list and the swipe-enabled state are left
     * unchanged.
     */
    public void getDemoListInfo(DemoModel r) {
        adapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }
}
