/*
 * Builds the find-school home page. A header holds an ad banner, shortcut buttons and up to three
 * recommended courses, and below it sits a paged school list with pull-to-refresh and load-more. A
 * refresh first requests the banner for the stored city. getLoopList fills the banner and then
 * requests a page of schools, and getSchoolList fills the courses and passes the schools to
 * setData. refresh, loadMore and setData share the refresh flag and mNextRequestPage to decide
 * whether rows are replaced or appended. The static CApplication.findSchoolNeedRefresh flag forces
 * a reload when the fragment resumes or becomes visible.
 */
package com.brabevik.student.otherfragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabevik.student.CApplication;
import com.brabevik.student.R;
import com.brabevik.student.activity.AllSchoolActivity;
import com.brabevik.student.activity.ChooseSchoolActivity;
import com.brabevik.student.activity.CoursesActivity;
import com.brabevik.student.activity.FindCourseDetailActivity;
import com.brabevik.student.activity.FindSchoolDetailActivity;
import com.brabevik.student.activity.WebActivity;
import com.brabevik.student.adapter.BannerAdapter;
import com.brabevik.student.adapter.FindSchoolRSAdapter;
import com.brabevik.student.adapter.FindSchoolRecommendAdapter;
import com.brabevik.student.base.BaseLazyFragment;
import com.brabevik.student.model.FindSchoolLoopItem;
import com.brabevik.student.model.SchoolListItem;
import com.brabevik.student.presenter.FindScoolFragmentPresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.L;
import com.brabevik.student.utils.SpUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;
import butterknife.BindView;

public class FindSchoolFragment extends BaseLazyFragment<FindScoolFragmentPresent> {
    /**
     * Sent as the page size on every school request. A response shorter than this ends load-more.
     */
    private static final int PAGE_SIZE = 10;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Keeps the header's holder so that later callbacks (the banner and the recommend list) can
     * look up views inside it.
     */
    private BaseViewHolder headerViewHolder;
    private FindSchoolRSAdapter adapter;
    private FindSchoolRecommendAdapter findSchoolRecommendAdapter;

    private List<String> imgList = new ArrayList<>();
    /**
     * Zero-based page index sent with the next school request. refresh resets it to 0, and setData
     * adds one per response.
     */
    private int mNextRequestPage = 0;
    /**
     * True when the pending school response should replace the rows (refresh), false when it
     * should append them (loadMore).
     */
    private boolean refresh = true;

