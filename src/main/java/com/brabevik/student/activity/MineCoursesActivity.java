/*
 * Shows the student's courses in a paged list with pull-to-refresh and load-more. refresh() and
 * loadMore() set the shared refresh flag and page counter, then getNetData asks the presenter for
 * one page of PAGE_SIZE items for the stored student id. The result arrives through
 * getMyCourseList, which hands it to setData to replace or extend the list. hideProgress restores
 * both gestures once a request finishes, and tapping a course opens one of two detail screens
 * depending on its type.
 */
package com.brabevik.student.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brabevik.student.R;
import com.brabevik.student.adapter.MineCoursesActivityAdapter;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.model.MineMyCourseItem;
import com.brabevik.student.presenter.MineCoursesActivityPresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.SpUtils;

import java.util.List;

public class MineCoursesActivity  extends BaseActivity<MineCoursesActivityPresent> {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private MineCoursesActivityAdapter adapter;
    /**
     * Zero-based page to request next. refresh resets it to 0 and each delivered page advances it
     * by one, so after a refresh and two load-mores it reads 3.
     */
    private int mNextRequestPage = 0;
    private static final int PAGE_SIZE = 10;
    /**
     * Set before each request and read when the response arrives, to choose between replacing the
     * list and appending to it.
     */
    private boolean refresh = true;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Override
    public void initData(Bundle bundle) {

        initView();
    }

    public void initView() {
        topBar.setTitle("所有课程");
        // The adapter has to exist before refresh() runs, because refresh disables load-more on
        // it.
        initRecyclerView();
        initRefreshLayout();
        refresh();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MineCoursesActivityAdapter(R.layout.mine_courses_item_layout,null);
        // The adapter fires this when the list is scrolled near its end, which requests page
        // mNextRequestPage.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter,View view, int position) {
                MineMyCourseItem.DataBean item = (MineMyCourseItem.DataBean) adapter.getItem(position);
                // Type 1 opens MyCourseDetailActivity and every other value opens
                // MySCourseDetailActivity; both receive the course id as a string extra named id.
                if(item.getType()==1){
                    Router.newIntent(MineCoursesActivity.this).to(MyCourseDetailActivity.class).putString("id",String.valueOf(item.getId())).launch();
                }else {
                    Router.newIntent(MineCoursesActivity.this).to(MySCourseDetailActivity.class).putString("id",String.valueOf(item.getId())).launch();
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void initRefreshLayout() {
        // The spinner is shown at once because initView starts the first refresh right after this
        // setup.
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
    public int getLayoutId() {
        return R.layout.mine_course_view_activity;
    }

    @Override
    public MineCoursesActivityPresent newP() {
        return new MineCoursesActivityPresent();
    }

    @Override
    public void getNetData() {
        // The student id is read from SpUtils with an empty-string default, and the page number
        // and page size are sent as strings.
        getP().getMyCourseList(String.valueOf(SpUtils.get(this,Constants.StudentId,"")),mNextRequestPage+"",PAGE_SIZE+"");
    }
    public void getMyCourseList(MineMyCourseItem mineMyCourseItem){
        setData(refresh, mineMyCourseItem.getData());
    }

    private void refresh() {
        refresh = true;
        mNextRequestPage = 0;
        // Load-more is switched off during a refresh so a scroll cannot request page 1 while page
        // 0 is reloading; hideProgress turns it back on.
        adapter.setEnableLoadMore(false);
        getNetData();
    }
    private void loadMore() {
        refresh = false;
        // Pull-to-refresh stays off until this page answers; hideProgress turns it back on.
        mSwipeRefreshLayout.setEnabled(false);
        getNetData();
    }
    private void setData(boolean isRefresh, List<MineMyCourseItem.DataBean> data) {
        // The counter is advanced before the data is checked, so an empty page still moves the
        // page number forward.
        mNextRequestPage++;

        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            adapter.setNewData(data);
        } else {
            if (size > 0) {
                adapter.addData(data);
            }
        }
        // Example: a full page of 10 calls loadMoreComplete, so more can load. A page of 7 items,
        // or a null list counted as 0, ends loading. On a refresh the true argument hides the
        // end-of-list footer, while on later pages false leaves it shown.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }
    /**
     * Resets all three states together, whether the last request was a refresh or a load-more.
     */
    public void hideProgress() {
        adapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }
}
