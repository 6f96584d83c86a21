/*
 * Shows a month calendar for the stored student, with a header above an empty list that holds the
 * selected day's plans and tasks, or an empty-state panel when no student id is stored. initData
 * builds the views, and getNetData starts a chain of presenter requests whose results return
 * through the public callbacks in a fixed order. getMouthViewList marks days and asks for the
 * selected day's schedule. getScheduleList fills both header lists and asks for the
 * unfinished-task count, and getUndealcount shows it and asks for the appointment state, which
 * isAppointment stores. mYear, mMouth, mDay and time hold the selected day shared by these steps,
 * and onCalendarSelect updates them.
 */
package com.brabevik.student.otherfragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.brabevik.student.CApplication;
import com.brabevik.student.R;
import com.brabevik.student.activity.DatePreviewActivity;
import com.brabevik.student.activity.EditDateActivity;
import com.brabevik.student.activity.GrowRecoderActivity;
import com.brabevik.student.activity.HistoryTaskActivity;
import com.brabevik.student.activity.PhoneGetInfoActivity;
import com.brabevik.student.activity.RecentlyCourseDetailActivity;
import com.brabevik.student.activity.RecentlySCourseDetailActivity;
import com.brabevik.student.activity.RegisterPhoneActivity;
import com.brabevik.student.activity.WebActivity;
import com.brabevik.student.adapter.DatePageFragmentHeaderPlanAdapter;
import com.brabevik.student.adapter.DatePageFragmentHeaderTaskAdapter;
import com.brabevik.student.base.BaseLazyFragment;
import com.brabevik.student.demo.DemoNoSRecyclerView.DemoNoSRecyclerViewActivityAdapter;
import com.brabevik.student.event.RxBus;
import com.brabevik.student.model.MouthViewItem;
import com.brabevik.student.model.NeedDoItem;
import com.brabevik.student.model.ScheduleListItem;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.presenter.DateNaPageFragmentPresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.L;
import com.brabevik.student.utils.SpUtils;
import com.brabevik.student.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Date日历界面页面
 */