    @Override
    public int getLayoutId() {
        return R.layout.find_school_view_fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    public void initView() {
        initRecyclerView();
        initRefreshLayout();
        refresh();
    }

    public void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new FindSchoolRSAdapter(R.layout.find_school_rs_item_layout, null);
        // Bound to recyclerView, so the adapter calls loadMore when the list is scrolled to its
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
                // Opens the school's detail screen with its organId and distance.
                SchoolListItem.DataBean.SchoolListBean schoolListBean = (SchoolListItem.DataBean.SchoolListBean) adapter.getItem(position);
                Router.newIntent(getActivity()).to(FindSchoolDetailActivity.class)
                        .putString("organId", schoolListBean.getOrganId())
                        .putString("distance", schoolListBean.getDistance())
                        .launch();
            }
        });
        // 构造头部布局
        View headerView = View.inflate(context, R.layout.find_school_header_layout, null);
        // The header is wrapped in a BaseViewHolder only so its child views can be found by id
        // through getView.
        headerViewHolder = new BaseViewHolder(headerView);
        adapter.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);

        headerViewHolder.getView(R.id.go_choose_school).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.newIntent(getActivity()).to(ChooseSchoolActivity.class).putString("title", "精选学校").launch();
            }
        });
        // go_study_course and go_more_course both open CoursesActivity. go_all_school and
        // go_more_school both open AllSchoolActivity with the same title.
        headerViewHolder.getView(R.id.go_study_course).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.newIntent(getActivity()).to(CoursesActivity.class).launch();
            }
        });
        headerViewHolder.getView(R.id.go_all_school).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.newIntent(getActivity()).to(AllSchoolActivity.class).putString("title", "全部学校").launch();
            }
        });
        headerViewHolder.getView(R.id.go_more_course).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.newIntent(getActivity()).to(CoursesActivity.class).launch();
            }
        });
        headerViewHolder.getView(R.id.go_more_school).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.newIntent(getActivity()).to(AllSchoolActivity.class).putString("title", "全部学校").launch();
            }
        });

        // The recommended courses sit in a nested list inside the header. Its own adapter starts
        // empty and is filled by getSchoolList.
        RecyclerView recommendRecyclerView = headerViewHolder.getView(R.id.recommend_recycler_view);
        recommendRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        findSchoolRecommendAdapter = new FindSchoolRecommendAdapter(R.layout.find_school_recommend_item_layout, null);
        findSchoolRecommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SchoolListItem.DataBean.CourseListBean courseListBean = (SchoolListItem.DataBean.CourseListBean) adapter.getItem(position);
                // The numeric course id is turned into a string by concatenation before it is sent
                // to the detail screen.
                Router.newIntent(getActivity()).to(FindCourseDetailActivity.class)
                        .putString("courseId", "" + courseListBean.getId())
                        .putString("distance", courseListBean.getDistance())
                        .launch();
            }
        });
        recommendRecyclerView.setAdapter(findSchoolRecommendAdapter);
    }

    private void initRefreshLayout() {
        // The spinner starts here because initView starts the first refresh right after.
        // hideProgress turns it off.
        mSwipeRefreshLayout.setRefreshing(true);
        // 顶部刷新栏颜色变化
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_green_dark,
                android.R.color.holo_blue_dark, android.R.color.holo_orange_dark);
        // 设置下拉刷新监听器
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    @Override
    public FindScoolFragmentPresent newP() {
        return new FindScoolFragmentPresent();
    }

    @Override
    public void getNetData() {
        // The city comes from shared preferences, read as text with an empty default. It is logged
        // and then sent with the banner request, which is the first step of every refresh.
        L.i(String.valueOf(SpUtils.get(getActivity(), Constants.City, "")));
        getP().getLoopList(String.valueOf(SpUtils.get(getActivity(), Constants.City, "")));
    }

    public void hideProgress() {
        // Pull-to-refresh is turned back on here because loadMore disables it while a page is
        // pending.
        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * imgList is cleared first so a refresh does not add images on top of the previous ones. The
     * banner is set up only when data exists and at least one advert group is present, and only
     * the first group is used. Whatever happens to the banner, the school request below still goes
     * out, so the refresh chain always continues.
     */
    public void getLoopList(final FindSchoolLoopItem findSchoolLoopItem) {
        imgList.clear();
        if (findSchoolLoopItem.getData() != null && findSchoolLoopItem.getData().getAdvertGroups().size() > 0) {
            if (findSchoolLoopItem.getData().getAdvertGroups().get(0).getAdvertGroupDetails() != null) {
                for (int i = 0; i < findSchoolLoopItem.getData().getAdvertGroups().get(0).getAdvertGroupDetails().size(); i++) {
                    imgList.add(findSchoolLoopItem.getData().getAdvertGroups().get(0).getAdvertGroupDetails().get(i).getImgUrl());
                }
                Banner banner = headerViewHolder.getView(R.id.banner);
                banner.setImageLoader(new BannerAdapter());
                banner.setBannerStyle(1);//设置样式
                banner.setImages(imgList);//设置图片集合
                banner.setBannerTitles(imgList);//设置标题集合（当banner样式有显示title时）
                banner.setOnBannerClickListener(new OnBannerClickListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // The click position is treated as one-based: position 1 opens the first
                        // detail's link URL. The title is passed empty.
                        Router.newIntent(getActivity()).to(WebActivity.class).putString("title", "").putString("src", findSchoolLoopItem.getData().getAdvertGroups().get(0).getAdvertGroupDetails().get(position - 1).getLinkUrl()).launch();
                    }
                });
                banner.start();
            } else {
                // The detail list is null here, so the banner starts with the emptied image list
                // and no click listener.
                Banner banner = headerViewHolder.getView(R.id.banner);
                banner.setImageLoader(new BannerAdapter());
                banner.setBannerStyle(1);//设置样式
                banner.setImages(imgList);//设置图片集合
                banner.setBannerTitles(imgList);//设置标题集合（当banner样式有显示title时）
                banner.start();
            }

        }
        // On the refresh path mNextRequestPage is 0 at this point. The user id, longitude and
        // latitude are read from preferences as text.
        getP().getSchoolList(
                String.valueOf(SpUtils.get(getActivity(), Constants.UserId, "")),
                String.valueOf(SpUtils.get(getActivity(), Constants.Lon, "")),
                String.valueOf(SpUtils.get(getActivity(), Constants.Lat, "")),
                "" + mNextRequestPage,
                "" + PAGE_SIZE
        );
    }

    public void getSchoolList(SchoolListItem schoolListItem) {
        // Only the first three courses are shown. For example, five courses become items 0 to 2
        // through subList, which is a view of the response list rather than a new list. Three or
        // fewer are shown in full.
        if (schoolListItem.getData().getCourseList().size() > 3) {
            List<SchoolListItem.DataBean.CourseListBean> list = schoolListItem.getData().getCourseList().subList(0, 3);
            findSchoolRecommendAdapter.setNewData(list);
        } else {
            findSchoolRecommendAdapter.setNewData(schoolListItem.getData().getCourseList());
        }
        // Whether the schools replace or extend the rows depends on which path set the refresh
        // flag last.
        setData(refresh, schoolListItem.getData().getSchoolList());
    }

    /**
     * Load-more is turned off so that scrolling cannot request a next page while page 0 is
     * reloading. getNetData then restarts the banner-then-schools chain.
     */
    private void refresh() {
        refresh = true;
        mNextRequestPage = 0;
        adapter.setEnableLoadMore(false);
        getNetData();

    }

    private void loadMore() {
        // Load-more skips the banner and requests the school page at the current mNextRequestPage
        // directly.
        refresh = false;
        // Pull-to-refresh stays off until this page answers; hideProgress turns it back on.
        mSwipeRefreshLayout.setEnabled(false);
        getP().getSchoolList(
                String.valueOf(SpUtils.get(getActivity(), Constants.UserId, "")),
                String.valueOf(SpUtils.get(getActivity(), Constants.Lon, "")),
                String.valueOf(SpUtils.get(getActivity(), Constants.Lat, "")),
                "" + mNextRequestPage,
                "" + PAGE_SIZE
        );

    }

    /**
     * The page counter goes up on every response, empty ones too. For example, a refresh returning
     * 10 schools replaces the rows, sets the page to 1, and calls loadMoreComplete so the next
     * scroll asks for page 1. A later load-more returning 4 schools appends them and calls
     * loadMoreEnd(false), which shows the end-of-data footer.
     */
    private void setData(boolean isRefresh, List<SchoolListItem.DataBean.SchoolListBean> data) {
        mNextRequestPage++;
        // A null list counts as size 0. On a refresh, that null is still passed to setNewData.
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            if (size == 0) {
                setRetryView("暂无成长记录");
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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible reloads only when CApplication.findSchoolNeedRefresh is set and the view
        // exists; before that, the first load reads the new city.
        if (isVisibleToUser && isInitReady && CApplication.findSchoolNeedRefresh) {
            needRefresh();
        }
        L.i("vvvvvvvvvvv");
        // The spinner is stopped on hide only once isInitReady is set, because before that the
        // bound layout may not exist yet.
        if (!isVisibleToUser) {
            if (isInitReady) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Resuming also reloads when the global flag is set, the same as becoming visible.
        if (CApplication.findSchoolNeedRefresh) {
            needRefresh();
        }

    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        // Pausing always stops the spinner, even if a request is still pending.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * The flag is cleared right after refresh starts, so a later trigger (resume after becoming
     * visible) does not fetch again.
     */
    public void needRefresh() {
        refresh();
        CApplication.findSchoolNeedRefresh = false;
    }

}
