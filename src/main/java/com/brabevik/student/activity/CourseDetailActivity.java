/*
 * Lists articles of the type given in the intent extra "type", in pages of ten, under a title
 * taken from the "name" extra, with pull-to-refresh and load-more. refresh resets the page counter
 * and sets the refresh flag, loadMore keeps the counter and clears the flag, and both call
 * getNetData to request page mNextRequestPage. The reply reaches getArticleListInfo, whose setData
 * replaces or appends rows according to the flag and advances the counter. Tapping a row opens
 * ArtcleDetailActivity with that row's id.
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
import com.brabevik.student.adapter.CourseDetailActivityAdapter;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.model.CourseDetailListItem;
import com.brabevik.student.presenter.CourseDetailActivityPresent;

import java.util.List;
import butterknife.BindView;

/**
 * 通知/课程信息
 */
public class CourseDetailActivity extends BaseActivity<CourseDetailActivityPresent> {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private static final int PAGE_SIZE = 10;

    private CourseDetailActivityAdapter adapter;
    /**
     * Zero-based index of the next page to request; setData increments it after every reply, so it
     * is 1 once the first page has arrived.
     */
    private int mNextRequestPage = 0;
    private CourseDetailListItem courseDetailListItem;
    /**
     * True while the pending request is a refresh, telling setData to replace the list rather than
     * append to it.
     */
    private boolean refresh = true;

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }


    /**
     * 设置数据
     */
    public void initView() {
        topBar.setTitle(getIntent().getStringExtra("name"));
        initRecyclerView();
        initRefreshLayout();
        refresh();
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CourseDetailActivityAdapter(R.layout.course_detail_fragment_view_item_layout, null);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CourseDetailListItem.DataBean.InfoBean infoBean = new CourseDetailListItem.DataBean.InfoBean();
                // The freshly built bean is replaced at once; the tapped row's bean from the
                // adapter supplies the id, passed as a string under "id".
                infoBean = (CourseDetailListItem.DataBean.InfoBean) adapter.getItem(position);
                Router.newIntent(CourseDetailActivity.this)
                        .to(ArtcleDetailActivity.class)
                        .putString("id", infoBean.getId() + "")
                        .launch();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void initRefreshLayout() {
        // Shows the spinner straight away because initView starts a refresh right after this.
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_green_dark,
                android.R.color.holo_blue_dark, android.R.color.holo_orange_dark);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    @Override
    public CourseDetailActivityPresent newP() {
        return new CourseDetailActivityPresent();
    }

    @Override
    public void getNetData() {
        // The page index and size go to the presenter as strings; the first argument is null here.
        getP().getArticleListInfo(null, getIntent().getStringExtra("type"), mNextRequestPage + "", PAGE_SIZE + "");
    }

    /**
     * 获取消息接口
     */
    public void getArticleListInfo(CourseDetailListItem listItem) {
        this.courseDetailListItem = listItem;
        setData(refresh, listItem.getData().getInfo());
    }


    /**
     * 刷新数据
     */
    private void refresh() {
        refresh = true;
        mNextRequestPage = 0;
        // Load-more stays off while a refresh is pending, so a scroll cannot ask for page 1 before
        // page 0 has arrived; hideProgress turns it back on.
        adapter.setEnableLoadMore(false);
        getNetData();
    }

    /**
     * 加载更多数据
     */
    private void loadMore() {
        refresh = false;
        // Pull-to-refresh stays off until this page answers; hideProgress turns it back on.
        mSwipeRefreshLayout.setEnabled(false);
        getNetData();
    }

    /**
     * 数据处理
     */
    private void setData(boolean isRefresh, List<CourseDetailListItem.DataBean.InfoBean> data) {
        // Counts the page even when it is empty, so a refresh reply moves the counter from 0 to 1.
        mNextRequestPage++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            if (size == 0) {
                setRetryView("暂无课程");
            } else {
                hideRetryView();
            }
            adapter.setNewData(data);
        } else {
            if (size > 0) {
                adapter.addData(data);
            }
        }
        // A short page marks the end: with 10 rows per page, a reply of 4 ends loading, while a
        // reply of exactly 10 keeps load-more armed even if nothing follows, and the next, empty
        // reply ends it.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * Re-enables both load-more and pull-to-refresh and stops the spinner; refresh and loadMore
     * each leave one of these off until this runs.
     */
    public void hideProgress() {
        adapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_detail_activity;
    }
}
