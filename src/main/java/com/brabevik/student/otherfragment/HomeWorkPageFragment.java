/*
 * Shows a paged list of homework tasks for the student id kept in shared preferences, filtered by
 * a date range and a completion status, or an empty panel with a call-to-action when no student id
 * is stored. initView builds the list, whose header holds a month picker and three status tabs;
 * every reload goes through refresh or loadMore, which set the shared paging fields and then call
 * getNetData to ask the presenter. getHomeWorkList takes a loaded page, fills the header counts,
 * hands the items to setData and then asks for the appointment state, which isAppointment stores
 * and broadcasts. hideProgress re-enables the gestures that refresh and loadMore switch off while
 * a request is in flight.
 */
package com.brabevik.student.otherfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.brabevik.student.CApplication;
import com.brabevik.student.R;
import com.brabevik.student.activity.HomeWorkDetailActivity;
import com.brabevik.student.activity.LoginActivity;
import com.brabevik.student.activity.PhoneGetInfoActivity;
import com.brabevik.student.activity.WebActivity;
import com.brabevik.student.adapter.HomeWorkPageFragmentAdapter;
import com.brabevik.student.base.BaseLazyFragment;
import com.brabevik.student.event.RxBus;
import com.brabevik.student.model.HomeWorkList;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.presenter.HomeWorkPageFragmentPresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.L;
import com.brabevik.student.utils.SpUtils;
import com.brabevik.student.utils.Utils;
import com.brabevik.student.wheel.ColumnWheelDialog;
import com.brabevik.student.wheel.WheelItem;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * The presenter is made by newP and reached through getP; the fragment only starts requests, and
 * the public callback methods below take the results.
 */
public class HomeWorkPageFragment extends BaseLazyFragment<HomeWorkPageFragmentPresent> {
@BindView(R.id.recycler_view)
    RecyclerView recyclerView;
@BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
@BindView(R.id.no_content)
    LinearLayout noContent;
@BindView(R.id.go_first)
    QMUIRoundButton goFirst;
@BindView(R.id.go_second)
    QMUIRoundButton goSecond;
@BindView(R.id.no_content_bg)
    ImageView noContentBg;
@BindView(R.id.exist_content)
    LinearLayout existContent;
    Unbinder unbinder;

    /**
     * Wraps the inflated list header so its child views can be looked up, and so setData can
     * toggle the header's empty marker.
     */
    private BaseViewHolder headerViewHolder;

    private HomeWorkPageFragmentAdapter adapter;

    /**
     * Made on the first tap of the month row and then reused, so the wheels keep the user's last
     * choice.
     */
    private ColumnWheelDialog dialog;

    /**
     * These header views are looked up in initRecyclerView and stay null until it has run.
     */
    LinearLayout mouth;
    TextView tvMouth;
    LinearLayout all;
    LinearLayout finish;
    LinearLayout unFinish;
    TextView tvNumAll;
    TextView tvTitleAll;
    TextView tvNumFinish;
    TextView tvTitleFinish;
    TextView tvNumUfinish;
    TextView tvTitleUfinish;

    private HomeWorkList homeWorkList;

    /**
     * Both bounds have the form "yyyy-MM-01 00:00:00"; the end is the first day of the month or
     * year after the chosen one.
     */
    private String startDateTv;
    private String endDateTv;
    /**
     * One month ahead of now; only used to derive endDateTv.
     */
    private Date dt1;

    /**
     * Not sent to the server; a page with fewer items than this is taken as the last one.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Zero-based page index sent with each request. refresh resets it to 0, and setData bumps it
     * for every answer.
     */
    private int mNextRequestPage = 0;

    /**
     * Read by setData to choose between replacing the list and appending to it.
     */
    private boolean refresh = true;//刷新标识

    /**
     * Set by the three header tabs and sent as the last request argument.
     */
    private int type=2;//2全部 1完成 0 未完成

    private boolean changeChild=false;

