/*
 * Shows the user's saved courses as a paged, slide-to-delete list with pull-to-refresh and
 * load-more. initData builds the adapter and refresh layout, then refresh() asks the presenter for
 * page 0. The presenter answers through getCollectionSchoolList, which passes the rows to setData,
 * and through deleteCollectionCourse after a delete. The refresh flag and mNextRequestPage are set
 * on the request side and read on the answer side, so an answer replaces or extends the list
 * according to the last kind of request made. hideProgress turns paging and pull-to-refresh back
 * on after a request.
 */
package com.brabevik.student.otherfragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brabevik.student.R;
import com.brabevik.student.activity.FindCourseDetailActivity;
import com.brabevik.student.adapter.CollectionCourseFragmentAdapter;
import com.brabevik.student.base.BaseLazyFragment;
import com.brabevik.student.model.CollectionCourseListItem;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.presenter.CollectionCoursePresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.L;
import com.brabevik.student.utils.SpUtils;
import com.brabevik.student.widget.SlideRecyclerView;

import java.util.List;

public class CollectionCourseFragment extends BaseLazyFragment<CollectionCoursePresent> {
    /**
     * Rows asked for per page; setData treats any shorter answer as the last page.
     */
    private static final int PAGE_SIZE = 10;
    @BindView(R.id.recycler_view)
    SlideRecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Zero-based page sent with the next request; refresh() resets it and each answer advances it
     * by one in setData.
     */
    private int mNextRequestPage = 0;
    private CollectionCourseFragmentAdapter adapter;
    /**
     * True while a page-0 reload is in flight and false during load-more; the callback reads it to
     * choose between replacing and appending.
     */
    private boolean refresh = true;


    @Override
    public void initData(Bundle savedInstanceState) {
        // initView must run first because refresh() calls into the adapter that initView creates.
        initView();
        initRefreshLayout();
        mSwipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    //初始化布局
    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CollectionCourseFragmentAdapter(R.layout.collection_course_item_layout, null);
        // Passing recyclerView lets the adapter call onLoadMoreRequested when the list is scrolled
        // to its end.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, recyclerView);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CollectionCourseListItem.DataBean dataBean = (CollectionCourseListItem.DataBean) adapter.getItem(position);
                // The numeric course id is turned into a string with "" + for the courseId extra.
                Router.newIntent(getActivity()).to(FindCourseDetailActivity.class).putString("courseId", "" + dataBean.getId()).launch();
            }
        });
        adapter.setOnDeleteClickListener(new CollectionCourseFragmentAdapter.OnDeleteClickLister() {
            @Override
            public void onDeleteClick(View view, int position) {
                CollectionCourseListItem.DataBean dataBean = adapter.getItem(position);
                L.i("delete");
                // Sends the stored user id (empty string if none) and the row's course id; the row
                // stays until the presenter answers and the list is reloaded.
                getP().deleteCollectionCourse(String.valueOf(SpUtils.get(getActivity(), Constants.UserId, "")), "" + dataBean.getId());
            }
        });
    }

    @Override
    public CollectionCoursePresent newP() {
        return new CollectionCoursePresent();
    }

    @Override
    public void getNetData() {
        // The second argument is "1" here where the school list sends "0"; coordinates come from
        // the stored Lon and Lat, and page and size go as strings.
        getP().getCollectionSchoolList(String.valueOf(SpUtils.get(getActivity(), Constants.UserId, "")), "1", String.valueOf(SpUtils.get(getActivity(), Constants.Lon, "")),
                String.valueOf(SpUtils.get(getActivity(), Constants.Lat, "")), mNextRequestPage + "", PAGE_SIZE + "");
    }

    public void getCollectionSchoolList(CollectionCourseListItem collectionCourseListItem) {
        setData(refresh, collectionCourseListItem.getData());
    }

    //滑动菜单删除
    public void deleteCollectionCourse(SuccessItem successItem) {
        // Closes the open slide menu and reloads from page 0 so the deleted course leaves the
        // list.
        recyclerView.closeMenu();
        mSwipeRefreshLayout.setRefreshing(true);
        refresh();
    }


    private void initRefreshLayout() {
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


    private void refresh() {
        refresh = true;
        mNextRequestPage = 0;
        // Load-more is off while page 0 loads, so reaching the bottom cannot ask for page 1
        // against the old list.
        adapter.setEnableLoadMore(false);
        getNetData();
    }

    private void loadMore() {
        refresh = false;
        // Pull-to-refresh stays off until this page answers; hideProgress turns it back on.
        mSwipeRefreshLayout.setEnabled(false);
        getNetData();
    }

    private void setData(boolean isRefresh, List<CollectionCourseListItem.DataBean> data) {
        // Advanced before the data is checked, so even an empty answer moves the page on: refresh
        // sends 0, its answer makes it 1, and the next load-more asks for 1.
        mNextRequestPage++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            if (size == 0) {
                setRetryView("暂无收藏记录");
            } else {
                hideRetryView();
            }
            // On refresh the list is replaced even when empty, in which case the retry view shows
            // the empty-list message instead.
            adapter.setNewData(data);
        } else {
            if (size > 0) {
                adapter.addData(data);
            }
        }
        // Ten rows means more may follow, so loadMoreComplete; seven or none means the end, and
        // isRefresh is passed as the library's gone flag so a first page that is already complete
        // shows no end footer.
        if (size < PAGE_SIZE) {
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    //滑动删除指定位置
    public void removePos(int pos) {
        // Removes a row by adapter position without a server call.
        adapter.remove(pos);
        adapter.notifyItemRemoved(pos);
    }

    public void hideProgress() {
        adapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.collectin_school_fragment;
    }
}
