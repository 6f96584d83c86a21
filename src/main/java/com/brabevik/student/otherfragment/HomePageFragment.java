/*
 * Builds a student home screen that either shows an empty-state panel or a pull-to-refresh list
 * whose header carries statistics, school details, course lists and news. The student id and user
 * id kept in SpUtils decide which panel is shown and which button label and background it uses. A
 * refresh starts with one presenter request, and each response method here updates part of the
 * header and then starts the next request: efficiency, statistics, my courses, recent courses,
 * articles, and finally the appointment flag. The refresh spinner is started before a load and
 * stopped by hideProgress, by pausing or by hiding the fragment.
 */
package com.brabevik.student.otherfragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;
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
import com.brabevik.student.presenter.HomePageFragmentPresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.GlideUtils;
import com.brabevik.student.utils.L;
import com.brabevik.student.utils.SpUtils;
import com.brabevik.student.utils.Utils;
import com.brabevik.student.widget.NoScrollRecycleView;

import io.reactivex.functions.Consumer;

/**
 * The presenter type given here is the one newP creates and getP returns, so every network request
 * in this class goes through a HomePageFragmentPresent.
 */
public class HomePageFragment extends BaseLazyFragment<HomePageFragmentPresent> {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    Unbinder unbinder;
    @BindView(R.id.exist_content)
    LinearLayout existContent;
    @BindView(R.id.no_content)
    LinearLayout noContent;
    @BindView(R.id.no_content_bg)
    ImageView noContentBg;
    @BindView(R.id.go_first)
    QMUIRoundButton goFirst;
    @BindView(R.id.go_second)
    QMUIRoundButton goSecond;

    private HomePageFragmentAdapter adapter;
    private HomePageFragmentHeaderMyCourseAdapter headerMyAdapter;
    private HomePageFragmentHeaderRecentlyCourseAdapter headerRecentlyAdapter;
    private HomePageFragmentHeaderNewsAdapter headerNewsAdapter;

    /**
     * Sent as the page index to the course and article requests; nothing in this class changes it,
     * so every request asks for page 0.
     */
    private int mNextRequestPage = 0;

    /**
     * Wraps the inflated header view. All header text, images and nested lists are reached through
     * it, so initRecyclerView must run before any response method touches the header.
     */
    private BaseViewHolder headerViewHolder;

    private boolean changeChild = false;

    @Override
    public int getLayoutId() {
        return R.layout.home_page_recycler_view_fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Sends the guide event only when no guide flag is stored yet and a student id exists, so
        // a visitor with no profile never gets the guide.
        if (TextUtils.isEmpty(CApplication.getInstance().getSharedPreferences("isFirstHomePageGuide",null))&&
                !String.valueOf(SpUtils.get(getActivity(), Constants.StudentId,"")).equals("")){
            RxBus.getInstance().send("homePageGuide");
        }
        initView();
    }

    /**
     * Builds both lists and the refresh layout first, then picks the empty panel or the content
     * panel. A network load is started only when a student id is stored.
     */
    public void initView(){
        initRecyclerView();
        initRefreshLayout();
        // An empty student id means no profile. The user id then chooses the label and background:
        // with no user id the button leads to registration, and with one it leads to profile setup
        // (see onViewClicked).
        if (String.valueOf(SpUtils.get(getActivity(),Constants.StudentId,"")).equals("")){
            noContent.setVisibility(View.VISIBLE);
            existContent.setVisibility(View.GONE);
            if (String.valueOf(SpUtils.get(getActivity(),Constants.UserId,"")).equals("")){
                goFirst.setText("立即体验");
                noContentBg.setImageResource(R.mipmap.no_content_bg);
            }else {
                goFirst.setText("添加学习档案");
                noContentBg.setImageResource(R.mipmap.no_scontent_bg);
            }
        }else {
            noContent.setVisibility(View.GONE);
            existContent.setVisibility(View.VISIBLE);
            refresh();
        }
    }

