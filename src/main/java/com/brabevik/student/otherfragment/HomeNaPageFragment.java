/*
 * Shows the student home page: a swipe-to-refresh list with one header view that holds the weekly
 * efficiency trend, statistics, a school card and the my-course, recent-course and news sub-lists,
 * or a placeholder panel when no student id is stored. A refresh runs as a chain. getNetData asks
 * the presenter for the efficiency figure. Each callback below fills its part of the header and
 * then asks the presenter for the next part, ending with the appointment flag. Visibility, resume
 * and activity-result hooks decide when the chain restarts, using CApplication's shared
 * homePageNeedRefresh and isAppointmentFlag switches.
 */
package com.brabevik.student.otherfragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.brabevik.student.CApplication;
import com.brabevik.student.R;
import com.brabevik.student.activity.AllCourseActivity;
import com.brabevik.student.activity.AllDataActivity;
import com.brabevik.student.activity.AllTimeTableActivity;
import com.brabevik.student.activity.ArtcleDetailActivity;
import com.brabevik.student.activity.EditCourseActivity;
import com.brabevik.student.activity.HomeWorkDetailActivity;
import com.brabevik.student.activity.MyCourseDetailActivity;
import com.brabevik.student.activity.MySCourseDetailActivity;
import com.brabevik.student.activity.PhoneGetInfoActivity;
import com.brabevik.student.activity.RecentlyCourseDetailActivity;
import com.brabevik.student.activity.RecentlySCourseDetailActivity;
import com.brabevik.student.activity.RegisterPhoneActivity;
import com.brabevik.student.activity.WebActivity;
import com.brabevik.student.adapter.HomePageFragmentAdapter;
import com.brabevik.student.adapter.HomePageFragmentHeaderMyCourseAdapter;
import com.brabevik.student.adapter.HomePageFragmentHeaderNewsAdapter;
import com.brabevik.student.adapter.HomePageFragmentHeaderRecentlyCourseAdapter;
import com.brabevik.student.base.BaseLazyFragment;
import com.brabevik.student.event.RxBus;
import com.brabevik.student.model.ArticleListItem;
import com.brabevik.student.model.HomeMyCourseItem;
import com.brabevik.student.model.HomePageStasticItem;
import com.brabevik.student.model.HomeRecentlyCourseItem;
import com.brabevik.student.model.IncreaseItem;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.presenter.HomeNaPageFragmentPresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.GlideUtils;
import com.brabevik.student.utils.L;
import com.brabevik.student.utils.SpUtils;
import com.brabevik.student.utils.Utils;
import com.brabevik.student.widget.NoScrollRecycleView;

import io.reactivex.functions.Consumer;

public class HomeNaPageFragment extends BaseLazyFragment<HomeNaPageFragmentPresent> {

    /**
     * These view fields are filled by HomeNaPageFragment_ViewBinding and set back to null by its
     * unbind, so they can only be used between those two calls.
     */
    RecyclerView recyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    LinearLayout existContent;
    LinearLayout noContent;
    QMUIRoundButton goFirst;
    ImageView noContentBg;
    QMUIRoundButton goSecond;
    Unbinder unbinder;
    private HomePageFragmentAdapter adapter;
    /**
     * Holds the header inflated in initRecyclerView; every presenter callback writes its texts and
     * images through it, so initRecyclerView must have run before any callback arrives.
     */
    private BaseViewHolder headerViewHolder;
    private HomePageFragmentHeaderNewsAdapter headerNewsAdapter;
    private HomePageFragmentHeaderMyCourseAdapter headerMyAdapter;
    private HomePageFragmentHeaderRecentlyCourseAdapter headerRecentlyAdapter;

    /**
     * Page index sent with the course and article requests; nothing in this class changes it, so
     * every request asks for page 0.
     */
    private int mNextRequestPage = 0;
    private boolean changeChild = false;


