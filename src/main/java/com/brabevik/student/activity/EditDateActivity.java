/*
 * Builds a schedule plan from a form held as a list of EditTypeItem rows, each identified by a
 * string id such as "dateText" or "dateDate" and carrying a list of string values. Rows are filled
 * from four sources: the bottom ChatKeyboardLayout's send button, which writes the title or target
 * depending on WriteType; RxBus events for time, tag, reminder and repeat; the date picker dialog;
 * and, when an existing plan is passed in the intent, a prefill step. Every path edits the shared
 * editTypeItems list in place and hands the same list to the adapter with setNewData. Saving
 * converts the rows into an UploadDateItem, validates it, serializes it with Gson and passes it to
 * the presenter. The presenter calls back into uploadDatePlan after an upload and into
 * getScheduleList with tag data.
 */
package com.brabevik.student.activity;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.brabevik.student.CApplication;
import com.brabevik.student.R;
import com.brabevik.student.adapter.EditDateActivityAdapter;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.chatDemo.ChatKeyboardLayout;
import com.brabevik.student.event.RxBus;
import com.brabevik.student.http.JsonToRequestBodyFactory;
import com.brabevik.student.model.ChooseCourseListItem;
import com.brabevik.student.model.DateDetailItem;
import com.brabevik.student.model.EditTypeItem;
import com.brabevik.student.model.MediaBean;
import com.brabevik.student.model.ScheduleTagItem;
import com.brabevik.student.model.UploadDateItem;
import com.brabevik.student.presenter.EditDatePresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.L;
import com.brabevik.student.utils.SpUtils;
import com.brabevik.student.utils.Utils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Screen for creating or editing a schedule plan; it also acts as the keyboard layout's listener,
 * which is registered only once tag data arrives in getScheduleList.
 */
public class EditDateActivity extends BaseActivity<EditDatePresent> implements View.OnClickListener, MediaBean.MediaListener, ChatKeyboardLayout.OnChatKeyBoardListener {