    /**
     * Reloads on resume only when the global flag asks for it, the views are ready and the
     * appointment flag is set.
     */
    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        if(CApplication.homeworkPageNeedRefresh&&isInitReady&& CApplication.isAppointmentFlag) {
            needRefresh();
        }
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        // Stops a spinner that would otherwise keep turning while the page is off screen.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * The pager can call this before the views are bound, so isInitReady guards every view access
     * here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && CApplication.homeworkPageNeedRefresh && isInitReady&& CApplication.isAppointmentFlag) {
            needRefresh();
        }
        if (!isVisibleToUser &&  isInitReady) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Takes the same empty-or-list choice as initView, but turns the spinner on itself. The global
     * flag is cleared in both branches, so the next resume does not reload again.
     */
    public void needRefresh() {
        L.i(String.valueOf(SpUtils.get(getActivity(),Constants.StudentId,"")));
        // An empty stored student id means there is no learning profile to show.
        if (String.valueOf(SpUtils.get(getActivity(),Constants.StudentId,"")).equals("")){
            noContent.setVisibility(View.VISIBLE);
            existContent.setVisibility(View.GONE);
            // Without a user id the button leads to login; with a user but no student it leads to
            // adding a profile. onViewClicked makes the same check to pick the target.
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
        CApplication.homeworkPageNeedRefresh = false;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The guide event is sent only while the guide preference is empty and a student id
        // exists.
        if (TextUtils.isEmpty(CApplication.getInstance().getSharedPreferences("isFirstHomeWorkPageGuide",null))&&!String.valueOf(SpUtils.get(getActivity(),Constants.StudentId,"")).equals("")){
            RxBus.getInstance().send("homeWorkPageGuide");
        }
        initView();
    }


    @Override
    public int getLayoutId() {
        return R.layout.homework_page_view_fragment;
    }

    @Override
    public HomeWorkPageFragmentPresent newP() {
        return new HomeWorkPageFragmentPresent();
    }

    @Override
    public void getNetData() {
        // Reads the current range, page and type fields at call time, so callers must set them
        // before calling this.
        getP().getHomeWorkList("",String.valueOf(SpUtils.get(getActivity(),Constants.StudentId,"")),startDateTv,endDateTv,mNextRequestPage+"",type);
    }

    public void initView() {
        initRecyclerView();
        initRefreshLayout();
        // Same choice as needRefresh, minus setRefreshing, because initRefreshLayout has already
        // started the spinner.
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
        // Starts with no data; the first answer fills it through setNewData in setData.
        adapter = new HomeWorkPageFragmentAdapter(R.layout.homework_page_view_item_layout,null);
        // Fires when the user scrolls to the end of the list, while load-more is enabled.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeWorkList.DataBean.CourseTaskVosBean item = (HomeWorkList.DataBean.CourseTaskVosBean) adapter.getItem(position);
                L.i(item.getTaskId());
                Intent intent=new Intent();
                intent.setClass(getActivity(), HomeWorkDetailActivity.class);
                // The whole item and its taskId are passed as separate extras.
                intent.putExtra("data", item);
                intent.putExtra("taskId", item.getTaskId());
                startActivity(intent);
            }
        });
        // The header carries the month row, the status tabs with their counts, and the empty
        // marker that setData toggles.
        View headerView = View.inflate(context, R.layout.homework_page_header_layout, null);
        headerViewHolder = new BaseViewHolder(headerView);
        adapter.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);
        mouth=(LinearLayout)headerViewHolder.getView(R.id.mouth);
        tvMouth=(TextView)headerViewHolder.getView(R.id.tv_mouth);
        all=(LinearLayout)headerViewHolder.getView(R.id.all);
        finish=(LinearLayout)headerViewHolder.getView(R.id.finish);
        unFinish=(LinearLayout)headerViewHolder.getView(R.id.un_finish);
        tvNumAll=(TextView) headerViewHolder.getView(R.id.tv_num_all);
        tvTitleAll=(TextView)headerViewHolder.getView(R.id.tv_title_all);
        tvNumFinish=(TextView)headerViewHolder.getView(R.id.tv_num_finish);
        tvTitleFinish=(TextView)headerViewHolder.getView(R.id.tv_title_finish);
        tvNumUfinish=(TextView)headerViewHolder.getView(R.id.tv_num_ufinish);
        tvTitleUfinish=(TextView)headerViewHolder.getView(R.id.tv_title_ufinish);

        mouth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // createDialog shows the new dialog itself, so only later taps call show.
                if (dialog==null){
                    dialog=createDialog(2);
                }else {
                    dialog.show();
                }
            }
        });
        // The range defaults to the current month. If now is in March of year Y, start is "Y-03-01
        // 00:00:00" and end is "Y-04-01 00:00:00". Calendar.add rolls December over to January of
        // the next year.
        startDateTv = Utils.timeStamp2Mouth(String.valueOf(new Date().getTime()),"yyyy-MM")+"-01 00:00:00";
        tvMouth.setText(Utils.timeStamp2Mouth(String.valueOf(new Date().getTime()),"yyyy-MM")+"月");
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        calendar.add(Calendar.MONTH, 1);
        dt1 = calendar.getTime();
        endDateTv=Utils.timeStamp2Mouth(String.valueOf(dt1.getTime()),"yyyy-MM")+"-01 00:00:00";
        L.i(startDateTv);
        L.i(endDateTv);


        // Each of the three tabs paints itself in the active colour and the other two in the
        // inactive one, sets type, and reloads from the first page.
        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                all.setBackgroundResource(R.mipmap.homework_check);
                finish.setBackgroundResource(R.mipmap.homework_uncheck);
                unFinish.setBackgroundResource(R.mipmap.homework_uncheck);
                tvNumAll.setTextColor(0xff08aaa3);
                tvTitleAll.setTextColor(0xff08aaa3);
                tvNumFinish.setTextColor(0xff434343);
                tvTitleFinish.setTextColor(0xff434343);
                tvNumUfinish.setTextColor(0xff434343);
                tvTitleUfinish.setTextColor(0xff434343);
                type=2;
                mSwipeRefreshLayout.setRefreshing(true);
                refresh();
            }
        });

        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                all.setBackgroundResource(R.mipmap.homework_uncheck);
                finish.setBackgroundResource(R.mipmap.homework_check);
                unFinish.setBackgroundResource(R.mipmap.homework_uncheck);
                tvNumAll.setTextColor(0xff434343);
                tvTitleAll.setTextColor(0xff434343);
                tvNumFinish.setTextColor(0xff08aaa3);
                tvTitleFinish.setTextColor(0xff08aaa3);
                tvNumUfinish.setTextColor(0xff434343);
                tvTitleUfinish.setTextColor(0xff434343);
                type=1;
                mSwipeRefreshLayout.setRefreshing(true);
                refresh();
            }
        });

        unFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                all.setBackgroundResource(R.mipmap.homework_uncheck);
                finish.setBackgroundResource(R.mipmap.homework_uncheck);
                unFinish.setBackgroundResource(R.mipmap.homework_check);
                tvNumAll.setTextColor(0xff434343);
                tvTitleAll.setTextColor(0xff434343);
                tvNumFinish.setTextColor(0xff434343);
                tvTitleFinish.setTextColor(0xff434343);
                tvNumUfinish.setTextColor(0xff08aaa3);
                tvTitleUfinish.setTextColor(0xff08aaa3);
                type=0;
                mSwipeRefreshLayout.setRefreshing(true);
                refresh();
            }
        });
    }

    private void initRefreshLayout() {
        // Spinner is on from the start, so the first load started by initView shows it.
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_green_dark, android.R.color.holo_blue_dark, android.R.color.holo_orange_dark);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe already shows the layout's own spinner, so only the reload is needed
                // here.
                refresh();
            }
        });
    }

    /**
     * The header counts come from the response's sum, complete and unfinished fields. A null
     * response clears them and passes null to setData, which treats it as an empty page. The
     * appointment query is chained after every list answer.
     */
    public void getHomeWorkList(HomeWorkList homeWorkList) {
        if (homeWorkList!=null){
            tvNumAll.setText(""+homeWorkList.getData().getSum());
            tvNumFinish.setText(""+homeWorkList.getData().getComplete());
            tvNumUfinish.setText(""+homeWorkList.getData().getUnfinished());
            setData(refresh,homeWorkList.getData().getCourseTaskVos());
        }else {
            tvNumAll.setText("");
            tvNumFinish.setText("");
            tvNumUfinish.setText("");
            setData(refresh,null);
        }
        getP().isAppointment(String.valueOf(SpUtils.get(getActivity(),Constants.StudentId,"")));
    }

    /**
     * Stores the result under the isAppointment key and sends "changeAppoint" on RxBus so other
     * screens can update.
     */
    public void isAppointment(SuccessItem successItem) {
        SpUtils.put(getActivity(),Constants.isAppointment,successItem.getData());
        RxBus.getInstance().send("changeAppoint");
    }

    /**
     * Undoes both locks: load-more, which refresh turned off, and pull-to-refresh, which loadMore
     * turned off.
     */
    public void hideProgress() {
        adapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Load-more is off during a refresh, so a scroll cannot append a page to a list that is about
     * to be replaced.
     */
    private void refresh() {
        refresh = true;
        mNextRequestPage = 0;
        adapter.setEnableLoadMore(false);
        getNetData();
    }

    /**
     * No page reset here: setData already advanced mNextRequestPage after the last answer.
     */
    private void loadMore() {
        refresh = false;
        // Pull-to-refresh stays off until this page answers; hideProgress turns it back on.
        mSwipeRefreshLayout.setEnabled(false);
        getNetData();
    }

    private void setData(boolean isRefresh,  List<HomeWorkList.DataBean.CourseTaskVosBean> data) {
        // Bumped before the size checks, so even an empty or null page advances it. A refresh asks
        // for page 0, its answer sets the counter to 1, and the next loadMore asks for page 1.
        mNextRequestPage++;
        final int size = data == null ? 0 : data.size();
        // On refresh, the header's empty marker is made visible only when no items came back, and
        // the list is replaced even by null.
        if (isRefresh) {
            if (size==0){
                headerViewHolder.setGone(R.id.empty,true);
            }else {
                headerViewHolder.setGone(R.id.empty,false);
            }
            adapter.setNewData(data);
        }else {
            // When appending, an empty page changes nothing in the list.
            if (size > 0) {
                adapter.addData(data);
            }
        }
        // A refresh giving 4 items calls loadMoreEnd(true) and shows no end footer. A later page
        // giving 4 calls loadMoreEnd(false) and shows it. A full page of 10 keeps load-more going,
        // so a final page of exactly 10 costs one more request that comes back short.
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            adapter.loadMoreEnd(isRefresh);
        }else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * This fragment only asks for id 2, the year and month wheels. The OK callback rewrites the
     * range and the header label, then reloads from the first page.
     */
    private ColumnWheelDialog createDialog(int id) {
        ColumnWheelDialog dialog = new ColumnWheelDialog(getActivity());
        dialog.show();
        dialog.setTitle("选择菜单");
        dialog.setCancelButton("取消", null);
        dialog.setOKButton("确定", new ColumnWheelDialog.OnClickCallBack<WheelItem, WheelItem, WheelItem, WheelItem, WheelItem>() {

            @Override
            public boolean callBack(View v, WheelItem selected1, WheelItem selected2, WheelItem selected3, WheelItem selected4, WheelItem selected5) {
                // "Whole year" spans January 1 of the chosen year to January 1 of the next.
                // parseInt(...) + 1 is evaluated as an int before the string is joined, so year Y
                // gives "(Y+1)-01-01 00:00:00".
                if (selected2.getShowText().equals("全年")){
                    startDateTv = selected1.getShowText()+"-01-01 00:00:00";
                    endDateTv = Integer.parseInt(selected1.getShowText()) + 1+"-01-01 00:00:00";
                    tvMouth.setText(selected1.getShowText() + "全年");
                }else {
                    // Month wheel texts are unpadded ("1".."12"), so months below 10 get a leading
                    // zero. Month 3 gives a range from "Y-03-01" to "Y-04-01" and a "Y-03" label.
                    if (Integer.parseInt(selected2.getShowText())<10){
                        startDateTv = selected1.getShowText()+"-0"+selected2.getShowText()+"-01 00:00:00";
                    }else {
                        startDateTv = selected1.getShowText()+"-"+selected2.getShowText()+"-01 00:00:00";
                    }
                    // The split is at 9 because month 9 needs a padded start but an unpadded end:
                    // "Y-09-01" to "Y-10-01".
                    if (Integer.parseInt(selected2.getShowText())<9) {
                        endDateTv = selected1.getShowText()+"-0"+(Integer.parseInt(selected2.getShowText()) + 1)+"-01 00:00:00";
                        tvMouth.setText(selected1.getShowText() + "-0" + Integer.parseInt(selected2.getShowText()) + "月");
                    }else if (Integer.parseInt(selected2.getShowText())>=9&&Integer.parseInt(selected2.getShowText())<12){
                        endDateTv = selected1.getShowText()+"-"+(Integer.parseInt(selected2.getShowText()) + 1)+"-01 00:00:00";
                        tvMouth.setText(selected1.getShowText() + (Integer.parseInt(selected2.getShowText())<10 ? "-0" : "-") + Integer.parseInt(selected2.getShowText()) + "月");
                    }else if (Integer.parseInt(selected2.getShowText())==12){
                        endDateTv = Integer.parseInt(selected1.getShowText()) + 1+"-01-01 00:00:00";
                        tvMouth.setText(selected1.getShowText() + "-" + Integer.parseInt(selected2.getShowText()) + "月");
                    }
                }
                L.i(startDateTv);
                L.i(endDateTv);
                mSwipeRefreshLayout.setRefreshing(true);
                refresh();
                return false;
            }
        });

        // Cases other than 2 fill the wheels with numbered sample items and random selections.
        switch (id) {
            case 1: {
                dialog.setItems(initItems("菜单选项一"), null, null, null, null);
                dialog.setSelected(new Random().nextInt(50), 0, 0, 0, 0);
            }
            break;
            case 2: {
                dialog.setItems(initYearItems(), initMouthItems(), null, null, null);
                // Wheel indexes follow the item arrays: the current year minus 1990 matches
                // initYearItems, and the "M" month minus 1 picks the month, so March selects index
                // 2.
                dialog.setSelected(Integer.parseInt(Utils.timeStamp2Mouth(String.valueOf(new Date().getTime()),"yyyy"))-1990,Integer.parseInt(Utils.timeStamp2Mouth(String.valueOf(new Date().getTime()),"M"))-1,0,0,0);
            }
            break;
            case 3: {
                dialog.setItems(initItems("菜单选项一"), initItems("菜单选项二"), initItems("菜单选项三"), null, null);
                dialog.setSelected(new Random().nextInt(50), new Random().nextInt(50), new Random().nextInt(50), 0, 0);
            }
            break;
            case 4: {
                dialog.setItems(initItems("菜单选项一"), initItems("菜单选项二"), initItems("菜单选项三"), initItems("菜单选项四"), null);
                dialog.setSelected(new Random().nextInt(50), new Random().nextInt(50), new Random().nextInt(50), new Random().nextInt(50), 0);
            }
            break;
            case 5: {
                dialog.setItems(initItems("菜单选项一"), initItems("菜单选项二"), initItems("菜单选项三"), initItems("菜单选项四"), initItems("菜单选项五"));
                dialog.setSelected(new Random().nextInt(50), new Random().nextInt(50), new Random().nextInt(50), new Random().nextInt(50), new Random().nextInt(50));
            }
            break;
        }
        return dialog;
    }

    /**
     * Returns 50 items, each the given text plus a two-digit suffix, e.g. text + "07".
     */
    private WheelItem[] initItems(String text) {
        WheelItem[] itemArray = new WheelItem[50];
        for (int i = 0; i < itemArray.length; i++) {
            String item = text + ((i < 10) ? "0" : "") + i;
            itemArray[i] = new WheelItem(item);
        }
        return itemArray;
    }

    /**
     * Covers years 1990 to 2029, one per slot, at index year - 1990.
     */
    private WheelItem[] initYearItems() {
        WheelItem[] itemArray = new WheelItem[40];
        for(int i = 1990;i<2030;i++){
            itemArray[i-1990] = new WheelItem(""+i);
        }
        return itemArray;
    }

    /**
     * Twelve unpadded month numbers followed by "whole year" at index 12. The OK callback parses
     * these exact texts.
     */
    private WheelItem[] initMouthItems() {
        WheelItem[] itemArray = new WheelItem[13];
        for (int i = 1; i < 13; i++) {
            itemArray[i-1] = new WheelItem(""+i);
        }
        itemArray[12] = new WheelItem("全年");
        return itemArray;
    }

    /**
     * go_first picks login or profile entry by the same user-id test that set its label. go_second
     * opens a web page with a title and source extra.
     */
    @OnClick({R.id.go_first, R.id.go_second})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.go_first:
                if (String.valueOf(SpUtils.get(getActivity(),Constants.UserId,"")).equals("")){
                    Router.newIntent(getActivity()).to(LoginActivity.class).launch();
                }else {
                    Router.newIntent(getActivity()).to(PhoneGetInfoActivity.class).launch();
                }
                break;
            case R.id.go_second:
                Router.newIntent(getActivity()).to(WebActivity.class).putString("title", "示例服务介绍").putString("src", "http://portal.example/apk//produce.html").launch();

                break;
        }
    }
}
