/*
 * Shows a student's history tasks in a paged list with pull-to-refresh and load-more. initData
 * sets up the top bar, builds the adapter and the swipe layout, then starts a refresh that asks
 * for page 0. getNetData sends the student id, page index and page size to the presenter, and
 * getHistoryTaskList passes a reply's groups on to setData. The shared refresh flag and the page
 * counter decide whether a reply replaces or extends the list and which page is asked for next.
 * hideProgress turns back on the gestures that refresh and loadMore switch off.
 */
package com.brabevik.student.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.brabevik.student.R;
import com.brabevik.student.adapter.HistoryTaskActivityAdapter;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.model.HistoryTaskListItem;
import com.brabevik.student.presenter.HistoryTaskActivityPresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.SpUtils;

import java.util.List;

public class HistoryTaskActivity extends BaseActivity<HistoryTaskActivityPresent> {

    /**
     * These three views are assigned by HistoryTaskActivity_ViewBinding's constructor and set back
     * to null by its unbind.
     */
    RecyclerView recyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    QMUITopBar qmTopbar;

    /**
     * A page counts as full at this many inner items. getNetData sends it as the page size.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Zero-based index of the page the next request asks for. refresh resets it to 0 and setData
     * adds one per reply, so after the first reply a load-more asks for page 1.
     */
    private int mNextRequestPage = 0;
    /**
     * Tells setData whether the pending reply should replace the list (true) or be appended
     * (false). It is read when the reply arrives, not when the request is sent.
     */
    private boolean refresh = true;

    private HistoryTaskActivityAdapter adapter;
    private BaseViewHolder headerViewHolder;

    @Override
    public int getLayoutId() {
        return R.layout.history_task_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        qmTopbar.setTitle("历史待处理任务");
        // The left back button closes the activity.
        qmTopbar.addLeftImageButton(R.mipmap.arrow_back_black, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initView();
    }

    public void initView() {
        initRecyclerView();
        initRefreshLayout();
        // This must run after initRecyclerView, because refresh calls adapter.setEnableLoadMore
        // and the adapter is null until then.
        refresh();
    }

    public void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts with no data; the first refresh fills it through setNewData.
        adapter = new HistoryTaskActivityAdapter(R.layout.history_task_item_layout,null);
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
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        recyclerView.setAdapter(adapter);
    }

    private void initRefreshLayout() {
        // The spinner is shown at once because initView starts a refresh right after this;
        // hideProgress stops it.
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_green_dark, android.R.color.holo_blue_dark, android.R.color.holo_orange_dark);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    @Override
    public HistoryTaskActivityPresent newP() {
        return new HistoryTaskActivityPresent();
    }

    @Override
    public void getNetData() {
        // The student id comes from SpUtils with "" as the default, and the page values go as
        // strings, so the first request sends "0" and "10".
        getP().getHistoryTaskList(String.valueOf(SpUtils.get(HistoryTaskActivity.this, Constants.StudentId, "")),""+mNextRequestPage,PAGE_SIZE + "");
    }

    public void getHistoryTaskList(HistoryTaskListItem res){
        setData(refresh,res.getData());
    }

    /**
     * Load-more is switched off while page 0 is fetched, so a scroll to the end cannot ask for
     * another page at the same time; hideProgress switches it back on.
     */
    private void refresh() {
        refresh = true;
        mNextRequestPage = 0;
        adapter.setEnableLoadMore(false);
        getNetData();
    }

    private void loadMore(){
        refresh = false;
        // Pull-to-refresh stays off until this page answers; hideProgress turns it back on.
        mSwipeRefreshLayout.setEnabled(false);
        getNetData();
    }

    private void setData(boolean isRefresh, List<HistoryTaskListItem.DataBean> data) {
        // The counter moves on even when the reply is empty or null.
        mNextRequestPage++;
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            adapter.setNewData(data);
        } else {
            // A load-more reply with no groups leaves the list as it is.
            if (size > 0) {
                adapter.addData(data);
            }
        }

        // Fullness is judged by the inner items of all groups, not by the number of groups. Groups
        // of 4, 4 and 1 items give 9, which is under 10, so the list is marked as ended; 4, 4 and
        // 2 give 10, so more pages may be requested.
        int length = 0;
        for(int i = 0; i < size; i++){
            length += data.get(i).getList().size();
        }

        if (length < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * Undoes the switches made by refresh and loadMore: load-more and pull-to-refresh are enabled
     * again and the spinner stops.
     */
    public void hideProgress(){
        adapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

}
