/*
 * Shows a student's homework for a chosen month or whole year, filtered by all, completed or
 * uncompleted, with pull-to-refresh and paged load-more. initData runs initView, which builds the
 * list with a header holding the period picker and three filter tabs, then shows a placeholder
 * when no student id is stored or starts a refresh. refresh and loadMore both call getNetData,
 * which sends the shared fields startDateTv, endDateTv, mNextRequestPage and type to the
 * presenter. getHomeWorkList takes a result, fills the header counters and hands rows to setData,
 * which uses the refresh flag set before the request to decide between replacing and appending.
 * Visibility and resume callbacks call needRefresh when the application-wide flag asks for it.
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
import com.brabevik.student.presenter.HomeWorkNaPageFragmentPresent;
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

public class HomeWorkNaPageFragment extends BaseLazyFragment<HomeWorkNaPageFragmentPresent> {

    private HomeWorkPageFragmentAdapter adapter;
    /**
     * A response with fewer rows than this ends load-more; exactly this many leaves load-more open
     * for another page.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Zero-based page index sent as a string; refresh resets it to 0, and setData increments it on
     * every response, empty or not.
     */
    private int mNextRequestPage = 0;
    /**
     * Set just before each request and read later by getHomeWorkList, so setData knows whether the
     * rows replace the list or are appended to it.
     */
    private boolean refresh = true;
    /**
     * Wraps the inflated list header so its views can be looked up and its empty hint toggled by
     * id.
     */
    private BaseViewHolder headerViewHolder;
    /**
     * Built lazily on the first tap of the period selector and reused afterwards, so the wheels
     * keep the last selection.
     */
    private ColumnWheelDialog dialog;
    /**
     * Both this and endDateTv have the form yyyy-MM-dd 00:00:00 and are always set as a pair.
     */
    private String startDateTv;//作业开始日期
    private String endDateTv;//作业结束日期
    private Date dt1;
    private int type = 2;//1--完成 ，0 -- 未完成，2--全部
    private HomeWorkList homeWorkList;
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView recyclerView;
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
    Unbinder unbinder;
    ImageView noContentBg;
    LinearLayout noContent;
    LinearLayout existContent;
    QMUIRoundButton goFirst;
    QMUIRoundButton goSecond;


    private boolean changeChild = false;

    @Override
    public int getLayoutId() {
        return R.layout.homework_page_view_fragment;
    }

    /**
     * The guide event is sent only when the guide preference is empty and a student id is stored;
     * initView runs in every case.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

        //第一次进入页面需要新手引导
        if (TextUtils.isEmpty(CApplication.getInstance().getSharedPreferences("isFirstHomeWorkPageGuide", null))) {
            //若此时有孩子才显示新手引导
            if (!String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")).equals("")) {
                RxBus.getInstance().send("homeWorkPageGuide");
            }

        }

        initView();

    }

    /**
     * The list and refresh layout are set up first because refresh() uses both the adapter and
     * mSwipeRefreshLayout. Without a student id the placeholder is shown; its button text and
     * image depend on whether a user id exists, matching the two routes in onViewClicked for
     * go_first.
     */
    public void initView() {
        initRecyclerView();
        initRefreshLayout();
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

    /**
     * Creates the adapter with no data, binds load-more to this RecyclerView, and makes an item
     * tap open the detail screen with the whole row and its taskId. The header is added before
     * setAdapter and holds the period selector, the three filter tabs and their counters. This
     * method also sets the default date range, so it must run before any request.
     */
    public void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new HomeWorkPageFragmentAdapter(R.layout.homework_page_view_item_layout, null);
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
                Intent prIntent = new Intent();
                prIntent.setClass(getActivity(), HomeWorkDetailActivity.class);
                prIntent.putExtra("data", item);
                prIntent.putExtra("taskId", item.getTaskId());
                startActivity(prIntent);
            }
        });
        View headerView = View.inflate(context, R.layout.homework_page_header_layout, null);
        headerViewHolder = new BaseViewHolder(headerView);
        adapter.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);

        //初始化HeaderView
        mouth = headerViewHolder.getView(R.id.mouth);
        tvMouth = headerViewHolder.getView(R.id.tv_mouth);
        all = headerViewHolder.getView(R.id.all);
        finish = headerViewHolder.getView(R.id.finish);
        unFinish = headerViewHolder.getView(R.id.un_finish);

        tvNumAll = headerViewHolder.getView(R.id.tv_num_all);
        tvTitleAll = headerViewHolder.getView(R.id.tv_title_all);
        tvNumFinish = headerViewHolder.getView(R.id.tv_num_finish);
        tvTitleFinish = headerViewHolder.getView(R.id.tv_title_finish);
        tvNumUfinish = headerViewHolder.getView(R.id.tv_num_ufinish);
        tvTitleUfinish = headerViewHolder.getView(R.id.tv_title_ufinish);


        // The first tap calls createDialog, which shows the dialog itself; later taps only show
        // the existing one again.
        mouth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog == null) {
                    dialog = createDialog(2);
                } else {
                    dialog.show();
                }
            }
        });

        // The default range starts on the first day of the current month; the label shows the same
        // year-month text followed by the month suffix.
        startDateTv = Utils.timeStamp2Mouth(String.valueOf(new Date().getTime()), "yyyy-MM") + "-01 00:00:00";
        tvMouth.setText(Utils.timeStamp2Mouth(String.valueOf(new Date().getTime()), "yyyy-MM")+"月");
        //结束日期，需要当前日期加一个月
        Date dt = new Date();// 当前时间
        // Adding one month through Calendar rolls the year over, so in December the end becomes
        // the first of January of the next year. Taking the first of the resulting month also
        // covers short months: one month after the 31st of January lands in February, and its
        // first day is still the intended end.
        Calendar calendar = Calendar.getInstance(); //得到日历
        calendar.setTime(dt);//把当前时间赋给日历
        calendar.add(Calendar.MONTH, 1); //设置为后一月
        dt1 = calendar.getTime();
        endDateTv = Utils.timeStamp2Mouth(String.valueOf(dt1.getTime()), "yyyy-MM") + "-01 00:00:00";

        L.i(startDateTv);
        L.i(endDateTv);

        // Each tab listener highlights its own background and text, resets the other two tabs,
        // sets type (2 all, 1 done, 0 not done), then shows the spinner and refreshes, which
        // restarts at page 0.
        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                all.setBackgroundResource(R.mipmap.homework_check);
                finish.setBackgroundResource(R.mipmap.homework_uncheck);
                unFinish.setBackgroundResource(R.mipmap.homework_uncheck);
                tvNumAll.setTextColor(0xff08aaa3);
                tvTitleAll.setTextColor(0xff08aaa3);
                tvNumFinish.setTextColor(0xff434343);
                tvTitleFinish.setTextColor(0xff434343);
                tvNumUfinish.setTextColor(0xff434343);
                tvTitleUfinish.setTextColor(0xff434343);
                type = 2;
                mSwipeRefreshLayout.setRefreshing(true);
                refresh();
            }
        });

        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                all.setBackgroundResource(R.mipmap.homework_uncheck);
                finish.setBackgroundResource(R.mipmap.homework_check);
                unFinish.setBackgroundResource(R.mipmap.homework_uncheck);
                tvNumAll.setTextColor(0xff434343);
                tvTitleAll.setTextColor(0xff434343);
                tvNumFinish.setTextColor(0xff08aaa3);
                tvTitleFinish.setTextColor(0xff08aaa3);
                tvNumUfinish.setTextColor(0xff434343);
                tvTitleUfinish.setTextColor(0xff434343);
                type = 1;
                mSwipeRefreshLayout.setRefreshing(true);
                refresh();

            }
        });

        unFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                all.setBackgroundResource(R.mipmap.homework_uncheck);
                finish.setBackgroundResource(R.mipmap.homework_uncheck);
                unFinish.setBackgroundResource(R.mipmap.homework_check);
                tvNumAll.setTextColor(0xff434343);
                tvTitleAll.setTextColor(0xff434343);
                tvNumFinish.setTextColor(0xff434343);
                tvTitleFinish.setTextColor(0xff434343);
                tvNumUfinish.setTextColor(0xff08aaa3);
                tvTitleUfinish.setTextColor(0xff08aaa3);
                type = 0;
                mSwipeRefreshLayout.setRefreshing(true);
                refresh();
            }
        });
    }

    /**
     * The spinner starts visible before any request is made; hideProgress, onPauseLazy or hiding
     * the page turn it off.
     */
    private void initRefreshLayout() {
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_green_dark, android.R.color.holo_blue_dark,
                android.R.color.holo_orange_dark);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    @Override
    public HomeWorkNaPageFragmentPresent newP() {
        return new HomeWorkNaPageFragmentPresent();
    }

    /**
     * Reads the fields at call time, so a filter or period changed just before refresh() applies
     * to this request. The first argument is always an empty string.
     */
    @Override
    public void getNetData() {
        getP().getHomeWorkList("", String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")), startDateTv, endDateTv, mNextRequestPage + "", type);
    }

    /**
     * A null model clears the three counters and passes null rows to setData, which then counts as
     * an empty page. Either way the appointment status is requested next with the same student id,
     * so every list response is followed by that check.
     */
    public void getHomeWorkList(HomeWorkList model) {

        if (null != model) {
            tvNumAll.setText(model.getData().getSum() + "");
            tvNumFinish.setText(model.getData().getComplete() + "");
            tvNumUfinish.setText(model.getData().getUnfinished() + "");
            setData(
                    refresh,
                    model.getData().getCourseTaskVos()
            );
        } else {
            tvNumAll.setText("");
            tvNumFinish.setText("");
            tvNumUfinish.setText("");
            setData(refresh, null);
        }
        getP().isAppointment(String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")));
    }

    /**
     * The value is stored in preferences before "changeAppoint" is broadcast, so a subscriber that
     * reads the preference on that event sees the new value.
     */
    public void isAppointment(SuccessItem data) {
        SpUtils.put(getActivity(), Constants.isAppointment, data.getData());
        RxBus.getInstance().send("changeAppoint");
    }

    /**
     * Undoes both guards: load-more was disabled by refresh and pull-to-refresh by loadMore. It
     * also stops the spinner.
     */
    public void hideProgress() {
        adapter.setEnableLoadMore(true);
        mSwipeRefreshLayout.setEnabled(true);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Load-more is disabled while page 0 is loading. Otherwise a scroll to the bottom could call
     * loadMore, clear the refresh flag and request page 0 again, and the reply would be appended
     * instead of replacing the list.
     */
    private void refresh() {
        refresh = true;
        mNextRequestPage = 0;
        adapter.setEnableLoadMore(false);
        getNetData();
    }

    /**
     * Clearing refresh makes setData append. The page index requested is the one setData already
     * advanced after the previous reply.
     */
    private void loadMore() {
        refresh = false;
        // Pull-to-refresh stays off until this page answers; hideProgress turns it back on.
        mSwipeRefreshLayout.setEnabled(false);
        getNetData();
    }

    /**
     * Trace: a refresh returning 10 rows replaces the list, moves the page to 1 and calls
     * loadMoreComplete. The next loadMore requests "1"; 4 rows come back, are appended, the page
     * becomes 2, and loadMoreEnd(false) shows the end footer. A refresh with 3 rows calls
     * loadMoreEnd(true) instead. The header empty hint changes only on refresh, so an empty later
     * page leaves it alone.
     */
    private void setData(boolean isRefresh, List<HomeWorkList.DataBean.CourseTaskVosBean> data) {
        mNextRequestPage++;
        int size;
        if (data == null) {
            size = 0;
        } else {
            size = data.size();
        }
        if (isRefresh) {
            if (size == 0){
                headerViewHolder.setGone(R.id.empty,true);
            }else {
                headerViewHolder.setGone(R.id.empty,false);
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

    /**
     * The dialog is shown before its title, buttons and items are set. OK rebuilds startDateTv and
     * endDateTv from the two wheels, updates the label, and refreshes from page 0.
     */
    private ColumnWheelDialog createDialog(int column) {
        ColumnWheelDialog dialog = new ColumnWheelDialog<>(getActivity());
        dialog.show();
        dialog.setTitle("选择菜单");
        dialog.setCancelButton("取消", null);
        dialog.setOKButton("确定", new ColumnWheelDialog.OnClickCallBack<WheelItem, WheelItem, WheelItem, WheelItem, WheelItem>() {
            @Override
            public boolean callBack(View v, WheelItem selected1, WheelItem selected2, WheelItem selected3, WheelItem selected4, WheelItem selected5) {
                // The whole-year entry is checked before any parsing, because it is the only
                // non-numeric month entry. Year 2025 with whole year gives 2025-01-01 to
                // 2026-01-01.
                if (selected2.getShowText().equals("全年")) {
                    startDateTv = selected1.getShowText() + "-01-01 00:00:00";
                    int endYear = Integer.parseInt(selected1.getShowText()) + 1;
                    endDateTv = endYear + "-01-01 00:00:00";
                    tvMouth.setText(selected1.getShowText() + "全年");
                } else {
                    if (Integer.parseInt(selected2.getShowText()) < 10) {
                        startDateTv = selected1.getShowText() + "-0" + selected2.getShowText() + "-01 00:00:00";
                    } else {
                        startDateTv = selected1.getShowText() + "-" + selected2.getShowText() + "-01 00:00:00";

                    }
                    // The split at 9 follows the padding of the end month. Month 8 ends at -09,
                    // which needs the leading zero. Month 9 ends at -10, which needs none. Month 3
                    // gives start year-03-01, end year-04-01 and the label year-03 plus the month
                    // suffix.
                    if (Integer.parseInt(selected2.getShowText()) < 9) {
                        int endMouth = Integer.parseInt(selected2.getShowText()) + 1;
                        endDateTv = selected1.getShowText() + "-0" + endMouth + "-01 00:00:00";
                        tvMouth.setText(selected1.getShowText() + "-0" + Integer.parseInt(selected2.getShowText()) + "月");
                    } else if (Integer.parseInt(selected2.getShowText()) >= 9 && Integer.parseInt(selected2.getShowText()) < 12) {
                        int endMouth = Integer.parseInt(selected2.getShowText()) + 1;
                        endDateTv = selected1.getShowText() + "-" + endMouth + "-01 00:00:00";
                        tvMouth.setText(selected1.getShowText() + (Integer.parseInt(selected2.getShowText()) < 10 ? "-0" : "-") + Integer.parseInt(selected2.getShowText()) + "月");
                    } else if (Integer.parseInt(selected2.getShowText()) == 12) {
                        int endYear = Integer.parseInt(selected1.getShowText()) + 1;
                        endDateTv = endYear + "-01-01 00:00:00";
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
        // The only call in this class passes 2. In that case the wheels show years and months, and
        // the preselected indices are the current year minus 1990 and the current month minus 1.
        // These match the layouts built by initYearItems and initMouthItems. The other cases fill
        // 50 generic entries per wheel and preselect random positions.
        switch (column) {
            case 1:
                dialog.setItems(
                        initItems("菜单选项一"),
                        null,
                        null,
                        null,
                        null);
                dialog.setSelected(new Random().nextInt(50), 0, 0, 0, 0);
                break;
            case 2:
                dialog.setItems(
                        initYearItems(),
                        initMouthItems(),
                        null,
                        null,
                        null);
                dialog.setSelected(
                        Integer.parseInt(Utils.timeStamp2Mouth(String.valueOf(new Date().getTime()), "yyyy")) - 1990,
                        Integer.parseInt(Utils.timeStamp2Mouth(String.valueOf(new Date().getTime()), "M")) - 1,
                        0,
                        0,
                        0);
                break;
            case 3:
                dialog.setItems(
                        initItems("菜单选项一"),
                        initItems("菜单选项二"),
                        initItems("菜单选项三"),
                        null,
                        null);
                dialog.setSelected(
                        new Random().nextInt(50),
                        new Random().nextInt(50),
                        new Random().nextInt(50),
                        0,
                        0);
                break;
            case 4:
                dialog.setItems(
                        initItems("菜单选项一"),
                        initItems("菜单选项二"),
                        initItems("菜单选项三"),
                        initItems("菜单选项四"),
                        null);
                dialog.setSelected(
                        new Random().nextInt(50),
                        new Random().nextInt(50),
                        new Random().nextInt(50),
                        new Random().nextInt(50),
                        0);
                break;
            case 5:
                dialog.setItems(
                        initItems("菜单选项一"),
                        initItems("菜单选项二"),
                        initItems("菜单选项三"),
                        initItems("菜单选项四"),
                        initItems("菜单选项五"));
                dialog.setSelected(
                        new Random().nextInt(50),
                        new Random().nextInt(50),
                        new Random().nextInt(50),
                        new Random().nextInt(50),
                        new Random().nextInt(50));
                break;
        }
        return dialog;
    }

    /**
     * Builds 50 labels with a two-digit suffix: i = 7 gives text + "07", i = 42 gives text + "42".
     */
    private WheelItem[] initItems(String text) {
        WheelItem[] items = new WheelItem[50];
        for (int i = 0; i < items.length; i++) {
            items[i] = new WheelItem(text + ((i < 10) ? "0" : "") + i);
        }
        return items;
    }

    /**
     * Builds 40 entries for 1990 through 2029, each at index year − 1990, the same offset that
     * createDialog uses to preselect the current year.
     */
    private WheelItem[] initYearItems() {
        WheelItem[] items = new WheelItem[40];
        for (int i = 1990; i < 2030; i++) {
            items[i - 1990] = new WheelItem(i + "");
        }
        return items;
    }

    /**
     * Months "1" to "12" have no padding and sit at indexes 0 to 11; index 12 is the whole-year
     * entry. The OK callback adds the zero padding when it builds the dates.
     */
    private WheelItem[] initMouthItems() {
        WheelItem[] items = new WheelItem[13];
        for (int i = 1; i < 13; i++) {
            items[i - 1] = new WheelItem(i + "");
        }
        items[12] = new WheelItem("全年");
        return items;
    }

    /**
     * Becoming visible refreshes only when the application flag asks for it, isInitReady is true
     * and the appointment flag is off. Becoming hidden only stops the spinner.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && CApplication.homeworkPageNeedRefresh && isInitReady && !CApplication.isAppointmentFlag) {
            needRefresh();
        }
        if (!isVisibleToUser && isInitReady) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

    }


    /**
     * Uses the same condition as setUserVisibleHint. needRefresh clears the flag, so whichever
     * path runs first handles a pending refresh once.
     */
    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        if (CApplication.homeworkPageNeedRefresh && isInitReady && !CApplication.isAppointmentFlag) {
            needRefresh();
        }
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        mSwipeRefreshLayout.setRefreshing(false);
    }


    /**
     * Repeats the placeholder choice from initView, but turns the spinner on itself before
     * refreshing. It clears the application flag in both branches, so an empty state also counts
     * as handled.
     */
    public void needRefresh() {
        L.i(String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")));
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

        CApplication.homeworkPageNeedRefresh = false;

    }

    /**
     * go_first opens login when no user id is stored and the student-info screen otherwise,
     * matching the button text chosen in initView and needRefresh. go_second opens the web screen
     * with a title and a page address as extras.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.go_first:
                if (String.valueOf(SpUtils.get(getActivity(), Constants.UserId, "")).equals("")) {
                    Router.newIntent(getActivity()).to(LoginActivity.class).launch();
                } else {
                    Router.newIntent(getActivity()).to(PhoneGetInfoActivity.class).launch();
                }


                break;

            case R.id.go_second:
                Router.newIntent(getActivity()).to(WebActivity.class).putString("title", "示例服务介绍").putString("src", "http://parent.example/apk//produce.html").launch();
        }
    }

}