    /**
     * Bottom input bar; its send button fills the title or target row, and its popTime, popLike
     * and popClick panels are opened for the other rows.
     */
    @BindView(R.id.kvBar)
    ChatKeyboardLayout kvBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Placeholder shown while the form is empty; each path that adds rows hides it and shows the
     * list instead.
     */
    @BindView(R.id.tip)
    LinearLayout tip;
    private EditDateActivityAdapter adapter;
    /**
     * Backing list for the adapter and the only store of form values; every insertion path first
     * looks for a row with the same id and replaces its value, so each id appears at most once.
     */
    private List<EditTypeItem> editTypeItems = new ArrayList<>();
    /**
     * Selects which row the send button writes: 0 writes the title, 1 writes the target; it is set
     * by row clicks, by prefill and after a title is sent.
     */
    private int WriteType = 0;//0标题，1目标
    /**
     * Stays null for a new plan; set from the "data" intent extra when editing, and its id is
     * copied into the upload so the existing plan is targeted.
     */
    private DateDetailItem dateDetailItem = null;
    private ChooseCourseListItem chooseCourseListItem;
    /**
     * Rebuilt on every save click from the current rows.
     */
    private UploadDateItem uploadDateItem;


    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    public void initView() {
        topBar.setTitle("添加日程计划");
        topBar.setTitleColor(Color.WHITE);
        topBar.setBackgroundColor(-16409706);
        topBar.addLeftImageButton(R.mipmap.arrow_back, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Save handler: it maps each row into upload fields, then validates them and uploads only
        // if every check passes.
        topBar.addRightTextButton("保存", R.id.topbar_right_text_button)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A fresh object per click keeps values from an earlier, rejected attempt
                        // from leaking into this one.
                        uploadDateItem = new UploadDateItem();
                        //数据转换
                        for (int i = 0; i < editTypeItems.size(); i++) {

                            // Value layout per id: dateText [title], dateRepeat [text, mode],
                            // dateTarget [target], dateDate [start, end], dateTime [start, end],
                            // dateClick [label, minutes], dateLike [tag id, tag name].
                            switch (editTypeItems.get(i).getId()) {
                                case "dateText"://标题
                                    L.i("标题" + editTypeItems.get(i).getValue().get(0));
                                    uploadDateItem.setThem(editTypeItems.get(i).getValue().get(0));
                                    break;
                                case "dateRepeat":
                                    L.i("重复" + editTypeItems.get(i).getValue().get(0));
                                    // Index 1 holds the repeat mode as "0", "1" or "2"; the
                                    // meaning of index 0 depends on that mode.
                                    switch (editTypeItems.get(i).getValue().get(1)) {
                                        case "0"://不重复
                                            uploadDateItem.setPeriodType(0);
                                            break;
                                        case "1"://周循环
                                            uploadDateItem.setPeriodType(1);
                                            StringBuffer stringBuffer = new StringBuffer(editTypeItems.get(i).getValue().get(0));
                                            // Drops the last character of the weekly value, so a
                                            // value such as "abc," is sent as "abc".
                                            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
                                            uploadDateItem.setWeeks(stringBuffer.toString());
                                            break;
                                        case "2"://按间隔循环
                                            uploadDateItem.setPeriodType(2);
                                            String s = editTypeItems.get(i).getValue().get(0);
                                            // The interval value has the form "count,unit"; for
                                            // example "3,天" gives intervalLen 3 and intervalType
                                            // 0, "2,周" gives 2 and 1, "1,月" gives 1 and 2, and any
                                            // other unit leaves intervalType unset.
                                            String[] split = s.split(",");
                                            uploadDateItem.setIntervalLen(Integer.parseInt(split[0]));
                                            switch (split[1]) {
                                                case "周":
                                                    uploadDateItem.setIntervalType(1);
                                                    break;
                                                case "天":
                                                    uploadDateItem.setIntervalType(0);
                                                    break;
                                                case "月":
                                                    uploadDateItem.setIntervalType(2);
                                                    break;
                                            }
                                            break;
                                    }
                                    break;
                                case "dateTarget":
                                    L.i("目标" + editTypeItems.get(i).getValue().get(0));
                                    // An empty target is not copied, so the target stays null and
                                    // the later target check stops the save.
                                    if (!editTypeItems.get(i).getValue().get(0).equals("")) {
                                        uploadDateItem.setTarget(editTypeItems.get(i).getValue().get(0));
                                    }
                                    break;
                                case "dateDate":
                                    L.i("日期" + editTypeItems.get(i).getValue().get(0));
                                    L.i("日期" + editTypeItems.get(i).getValue().get(1));
                                    // The placeholder text means no date was picked, so the field
                                    // keeps 0 and the start-date check below rejects it; picked
                                    // dates are parsed as "yyyy-MM-dd" and the parsed number is
                                    // multiplied by 1000.
                                    if (!editTypeItems.get(i).getValue().get(0).equals("开始时间")) {
                                        uploadDateItem.setStartDate(Long.parseLong(Utils.date2TimeStamp(editTypeItems.get(i).getValue().get(0), "yyyy-MM-dd")) * 1000);
                                    }
                                    if (!editTypeItems.get(i).getValue().get(1).equals("结束时间")) {
                                        uploadDateItem.setEndDate(Long.parseLong(Utils.date2TimeStamp(editTypeItems.get(i).getValue().get(1), "yyyy-MM-dd")) * 1000);
                                    }
                                    break;
                                case "dateTime":
                                    L.i("时间" + editTypeItems.get(i).getValue().get(0));
                                    L.i("时间" + editTypeItems.get(i).getValue().get(1));
                                    // Unpicked times stay null, which the time checks below
                                    // reject.
                                    if (!editTypeItems.get(i).getValue().get(0).equals("开始时间")) {
                                        uploadDateItem.setStartTime(editTypeItems.get(i).getValue().get(0));
                                    }
                                    if (!editTypeItems.get(i).getValue().get(1).equals("结束时间")) {
                                        uploadDateItem.setEndTime(editTypeItems.get(i).getValue().get(1));
                                    }
                                    break;
                                case "dateClick"://提醒
                                    L.i("提醒" + editTypeItems.get(i).getValue().get(0));
                                    // Index 1 carries the reminder minutes as a numeric string; a
                                    // non-numeric value would throw NumberFormatException here.
                                    uploadDateItem.setAlarmMinute(Integer.parseInt(editTypeItems.get(i).getValue().get(1)));
                                    break;
                                case "dateLike"://喜欢
                                    L.i("喜欢" + editTypeItems.get(i).getValue().get(0));
                                    // Index 0 of the tag row is the tag id as a string, as written
                                    // by the prefill step.
                                    uploadDateItem.setTagId(Long.parseLong(editTypeItems.get(i).getValue().get(0)));
                                    break;
                            }
                        }
                        // Student id comes from shared preferences with an empty default; if none
                        // is stored, Long.parseLong throws NumberFormatException.
                        uploadDateItem.setStuId(Long.parseLong(String.valueOf(SpUtils.get(EditDateActivity.this, Constants.StudentId, ""))));
                        L.i("heihei");
                        // A null id marks a new plan; when editing, the loaded plan's id is
                        // reused.
                        if (dateDetailItem == null) {
                            uploadDateItem.setId(null);
                        } else {
                            uploadDateItem.setId(dateDetailItem.getData().getId());
                        }
                        L.i(uploadDateItem.getId() + "id");
                        // Checks run in a fixed order (title, start date, end date, target, start
                        // time, end time, tag, then date order); the first failure shows a toast
                        // and returns without uploading.
                        if (uploadDateItem.getThem() == null || uploadDateItem.getThem().equals("")) {
                            L.showToast("请填写标题");
                            return;
                        }
                        if (uploadDateItem.getStartDate() == 0) {
                            L.showToast("请填写开始日期");
                            return;
                        }
                        if (uploadDateItem.getEndDate() == 0) {
                            L.showToast("请填写结束日期");
                            return;
                        }
                        if (uploadDateItem.getTarget() == null || uploadDateItem.getThem().equals("")) {
                            L.showToast("请填写目标");
                            return;
                        }
                        if (uploadDateItem.getStartTime() == null) {
                            L.showToast("请填写开始时间");
                            return;
                        }
                        if (uploadDateItem.getEndTime() == null) {
                            L.showToast("请填写结束时间");
                            return;
                        }
                        // A tag id of 0 means no tag row was chosen.
                        if (uploadDateItem.getTagId() == 0) {
                            L.showToast("请填写喜欢");
                            return;
                        }
                        // Only the two date values are compared; the times of day are not compared
                        // with each other.
                        if (uploadDateItem.getStartDate() > uploadDateItem.getEndDate()) {
                            L.showShort(EditDateActivity.this, "开始时间不能大于结束时间");
                            return;
                        }

                        L.i(new Gson().toJson(uploadDateItem) + "upload");
                        // The JSON text is wrapped in a request body for the presenter; a
                        // successful upload ends in uploadDatePlan.
                        getP().uploadDatePlan(JsonToRequestBodyFactory.toJson(new Gson().toJson(uploadDateItem)));
                    }
                });
        // Handles row events published on RxBus for four ids; each branch replaces the value of an
        // existing row with that id, or appends the event object as a new row, then reveals and
        // refreshes the list. Other ids are ignored.
        RxBus.getInstance().subscribe(EditTypeItem.class, new Consumer<EditTypeItem>() {
            @Override
            public void accept(EditTypeItem s) throws Exception {
                if (s.getId().equals("dateTime")) {
                    boolean isExist = false;
                    for (int i = 0; i < editTypeItems.size(); i++) {
                        if (editTypeItems.get(i).getId().equals("dateTime")) {
                            editTypeItems.get(i).setValue(s.getValue());
                            isExist = true;
                        }
                    }
                    if (!isExist) {
                        editTypeItems.add(s);
                    }
                    tip.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    adapter.setNewData(editTypeItems);
                    // Scrolling to the last position brings a newly appended row into view.
                    recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                } else if (s.getId().equals("dateLike")) {
                    boolean isExist = false;
                    for (int i = 0; i < editTypeItems.size(); i++) {
                        if (editTypeItems.get(i).getId().equals("dateLike")) {
                            editTypeItems.get(i).setValue(s.getValue());
                            isExist = true;
                        }
                    }
                    if (!isExist) {
                        editTypeItems.add(s);
                    }
                    tip.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    adapter.setNewData(editTypeItems);
                    recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                } else if (s.getId().equals("dateClick")) {
                    boolean isExist = false;
                    for (int i = 0; i < editTypeItems.size(); i++) {
                        if (editTypeItems.get(i).getId().equals("dateClick")) {
                            editTypeItems.get(i).setValue(s.getValue());
                            isExist = true;
                        }
                    }
                    if (!isExist) {
                        editTypeItems.add(s);
                    }
                    tip.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    adapter.setNewData(editTypeItems);
                    recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                } else if (s.getId().equals("dateRepeat")) {
                    boolean isExist = false;
                    for (int i = 0; i < editTypeItems.size(); i++) {
                        if (editTypeItems.get(i).getId().equals("dateRepeat")) {
                            editTypeItems.get(i).setValue(s.getValue());
                            isExist = true;
                        }
                    }
                    if (!isExist) {
                        editTypeItems.add(s);
                    }
                    tip.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    adapter.setNewData(editTypeItems);
                    recyclerView.scrollToPosition(adapter.getItemCount() - 1);
                }
            }
        });
        // The adapter must exist before the prefill below, which calls adapter.setNewData;
        // getNetData requests the tag list for the keyboard.
        initRecyclerView();
        getNetData();

        // Edit mode: rows are appended in the order title, dates, target, times, tag and reminder,
        // reusing the same value layout that the save handler reads.
        dateDetailItem = (DateDetailItem) getIntent().getSerializableExtra("data");
        if (dateDetailItem != null) {
            if (!TextUtils.isEmpty(dateDetailItem.getData().getThem())) {//标题
                List<String> objects = new ArrayList<>();
                objects.add(dateDetailItem.getData().getThem());
                EditTypeItem editTypeItem = new EditTypeItem("dateText", objects);
                editTypeItems.add(editTypeItem);
                // With a title present, the next text sent from the keyboard goes to the target
                // row.
                kvBar.setHintContent("请填写目标");
                WriteType = 1;
            }
            //开始日期,结束日期
            List<String> objects = new ArrayList<>();
            // A stored date of 0 becomes the placeholder text, which the save handler treats as
            // unset; otherwise the stored number is formatted as "yyyy-MM-dd".
            if (dateDetailItem.getData().getStartDate() != 0) {
                objects.add(Utils.timeStamp2Date(String.valueOf(dateDetailItem.getData().getStartDate()), "yyyy-MM-dd"));
            } else {
                objects.add("开始时间");
            }
            if (dateDetailItem.getData().getEndDate() != 0) {
                objects.add(Utils.timeStamp2Date(String.valueOf(dateDetailItem.getData().getEndDate()), "yyyy-MM-dd"));
            } else {
                objects.add("结束时间");
            }

            // The date row is added even when both dates are unset, so the picker has a row to
            // write into.
            EditTypeItem editTypeItem = new EditTypeItem("dateDate", objects);
            editTypeItems.add(editTypeItem);

            if (!TextUtils.isEmpty(dateDetailItem.getData().getTarget())) {//目标
                objects = new ArrayList<>();
                objects.add(dateDetailItem.getData().getTarget());
                EditTypeItem editTypeItem2 = new EditTypeItem("dateTarget", objects);
                editTypeItems.add(editTypeItem2);
            }
            //开始时间,结束时间
            objects = new ArrayList<>();
            // Empty stored times fall back to the same placeholders that the save handler skips.
            if (!TextUtils.isEmpty(dateDetailItem.getData().getStartTime())) {
                objects.add(dateDetailItem.getData().getStartTime());
            } else {
                objects.add("开始时间");
            }
            if (!TextUtils.isEmpty(dateDetailItem.getData().getEndTime())) {
                objects.add(dateDetailItem.getData().getEndTime());
            } else {
                objects.add("结束时间");
            }
            EditTypeItem editTypeItem3 = new EditTypeItem("dateTime", objects);
            editTypeItems.add(editTypeItem3);
            //喜欢
            if (dateDetailItem.getData().getTagId() != 0) {
                objects = new ArrayList<>();
                objects.add(dateDetailItem.getData().getTagId() + "");
                objects.add(dateDetailItem.getData().getTagName());
                EditTypeItem editTypeItem4 = new EditTypeItem("dateLike", objects);
                editTypeItems.add(editTypeItem4);
            }

            // The reminder row is added only for nonzero minutes; for the listed values the label
            // goes to index 0 and the minute count to index 1, for example 60 gives ["提前1小时提醒",
            // "60"].
            if (dateDetailItem.getData().getAlarmMinute() != 0) {
                objects = new ArrayList<>();
                switch (dateDetailItem.getData().getAlarmMinute()) {
                    case 0:
                        objects.add("不提醒");
                        break;
                    case 5:
                        objects.add("提前5分钟提醒");
                        break;
                    case 10:
                        objects.add("提前10分钟提醒");
                        break;
                    case 15:
                        objects.add("提前15分钟提醒");
                        break;
                    case 30:
                        objects.add("提前30分钟提醒");
                        break;
                    case 60:
                        objects.add("提前1小时提醒");
                        break;
                    case 1440:
                        objects.add("提前1天提醒");
                        break;
                }

                objects.add(dateDetailItem.getData().getAlarmMinute() + "");
                EditTypeItem editTypeItem5 = new EditTypeItem("dateClick", objects);
                editTypeItems.add(editTypeItem5);
            }
            // Shows the prefilled rows and hides the empty-state tip.
            tip.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter.setNewData(editTypeItems);
        }

    }

    /**
     * Creates the list adapter with no initial data and passes it the presenter; row taps hide the
     * keyboard, and taps on a row's title1 or title2 child open the editor that matches the row
     * id.
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new EditDateActivityAdapter(R.layout.edit_date_item_layout, null, getP());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                kvBar.hideKeyboard();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // title1 is the first field of a row: text rows open the keyboard and set
                    // WriteType so the next send writes that row, the date row picks the start
                    // date (1), and the other rows open their keyboard panels.
                    case R.id.title1:
                        switch (editTypeItems.get(position).getId()) {
                            case "dateText":
                                WriteType = 0;
                                kvBar.popKeyboard();
                                kvBar.setHintContent("请填写标题");
                                break;
                            case "dateTarget":
                                WriteType = 1;
                                kvBar.popKeyboard();
                                kvBar.setHintContent("请填写目标");
                                break;
                            case "dateDate":
                                showDialogPick(1);
                                break;
                            case "dateTime":
                                kvBar.popTime();
                                break;
                            case "dateLike":
                                kvBar.popLike();
                                break;
                            case "dateClick":
                                kvBar.popClick();
                                break;
                        }
                        break;
                    // title2 is the second field: for the date row it picks the end date (2), and
                    // for the time row it opens the same time panel.
                    case R.id.title2://日期 显示日期选择dialog，时间 显示时间选择
                        switch (editTypeItems.get(position).getId()) {
                            case "dateDate":
                                showDialogPick(2);
                                break;
                            case "dateTime":
                                kvBar.popTime();
                                break;
                        }
                        break;

                }
            }
        });
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void getNetData() {
        // Requests the tag list for the stored student id; the result arrives in getScheduleList.
        getP().getScheduleList(String.valueOf(SpUtils.get(EditDateActivity.this, Constants.StudentId, "")));
    }

    /**
     * Called after an upload; it sets the application-wide datePageNeedRefresh flag, shows a
     * success message and closes the screen.
     */
    public void uploadDatePlan() {
        CApplication.datePageNeedRefresh = true;
        L.showShort(EditDateActivity.this, "添加日程成功");
        finish();
    }

    /**
     * Loads the tag choices into the keyboard's like panel, gives it no media contents, and
     * registers this activity as its listener, so send-button handling starts only after this
     * response.
     */
    public void getScheduleList(ScheduleTagItem scheduleTagItem) {
        kvBar.initLikeData(scheduleTagItem);
        kvBar.initMediaContents(null);
        kvBar.setOnChatKeyBoardListener(this);
        chooseCourseListItem = chooseCourseListItem;
    }

    @Override
    public EditDatePresent newP() {
        return new EditDatePresent();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.edit_date_layout;
    }

    /**
     * 底部输入框发送按钮的监听事件
     */
    @Override
    public void onSendButtonClicked(String content) {
        // Empty input is rejected; otherwise WriteType decides whether the text becomes the title
        // (up to 20 characters) or the target (up to 50).
        if (content.equals("")) {
            L.showShort(EditDateActivity.this, "请输入内容");
        } else {
            List<String> objects;
            if (WriteType == 0) {
                // Text over the limit keeps the input and the current mode, so the user can
                // shorten it and send again.
                if (content.length() > 20) {
                    L.showToast("亲，输入内容不能超过20个字");
                } else {
                    objects = new ArrayList<>();
                    objects.add(content);
                    kvBar.clearInputContent();
                    kvBar.setHintContent("请填写目标");
                    // Replaces an existing title in place; only when no title exists yet is a new
                    // title row added.
                    boolean isExist = false;
                    for (int i = 0; i < editTypeItems.size(); i++) {//判断是否已存在标题
                        if (editTypeItems.get(i).getId().equals("dateText")) {
                            editTypeItems.get(i).setValue(objects);
                            isExist = true;
                        }
                    }
                    if (!isExist) {
                        EditTypeItem editTypeItem = new EditTypeItem("dateText", objects);
                        editTypeItems.add(editTypeItem);
                        // A first title also adds the date row with both placeholders, so the date
                        // pickers have a row to write into right after the title.
                        objects = new ArrayList<>();
                        objects.add("开始时间");
                        objects.add("结束时间");
                        EditTypeItem editTypeItem1 = new EditTypeItem("dateDate", objects);
                        editTypeItems.add(editTypeItem1);
                    }
                    tip.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    adapter.setNewData(editTypeItems);
                    // After a title is accepted the next send fills the target.
                    WriteType = 1;
                }
            } else if (WriteType == 1) {
                if (content.length() > 50) {
                    L.showToast("亲，输入内容不能超过50个字");
                } else {
                    objects = new ArrayList<>();
                    objects.add(content);
                    kvBar.clearInputContent();
                    boolean isExist = false;
                    for (int i = 0; i < editTypeItems.size(); i++) {
                        if (editTypeItems.get(i).getId().equals("dateTarget")) {
                            editTypeItems.get(i).setValue(objects);
                            isExist = true;
                        }
                    }
                    if (!isExist) {
                        EditTypeItem editTypeItem = new EditTypeItem("dateTarget", objects);
                        editTypeItems.add(editTypeItem);
                    }
                    adapter.setNewData(editTypeItems);
                }
            }
        }
        // Runs for every send, including rejected ones, keeping the last row visible.
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);

    }

    @Override
    public void onKeyboardHeightChanged(int height) {


        // Only logs the new keyboard height.
        L.i("TAG", "height = " + height);
    }

    @Override
    public void onInputTextChanged(String string) {

    }

    @Override
    public void onMediaClick(int position) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the RxBus subscription made in initView when the screen is destroyed.
        RxBus.getInstance().unSubcribe();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views.
        ButterKnife.bind(this);
    }

    /**
     * Opens a date picker that starts at today's date and writes the chosen date into the date
     * row: m == 1 sets the start at index 0, and any other value sets the end at index 1.
     */
    private void showDialogPick(int m) {
        // Final so the listener can append to it; a new buffer is made for each dialog.
        final StringBuffer time = new StringBuffer();
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.get(Calendar.HOUR_OF_DAY);
        calendar.get(Calendar.MINUTE);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picker's month is zero-based, so 1 is added; for example month index 2 with
                // day 7 formats as year-03-07.
                int myMonth = month + 1;
                if (myMonth < 10) {
                    if (dayOfMonth < 10) {
                        time.append(year + "-0" + myMonth + "-0" + dayOfMonth);
                    } else {
                        time.append(year + "-0" + myMonth + "-" + dayOfMonth);
                    }
                } else {
                    if (dayOfMonth < 10) {
                        // Appending the int 0 before the day pads single-digit days, so a
                        // two-digit month with day 5 ends in "-05".
                        time.append(year + "-" + myMonth + "-" + 0 + dayOfMonth);
                    } else {
                        time.append(year + "-" + myMonth + "-" + dayOfMonth);
                    }
                }
                // Writes into the existing date row's value list in place; if no date row exists
                // yet, nothing changes.
                for (int i = 0; i < editTypeItems.size(); i++) {
                    if (editTypeItems.get(i).getId().equals("dateDate")) {
                        if (m == 1) {
                            editTypeItems.get(i).getValue().set(0, String.valueOf(time));
                        } else {
                            editTypeItems.get(i).getValue().set(1, String.valueOf(time));
                        }
                    }
                }
                // Pushes the updated list to the adapter and scrolls to the last row.
                adapter.setNewData(editTypeItems);
                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
            }
        }, year, month, day);
        datePickerDialog.show();
    }
}
