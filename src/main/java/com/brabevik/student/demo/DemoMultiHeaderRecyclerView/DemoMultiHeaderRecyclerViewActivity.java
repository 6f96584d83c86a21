/*
 * Shows a list with pull-to-refresh and paged loading, with one header holding only a title.
 * initData builds the list, adds the header and sets up the swipe gesture, then starts a first
 * refresh. refresh and loadMore record the kind of request in the refresh field and call
 * getNetData. setData replaces or appends a page and tells the adapter whether more may follow.
 * getDemoListInfo, called by the presenter on success, re-enables load-more and stops the spinner.
 */
package com.brabevik.student.demo.DemoMultiHeaderRecyclerView;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabevik.student.R;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.demo.DemoModel;
import com.brabevik.student.utils.Utils;

import java.util.List;
import butterknife.BindView;

/**
 * 描述 ：多头部的recycler
 */

public class DemoMultiHeaderRecyclerViewActivity extends BaseActivity<DemoMultiHeaderRecyclerViewPresent> {
    /**
     * A page with fewer items than this is treated as the last one in setData.
     */
    private static final int PAGE_SIZE = 10; //每页数据条数
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    // 列表适配器
    private DemoMultiHeaderRecyclerViewActivityAdapter adapter;
    private BaseViewHolder headerViewHolder;
    /**
     * Reset to 0 by refresh and raised by one for each page applied in setData.
     */
    private int mNextRequestPage = 0; //下一次请求的页数
    /**
     * Set before each getNetData call: true for pull-to-refresh, false for load-more.
     */
    private boolean refresh = true; //下拉刷新或加载更多

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.demo_recycler_view_activity;
    }

    public void initView() {
        topBar.setTitle("DemoMultiRecyclerViewActivity");
        // Must run before refresh, which calls setEnableLoadMore on the adapter created here.
        initRecyclerView();
        initRefreshLayout();
        refresh();
    }

    public void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Seeded with Utils.getList() so rows show before any network reply.
        adapter = new DemoMultiHeaderRecyclerViewActivityAdapter(R.layout.demo_recycler_view_item_layout, Utils.getList());
        // Registered together with recyclerView, so the adapter calls loadMore when the list is
        // scrolled to its end.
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

        // Inflated without a parent because addHeaderView places it in the adapter's own header
        // container.
        View view = View.inflate(context, R.layout.demo_recycler_header_layout, null);
        headerViewHolder = new BaseViewHolder(view);
        adapter.addHeaderView(view);//不继承HeaderRecyclerViewAdapter, 直接自动为Adapter添加HeaderView
        recyclerView.setAdapter(adapter);
        // The holder wraps the header view, so this sets the header's own title.
        headerViewHolder.setText(R.id.title, "test");
    }

    private void initRefreshLayout() {
        // The spinner is shown at once because initView calls refresh right after this;
        // getDemoListInfo clears it.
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
    public DemoMultiHeaderRecyclerViewPresent newP() {
        return new DemoMultiHeaderRecyclerViewPresent();
    }

    @Override
    public void getNetData() {

    }

    /**
     * 下拉刷新
     */
    private void refresh() {
        refresh = true;
        mNextRequestPage = 0;
        // Re-enabled in getDemoListInfo once a reply arrives.
        adapter.setEnableLoadMore(false);//刷新的时候禁止加载更多
        getNetData(); //获取网络数据，这里只是模拟数据
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        refresh = false;
        getNetData(); //获取网络数据，这里只是模拟数据
    }

    /**
     * 为列表设置加载出来的数据
     *
     * @param isRefresh 列表的刷新和加载更多使用的都是同一个adapter，为了区分这两个动作应该分开处理
     * @param data      获取到的数据
     */
    private void setData(boolean isRefresh, List<String> data) {
        // Incremented even when data is null or empty.
        mNextRequestPage++;
        // A null list counts as 0 items.
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            adapter.setNewData(data);
        } else {
            // An empty load-more page adds nothing.
            if (size > 0) {
                adapter.addData(data);
            }
        }
        // Example: 10 items call loadMoreComplete, so another page may be requested; a load-more
        // page of 3 calls loadMoreEnd(false) and paging stops.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    public void getDemoListInfo(DemoModel demoModel) {
        adapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }
}
