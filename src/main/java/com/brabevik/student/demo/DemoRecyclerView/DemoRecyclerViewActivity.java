/*
 * Shows a list of strings in a RecyclerView with pull-to-refresh and paged load-more. initView
 * builds the list, then the refresh layout, then starts a first refresh. Both refresh and loadMore
 * set the shared refresh flag before calling getNetData. Results come back through
 * getDemoListInfo. setData adds a page to the adapter and decides from its size whether more pages
 * remain.
 */
package com.brabevik.student.demo.DemoRecyclerView;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brabevik.student.R;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.demo.DemoModel;
import com.brabevik.student.utils.Utils;

import java.util.List;
import butterknife.BindView;

public class DemoRecyclerViewActivity extends BaseActivity<DemoRecyclerViewPresent> {

    /**
     * 每页展示个数
     */
    private static final int PAGE_SIZE = 10;
    /**
     * 第几页
     */
    private int mNextRequestPage = 0;
    /**
     * True for a pull-to-refresh or first load and false for a load-more, so later code can tell
     * which kind of request is pending.
     */
    private boolean refresh = true;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private DemoRecyclerViewActivityAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.demo_recycler_view_activity;
    }

    @Override
    public void initData(Bundle bundle) {
        initView();
    }

    public void initView() {
        topBar.setTitle("DemoRecyclerViewActivity");

        // The adapter must exist before refresh runs below, because refresh calls
        // adapter.setEnableLoadMore.
        initRecyclerView();

        initRefreshLayout();

        refresh();

    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new DemoRecyclerViewActivityAdapter(R.layout.demo_recycler_view_item_layout, Utils.getList());
        // Passing recyclerView lets the library call loadMore when the list is scrolled near its
        // end.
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
        // Shows the spinner at once for the first load started in initView; setting it in code
        // does not fire the refresh listener registered below.
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_green_dark, android.R.color.holo_blue_dark
                , android.R.color.holo_orange_dark);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    @Override
    public DemoRecyclerViewPresent newP() {
        return new DemoRecyclerViewPresent();
    }

    /**
     * 刷新
     */
    private void refresh() {
        refresh = true;
        mNextRequestPage = 0;
        // Load-more stays off while page 0 loads, so scrolling to the end cannot start a second
        // request; getDemoListInfo turns it back on.
        adapter.setEnableLoadMore(false);
        getNetData();
    }

    @Override
    public void getNetData() {
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        refresh = false;
        getNetData();

    }

    /**
     * 设置刷新数据
     *
     * @param resultBean 数据
     */
    private void setData(boolean isRefresh, List<String> resultBean) {
        // Counts every delivered page, including empty ones.
        mNextRequestPage++;

        // A null list counts as zero items.
        final int size = resultBean == null ? 0 : resultBean.size();
        if (isRefresh) {
            adapter.setNewData(resultBean);
        } else {
            if (size > 0) {
                adapter.addData(resultBean);
            }
        }

        // For example, 7 items is under the PAGE_SIZE of 10, so paging ends; exactly 10 items
        // completes this load and lets the next scroll ask for another page.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }


    public void getDemoListInfo(DemoModel model) {
        // Undoes what refresh set up: load-more is enabled again and the spinner stops.
        adapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }
}