    @Override
    public int getLayoutId() {
        return R.layout.home_page_recycler_view_fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Sends the one-time guide event only when the guide key gives null or an empty string and
        // a student id is stored.
        if (TextUtils.isEmpty(CApplication.getInstance().getSharedPreferences("isFirstHomePageGuide", null))
                && !String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")).equals("")) {
            RxBus.getInstance().send("homePageGuide");
        }
        initView();
    }

    public void initView() {
        // The list and refresh layout are built before the branch because refresh() uses the
        // adapter and the header holder.
        initRecyclerView();
        initRefreshLayout(); //刷新
        // With no stored student id there is nothing to load, so the placeholder is shown; its
        // button text and picture depend on whether a user id is stored, the same check
        // onViewClicked uses to pick a screen.
        if (String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")).equals("")) {
            noContent.setVisibility(View.VISIBLE);
            existContent.setVisibility(View.GONE);
            if (String.valueOf(SpUtils.get(getActivity(), Constants.UserId, "")).equals("")) {
                goFirst.setText("立即体验");
                noContentBg.setImageResource(R.mipmap.no_content_bg);
            } else {
                goFirst.setText("添加学习档案");
                noContentBg.setImageResource(R.mipmap.no_scontent_bg);
            }
        } else {
            noContent.setVisibility(View.GONE);
            existContent.setVisibility(View.VISIBLE);
            refresh();
        }
    }

