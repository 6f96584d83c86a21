/*
 * Lists the current student's lessons a page at a time and opens a lesson's detail when it is
 * tapped. The student id is read from SpUtils on every request, so a change of student shows on
 * the next refresh or page. refresh() restarts at page 0, and the load-more listener fetches the
 * next page. The presenter hands each reply to getRecentlyCourseList, which replaces or appends
 * rows. hideProgress re-enables the gestures and stops the spinner. The refresh flag and
 * mNextRequestPage carry the state between these calls.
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
import com.brabevik.student.adapter.HomePageFragmentHeaderRecentlyCourseAdapter;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.model.HomeRecentlyCourseItem;
import com.brabevik.student.presenter.AllTimeTableActivityPresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.SpUtils;
import com.brabevik.student.utils.Utils;

import java.util.List;

/**
 * The whole timetable of the current student from today on, the full list behind the home page's
 * "recent lessons", loaded a page at a time.
 */
public class AllTimeTableActivity extends BaseActivity<AllTimeTableActivityPresent> {

    private static final int PAGE_SIZE = 10;

    RecyclerView recyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;

    private HomePageFragmentHeaderRecentlyCourseAdapter adapter;
    /**
     * Zero-based page for the next request. Replies advance it, and refresh() sets it back to 0.
     */
    private int mNextRequestPage = 0;
    /**
     * Tells the reply handler to replace the list (first page) instead of appending to it.
     */
    private boolean refresh = true;

    @Override
    public int getLayoutId() {
        return R.layout.all_course_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("全部课表");
        topBar.addLeftImageButton(R.mipmap.arrow_back_black, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = findViewById(R.id.swipeLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new HomePageFragmentHeaderRecentlyCourseAdapter(R.layout.home_page_view_recently_course_item, null);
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
                // The adapter holds HomeRecentlyCourseItem.DataBean rows, so the cast holds for
                // any tapped position.
                HomeRecentlyCourseItem.DataBean data = (HomeRecentlyCourseItem.DataBean) adapter.getItem(position);
                // Type 1 is a lesson the parent added; the others are school lessons.
                if (data.getType() == 1) {
                    Router.newIntent(AllTimeTableActivity.this).to(RecentlyCourseDetailActivity.class)
                            .putString("id", String.valueOf(data.getId()))
                            .putString("pushFlag", "0")
                            .launch();
                } else {
                    // The school-lesson screen also needs the student id, which is read from
                    // SpUtils here. Both detail screens get pushFlag "0".
                    Router.newIntent(AllTimeTableActivity.this).to(RecentlySCourseDetailActivity.class)
                            .putString("studentId", String.valueOf(SpUtils.get(AllTimeTableActivity.this, Constants.StudentId, "")))
                            .putString("id", String.valueOf(data.getId()))
                            .putString("pushFlag", "0")
                            .launch();
                }
            }
        });
        recyclerView.setAdapter(adapter);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // The spinner is shown by hand, because setRefreshing does not call the listener; the load
        // itself starts on the next line.
        mSwipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    @Override
    public AllTimeTableActivityPresent newP() {
        return new AllTimeTableActivityPresent();
    }

    @Override
    public void getNetData() {
        // The arguments, in order, are the stored student id ("" when none is saved),
        // Utils.getZoneTime() as text, the page and the page size.
        getP().getRecentlyCourseList(String.valueOf(SpUtils.get(this, Constants.StudentId, "")), Utils.getZoneTime() + "", mNextRequestPage + "", PAGE_SIZE + "");
    }

    private void refresh() {
        refresh = true;
        mNextRequestPage = 0;
        // Load-more is off while page 0 is pending, so a scroll cannot ask for a page that the
        // reload is about to make stale.
        adapter.setEnableLoadMore(false);
        getNetData();
    }

    public void getRecentlyCourseList(HomeRecentlyCourseItem item) {
        List<HomeRecentlyCourseItem.DataBean> data = item.getData();
        // Counted on every reply, so a finished refresh leaves it at 1 and the next scroll asks
        // for page 1.
        mNextRequestPage++;
        int size = data == null ? 0 : data.size();
        // On a refresh, an empty or null page shows the retry view in place of the list.
        if (refresh) {
            if (size == 0) {
                setRetryView("暂无课程");
            } else {
                hideRetryView();
            }
            adapter.setNewData(data);
        } else if (size > 0) {
            adapter.addData(data);
        }
        // With 10 rows the adapter stays ready for more; with 7 rows it ends. The end footer is
        // hidden after a refresh and shown after a load-more.
        if (size < PAGE_SIZE) {
            adapter.loadMoreEnd(refresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * Turns load-more and pull-to-refresh back on and stops the spinner, undoing refresh() and the
     * load-more listener.
     */
    public void hideProgress() {
        adapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }
}
