/*
 * A paged list screen with pull-to-refresh and load-more, built on the same
 * refresh/loadMore/setData pattern as the growth-value list. Its adapter is seeded with rows from
 * Utils.getList when created. refresh resets the page counter and turns off load-more, and
 * getDemoListInfo turns load-more back on and stops the spinner. setData replaces the rows on a
 * refresh or appends them on a load-more, then decides from the page length whether more can be
 * loaded.
 */
package com.brabevik.student.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brabevik.student.R;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.demo.DemoModel;
import com.brabevik.student.demo.DemoRecyclerView.DemoRecyclerViewActivityAdapter;
import com.brabevik.student.presenter.GrowRecordInfoListPresent;
import com.brabevik.student.utils.Utils;

import java.util.List;
import butterknife.BindView;

public class GrowRecordInfoListActivity extends BaseActivity<GrowRecordInfoListPresent> {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private static final int PAGE_SIZE = 10;
    /**
     * 下次请求的页面，从第0页开始
     */
    private int mNextRequestPage = 0;
    /**
     * Tells setData whether the data belongs to a refresh, in which case rows are replaced, or a
     * load-more, in which case rows are appended.
     */
    private boolean refresh = true;

    private DemoRecyclerViewActivityAdapter adapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    public void initView() {
        topBar.setTitle("DemoRecyclerViewActivity");
        initRecyclerView();
        initRefreshLayout();
        refresh();
    }



    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // The adapter starts filled with Utils.getList() instead of being empty.
        adapter = new DemoRecyclerViewActivityAdapter(R.layout.grow_record_info_view_item_layout,Utils.getList());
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

    private void initRefreshLayout() {
        // The spinner starts on and stays on until getDemoListInfo turns it off.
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
    public GrowRecordInfoListPresent newP() {
        return new GrowRecordInfoListPresent();
    }

    private void refresh() {
        refresh = true;
        mNextRequestPage = 0;
        adapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        getNetData();
    }

    /**
     * Unlike GrowRecoderActivity, loadMore leaves pull-to-refresh enabled, so a refresh can begin
     * while a load-more is pending.
     */
    private void loadMore() {
        refresh = false;
        getNetData();
    }

    @Override
    public void getNetData() {

    }

    private void setData(boolean isRefresh, List<String> data) {
        // The counter goes up on every call, so after one refresh the next request is for page 1.
        mNextRequestPage++;

        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            adapter.setNewData(data);
        } else {
            if (size > 0) {
                adapter.addData(data);
            }
        }
        // With PAGE_SIZE 10, a 10-item page keeps load-more active, while a shorter page ends it,
        // and on a refresh the "no more data" footer stays hidden.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    public void getDemoListInfo(DemoModel tngouBean) {
        // This undoes refresh(): load-more is re-enabled and the refresh spinner stops.
        adapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.grow_record_info_list_activity;
    }
}
