/*
 * Shows a paged course list under pull-to-refresh and load-more. Each loaded item opens a course
 * detail screen. The "flag" argument picks which course type is requested, and the stored
 * longitude and latitude go with every request. refresh and loadMore set the page state and call
 * getNetData. The reply comes back through getCourseList into setData, which replaces or appends
 * items depending on which of the two ran last.
 */
package com.brabevik.student.otherfragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brabevik.student.R;
import com.brabevik.student.activity.FindCourseDetailActivity;
import com.brabevik.student.adapter.CourseFragmentAdapter;
import com.brabevik.student.base.BaseLazyFragment;
import com.brabevik.student.model.CourseListItem;
import com.brabevik.student.presenter.CourseFragmentPresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.SpUtils;

import java.util.List;
import butterknife.BindView;

public class CourseFragment extends BaseLazyFragment<CourseFragmentPresent> {

    /**
     * A reply shorter than this is taken as the final page.
     */
    private final static int PAGE_SIZE = 10;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Zero-based page index. refresh resets it to 0 and setData increments it after each reply.
     */
    private int mNextRequestPage = 0;
    private boolean refresh = true;
    private CourseFragmentAdapter adapter;
    /**
     * Course-type selector read from the arguments. getNetData maps values 0 to 4 to a request and
     * ignores the rest.
     */
    private int flag = 0;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Bundle.getInt returns 0 for a missing key, so the flag falls back to 0 either way.
        if (getArguments() != null) {
            flag = getArguments().getInt("flag");
        }
        initView();
    }

    public void initView() {
        initRecyclerView();
        initRefreshLayout();
        // The first page is requested as soon as the view is set up, with the spinner already
        // shown by initRefreshLayout.
        refresh();
    }

    private void initRecyclerView() {
        //初始化
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CourseFragmentAdapter(R.layout.course_fragment_view_item_layout, null);
        //上拉加载
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Item clicks open the course detail, passing the id as text and the item's
                // distance.
                CourseListItem.DataBean item = (CourseListItem.DataBean) adapter.getItem(position);
                Router.newIntent(getActivity())
                        .to(FindCourseDetailActivity.class)
                        .putString("courseId",""+ item.getId())
                        .putString("distance",item.getDistance())
                        .launch();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * 下拉刷新
     */
    private void initRefreshLayout() {
        mSwipeRefreshLayout.setRefreshing(true);
        //刷新指示器的颜色
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_green_dark, android.R.color.holo_blue_dark,
                android.R.color.holo_orange_dark);
        //监听
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    @Override
    public CourseFragmentPresent newP() {
        return new CourseFragmentPresent();
    }


    @Override
    public void getNetData() {
        // Flag 0 sends a null type. Flags 1 to 4 send the type one lower, so flag 3 sends "2". Any
        // other flag sends no request.
        switch (flag) {
            case 0:
                // PAGE_SIZE is sent as page size, since setData treats a shorter reply as the last
                // page.
                getP().getCourseList(null, String.valueOf(SpUtils.get(getActivity(), Constants.Lon, "")), String.valueOf(SpUtils.get(getActivity(), Constants.Lat, "")), mNextRequestPage + "", PAGE_SIZE + "");
                break;
            case 1:
                getP().getCourseList("0", String.valueOf(SpUtils.get(getActivity(), Constants.Lon, "")), String.valueOf(SpUtils.get(getActivity(), Constants.Lat, "")), mNextRequestPage + "", PAGE_SIZE + "");
                break;
            case 2:
                getP().getCourseList("1", String.valueOf(SpUtils.get(getActivity(), Constants.Lon, "")), String.valueOf(SpUtils.get(getActivity(), Constants.Lat, "")), mNextRequestPage + "", PAGE_SIZE + "");
                break;
            case 3:
                getP().getCourseList("2", String.valueOf(SpUtils.get(getActivity(), Constants.Lon, "")), String.valueOf(SpUtils.get(getActivity(), Constants.Lat, "")), mNextRequestPage + "", PAGE_SIZE + "");
                break;
            case 4:
                getP().getCourseList("3", String.valueOf(SpUtils.get(getActivity(), Constants.Lon, "")), String.valueOf(SpUtils.get(getActivity(), Constants.Lat, "")), mNextRequestPage + "", PAGE_SIZE + "");
                break;
        }
    }

    public void getCourseList(CourseListItem courseListItem) {
        // Whether the items replace or extend the list depends on the refresh flag left by the
        // most recent refresh or loadMore.
        setData(refresh, courseListItem.getData());
    }


    /**
     * 隐藏加载框
     */
    public void hideProgress() {
        // Reverses both locks: load-more disabled by refresh, and pull-to-refresh disabled by
        // loadMore. It also stops the spinner.
        adapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void refresh() {
        //重置页码
        refresh = true;
        // Page 0 is requested again, and load-more stays off until hideProgress re-enables it, so
        // no append can mix with the new first page.
        mNextRequestPage = 0;
        //刷新时禁止上拉加载
        adapter.setEnableLoadMore(false);
        getNetData();
    }

    private void loadMore() {
        refresh = false;
        // Pull-to-refresh stays off until this page answers; hideProgress turns it back on.
        mSwipeRefreshLayout.setEnabled(false);
        getNetData();
    }

    private void setData(boolean isRefresh, List<CourseListItem.DataBean> data) {
        // For example, a load-more reply of 4 items after one full page appends them, raises the
        // index to 2 and ends load-more with the end view shown.
        mNextRequestPage++;
        final int size;
        if (data == null) {
            size = 0;
        } else {
            size = data.size();
        }
        if (isRefresh) {
            // An empty first page switches to the base fragment's retry view with a no-courses
            // message. Any items hide it again.
            if (size == 0) {
                setRetryView("暂无课程");
            } else {
                hideRetryView();
            }
            adapter.setNewData(data);
        } else {
            // An empty appended page leaves the list unchanged and only ends load-more below.
            if (size > 0) {
                adapter.addData(data);
            }
        }
        // Exactly PAGE_SIZE items keeps load-more open, so one more empty request may follow
        // before the end is detected.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.course_fragment;
    }

}