    public void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Created with null data, and no data is set on it in this class, so what it shows here is
        // the header added below.
        adapter = new HomePageFragmentAdapter(R.layout.home_page_view_item_layout, null);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
               Router.newIntent(getActivity()).to(HomeWorkDetailActivity.class)
               .launch();
            }
        });

        recyclerView.setAdapter(adapter);

        // Inflated with no parent and added as the list header, so it scrolls with the list. It
        // holds the shortcut entries and three nested lists.
        View view = View.inflate(context, R.layout.home_page_header_layout, null);
        headerViewHolder = new BaseViewHolder(view);
        adapter.addHeaderView(view);

        headerViewHolder.getView(R.id.all_data).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.newIntent(getActivity()).to(AllDataActivity.class)
                .launch();
            }
        });

        headerViewHolder.getView(R.id.recently_go_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.newIntent(getActivity()).to(AllTimeTableActivity.class)
                .launch();
            }
        });

        headerViewHolder.getView(R.id.mycourse_go_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opened with request code 10. onActivityResult reloads the page when the returned
                // result code is 10.
                Router.newIntent(getActivity()).to(AllCourseActivity.class).requestCode(10)
                        .launch();
            }
        });

        headerViewHolder.getView(R.id.add_course).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both add_course and add_course_l open the same editor with the extra "in" set to
                // "homePage". getMyCourseList shows only one of the two at a time.
                Router.newIntent(getActivity()).to(EditCourseActivity.class)
                        .putString("in","homePage")
                        .launch();
            }
        });

        headerViewHolder.getView(R.id.add_course_l).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.newIntent(getActivity()).to(EditCourseActivity.class)
                        .putString("in","homePage")
                        .launch();
            }
        });

        headerViewHolder.getView(R.id.call_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for CALL_PHONE at run time. If it is granted, a dial intent is started; if
                // it is refused, a short toast asks the user to allow it.
                getRxPermissions().request("android.permission.CALL_PHONE")
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    Intent intent = new Intent();
                                    // ACTION_DIAL opens the dialer with the number filled in; it
                                    // does not place the call itself.
                                    intent.setAction("android.intent.action.DIAL");
                                    intent.setData(Uri.parse("tel:" + "000-00000000"));
                                    startActivity(intent);
                                } else {
                                    getRxPermissions();
                                    getvDelegate().toastShort("亲，同意了权限才能更好的使用软件哦");
                                }
                            }
                        });
            }
        });
        NoScrollRecycleView myCourseRecyclerView = (NoScrollRecycleView) headerViewHolder.getView(R.id.recycler_view_my_course);
        myCourseRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        headerMyAdapter = new HomePageFragmentHeaderMyCourseAdapter(R.layout.home_page_view_my_course_item, null);

        headerMyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeMyCourseItem.DataBean data = (HomeMyCourseItem.DataBean) adapter.getItem(position);
                // A type of 1 opens MyCourseDetailActivity, and any other type opens
                // MySCourseDetailActivity. Both get the item id as a string.
                if (data.getType()==1){
                    Router.newIntent(getActivity()).to(MyCourseDetailActivity.class)
                            .putString("id", String.valueOf(data.getId()))
                            .launch();
                }else {
                    Router.newIntent(getActivity()).to(MySCourseDetailActivity.class)
                            .putString("id", String.valueOf(data.getId()))
                            .launch();
                }
            }
        });

        myCourseRecyclerView.setAdapter(headerMyAdapter);

        NoScrollRecycleView recentlyRecyclerView = (NoScrollRecycleView) headerViewHolder.getView(R.id.recycler_view_recently_course);
        recentlyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        headerRecentlyAdapter = new HomePageFragmentHeaderRecentlyCourseAdapter(R.layout.home_page_view_recently_course_item, null);

        headerRecentlyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeRecentlyCourseItem.DataBean data = (HomeRecentlyCourseItem.DataBean) adapter.getItem(position);
                if (data.getType()==1){
                    Router.newIntent(getActivity()).to(RecentlyCourseDetailActivity.class)
                            .putString("id",String.valueOf(data.getId()))
                            .putString("pushFlag","0")
                            .launch();
                }else {
                    // This branch also passes the stored student id. Both branches pass pushFlag
                    // "0".
                    Router.newIntent(getActivity()).to(RecentlySCourseDetailActivity.class)
                            .putString("studentId",String.valueOf(SpUtils.get(getActivity(),Constants.StudentId,"")))
                            .putString("id",String.valueOf(data.getId()))
                            .putString("pushFlag","0")
                            .launch();
                }
            }
        });

        recentlyRecyclerView.setAdapter(headerRecentlyAdapter);

        RecyclerView newsRecyclerView = (RecyclerView) headerViewHolder.getView(R.id.recycler_view_news);
        newsRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        headerNewsAdapter = new HomePageFragmentHeaderNewsAdapter(R.layout.home_page_view_news_item, null);

        headerNewsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ArticleListItem.DataBean.ArticleSubjectVosBean articleSubjectVosBean= (ArticleListItem.DataBean.ArticleSubjectVosBean) adapter.getItem(position);
                // Only a click on the big_img_type child view reacts. It opens the article whose
                // id is taken from the first entry of that subject's news list.
                if (view.getId() == R.id.big_img_type) {
                    Router.newIntent(getActivity()).to(ArtcleDetailActivity.class)
                            .putString("id",""+articleSubjectVosBean.getNewsInfoVos().get(0).getId())
                            .launch();
                }
            }
        });

        newsRecyclerView.setAdapter(headerNewsAdapter);

    }


    private void initRefreshLayout() {
        mSwipeRefreshLayout.setRefreshing(true); // 第一次进入触发自动刷新
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_green_dark, android.R.color.holo_blue_dark,
                android.R.color.holo_orange_dark);
        // A pull-down gesture reruns the whole request chain through refresh.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

    }

    @NonNull
    @Override
    public HomePageFragmentPresent newP() {
        return new HomePageFragmentPresent();
    }

    private void refresh() {
        getNetData();
    }

    @Override
    public void getNetData() {
        // Redraws the main list and then starts the chain with the efficiency request for the
        // stored student id. Each later request is started by the response method before it.
        adapter.notifyDataSetChanged();
        getP().getIncreaseOfEfficiency(String.valueOf(SpUtils.get(getActivity(),Constants.StudentId,"")));
    }

    /**
     * Starts the statistics request before updating the header, so the chain goes on even while
     * this response is being drawn.
     */
    public void getIncreaseOfEfficiency(IncreaseItem data){
        getP().getHomePageStastic(String.valueOf(SpUtils.get(getActivity(),Constants.StudentId,"")));
        // A negative value picks the down text and icon and shows its absolute value. For example,
        // -12 shows 12 with the down icon. Zero takes the up branch.
        if (data.getData()<0){
            headerViewHolder.setText(R.id.increase,"比上周下降",Math.abs(data.getData()),"%");
            headerViewHolder.setImageResource(R.id.increase_img,R.mipmap.home_down);
        }else {
            headerViewHolder.setText(R.id.increase,"比上周提升",Math.abs(data.getData()),"%");
            headerViewHolder.setImageResource(R.id.increase_img,R.mipmap.home_up);
        }
    }

    /**
     * Each count is joined to "" so that a number becomes a String before it is set. The school
     * logo loads with school_logo as both the placeholder and the error image.
     */
    public void getHomePageStastic(HomePageStasticItem stasticItem){
        headerViewHolder.setText(R.id.courseCnt,""+stasticItem.getData().getCourseCnt());
        headerViewHolder.setText(R.id.taskCnt,""+stasticItem.getData().getTaskCnt());
        headerViewHolder.setText(R.id.minute,""+stasticItem.getData().getMinute());
        headerViewHolder.setText(R.id.subject,""+stasticItem.getData().getSubject());

        GlideUtils.loadImageViewHolderAndErr(stasticItem.getData().getSchoolUrl(),(ImageView) headerViewHolder.getView(R.id.school_logo),R.mipmap.school_logo,R.mipmap.school_logo);
        headerViewHolder.setText(R.id.school_name,stasticItem.getData().getSchoolName());
        headerViewHolder.setText(R.id.school_address,stasticItem.getData().getSchoolAddress());
        ((ImageView)headerViewHolder.getView(R.id.call)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getRxPermissions().request("android.permission.CALL_PHONE")
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    Intent intent = new Intent();
                                    intent.setAction("android.intent.action.DIAL");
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
        // Asks for my-course page mNextRequestPage with a page size of "4".
        getP().getMyCourseList(String.valueOf(SpUtils.get(getActivity(),Constants.StudentId,"")),mNextRequestPage+"","4");

    }

    /**
     * Starts the article request first. If the data is null, the previous recent-course rows stay
     * in place.
     */
    public void getRecentlyCourseList(HomeRecentlyCourseItem item){
        getP().getArticleList(0,mNextRequestPage+"","1");
        if (item.getData()!=null){
            // setNewData replaces the whole list; it does not append.
            headerRecentlyAdapter.setNewData(item.getData());
            headerRecentlyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Fills the my-course list when data is present, then swaps the add-course entries and starts
     * the recent-course request.
     */
    public void getMyCourseList(HomeMyCourseItem data){
        if (data.getData()!=null){
            L.i("showAdapter");
            headerMyAdapter.setNewData(data.getData());
            headerMyAdapter.notifyDataSetChanged();
        }

        // 没有课程时显示另一个添加课程入口
        if (data.getData()==null||data.getData().size()==0){
            // setGone(id, true) makes the view visible. A null list and an empty list both count
            // as "no courses": add_course_l is shown and add_course is hidden. One or more courses
            // reverses this.
            headerViewHolder.setGone(R.id.add_course_l, true);
            headerViewHolder.setGone(R.id.add_course, false);
        }else {
            headerViewHolder.setGone(R.id.add_course_l, false);
            headerViewHolder.setGone(R.id.add_course, true);
        }
        // Passes the value of Utils.getZoneTime() as a string, along with page mNextRequestPage
        // and a size of "4".
        getP().getRecentlyCourseList(String.valueOf(SpUtils.get(getActivity(),Constants.StudentId,"")),Utils.getZoneTime()+"",mNextRequestPage+"","4");

    }
    /**
     * When the data is null, the previous news rows stay. The main list is redrawn and the last
     * request in the chain is started either way.
     */
    public void getArticleList(ArticleListItem data){
        if (data.getData()!=null){
            headerNewsAdapter.setNewData(data.getData().getArticleSubjectVos());
        }

        adapter.notifyDataSetChanged();
        getP().isAppointment(String.valueOf(SpUtils.get(getActivity(),Constants.StudentId,"")));
    }

    /**
     * Stores the appointment value under Constants.isAppointment and then broadcasts
     * "changeAppoint" on RxBus. This ends the request chain.
     */
    public void isAppointment(SuccessItem data){
        SpUtils.put(getActivity(),Constants.isAppointment,data.getData());
        RxBus.getInstance().send("changeAppoint");
    }

    /**
     * Ends the refresh spinner started by initRefreshLayout, needRefresh, onActivityResult or a
     * pull gesture.
     */
    public void hideProgress() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 10 triggers a reload; any other result leaves the page as it is.
        if (resultCode==10){
            mSwipeRefreshLayout.setRefreshing(true);
            refresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads on becoming visible only when a refresh is flagged, the lazy setup is done
        // (isInitReady) and CApplication.isAppointmentFlag is set. If any of these is false,
        // nothing happens.
        if (isVisibleToUser&& CApplication.homePageNeedRefresh&& isInitReady&&CApplication.isAppointmentFlag){
            needRefresh();
        }
        // Stops the spinner when the page is hidden. The isInitReady check keeps this from
        // touching the refresh layout before it is bound.
        if (!isVisibleToUser&& isInitReady){
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Uses the same three conditions as setUserVisibleHint, so a flagged refresh also runs
        // when the page resumes.
        if (CApplication.homePageNeedRefresh&& isInitReady&&CApplication.isAppointmentFlag){
            needRefresh();
        }

    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        // Stops the spinner on pause so that it does not keep spinning while the page is away.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Repeats the empty-or-content choice from initView. It also turns the spinner on before
     * loading and clears the refresh flag at the end.
     */
    public void needRefresh(){
        if (String.valueOf(SpUtils.get(getActivity(),Constants.StudentId,"")).equals("")){
            noContent.setVisibility(View.VISIBLE);
            existContent.setVisibility(View.GONE);
            if (String.valueOf(SpUtils.get(getActivity(),Constants.UserId,"")).equals("")){
                goFirst.setText("立即体验");
                noContentBg.setImageResource(R.mipmap.no_content_bg);
            }else {
                goFirst.setText("添加学习档案");
                noContentBg.setImageResource(R.mipmap.no_scontent_bg);
            }
        }else {
            noContent.setVisibility(View.GONE);
            existContent.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setRefreshing(true);
            refresh();
        }
        // The flag is cleared in both branches, so no further reload happens on becoming visible
        // or resuming until the flag is set to true again.
        CApplication.homePageNeedRefresh = false;
    }
    @OnClick({R.id.go_first, R.id.go_second})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.go_first:
                // With no stored user id, go_first opens registration; otherwise it opens
                // PhoneGetInfoActivity. This matches the label chosen in initView.
                if (String.valueOf(SpUtils.get(getActivity(),Constants.UserId,"")).equals("")){
                    Router.newIntent(getActivity()).to(RegisterPhoneActivity.class)
                            .launch();
                }else {
                    Router.newIntent(getActivity()).to(PhoneGetInfoActivity.class)
                            .launch();
                }
                break;
            case R.id.go_second:
                // Opens the in-app web page with a title extra and a page address passed as "src".
                Router.newIntent(getActivity()).to(WebActivity.class)
                        .putString("title", "晨星服务介绍")
                        .putString("src", "http://app.example/apk//produce.html")
                        .launch();
                break;
        }
    }
}