    public void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Created with null data; a row tap opens HomeWorkDetailActivity whatever the position,
        // and everything loaded here goes into the header rather than the rows.
        adapter = new HomePageFragmentAdapter(R.layout.home_page_view_item_layout, null);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Router.newIntent(getActivity()).to(HomeWorkDetailActivity.class).launch();
            }
        });
        recyclerView.setAdapter(adapter);
        //添加header

        View viewHeader = View.inflate(context, R.layout.home_page_header_layout, null);
        // Wrapping the header in a BaseViewHolder provides the setText, setGone and getView
        // helpers the callbacks use later.
        headerViewHolder = new BaseViewHolder(viewHeader);
        adapter.addHeaderView(viewHeader);

        headerViewHolder.getView(R.id.all_data).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.newIntent(getActivity()).to(AllDataActivity.class).launch();
            }
        });

        headerViewHolder.getView(R.id.recently_go_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.newIntent(getActivity()).to(AllTimeTableActivity.class).launch();
            }
        });

        headerViewHolder.getView(R.id.mycourse_go_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Launched with request code 10; onActivityResult reloads the page when it sees a
                // result code of 10.
                Router.newIntent(getActivity()).to(AllCourseActivity.class).requestCode(10).launch();
            }
        });

        headerViewHolder.getView(R.id.add_course).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.newIntent(getActivity()).to(EditCourseActivity.class).putString("in", "homePage").launch();
            }
        });

        headerViewHolder.getView(R.id.add_course_l).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.newIntent(getActivity()).to(EditCourseActivity.class).putString("in", "homePage").launch();
            }
        });

        headerViewHolder.getView(R.id.call_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dial screen opens only after CALL_PHONE is granted; a refusal only shows a
                // toast.
                getRxPermissions().request(Manifest.permission.CALL_PHONE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    Intent intent = new Intent();
                                    // 系统默认的action，用来打开默认的电话界面
                                    intent.setAction(Intent.ACTION_DIAL);
                                    // 需要拨打的电话号码
                                    intent.setData(Uri.parse("tel:000-00000000"));
                                    startActivity(intent);

                                } else {
                                    getRxPermissions();
                                    getvDelegate().toastShort("亲，同意了权限才能更好的使用软件哦");
                                }
                            }
                        });

            }
        });

        //我的课程
        NoScrollRecycleView recyclerViewMyCourse = (NoScrollRecycleView) headerViewHolder.getView(R.id.recycler_view_my_course);
        recyclerViewMyCourse.setLayoutManager(new LinearLayoutManager(context));
        headerMyAdapter = new HomePageFragmentHeaderMyCourseAdapter(R.layout.home_page_view_my_course_item, null);
        headerMyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeMyCourseItem.DataBean dataBean = (HomeMyCourseItem.DataBean) adapter.getItem(position);
                // Type 1 items open MyCourseDetailActivity; every other type value opens
                // MySCourseDetailActivity, both with the item id as a string.
                if (dataBean.getType() == 1) {
                    Router.newIntent(getActivity()).to(MyCourseDetailActivity.class).putString("id", String.valueOf(dataBean.getId())).launch();
                } else {
                    Router.newIntent(getActivity()).to(MySCourseDetailActivity.class).putString("id", String.valueOf(dataBean.getId())).launch();
                }
            }
        });
        recyclerViewMyCourse.setAdapter(headerMyAdapter);

        //最近课程
        NoScrollRecycleView recyclerViewRecentlyCourse = (NoScrollRecycleView) headerViewHolder.getView(R.id.recycler_view_recently_course);
        recyclerViewRecentlyCourse.setLayoutManager(new LinearLayoutManager(context));
        headerRecentlyAdapter = new HomePageFragmentHeaderRecentlyCourseAdapter(R.layout.home_page_view_recently_course_item, null);
        headerRecentlyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeRecentlyCourseItem.DataBean dataBean = (HomeRecentlyCourseItem.DataBean) adapter.getItem(position);
                // Uses the same type split as the my-course list; the non-1 branch also passes the
                // stored student id, and both branches pass pushFlag "0".
                if (dataBean.getType() == 1) {
                    Router.newIntent(getActivity()).to(RecentlyCourseDetailActivity.class).putString("id", String.valueOf(dataBean.getId())).putString("pushFlag", "0").launch();
                } else {
                    Router.newIntent(getActivity()).to(RecentlySCourseDetailActivity.class)
                            .putString("studentId", String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")))
                            .putString("id", String.valueOf(dataBean.getId())).putString("pushFlag", "0").launch();
                }
            }
        });
        recyclerViewRecentlyCourse.setAdapter(headerRecentlyAdapter);

        //最新资讯
        RecyclerView recyclerViewNews = (RecyclerView) headerViewHolder.getView(R.id.recycler_view_news);
        recyclerViewNews.setLayoutManager(new LinearLayoutManager(context));
        headerNewsAdapter = new HomePageFragmentHeaderNewsAdapter(R.layout.home_page_view_news_item, null);
        // A child-click listener reacts only to child views the news adapter registers. Of those,
        // only big_img_type opens an article, using the id of the first getNewsInfoVos entry, so
        // that list must not be empty.
        headerNewsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ArticleListItem.DataBean.ArticleSubjectVosBean articleSubjectVosBean = (ArticleListItem.DataBean.ArticleSubjectVosBean) adapter.getItem(position);

                switch (view.getId()) {
                    case R.id.big_img_type:
                        Router.newIntent(getActivity()).to(ArtcleDetailActivity.class).putString("id", "" + articleSubjectVosBean.getNewsInfoVos().get(0).getId()).launch();
                        break;
                }

            }
        });
        recyclerViewNews.setAdapter(headerNewsAdapter);
    }

    private void initRefreshLayout() {
        // The spinner shows straight away and is switched off by hideProgress, setUserVisibleHint
        // or onPauseLazy.
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_green_dark,
                android.R.color.holo_blue_dark,
                android.R.color.holo_orange_dark);
        // Pull-to-refresh restarts the whole load chain.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    @Override
    public HomeNaPageFragmentPresent newP() {
        return new HomeNaPageFragmentPresent();
    }

    private void refresh() {
        // Redraws the list with its current content before the network chain replaces the header
        // data.
        adapter.notifyDataSetChanged();
        getNetData();
    }


    @Override
    public void getNetData() {
        // First step of the load chain; the reply is handled by getIncreaseOfEfficiency.
        getP().getIncreaseOfEfficiency(String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")));
    }

    public void getIncreaseOfEfficiency(IncreaseItem item) {
        // A negative value picks the decrease text and down arrow, while zero or positive picks
        // the increase text and up arrow. The number is shown as its absolute value followed by a
        // percent sign, so -12 shows 12 with the down icon.
        if (item.getData() < 0) {
            headerViewHolder.setText(R.id.increase, "比上周下降", Math.abs(item.getData()), "%");
            headerViewHolder.setImageResource(R.id.increase_img, R.mipmap.home_down);
        } else {
            headerViewHolder.setText(R.id.increase, "比上周提升", Math.abs(item.getData()), "%");
            headerViewHolder.setImageResource(R.id.increase_img, R.mipmap.home_up);
        }
        // Next step: the statistics reply is handled by getHomePageStastic.
        getP().getHomePageStastic(String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")));
    }

    public void getHomePageStastic(HomePageStasticItem stasticItem) {
        // Appending "" turns each number into the text setText expects.
        headerViewHolder.setText(R.id.courseCnt, stasticItem.getData().getCourseCnt() + "");
        headerViewHolder.setText(R.id.taskCnt, stasticItem.getData().getTaskCnt() + "");
        headerViewHolder.setText(R.id.minute, stasticItem.getData().getMinute() + "");
        headerViewHolder.setText(R.id.subject, stasticItem.getData().getSubject() + "");
        // Passes school_logo as both fallback images, so a missing or failing school URL still
        // shows the default logo.
        GlideUtils.loadImageViewHolderAndErr(stasticItem.getData().getSchoolUrl(), (ImageView) headerViewHolder.getView(R.id.school_logo), R.mipmap.school_logo, R.mipmap.school_logo);
        headerViewHolder.setText(R.id.school_name, stasticItem.getData().getSchoolName());
        headerViewHolder.setText(R.id.school_address, stasticItem.getData().getSchoolAddress());
        ((ImageView) headerViewHolder.getView(R.id.call)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRxPermissions().request(Manifest.permission.CALL_PHONE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    Intent intent = new Intent();
                                    // 系统默认的action，用来打开默认的电话界面
                                    intent.setAction(Intent.ACTION_DIAL);
                                    // 需要拨打的电话号码
                                    intent.setData(Uri.parse("tel:" + stasticItem.getData().getSchoolPhone()));
                                    startActivity(intent);

                                } else {
                                    getRxPermissions();
                                    getvDelegate().toastShort("亲，同意了权限才能更好的使用软件哦");
                                }
                            }
                        });
            }
        });


        //获取最新资讯，我的课程表数据
        getP().getMyCourseList(String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")), mNextRequestPage + "", "4");
    }


    public void getRecentlyCourseList(HomeRecentlyCourseItem homeRecentlyCourseItem) {
        L.i("na1");
        // A null list leaves the old recent-course rows in place; either way the chain moves on to
        // the article request.
        if (homeRecentlyCourseItem.getData() != null) {
            L.i("na2");
        headerRecentlyAdapter.setNewData(homeRecentlyCourseItem.getData());
            L.i("na3");
            headerRecentlyAdapter.notifyDataSetChanged();
            L.i("na4");
        }
        getP().getArticleList(0, mNextRequestPage + "","1");
    }

    public void getMyCourseList(HomeMyCourseItem homeMyCourseItem) {
        if (homeMyCourseItem.getData() != null) {
            L.i("showAdapter");
            headerMyAdapter.setNewData(homeMyCourseItem.getData());
            headerMyAdapter.notifyDataSetChanged();
        }
        // Only one add-course view shows at a time: add_course when the list is null or empty,
        // add_course_l otherwise; both open EditCourseActivity.
        if (homeMyCourseItem.getData() == null || homeMyCourseItem.getData().size() == 0) {
            headerViewHolder.setGone(R.id.add_course_l, true);
            headerViewHolder.setGone(R.id.add_course, false);
        } else {
            headerViewHolder.setGone(R.id.add_course_l, false);
            headerViewHolder.setGone(R.id.add_course, true);
        }

        // Recent courses are requested with the current value from Utils.getZoneTime, the page
        // index and the same "4" argument as the course list.
        getP().getRecentlyCourseList(String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")),
                Utils.getZoneTime() + "", mNextRequestPage + "", "4");
    }

    public void getArticleList(ArticleListItem item) {
        if(item.getData()!=null) {
            headerNewsAdapter.setNewData(item.getData().getArticleSubjectVos());
        }
        // The main list is redrawn after the news adapter gets new data because the header lives
        // inside it.
        adapter.notifyDataSetChanged();
        // Last request of the chain; the reply is handled by isAppointment.
        getP().isAppointment(String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")));
    }

    public void isAppointment(SuccessItem item) {
        // Stores the appointment flag and broadcasts "changeAppoint" so RxBus listeners elsewhere
        // can react; this ends the load chain.
        SpUtils.put(getActivity(), Constants.isAppointment, item.getData());
        RxBus.getInstance().send("changeAppoint");
    }

    /**
     * Stops the spinner; nothing in this class calls it, so it is public for callers outside it.
     */
    public void hideProgress() {
        mSwipeRefreshLayout.setRefreshing(false);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 10 shows the spinner and reloads; any other result is ignored.
        switch (resultCode) {
            case 10:
                mSwipeRefreshLayout.setRefreshing(true);
                refresh();
                break;
            default:
                break;
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Reloads on becoming visible only when a reload was flagged, the lazy view is ready
            // and isAppointmentFlag is off; isInitReady keeps this from touching views before they
            // exist.
            if (CApplication.homePageNeedRefresh && isInitReady && !CApplication.isAppointmentFlag) {
                needRefresh();
            }
        }
        // Hiding the page stops the spinner so it is not still running when the page shows again.
        if (!isVisibleToUser && isInitReady) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Same check as setUserVisibleHint, so either hook can trigger the reload; needRefresh
        // clears the flag, so the other hook does not repeat it.
        if (CApplication.homePageNeedRefresh && isInitReady && !CApplication.isAppointmentFlag) {
            needRefresh();
        }
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    public void needRefresh() {
        // Repeats initView's placeholder check because the student id may have been stored or
        // cleared since the view was built.
        if (String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")).equals("")) {
            noContent.setVisibility(View.VISIBLE);
            existContent.setVisibility(View.GONE);
            if (String.valueOf(SpUtils.get(getActivity(), Constants.UserId, "")).equals("")) {
                goFirst.setText("立即体验");
                noContentBg.setImageResource(R.mipmap.no_content_bg);
            } else {
                goFirst.setText("添加学习档案");
                noContentBg.setImageResource(R.mipmap.no_scontent_bg);
            }
        } else {
            noContent.setVisibility(View.GONE);
            existContent.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setRefreshing(true);
            refresh();
        }
        // Cleared in both branches so the visibility and resume hooks do not reload again until
        // the flag is set anew.
        CApplication.homePageNeedRefresh = false;
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Without a stored user id the first button opens RegisterPhoneActivity; with one it
            // opens PhoneGetInfoActivity.
            case R.id.go_first:
                if (String.valueOf(SpUtils.get(getActivity(), Constants.UserId, "")).equals("")) {
                    Router.newIntent(getActivity()).to(RegisterPhoneActivity.class).launch();
                } else {
                    Router.newIntent(getActivity()).to(PhoneGetInfoActivity.class).launch();
                }
                break;
            case R.id.go_second:
                // The second button opens a fixed web page in WebActivity, passing its title and
                // address as extras.
                Router.newIntent(getActivity()).to(WebActivity.class).putString("title", "示例服务介绍").putString("src", "http://parent.example/apk//produce.html").launch();
                break;
        }
    }

}
