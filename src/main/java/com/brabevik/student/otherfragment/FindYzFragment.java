/*
 * Builds a discovery screen: a header with an image banner, five category shortcuts and a nested
 * article list sits above a paged list of liked articles that loads more as it is scrolled. A
 * refresh runs as a chain. getNetData requests only the banner data, and each callback
 * (getLoopList, then getArticleList, then getArticleLikeList) fills its part and issues the next
 * request. The last one hands its page to setData. The chain and loadMore share mNextRequestPage
 * and the refresh flag, and hideProgress ends a load by re-arming load-more and stopping the
 * spinner. The shared CApplication.findYzNeedRefresh flag reloads the screen when it becomes
 * visible or resumes, and needRefresh clears the flag.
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
import com.brabevik.student.CApplication;
import com.brabevik.student.R;
import com.brabevik.student.activity.ArtcleDetailActivity;
import com.brabevik.student.activity.CourseDetailActivity;
import com.brabevik.student.activity.WebActivity;
import com.brabevik.student.adapter.BannerAdapter;
import com.brabevik.student.adapter.FindYzArtcleFragmentAdapter;
import com.brabevik.student.adapter.FindYzFragmentAdapter;
import com.brabevik.student.base.BaseLazyFragment;
import com.brabevik.student.model.ArticleLikeListItem;
import com.brabevik.student.model.ArticleListItem;
import com.brabevik.student.model.FindYzLoopItem;
import com.brabevik.student.presenter.FindYzFragmentPresent;
import com.brabevik.student.utils.L;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

public class FindYzFragment extends BaseLazyFragment<FindYzFragmentPresent> {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;


    /**
     * Sent as the page size of every like-list request and compared in setData to tell whether
     * another page may exist.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Page index for the next like-list request: refresh sets it to 0 and setData adds one per
     * received page, so after a refresh the first page asked for is 0 and the first load-more asks
     * for 1.
     */
    private int mNextRequestPage = 0;

    /**
     * Tells setData whether the arriving page replaces the list (set true by refresh) or is
     * appended to it (set false by loadMore).
     */
    private boolean refresh = true;

    /**
     * Banner image URLs, rebuilt from each banner result and passed as both images and titles.
     */
    private List<String> imgList = new ArrayList<>();

    /**
     * Holds the inflated header so the banner, the shortcuts and the nested list can be found
     * later; getLoopList relies on initRecyclerView having set it.
     */
    private BaseViewHolder headerViewHolder;

    private FindYzFragmentAdapter adapter;

    private FindYzArtcleFragmentAdapter findYzArtcleFragmentAdapter;


    @Override
    public void initData(Bundle bundle) {
        // initView builds the lists and the header before calling refresh, because refresh touches
        // the adapter and the callback chain reads headerViewHolder.
        initView();
    }

    public void initView() {
        initRecyclerView();
        initRefreshLayout();
        refresh();
    }


    public void initRecyclerView() {

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts with no data; rows arrive only through setData.
        adapter = new FindYzFragmentAdapter(R.layout.find_yz_view_item_layout, null);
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
        // Inflated without a parent and added as the adapter header, so it scrolls with the
        // liked-article rows below it.
        View headerView = View.inflate(context, R.layout.find_yz_header_layout, null);
        headerViewHolder = new BaseViewHolder(headerView);
        adapter.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);

        // Each shortcut opens CourseDetailActivity with a display name and a type code string; the
        // five buttons use the codes 0, 1, 4, 6 and 5.
        headerViewHolder.getView(R.id.go_dance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.newIntent(getActivity())
                        .to(CourseDetailActivity.class)
                        .putString("name", "舞蹈")
                        .putString("type", "0")
                        .launch();
            }
        });

        //美术
        headerViewHolder.getView(R.id.go_draw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.newIntent(getActivity())
                        .to(CourseDetailActivity.class)
                        .putString("name", "美术")
                        .putString("type", "1")
                        .launch();
            }
        });

        //音乐
        headerViewHolder.getView(R.id.go_music).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.newIntent(getActivity())
                        .to(CourseDetailActivity.class)
                        .putString("name", "音乐")
                        .putString("type", "4")
                        .launch();
            }
        });

        //科学
        headerViewHolder.getView(R.id.go_science).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.newIntent(getActivity())
                        .to(CourseDetailActivity.class)
                        .putString("name", "科学")
                        .putString("type", "6")
                        .launch();
            }
        });


        //兴趣
        headerViewHolder.getView(R.id.go_intrest).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.newIntent(getActivity())
                        .to(CourseDetailActivity.class)
                        .putString("name", "兴趣")
                        .putString("type", "5")
                        .launch();
            }
        });

        // The nested article list lives inside the header, with its own layout manager and
        // adapter; getArticleList replaces its data.
        RecyclerView    artcleRecyclerView = headerViewHolder.getView(R.id.find_yz_view_item);
        artcleRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        findYzArtcleFragmentAdapter = new FindYzArtcleFragmentAdapter( R.layout.find_yz_artcle_view_item_layout, null);
        findYzArtcleFragmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // Only taps on big_img_type are handled; they open the article detail for the subject's
        // first news entry, passing its id as a string.
        findYzArtcleFragmentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ArticleListItem.DataBean.ArticleSubjectVosBean item = (ArticleListItem.DataBean.ArticleSubjectVosBean) adapter.getItem(position);
                switch (view.getId()) {

                    case R.id.big_img_type:
                        Router.newIntent(getActivity())
                                .to(ArtcleDetailActivity.class)
                                .putString("id", item.getNewsInfoVos().get(0).getId() + "")
                                .launch();
                        break;

                }
            }
        });
        artcleRecyclerView.setAdapter(findYzArtcleFragmentAdapter);
    }


    private void initRefreshLayout() {
        // The spinner shows at once because initView calls refresh right after this; hideProgress
        // stops it.
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_green_dark
                , android.R.color.holo_blue_dark
                , android.R.color.holo_orange_dark);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    @Override
    public FindYzFragmentPresent newP() {
        return new FindYzFragmentPresent();
    }

    @Override
    public void getNetData() {
        // Only the banner request starts here; the article list and the like list follow from the
        // callbacks.
        getP().getLoopList();
    }


    public void getLoopList(FindYzLoopItem findYzLoopItem) {
        // With null data the banner keeps its old state, but the chain still goes on to the
        // article list.
        if (findYzLoopItem.getData() != null) {
            imgList.clear();
            for (int i = 0; i < findYzLoopItem.getData().size(); i++) {
                imgList.add(findYzLoopItem.getData().get(i).getImgUrl());
            }
            Banner banner = headerViewHolder.getView(R.id.banner);
            banner.setImageLoader(new BannerAdapter());
            banner.setBannerStyle(1);
            banner.setImages(imgList);
            banner.setBannerTitles(imgList);
            banner.setOnBannerClickListener(new OnBannerClickListener() {
                // With three slides, tapping the first reports 1 and opens the link of
                // getData().get(0) in WebActivity with an empty title.
                @Override
                public void OnBannerClick(int position) {
                    L.i(position + "position");
                    // the banner reports 1-based positions
                    Router.newIntent(getActivity())
                            .to(WebActivity.class)
                            .putString("title", "")
                            .putString("src", findYzLoopItem.getData().get(position - 1).getLinkUrl())
                            .launch();
                }
            });
            // start runs only after the loader, style, images, titles and click listener are set.
            banner.start();
        }
        // After a refresh the page argument here is 0, because setData has not yet run for this
        // chain.
        getP().getArticleList(1, "" + mNextRequestPage, "5");
    }


    public void getArticleList(ArticleListItem articleListItem) {
        // Null data leaves the nested list as it was, yet the like-list request is always sent.
        if (articleListItem.getData() != null) {
            findYzArtcleFragmentAdapter.setNewData(articleListItem.getData().getArticleSubjectVos());
        }
        getP().getArticleLikeList(null, "1", "" + mNextRequestPage, PAGE_SIZE + "");
    }


    public void getArticleLikeList(ArticleLikeListItem articleLikeListItem) {
        // The current refresh flag decides whether this page replaces the liked-article rows or
        // extends them.
        setData(refresh, articleLikeListItem.getData().getInfo());
    }


    /**
     * Load-more is switched off while the chain runs, so a scroll near the list end cannot start a
     * second like-list request; hideProgress turns it back on.
     */
    private void refresh() {
        refresh = true;
        mNextRequestPage = 0;
        adapter.setEnableLoadMore(false);
        getNetData();
    }

    /**
     * loadMore asks only for the next like-list page and skips the banner and article requests;
     * the page index was already advanced by the previous setData.
     */
    private void loadMore() {
        refresh = false;
        getP().getArticleLikeList(null, "1", "" + mNextRequestPage, PAGE_SIZE + "");
    }

    private void setData(boolean isRefresh, List<ArticleLikeListItem.DataBean.InfoBean> data) {
        // The index advances before the size check, even for an empty page.
        mNextRequestPage++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            adapter.setNewData(data);
        } else {
            // An empty appended page adds nothing but still ends load-more below.
            if (size > 0) {
                adapter.addData(data);
            }
        }
        // PAGE_SIZE is the page size sent with getArticleLikeList. A full page of 10 keeps
        // load-more armed; a page of 7 ends it.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            adapter.loadMoreEnd(isRefresh);
        } else {
            // A full page keeps load-more armed for the next page index.
            adapter.loadMoreComplete();
        }
    }

    /**
     * Re-arms load-more, which refresh switched off, and stops the pull-to-refresh spinner.
     */
    public void hideProgress() {
        adapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists there is nothing to refresh; the first load reads the new city.
        if (isVisibleToUser && isInitReady) {
            // needRefresh clears this shared flag, so each time it is set it causes only one
            // reload.
            if (CApplication.findYzNeedRefresh) {
                needRefresh();
            }
        }
        if (!isVisibleToUser && isInitReady) {
            // Leaving the tab stops any spinner still showing.
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // The flag is also checked on resume, so a change made elsewhere reloads the screen when
        // the user returns.
        if (CApplication.findYzNeedRefresh) {
            needRefresh();
        }
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        mSwipeRefreshLayout.setRefreshing(false);
    }


    /**
     * Reloads the whole chain from page 0, then clears the shared flag.
     */
    public void needRefresh() {
          refresh();
        CApplication.findYzNeedRefresh=false;

    }

    @Override
    public int getLayoutId() {
        // Layout that holds the recycler_view and swipe_refresh_layout bound above.
        return R.layout.find_yz_view_fragment;
    }
}