public  class DateNaPageFragment extends BaseLazyFragment<DateNaPageFragmentPresent> implements
        CalendarView.OnCalendarSelectListener,
        CalendarView.OnYearChangeListener,
        View.OnClickListener {

    /**
     * The view fields from recyclerView to goSecond are assigned by
     * DateNaPageFragment_ViewBinding, which needs them package-visible; they are null again after
     * that binding's unbind.
     */
    RecyclerView recyclerView;
    CalendarView mCalendarView;
    CalendarLayout mCalendarLayout;
    RelativeLayout existContent;
    LinearLayout noContent;
    ImageView noContentBg;
    QMUIRoundButton goFirst;
    QMUIRoundButton goSecond;
    Unbinder unbinder;
    Unbinder unbinder1;

    private LinearLayoutManager linearLayoutManager;
    /**
     * The main adapter never receives rows; everything shown lives in its header view.
     */
    private DemoNoSRecyclerViewActivityAdapter adapter;
    /**
     * Wraps the inflated header, and every later header update goes through it, so
     * initRecyclerView must run before any presenter callback arrives.
     */
    private BaseViewHolder headerViewHolder;
    private DatePageFragmentHeaderPlanAdapter datePageFragmentHeaderPlanAdapter;
    private DatePageFragmentHeaderTaskAdapter datePageFragmentHeaderTaskAdapter;
    private boolean changeChild = false;

    /**
     * Millisecond timestamp text of the selected day, written only in onCalendarSelect and sent
     * with every schedule request.
     */
    private String time;
    /**
     * Selected year, month and day, seeded with today in initRecyclerView; getNetData sends the
     * year and month, so the marked month follows the last selection.
     */
    private int mYear;
    private int mMouth;
    private int mDay;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The guide event goes out only when the stored guide flag is empty and a student id
        // exists, so a user without a student profile never gets it.
        if (TextUtils.isEmpty(CApplication.getInstance().getSharedPreferences("isFirstDatePageGuide", null)) && !String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")).equals("")) {
            RxBus.getInstance().send("datePageGuide");
        }
        initView();
    }

    /**
     * The list setup comes first because the branch below may call getNetData, whose callbacks
     * write into the header. Without a student id the calendar is hidden and the empty panel is
     * shown, with a button label and picture that depend on whether a user id is stored;
     * needRefresh applies the same rule.
     */
    public void initView() {
        initRecyclerView();
        if (String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")).equals("")) {
            noContent.setVisibility(View.VISIBLE);
            existContent.setVisibility(View.GONE);
            mCalendarLayout.setVisibility(View.GONE);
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
            mCalendarLayout.setVisibility(View.VISIBLE);
            getNetData();
        }

        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.setOnYearChangeListener(this);
        mCalendarView.getCurYear();
        mCalendarView.getCurMonth();
    }

    private void initRecyclerView() {
        linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Starts with null data and an item click that does nothing, since only the header is ever
        // displayed.
        adapter = new DemoNoSRecyclerViewActivityAdapter(R.layout.demo_recycler_view_item_layout, null);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        recyclerView.setAdapter(adapter);

        // 添加头布局
        View headerViewFallTwo = View.inflate(context, R.layout.date_page_header_layout, null);
        headerViewHolder = new BaseViewHolder(headerViewFallTwo);
        adapter.addHeaderView(headerViewFallTwo);
        headerViewHolder.getView(R.id.add_date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.newIntent(getActivity()).to(EditDateActivity.class).launch();
            }
        });
        headerViewHolder.getView(R.id.ndt_r).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //历史任务界面
                Router.newIntent(getActivity()).to(HistoryTaskActivity.class).launch();
            }
        });
        // Seeding with today lets the first getNetData call ask for the current month before the
        // user selects anything.
        mYear = mCalendarView.getCurYear();
        mMouth = mCalendarView.getCurMonth();
        mDay = mCalendarView.getCurDay();
        // For month 3 and day 5 the header reads "3月5日", and the lunar label first holds the fixed
        // text for today.
        headerViewHolder.setText(R.id.tv_month_day, mCalendarView.getCurMonth() + "月" + mCalendarView.getCurDay() + "日");
        headerViewHolder.setText(R.id.tv_year, String.valueOf(mCalendarView.getCurYear()));
        headerViewHolder.setText(R.id.tv_lunar, "今日");
        headerViewHolder.getView(R.id.go_current).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCalendarView.scrollToCurrent();
            }
        });

        RecyclerView recyclerViewPlan = (RecyclerView) headerViewHolder.getView(R.id.recycler_view_plan);
        recyclerViewPlan.setLayoutManager(new LinearLayoutManager(context));
        datePageFragmentHeaderPlanAdapter = new DatePageFragmentHeaderPlanAdapter(R.layout.date_page_plan_item, null);
        datePageFragmentHeaderPlanAdapter.setOnItemClickListener(
                new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The item is cast to ScheduleBean, so this adapter may only be filled
                        // with the schedule list; the id is passed as text together with pushFlag
                        // "0".
                        ScheduleListItem.DataBean.ScheduleBean dateShowClassItem = (ScheduleListItem.DataBean.ScheduleBean) adapter.getItem(position);
                        Router.newIntent(getActivity()).to(DatePreviewActivity.class).
                                putString("id", dateShowClassItem.getId() + "").
                                putString("pushFlag", "0").launch();
                    }
                }
        );
        datePageFragmentHeaderPlanAdapter.setOnItemChildClickListener(
                new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        ScheduleListItem.DataBean.ScheduleBean dateShowClassItem = (ScheduleListItem.DataBean.ScheduleBean) adapter.getItem(position);
                        switch (view.getId()) {
                            case R.id.go_medal:
                                // The response of this request arrives in
                                // addLearnViewDetail(SuccessItem), which opens the growth record
                                // page.
                                getP().addLearnViewDetail(String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")), "" + dateShowClassItem.getId());
                                break;
                            default:
                                break;
                        }
                    }
                }
        );
        recyclerViewPlan.setAdapter(datePageFragmentHeaderPlanAdapter);
        RecyclerView recyclerViewTask = (RecyclerView) headerViewHolder.getView(R.id.recycler_view_task);
        recyclerViewTask.setLayoutManager(new LinearLayoutManager(context));
        datePageFragmentHeaderTaskAdapter = new DatePageFragmentHeaderTaskAdapter(R.layout.date_page_task_item, null);
        datePageFragmentHeaderTaskAdapter.setOnItemClickListener(
                new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Dispatches on the task type: 2 and 1 open two different detail screens
                        // with the student id and item id, while 3 and 4 post bus events so other
                        // pages can switch tabs. Any other type does nothing. The new CourseBean
                        // is replaced at once by the cast item.
                        ScheduleListItem.DataBean.CourseBean dateShowClassItem = new ScheduleListItem.DataBean.CourseBean();
                        dateShowClassItem = (ScheduleListItem.DataBean.CourseBean) adapter.getItem(position);
                        if (dateShowClassItem.getType() == 2) {
                            Router.newIntent(getActivity()).to(RecentlySCourseDetailActivity.class).putString("studentId", String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, ""))).putString("id", String.valueOf(dateShowClassItem.getId())).putString("pushFlag", "0").launch();
                        } else if (dateShowClassItem.getType() == 1) {
                            Router.newIntent(getActivity()).to(RecentlyCourseDetailActivity.class).putString("studentId", String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, ""))).putString("id", String.valueOf(dateShowClassItem.getId())).putString("pushFlag", "0").launch();
                        } else if (dateShowClassItem.getType() == 3) {//待提交作业
                            RxBus.getInstance().send("go_homeworkPage");
                        }else if (dateShowClassItem.getType() == 4) {//待阅读回复
                            RxBus.getInstance().send("go_commentPage");
                        }
                    }
                }
        );
        datePageFragmentHeaderTaskAdapter.setOnItemChildClickListener(
                new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        switch (view.getId()) {
                            case R.id.go_medal:
                                // Same request as the plan list's go_medal button, but the item
                                // here is a CourseBean.
                                ScheduleListItem.DataBean.CourseBean dateShowClassItem = new ScheduleListItem.DataBean.CourseBean();
                                dateShowClassItem = (ScheduleListItem.DataBean.CourseBean) adapter.getItem(position);
                                getP().addLearnViewDetail(String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")), "" + dateShowClassItem.getId());
                                break;
                            default:
                                break;
                        }
                    }
                }
        );
        recyclerViewTask.setAdapter(datePageFragmentHeaderTaskAdapter);
    }

    @Override
    public DateNaPageFragmentPresent newP() {
        return new DateNaPageFragmentPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_calendar_layout;
    }

    @Override
    public void getNetData() {
        // Sends the student id and the selected year and month as strings, month as the calendar
        // reports it. The answer comes back in getMouthViewList(MouthViewItem).
        getP().getMouthViewList(String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")), mYear + "", mMouth + "");
    }

    /**
     * Each entry's date field is formatted three times, as yyyy, MM and dd, and each part is
     * parsed into a marked Calendar. For example a day text "05" becomes day 5. The map key is
     * that Calendar's toString, so two entries on one day leave a single mark, and an empty data
     * list leaves the map empty.
     */
    public void getMouthViewList(MouthViewItem item) {
        Map<String, Calendar> map = new HashMap<>();
        for (int i = 0; i < item.getData().size(); i++) {
            L.i(Utils.timeStamp2Date(item.getData().get(i).getDate() + "", "dd") + "天");
            map.put(getSchemeCalendar(Utils.timeStamp2Date(item.getData().get(i).getDate() + "", "yyyy"), Utils.timeStamp2Date(item.getData().get(i).getDate() + "", "MM"), Utils.timeStamp2Date(item.getData().get(i).getDate() + "", "dd"), 0xFF40DB25, "").toString(), getSchemeCalendar(Utils.timeStamp2Date(item.getData().get(i).getDate() + "", "yyyy"), Utils.timeStamp2Date(item.getData().get(i).getDate() + "", "MM"), Utils.timeStamp2Date(item.getData().get(i).getDate() + "", "dd"), 0xFF40DB25, ""));
        }
        // Replaces the calendar's marked days, then continues the chain with the schedule of the
        // day held in time.
        mCalendarView.setSchemeDate(map);
        getP().getScheduleList(String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")), time + "");
    }

    /**
     * Fills both header lists. BaseViewHolder.setGone shows the view for true and sets it GONE for
     * false, so exist_value appears only when at least one of the two lists has entries. Then the
     * chain continues with the unfinished-task count.
     */
    public void getScheduleList(ScheduleListItem item) {
        datePageFragmentHeaderPlanAdapter.setNewData(item.getData().getSchedule());
        datePageFragmentHeaderTaskAdapter.setNewData(item.getData().getCourse());
        if (item.getData().getSchedule().size() == 0 && item.getData().getCourse().size() == 0) {
            headerViewHolder.setGone(R.id.exist_value, false);
            headerViewHolder.setGone(R.id.non_exist_value, true);
        } else {
            headerViewHolder.setGone(R.id.exist_value, true);
            headerViewHolder.setGone(R.id.non_exist_value, false);
        }
        getP().getUndealcount(String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")));
    }

    /**
     * A count of 0 hides the history row; a count of 3 shows it with text starting "3条". Then the
     * appointment state is requested.
     */
    public void getUndealcount(NeedDoItem item) {
        if (item.getData() == 0) {
            headerViewHolder.setGone(R.id.ndt_r, false);
        } else {
            headerViewHolder.setGone(R.id.ndt_r, true);
            headerViewHolder.setText(R.id.need_do_task, item.getData() + "条历史未完成的任务待处理");
        }
        getP().isAppointment(String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")));
    }

    /**
     * Last link of the chain: stores the appointment flag in shared preferences and broadcasts
     * "changeAppoint" so other screens can reread it.
     */
    public void isAppointment(SuccessItem item) {
        SpUtils.put(getActivity(), Constants.isAppointment, item.getData());
        RxBus.getInstance().send("changeAppoint");
    }

    public void addLearnViewDetail(SuccessItem item) {
        // Sets the global refresh flag before leaving for the growth record page.
        CApplication.datePageNeedRefresh = true;
        Router.newIntent(getActivity()).to(GrowRecoderActivity.class).launch();
    }

    /**
     * Parses the three numeric strings with Integer.parseInt, so a non-numeric part throws
     * NumberFormatException. It sets the colour and text and also adds one empty Scheme entry.
     */
    private Calendar getSchemeCalendar(String year, String month, String day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(Integer.parseInt(year));
        calendar.setMonth(Integer.parseInt(month));
        calendar.setDay(Integer.parseInt(day));
        calendar.setSchemeColor(color);
        calendar.setScheme(text);
        calendar.addScheme(new Calendar.Scheme());
        return calendar;
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
    }

    /**
     * Every selection updates the shared selected day, the header and time, but only when isClick
     * is true does it show the progress dialog and fetch that day's schedule. Otherwise just the
     * header changes.
     */
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        headerViewHolder.setGone(R.id.tv_lunar, true);
        headerViewHolder.setGone(R.id.tv_year, true);
        mYear = calendar.getYear();
        mMouth = calendar.getMonth();
        mDay = calendar.getDay();
        // The date is built as text such as year年3月5日 and parsed with the matching pattern, then
        // "000" is appended as text, so a result of 1700000000 becomes "1700000000000".
        time = Utils.date2TimeStamp(calendar.getYear() + "年" + calendar.getMonth() + "月" + calendar.getDay() + "日", "yyyy年MM月dd日") + "000";
        headerViewHolder.setText(R.id.tv_month_day, calendar.getMonth() + "月" + calendar.getDay() + "日");
        headerViewHolder.setText(R.id.tv_year, String.valueOf(calendar.getYear()));
        headerViewHolder.setText(R.id.tv_lunar, calendar.getLunar());
        // The back-to-today button is hidden only when the selected day is today.
        if (calendar.isCurrentDay()) {
            headerViewHolder.setGone(R.id.go_current, false);
        } else {
            headerViewHolder.setGone(R.id.go_current, true);
        }
        mYear = calendar.getYear();
        if (isClick) {
            showDialog();
            getP().getScheduleList(String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")), time + "");
        }
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Formats both dates as yyyyMMdd strings in the default time zone and compares them, so the
     * time of day is ignored.
     */
    private static boolean isNow(Date date) {
        //当前时间
        Date now = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        //获取今天的日期
        String nowDay = sdf.format(now);
        //对比的时间
        String day = sdf.format(date);
        return day.equals(nowDay);
    }

    @Override
    public void onYearChange(int year) {
        // Changing the year in the year view only relabels the header year.
        headerViewHolder.setText(R.id.tv_year, String.valueOf(year));
    }

    //根据Fragment设置的相关属性判断是否是可见的
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // On becoming visible, reloads only after initialisation and only while
        // CApplication.isAppointmentFlag is false.
        super.setUserVisibleHint(isVisibleToUser);
        boolean isReady = isInitReady;
        boolean ischange = CApplication.datePageNeedRefresh;
        if (isVisibleToUser) {
            if (isInitReady && !CApplication.isAppointmentFlag) {
                needRefresh();
            }
        }
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Applies the same condition on resume, so returning from a launched activity reloads the
        // page.
        if (isInitReady && !CApplication.isAppointmentFlag) {
            needRefresh();
        }
    }

    /**
     * Re-applies the empty-state rule of initView, restarts the request chain for the current
     * mYear and mMouth, and clears datePageNeedRefresh.
     */
    public void needRefresh() {
        L.i("needRefresh");
        if (String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")).equals("")) {
            noContent.setVisibility(View.VISIBLE);
            existContent.setVisibility(View.GONE);
            mCalendarLayout.setVisibility(View.GONE);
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
            mCalendarLayout.setVisibility(View.VISIBLE);
            getNetData();
        }
        CApplication.datePageNeedRefresh = false;
    }

    /**
     * Receives the clicks that DateNaPageFragment_ViewBinding attaches to go_first, go_second and
     * add_date. go_first leads to registration when no user id is stored and to the student info
     * page otherwise, and go_second opens a web page with a title and address.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_date:
                Router.newIntent(getActivity()).to(EditDateActivity.class).launch();
                break;
            case R.id.go_first:
                if (String.valueOf(SpUtils.get(getActivity(), Constants.UserId, "")).equals("")) {
                    Router.newIntent(getActivity()).to(RegisterPhoneActivity.class).launch();
                } else {
                    Router.newIntent(getActivity()).to(PhoneGetInfoActivity.class).launch();
                }
                break;
            case R.id.go_second:
                Router.newIntent(getActivity()).to(WebActivity.class).putString("title", "星学服务介绍").putString("src", "http://app.example/apk//produce.html").launch();
                break;
        }
    }
}
