/*
 * Loads one school's comments into a list, a page at a time. refresh() starts again at page 0, and
 * the load-more listener asks for the next page. The presenter hands each reply to
 * getAllCommentListInfo, which replaces or appends rows and tells the adapter whether more pages
 * exist. hideProgress turns both gestures back on and stops the spinner. The refresh flag chooses
 * between replacing and appending, and mNextRequestPage is the zero-based page of the next
 * request.
 */
package com.brabevik.student.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brabevik.student.R;
import com.brabevik.student.adapter.AllCommentListActivityAdapter;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.model.AllCommentListItem;
import com.brabevik.student.presenter.AllCommentListActivityPresent;

import java.util.List;

/**
 * All comments on the school given by the "organId" extra, a page at a time with pull-to-refresh
 * and load-more.
 */
public class AllCommentListActivity extends BaseActivity<AllCommentListActivityPresent> {

    private static final int PAGE_SIZE = 10;

    RecyclerView recyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;

    private AllCommentListActivityAdapter adapter;
    /**
     * Zero-based page that the next request asks for. Each reply advances it, and refresh() resets
     * it.
     */
    private int mNextRequestPage = 0;
    /**
     * True while the pending request is for the first page, so its reply replaces the list instead
     * of appending to it.
     */
    private boolean refresh = true;

    @Override
    public int getLayoutId() {
        return R.layout.all_course_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("全部评价");
        topBar.addLeftImageButton(R.mipmap.arrow_back_black, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = findViewById(R.id.swipeLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new AllCommentListActivityAdapter(R.layout.all_comment_list_item_layout, null);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                refresh = false;
                // Pull-to-refresh stays off until this page answers; hideProgress turns it back on.
                mSwipeRefreshLayout.setEnabled(false);
                getNetData();
            }
        }, recyclerView);
        recyclerView.setAdapter(adapter);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // setRefreshing shows the spinner but does not call the refresh listener, so the first
        // load is started directly on the next line.
        mSwipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    @Override
    public AllCommentListActivityPresent newP() {
        return new AllCommentListActivityPresent();
    }

    @Override
    public void getNetData() {
        // The page and the page size are sent as strings. The school id is read from the intent on
        // every request.
        getP().getAllCommentListInfo(getIntent().getStringExtra("organId"), mNextRequestPage + "", PAGE_SIZE + "");
    }

    private void refresh() {
        refresh = true;
        mNextRequestPage = 0;
        // Load-more stays off during a reload, so a scroll cannot ask for a later page while page
        // 0 is still pending.
        adapter.setEnableLoadMore(false);
        getNetData();
    }

    public void getAllCommentListInfo(AllCommentListItem item) {
        List<AllCommentListItem.DataBean> data = item.getData();
        // Counted on every reply, including a refresh. After a refresh it is 1, so the next
        // load-more asks for page 1.
        mNextRequestPage++;
        // A null list counts as an empty page.
        int size = data == null ? 0 : data.size();
        if (refresh) {
            if (size == 0) {
                setRetryView("暂无评价");
            } else {
                hideRetryView();
            }
            adapter.setNewData(data);
        } else if (size > 0) {
            adapter.addData(data);
        }
        // A short page means there is nothing more. With 10 rows, loadMoreComplete lets the next
        // scroll fetch another page; with 4 rows, loadMoreEnd stops it. After a refresh the end
        // footer is hidden; after a load-more it is shown.
        if (size < PAGE_SIZE) {
            adapter.loadMoreEnd(refresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * Undoes what refresh() and the load-more listener switched off.
     */
    public void hideProgress() {
        adapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }
}
