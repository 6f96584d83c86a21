/*
 * Lists the user's collected articles with paging, pull-to-refresh and swipe-to-delete. initData
 * wires the adapter and refresh layout, then refreshes. refresh and loadMore share the refresh
 * flag and page counter, getNetData sends them to the presenter, and the reply returns through
 * getCollectionArtcleList to setData. A delete asks the presenter to remove the item by user id
 * and article id, and deleteCollectionArtcle closes the open slide menu and reloads from page 0.
 */
package com.brabevik.student.otherfragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brabevik.student.R;
import com.brabevik.student.activity.ArtcleDetailActivity;
import com.brabevik.student.adapter.CollectionArtcleFragmentAdapter;
import com.brabevik.student.base.BaseLazyFragment;
import com.brabevik.student.model.CollectionArtcleListItem;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.presenter.CollectionArtclePresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.L;
import com.brabevik.student.utils.SpUtils;
import com.brabevik.student.widget.SlideRecyclerView;

import java.util.List;
import butterknife.BindView;

public class CollectionArtcleFragment extends BaseLazyFragment<CollectionArtclePresent> {

    /**
     * Filled by Butter Knife from these ids; both are used in initData, so binding has to happen
     * first.
     */
    @BindView(R.id.recycler_view)
    SlideRecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Sent as the page number: refresh asks for 0, the first reply makes it 1, so the next
     * load-more asks for page 1 and its reply makes it 2.
     */
    private int mNextRequestPage = 0;
    private static final int PAGE_SIZE = 10;
    private boolean refresh = true;
    private CollectionArtcleFragmentAdapter adapter;

    @Override
    public void initData(Bundle bundle) {
        initView();
        initRefreshLayout();
        mSwipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    public void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CollectionArtcleFragmentAdapter(R.layout.collection_article_item_layout, null);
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
                CollectionArtcleListItem.DataBean artcleListItem = (CollectionArtcleListItem.DataBean) adapter.getItem(position);
                // The article id is passed to ArtcleDetailActivity as a string extra named id.
                Router.newIntent(getActivity()).to(ArtcleDetailActivity.class).putString("id", artcleListItem.getId() + "").launch();
            }
        });

        adapter.setOnDeleteClickListener(new CollectionArtcleFragmentAdapter.OnDeleteClickLister() {
            @Override
            public void onDeleteClick(View view, int pos) {
                // The row stays in the list until the presenter reports success;
                // deleteCollectionArtcle then reloads everything instead of removing one row.
                final CollectionArtcleListItem.DataBean bean = adapter.getItem(pos);
                L.i("delete");
                getP().deleteCollectionArtcle(String.valueOf(SpUtils.get(getActivity(), Constants.UserId, "")), bean.getId() + "");
            }
        });

    }

    @Override
    public CollectionArtclePresent newP() {
        return new CollectionArtclePresent();
    }

    @Override
    public void getNetData() {
        // Arguments are the stored user id, the constant 2, the stored longitude and latitude, the
        // page number and the page size, all as strings, with empty defaults for the stored
        // values.
        getP().getCollectionSchoolList(String.valueOf(SpUtils.get(getActivity(), Constants.UserId, "")), "2", String.valueOf(SpUtils.get(getActivity(), Constants.Lon, "")), String.valueOf(SpUtils.get(getActivity(), Constants.Lat, "")), mNextRequestPage + "", PAGE_SIZE + "");
    }

    public void getCollectionArtcleList(CollectionArtcleListItem data) {
        setData(refresh, data.getData());
    }

    public void deleteCollectionArtcle(SuccessItem data) {
        // The swiped row's menu is closed first, so no row stays open over the reloaded data.
        recyclerView.closeMenu();
        mSwipeRefreshLayout.setRefreshing(true);
        refresh();
    }

    /**
     * 下拉刷新
     */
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
        adapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        getNetData();

    }

    private void loadMore() {
        refresh = false;
        // Pull-to-refresh stays off until this page answers; hideProgress turns it back on.
        mSwipeRefreshLayout.setEnabled(false);
        getNetData();
    }

    private void setData(boolean isRefresh, List<CollectionArtcleListItem.DataBean> data) {
        // Every reply advances the page counter, even an empty one; an empty refresh shows the
        // retry text and clears the list.
        mNextRequestPage++;

        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            if (size == 0) {
                setRetryView("暂无收藏记录");
            } else {
                hideRetryView();
            }
            adapter.setNewData(data);
        } else {
            if (size > 0) {
                adapter.addData(data);
            }
        }
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    public void removePos(int pos) {
        // Removes the row at pos from the adapter data and notifies the RecyclerView of that
        // position.
        adapter.remove(pos);
        adapter.notifyItemRemoved(pos);
    }


    public void hideProgress() {
        // Re-enables the load-more that refresh switched off, and stops the spinner.
        adapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.collectin_school_fragment;
    }

}
