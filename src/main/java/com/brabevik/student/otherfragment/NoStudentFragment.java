/*
 * Shows a list whose header holds know_more and add_student buttons and a nested news list, all
 * under pull-to-refresh. initData builds both lists and the refresh layout, then refresh calls
 * getNetData, which asks the presenter for page mNextRequestPage with a page size of "10".
 * getArticleList puts the returned article subjects into the header's news list, and hideProgress
 * stops the spinner that initRefreshLayout started. A main-list row opens HomeWorkDetailActivity,
 * add_student opens PhoneGetInfoActivity, and a news item's big_img_type view opens
 * ArtcleDetailActivity.
 */
package com.brabevik.student.otherfragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabevik.student.R;
import com.brabevik.student.activity.ArtcleDetailActivity;
import com.brabevik.student.activity.HomeWorkDetailActivity;
import com.brabevik.student.activity.PhoneGetInfoActivity;
import com.brabevik.student.adapter.HomePageFragmentAdapter;
import com.brabevik.student.adapter.HomePageFragmentHeaderNewsAdapter;
import com.brabevik.student.base.BaseLazyFragment;
import com.brabevik.student.model.ArticleListItem;
import com.brabevik.student.presenter.NoStudentFragmentPresent;

public class NoStudentFragment extends BaseLazyFragment<NoStudentFragmentPresent> {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Holds the inflated header so its child views can still be found after it has been handed to
     * the adapter.
     */
    private BaseViewHolder headerViewHolder;
    private HomePageFragmentAdapter adapter;
    private HomePageFragmentHeaderNewsAdapter headerNewsAdapter;
    private int mNextRequestPage = 0;
    private boolean changeChild = false;

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.no_student_layout;
    }

    @Override
    public void getNetData() {
        // The page index travels as a string, so mNextRequestPage 0 is sent as "0".
        getP().getArticleList(0, mNextRequestPage + "", "10");
    }

    public void initView() {
        // Order matters: refresh must come last, because getArticleList writes into
        // headerNewsAdapter and hideProgress uses mSwipeRefreshLayout, and both are set up by the
        // two calls before it.
        initRecyclerView();
        initRefreshLayout();
        refresh();
    }

    public void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Created with null data, so the list starts empty, and the header added below stays above
        // any rows set later.
        adapter = new HomePageFragmentAdapter(R.layout.home_page_view_item_layout, null);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked position is not read, so every row opens the same detail screen with
                // no extras.
                Router.newIntent(getActivity()).to(HomeWorkDetailActivity.class).launch();
            }
        });
        recyclerView.setAdapter(adapter);
        View headerView = View.inflate(context, R.layout.no_student_header_layout, null);
        headerViewHolder = new BaseViewHolder(headerView);
        adapter.addHeaderView(headerView);
        headerViewHolder.getView(R.id.know_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //了解更多
            }
        });
        headerViewHolder.getView(R.id.add_student).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加学生
                Router.newIntent(getActivity()).to(PhoneGetInfoActivity.class).launch();
            }
        });
        RecyclerView recyclerViewNews = headerViewHolder.getView(R.id.recycler_view_news);
        LinearLayoutManager linearLayoutManagerNews = new LinearLayoutManager(context);
        recyclerViewNews.setLayoutManager(linearLayoutManagerNews);
        // The nested list has its own adapter, and getArticleList replaces its data on each
        // response.
        headerNewsAdapter = new HomePageFragmentHeaderNewsAdapter(R.layout.home_page_view_news_item, null);

        headerNewsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the big_img_type child opens an article. Its id comes from the first entry
                // of the item's news list, so the item needs a non-empty news list, since get(0)
                // throws on an empty one.
                ArticleListItem.DataBean.ArticleSubjectVosBean articleSubjectVosBean = (ArticleListItem.DataBean.ArticleSubjectVosBean) adapter.getItem(position);
                if (view.getId() == R.id.big_img_type) {
                    Router.newIntent(getActivity()).to(ArtcleDetailActivity.class)
                            .putString("id", articleSubjectVosBean.getNewsInfoVos().get(0).getId() + "")
                            .launch();
                }
            }
        });
        recyclerViewNews.setAdapter(headerNewsAdapter);
    }

    private void initRefreshLayout() {
        // Turns the spinner on before the first request so the initial load shows progress until
        // hideProgress turns it off.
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
    public NoStudentFragmentPresent newP() {
        return new NoStudentFragmentPresent();
    }

    private void refresh() {
        getNetData();
    }

    public void getArticleList(ArticleListItem articleListItem) {
        // Replaces the news list with the response's article subjects instead of appending to it.
        // The main list adapter is not touched.
        headerNewsAdapter.setNewData(articleListItem.getData().getArticleSubjectVos());
    }

    public void hideProgress() {
        mSwipeRefreshLayout.setRefreshing(false);
    }
}
