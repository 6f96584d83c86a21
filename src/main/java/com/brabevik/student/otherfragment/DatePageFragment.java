/*
 * Runs the student's calendar page: a month calendar above a list whose single header shows the
 * selected day, its plans and courses, a pending-task row and a jump-to-today button. When no
 * StudentId is saved, the calendar and list are hidden and a placeholder with an onboarding button
 * is shown instead. Otherwise getNetData starts a chain of presenter requests. Each response
 * method here updates the UI and then issues the next request: month marks, then the day's
 * schedule, then the pending count, then the appointment flag. Selecting a date records it in
 * mYear, mMouth, mDay and time, and a user click reloads that day's schedule.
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
import com.brabevik.student.presenter.DatePageFragmentPresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.L;
import com.brabevik.student.utils.SpUtils;
import com.brabevik.student.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The fragment registers itself as the calendar's select and year listener in initView. The
 * presenter from newP is reached through getP for every network call.
 */
public class DatePageFragment extends BaseLazyFragment<DatePageFragmentPresent> implements CalendarView.OnCalendarSelectListener,
        CalendarView.OnYearChangeListener,View.OnClickListener {


    /**
     * The view fields up to goSecond are filled by the generated binding class before initData
     * runs. They are cleared again by its unbind.
     */
    RecyclerView recyclerView;
    CalendarView mCalendarView;
    CalendarLayout mCalendarLayout;
    RelativeLayout existContent;
    LinearLayout noContent;
    ImageView noContentBg;
    QMUIRoundButton goFirst;
    QMUIRoundButton goSecond;
    private DemoNoSRecyclerViewActivityAdapter adapter;
    /**
     * Holds the single header view added to the outer adapter. Every response handler writes into
     * it, so initRecyclerView must have run before any request is sent.
     */
    private BaseViewHolder headerViewHolder;
    private DatePageFragmentHeaderPlanAdapter datePageFragmentHeaderPlanAdapter;
    private DatePageFragmentHeaderTaskAdapter datePageFragmentHeaderTaskAdapter;
    /**
     * Holds the selected day as a timestamp string with "000" appended, and is written only in
     * onCalendarSelect. The month-mark handler sends it with its follow-up schedule request.
     */
    private String time;
    /**
     * mYear and mMouth are seeded with today in initRecyclerView and moved by onCalendarSelect.
     * getNetData asks for the month they name, so a later refresh loads the month of the last
     * selected date.
     */
    private int mYear;
    private int mMouth;
    private int mDay;

    private boolean changeChild = false;
    Unbinder unbinder;
    Unbinder unbinder1;
    private LinearLayoutManager linearLayoutManager;

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }


    /**
     * The guide event is broadcast only when the stored "isFirstDatePageGuide" value is empty and
     * a StudentId exists, so a user without a profile never gets it.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        if (TextUtils.isEmpty(CApplication.getInstance().getSharedPreferences("isFirstDatePageGuide", null))&&!String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")).equals("")) {
            RxBus.getInstance().send("datePageGuide");
        }
        initView();
    }

    /**
     * initRecyclerView runs first because the getNetData branch leads to handlers that fill the
     * header and its adapters.
     */
    public void initView() {
        initRecyclerView();
        if (String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")).equals("")) {
            noContent.setVisibility(View.VISIBLE);
            existContent.setVisibility(View.GONE);
            mCalendarLayout.setVisibility(View.GONE);
            // With no UserId the button label and background suit a new visitor. onViewClicked
            // uses the same test to choose the registration screen over the profile screen.
            if (String.valueOf(SpUtils.get(getActivity(), Constants.UserId, "")).equals("")) {
                goFirst.setText("立即体验");
                noContentBg.setImageResource(R.mipmap.no_content_bg);
            } else {
                goFirst.setText("添加学习档案");
                noContentBg.setImageResource(R.mipmap.no_scontent_bg);
            }
        }else {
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

    /**
     * The outer adapter starts with null data, so the list shows only the header built here. The
     * plan and task lists are nested RecyclerViews inside that header.
     */
    private void initRecyclerView() {
        linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        // 为RecyclerView添加Adapter
        adapter = new DemoNoSRecyclerViewActivityAdapter(R.layout.demo_recycler_view_item_layout, null);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        recyclerView.setAdapter(adapter);
        View view = View.inflate(context, R.layout.date_page_header_layout, null);
        headerViewHolder = new BaseViewHolder(view);
        adapter.addHeaderView(view);

        headerViewHolder.getView(R.id.add_date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.newIntent(getActivity())
                        .to(EditDateActivity.class)
                        .launch();
            }
        });
        headerViewHolder.getView(R.id.ndt_r).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.newIntent(getActivity())
                        .to(HistoryTaskActivity.class)
                        .launch();
            }
        });

        // The date fields and the header both start from the calendar's current day, and the extra
        // label reads as "today" until a date is selected.
        mYear = mCalendarView.getCurYear();
        mMouth = mCalendarView.getCurMonth();
        mDay = mCalendarView.getCurDay();
        headerViewHolder.setText(R.id.tv_month_day, mCalendarView.getCurMonth() + "月" + mCalendarView.getCurDay() + "日");
        headerViewHolder.setText(R.id.tv_year, String.valueOf(mCalendarView.getCurYear()));
        headerViewHolder.setText(R.id.tv_lunar, "今日");

        headerViewHolder.getView(R.id.go_current).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolling to today makes the calendar report a selection through
                // onCalendarSelect, which updates the header.
                mCalendarView.scrollToCurrent();
            }
        });


        RecyclerView recyclerViewPlan = headerViewHolder.getView(R.id.recycler_view_plan);
        recyclerViewPlan.setLayoutManager(new LinearLayoutManager(context));
        datePageFragmentHeaderPlanAdapter = new DatePageFragmentHeaderPlanAdapter(R.layout.date_page_plan_item, null);
        datePageFragmentHeaderPlanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A plan row opens its preview by id, and pushFlag "0" is passed on every launch
                // from this page.
                ScheduleListItem.DataBean.ScheduleBean item = (ScheduleListItem.DataBean.ScheduleBean) adapter.getItem(position);
                Router.newIntent(getActivity())
                        .to(DatePreviewActivity.class)
                        .putString("id", "" + item.getId())
                        .putString("pushFlag", "0")
                        .launch();
            }
        });
        datePageFragmentHeaderPlanAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ScheduleListItem.DataBean.ScheduleBean item = (ScheduleListItem.DataBean.ScheduleBean) adapter.getItem(position);
                // Only the go_medal child sends addLearnViewDetail. The page is left only when
                // that request's handler, addLearnViewDetail(SuccessItem), runs.
                if (view.getId() == R.id.go_medal) {
                    getP().addLearnViewDetail(String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")),
                            "" + item.getId());
                }
            }
        });
        recyclerViewPlan.setAdapter(datePageFragmentHeaderPlanAdapter);

        RecyclerView recyclerViewTask = headerViewHolder.getView(R.id.recycler_view_task);
        recyclerViewTask.setLayoutManager(new LinearLayoutManager(context));
        datePageFragmentHeaderTaskAdapter = new DatePageFragmentHeaderTaskAdapter(R.layout.date_page_task_item, null);
        datePageFragmentHeaderTaskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ScheduleListItem.DataBean.CourseBean i = new ScheduleListItem.DataBean.CourseBean();
                ScheduleListItem.DataBean.CourseBean item = (ScheduleListItem.DataBean.CourseBean) adapter.getItem(position);
                // Course rows branch on type: 2 and 1 open the two course detail screens with the
                // student id and item id. Types 3 and 4 broadcast RxBus events instead of
                // launching a screen, and any other type does nothing.
                if (item.getType() == 2) {
                    Router.newIntent(getActivity())
                            .to(RecentlySCourseDetailActivity.class)
                            .putString("studentId", String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")))
                            .putString("id", String.valueOf(item.getId()))
                            .putString("pushFlag", "0")
                            .launch();
                } else if (item.getType() == 1) {
                    Router.newIntent(getActivity())
                            .to(RecentlyCourseDetailActivity.class)
                            .putString("studentId", String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")))
                            .putString("id", String.valueOf(item.getId()))
                            .putString("pushFlag", "0")
                            .launch();
                } else if (item.getType() == 3) {//作业
                    RxBus.getInstance().send("go_homeworkPage");//作业事件

                } else if (item.getType() == 4) {//点评
                    RxBus.getInstance().send("go_commentPage");//点评事件


                }
            }
        });
        datePageFragmentHeaderTaskAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // This handler matches the plan list's go_medal handling, with the course item's
                // id as the detail id.
                if (view.getId() == R.id.go_medal) {
                    ScheduleListItem.DataBean.CourseBean i = new ScheduleListItem.DataBean.CourseBean();
                    ScheduleListItem.DataBean.CourseBean item = (ScheduleListItem.DataBean.CourseBean) adapter.getItem(position);
                    getP().addLearnViewDetail(String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")),
                            "" + item.getId());
                }
            }
        });
        recyclerViewTask.setAdapter(datePageFragmentHeaderTaskAdapter);
    }

    @Override
    public int getLayoutId() {
        //选择布局文件
        return R.layout.fragment_calendar_layout;
    }


    @Override
    public DatePageFragmentPresent newP() {
        return new DatePageFragmentPresent();
    }

    /**
     * Year and month are sent as plain integer strings without padding, so month 7 goes out as
     * "7".
     */
    @Override
    public void getNetData() {
        getP().getMouthViewList(String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")),
                "" + mYear, "" + mMouth);
    }

    /**
     * Each entry's date timestamp is split into year, month and day strings. Integer.parseInt in
     * getSchemeCalendar turns a padded "03" into 3.
     */
    public void getMouthViewList(MouthViewItem item) {
        Map<String, Calendar> map = new HashMap<>();
        for (int i = 0; i < item.getData().size(); i++) {
            L.i("" + Utils.timeStamp2Date(String.valueOf(item.getData().get(i).getDate()), "dd") + "天");
            // The map key is the marked Calendar's own toString. Two entries on the same day
            // produce equal keys, so the later one replaces the earlier and each day gets one
            // mark.
            map.put(getSchemeCalendar(Utils.timeStamp2Date(String.valueOf(item.getData().get(i).getDate()), "yyyy"),
                    Utils.timeStamp2Date(String.valueOf(item.getData().get(i).getDate()), "MM"),
                    Utils.timeStamp2Date(String.valueOf(item.getData().get(i).getDate()), "dd"),
                    0xFF40db25, "").toString(), getSchemeCalendar(
                    Utils.timeStamp2Date(String.valueOf(item.getData().get(i).getDate()), "yyyy"),
                    Utils.timeStamp2Date(String.valueOf(item.getData().get(i).getDate()), "MM"),
                    Utils.timeStamp2Date(String.valueOf(item.getData().get(i).getDate()), "dd"),
                    0xFF40db25, ""));
        }
        // An empty data list hands over an empty map. In every case the handler goes on to request
        // the schedule for the stored selected day.
        mCalendarView.setSchemeDate(map);

        getP().getScheduleList(String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")), "" + time);
    }

    /**
     * Both nested adapters are replaced wholesale. The follow-up pending-count request is sent
     * whether or not the day has items.
     */
    public void getScheduleList(ScheduleListItem item) {
        datePageFragmentHeaderPlanAdapter.setNewData(item.getData().getSchedule());

        datePageFragmentHeaderTaskAdapter.setNewData(item.getData().getCourse());
        // BaseViewHolder.setGone treats its flag as "visible", so false hides the view. When both
        // lists are empty, the empty-day view replaces the content view.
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
     * A count of zero hides the pending-task row. Any other count shows the row with the count
     * prefixed to its message.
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
     * The returned flag is stored in preferences under Constants.isAppointment before
     * "changeAppoint" is broadcast, so listeners that read the preference see the new value.
     */
    public void isAppointment(SuccessItem item) {
        SpUtils.put(getActivity(), Constants.isAppointment, item.getData());
        RxBus.getInstance().send("changeAppoint");

    }

    /**
     * Setting datePageNeedRefresh before leaving marks this page as stale. needRefresh clears it
     * again.
     */
    public void addLearnViewDetail(SuccessItem item) {
        CApplication.datePageNeedRefresh = true;
        Router.newIntent(getActivity())
                .to(GrowRecoderActivity.class)
                .launch();
    }

    /**
     * Builds a marker Calendar with the given date, colour and scheme text. A fresh empty Scheme
     * is attached to each one built here.
     */
    private Calendar getSchemeCalendar(String year, String month, String day, int color,
                                       String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(Integer.parseInt(year));
        calendar.setMonth(Integer.parseInt(month));
        calendar.setDay(Integer.parseInt(day));
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        calendar.addScheme(new Calendar.Scheme());
        return calendar;
    }

    /**
     * isClick separates a user tap from other selections, such as scrolling or scrollToCurrent.
     * Only a tap shows the loading dialog and fetches that day's schedule. The month marks are not
     * reloaded here.
     */
    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // The year and lunar labels are made visible because selection always fills them.
        headerViewHolder.setGone(R.id.tv_lunar, true);
        headerViewHolder.setGone(R.id.tv_year, true);
        mYear = calendar.getYear();
        mMouth = calendar.getMonth();
        mDay = calendar.getDay();
        String data1 = calendar.getYear() + "年" + calendar.getMonth() + "月" + calendar.getDay() + "日";
        // The date text is parsed with the same pattern it was built in, and three zeros are
        // appended to the result, so a returned "X" becomes "X000".
        time = Utils.date2TimeStamp(data1, "yyyy年MM月dd日") + "000";

        headerViewHolder.setText(R.id.tv_month_day, calendar.getMonth() + "月" + calendar.getDay() + "日");
        headerViewHolder.setText(R.id.tv_year, String.valueOf(calendar.getYear()));
        headerViewHolder.setText(R.id.tv_lunar, calendar.getLunar());

        // The jump-to-today button is hidden while today itself is selected.
        if (calendar.isCurrentDay()) {
            headerViewHolder.setGone(R.id.go_current, false);
        } else {
            headerViewHolder.setGone(R.id.go_current, true);
        }

        String dateText=calendar.getYear() +"年"+ calendar.getMonth() +"月"+ calendar.getDay() + "日";
        L.i(calendar.getYear() +"年"+ calendar.getMonth() +"月"+ calendar.getDay() + "日");
        L.i(Utils.date2TimeStamp(calendar.getYear() +"年"+ calendar.getMonth() +"月"+ calendar.getDay() + "日", "yyyy年MM月dd日"));
        mYear = calendar.getYear();
        if (isClick) {
            //点击进来请求新的数据
            showDialog();
            getP().getScheduleList(String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")), "" + time);
        }
    }



    /**
     * Both dates are formatted as yyyyMMdd in the default time zone, so any two times on the same
     * calendar day compare equal.
     */
    private static boolean isNow(Date date) {
        //当前时间
        Date now = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        //获取今天的日期
        String nowDay = dateFormat.format(now);
        //对比的时间
        String day = dateFormat.format(date);
        return day.equals(nowDay);
    }

    /**
     * Only the header's year text follows a year change; the date fields and data are left as they
     * are.
     */
    @Override
    public void onYearChange(int year) {
        headerViewHolder.setText(R.id.tv_year, String.valueOf(year));
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * A visible-hint change refreshes only when the lazy base reports the view ready and
     * CApplication.isAppointmentFlag is set. Without the readiness check, needRefresh would touch
     * unbound views.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        boolean initReady = isInitReady;
        boolean pageNeedRefresh = CApplication.datePageNeedRefresh;
        if (isVisibleToUser && isInitReady&&CApplication.isAppointmentFlag) {
            needRefresh();
        }
    }

    /**
     * This applies the same readiness and flag test as setUserVisibleHint, so a resume can also
     * trigger the refresh.
     */
    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        if (isInitReady&&CApplication.isAppointmentFlag){
            needRefresh();
        }
    }

    /**
     * Repeats initView's content-or-placeholder choice without rebuilding the list. A saved
     * StudentId therefore restarts the whole request chain for the month in mYear and mMouth.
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
        // The stale flag is cleared on both branches, even when only the placeholder is shown.
        CApplication.datePageNeedRefresh=false;
    }

    /**
     * Wired by the binding class to go_first, go_second and add_date. add_date opens the same edit
     * screen as the header's add button.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.go_first:
                // With no UserId the button leads to phone registration, and otherwise to the
                // profile screen, matching the label set in initView and needRefresh.
                if (String.valueOf(SpUtils.get(getActivity(), Constants.UserId, "")).equals("")) {
                    Router.newIntent(getActivity())
                            .to(RegisterPhoneActivity.class)
                            .launch();
                } else {
                    Router.newIntent(getActivity())
                            .to(PhoneGetInfoActivity.class)
                            .launch();
                }
                break;
            // Opens a web page titled by the given text, loading the fixed address passed as
            // "src".
            case R.id.go_second:
                Router.newIntent(getActivity())
                        .to(WebActivity.class)
                        .putString("title", "示例服务介绍")
                        .putString("src", "http://parent.service.example/apk//produce.html")
                        .launch();
                break;
            case R.id.add_date:
                Router.newIntent(getActivity())
                        .to(EditDateActivity.class)
                        .launch();
                break;
        }
    }
}
