/*
 * Runs the screen for adding or editing a course. It fills the form from an optional serialized
 * "data" extra and fetches subject tags for the current student. It shows the tags in a
 * five-column grid, collapsed to the first five or expanded to all, and keeps the chosen tag at
 * the front. Picking a tag, naming a custom tag through a dialog, and loading the list all update
 * the same shared list and the same selected subject id, name and icon. Submitting checks each
 * field in order, builds an UploadCourseInfo and opens EditCourseTimeActivity with it.
 */
package com.brabevik.student.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.brabevik.student.CApplication;
import com.brabevik.student.R;
import com.brabevik.student.adapter.EditCourseActivityAdapter;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.http.ToJsonFactory;
import com.brabevik.student.model.ChooseCourseListItem;
import com.brabevik.student.model.CourseInfoItem;
import com.brabevik.student.model.MyCourseDetailItem;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.model.UploadCourseInfo;
import com.brabevik.student.presenter.EditCoursePresent;
import com.brabevik.student.utils.BaseViewUtils;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.L;
import com.brabevik.student.utils.SpUtils;
import com.brabevik.student.utils.Utils;
import com.brabevik.student.widget.NoScrollRecycleView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Form screen backed by EditCoursePresent. getChooseCourseList and modifyCourseTag take a loaded
 * tag list and a newly created custom tag id. Both rewrite tempDataBeanList and the selected
 * subject fields, then refresh the grid.
 */
public class EditCourseActivity extends BaseActivity<EditCoursePresent> {
    private Intent tIntent;
    @BindView(R.id.recyclerView)
    NoScrollRecycleView recyclerView;
    @BindView(R.id.name)
    EditText name;

    @BindView(R.id.className)
    EditText className;
    @BindView(R.id.teacherName)
    EditText teacherName;
    @BindView(R.id.schoolName)
    EditText schoolName;
    @BindView(R.id.registerTime)
    TextView registerTime;
    @BindView(R.id.courseCnt)
    EditText courseCnt;
    @BindView(R.id.castCnt)
    EditText castCnt;
    @BindView(R.id.down_up)
    ImageView downUp;
    /**
     * Item most recently tapped in the grid, taken from the adapter at the tapped position.
     */
    private ChooseCourseListItem.DataBean dataBean;
    /**
     * Full tag list in display order. Every selection path moves the selected entry to index 0, so
     * the collapsed five-item view always includes it.
     */
    private List<ChooseCourseListItem.DataBean> tempDataBeanList = new ArrayList<>();
    private EditCourseActivityAdapter adapter;
    private ChooseCourseListItem chooseCourseListItem;
    /**
     * Current selection, read on submit. An empty subjectId blocks submission with a toast.
     * subjectIcon and subjectName are forwarded to the next screen.
     */
    private String subjectId;
    private UploadCourseInfo uploadCourseInfo;
    private MyCourseDetailItem myCourseDetailItem;
    private String subjectName;
    private String subjectIcon;
    private String diyId;
    /**
     * Text typed into the custom-name dialog. It is stored before the dialog checks it, and
     * modifyCourseTag later applies it as the custom entry's name.
     */
    private String diyName = "";

    @Override
    public void initData(Bundle savedInstanceState) {
        // A non-null detail means an existing course is being edited, so its values prefill the
        // form. With no extra, the fields stay empty and getChooseCourseList selects the first
        // tag.
        myCourseDetailItem = (MyCourseDetailItem) getIntent().getSerializableExtra("data");
        if (myCourseDetailItem != null) {
            BaseViewUtils mBaseViewUtils = new BaseViewUtils();
            mBaseViewUtils.setText(name, myCourseDetailItem.getData().getName());
            mBaseViewUtils.setText(className, myCourseDetailItem.getData().getClassName());
            mBaseViewUtils.setText(teacherName, myCourseDetailItem.getData().getTeacherName());
            mBaseViewUtils.setText(schoolName, myCourseDetailItem.getData().getSchoolName());
            // Shown as yyyy-MM-dd, the same pattern the submit handler parses back into a
            // timestamp.
            mBaseViewUtils.setText(registerTime, Utils.timeStamp2Date(myCourseDetailItem.getData().getRegisterTime(), "yyyy-MM-dd"));
            mBaseViewUtils.setText(courseCnt, myCourseDetailItem.getData().getCourseCnt());
            mBaseViewUtils.setText(castCnt, myCourseDetailItem.getData().getCastCnt());
        }

        initView();

    }

    /**
     * Sets the title, builds the grid and then requests the tag list. The adapter must exist
     * before the list arrives, because getChooseCourseList writes into it.
     */
    public void initView() {
        topBar.setTitle("添加课程");
        tIntent = new Intent();
        initRecyclerView();
        getNetData();
    }

    /**
     * false shows only tempDataBeanList.subList(0, 5); true shows the whole list. The down_up
     * button flips it and swaps the arrow icon to match.
     */
    private boolean isShowAllFlag = false;

    private void initRecyclerView() {
        //网格布局，五列
        GridLayoutManager manager = new GridLayoutManager(this, 5);
        //设置布局排列方式为垂直
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Starts with no data; the first real contents come from getChooseCourseList.
        adapter = new EditCourseActivityAdapter(R.layout.edit_course_view_item_layout, null);
        /**
         *  简单的item点击事件
         *  setOnItemClickListener
         */
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                L.i("position" + position);
                // The adapter holds either the whole tempDataBeanList or its first-five prefix, so
                // position also indexes tempDataBeanList directly, as the branches below rely on.
                dataBean = (ChooseCourseListItem.DataBean) adapter.getItem(position);

                // Type 1 marks the custom tag slot. It opens the naming dialog only when getStuId
                // is empty; a type-1 entry that already has a stuId does nothing when tapped.
                if (dataBean.getType() == 1) {
                    if (TextUtils.isEmpty(dataBean.getStuId())) {
                        showEditTextDialog(dataBean);
                    }

                } else {
                    // Both branches clear every selection, mark the tapped entry and move it to
                    // the front. They differ only in how much of the list they hand to the
                    // adapter.
                    if (isShowAllFlag) {
                        for (int i = 0; i < tempDataBeanList.size(); i++) {
                            tempDataBeanList.get(i).setIsSelect(0);
                        }
                        tempDataBeanList.get(position).setIsSelect(1);


                        // Example: with list [A,B,C,D,E,F], tapping position 2 records C's id,
                        // name and icon and rebuilds the list as [C,A,B,D,E,F], with only C
                        // marked.
                        subjectId = String.valueOf(tempDataBeanList.get(position).getId());
                        subjectName = tempDataBeanList.get(position).getName();
                        subjectIcon = tempDataBeanList.get(position).getIconSelect();
                        List<ChooseCourseListItem.DataBean> dataBeans = new ArrayList<>();
                        dataBeans.add(tempDataBeanList.get(position));
                        // Removes by object rather than by index, then the remaining entries are
                        // appended after the selected one in their old order.
                        tempDataBeanList.remove(tempDataBeanList.get(position));
                        dataBeans.addAll(tempDataBeanList);
                        tempDataBeanList.clear();
                        tempDataBeanList.addAll(dataBeans);
                        adapter.setNewData(tempDataBeanList);
                    } else {
                        for (int i = 0; i < tempDataBeanList.size(); i++) {
                            tempDataBeanList.get(i).setIsSelect(0);
                        }
                        tempDataBeanList.get(position).setIsSelect(1);
                        subjectId = String.valueOf(tempDataBeanList.get(position).getId());
                        subjectName = tempDataBeanList.get(position).getName();
                        subjectIcon = tempDataBeanList.get(position).getIconSelect();
                        List<ChooseCourseListItem.DataBean> dataBeans = new ArrayList<>();
                        dataBeans.add(tempDataBeanList.get(position));
                        tempDataBeanList.remove(tempDataBeanList.get(position));
                        dataBeans.addAll(tempDataBeanList);
                        tempDataBeanList.clear();
                        tempDataBeanList.addAll(dataBeans);
                        // Collapsed view shows the first five entries. It assumes the list holds
                        // at least five, since subList(0, 5) throws otherwise.
                        adapter.setNewData(tempDataBeanList.subList(0, 5));
                    }
                }

            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public EditCoursePresent newP() {
        return new EditCoursePresent();
    }

    @Override
    public void getNetData() {
        // Student id comes from SpUtils with "" as the default, converted to a string for the
        // request.
        getP().getChooseCourseList(String.valueOf(SpUtils.get(this, Constants.StudentId, "")
        ));
    }

    /**
     * Rebuilds the tag list from a fresh response and chooses the selection. When editing, the
     * entry whose id equals the course's subjectId is selected. If none matches, the last entry is
     * turned into the saved subject. For a new course, the first entry is selected.
     */
    public void getChooseCourseList(ChooseCourseListItem chooseCourseListItem) {
        this.chooseCourseListItem = chooseCourseListItem;


        tempDataBeanList.clear();
        tempDataBeanList.addAll(chooseCourseListItem.getData());
        List<ChooseCourseListItem.DataBean> dataBeans = new ArrayList<>();
        boolean isEdit = false;
        // The loop reorders the list it is walking. Trace [A,B,C,D] matching C at i=2: it becomes
        // [C,A,B,D], and i=3 still reaches D. Entries before the match shift right by one, so
        // nothing unvisited is skipped.
        for (int i = 0; i < tempDataBeanList.size(); i++) {
            tempDataBeanList.get(i).setIsSelect(0);

            if (myCourseDetailItem != null) {
                if (tempDataBeanList.size() != 0) {
                    // Ids are longs but the detail holds subjectId as a string, so the comparison
                    // is done on the string form.
                    if (String.valueOf(tempDataBeanList.get(i).getId()).equals(myCourseDetailItem.getData().getSubjectId())) {
                        isEdit = true;
                        dataBeans.clear();
                        tempDataBeanList.get(i).setIsSelect(1);
                        subjectId = String.valueOf(tempDataBeanList.get(i).getId());
                        subjectName = tempDataBeanList.get(i).getName();
                        subjectIcon = tempDataBeanList.get(i).getIconSelect();
                        dataBeans.add(tempDataBeanList.get(i));
                        tempDataBeanList.remove(tempDataBeanList.get(i));
                        dataBeans.addAll(tempDataBeanList);
                        tempDataBeanList.clear();
                        tempDataBeanList.addAll(dataBeans);

                    }
                }
            }
        }

        // In edit mode with no matching id, the saved subject is not among the listed tags. The
        // last entry is reused: it takes the saved id and name, is marked selected and moves to
        // the front. diyId keeps the saved id.
        if (!isEdit) {
            if (myCourseDetailItem != null) {
                dataBeans.clear();
                diyId = myCourseDetailItem.getData().getSubjectId();
                tempDataBeanList.get(tempDataBeanList.size() - 1).setIsSelect(1);
                // The saved subjectId must be numeric; Long.parseLong throws NumberFormatException
                // otherwise.
                tempDataBeanList.get(tempDataBeanList.size() - 1).setId(Long.parseLong(myCourseDetailItem.getData().getSubjectId()));
                tempDataBeanList.get(tempDataBeanList.size() - 1).setName(myCourseDetailItem.getData().getSubjectName());
                subjectId = myCourseDetailItem.getData().getSubjectId();
                subjectName = myCourseDetailItem.getData().getSubjectName();
                subjectIcon = tempDataBeanList.get(tempDataBeanList.size() - 1).getIconSelect();
                dataBeans.add(tempDataBeanList.get(tempDataBeanList.size() - 1));
                tempDataBeanList.remove(tempDataBeanList.get(tempDataBeanList.size() - 1));
                dataBeans.addAll(tempDataBeanList);
                tempDataBeanList.clear();
                tempDataBeanList.addAll(dataBeans);
            } else {
                // New course: the first entry is the default selection and is already at the
                // front, so no reordering is needed. An empty response list would throw here.
                tempDataBeanList.get(0).setIsSelect(1);
                subjectId = String.valueOf(tempDataBeanList.get(0).getId());
                subjectName = tempDataBeanList.get(0).getName();
                subjectIcon = tempDataBeanList.get(0).getIconSelect();
            }
        }


        // Every reload resets the grid to collapsed and shows the down arrow, whatever the
        // previous expand state was.
        adapter.setNewData(tempDataBeanList.subList(0, 5));
        isShowAllFlag = false;
        downUp.setImageResource(R.mipmap.course_down);
    }

    /**
     * Receives the id created for a custom name in successItem.getData(). It clears all
     * selections, then gives each type-1 entry that id and diyName, selects it and moves it to the
     * front. The index shift matches the trace in getChooseCourseList.
     */
    public void modifyCourseTag(SuccessItem successItem) {
        for (int i = 0; i < tempDataBeanList.size(); i++) {
            tempDataBeanList.get(i).setIsSelect(0);
            if (tempDataBeanList.get(i).getType() == 1) {
                tempDataBeanList.get(i).setIsSelect(1);
                // The returned data must parse as a long, since it becomes the entry id and later
                // the uploaded subjectId.
                tempDataBeanList.get(i).setId(Long.parseLong(successItem.getData()));
                tempDataBeanList.get(i).setName(diyName);
                subjectId = successItem.getData();
                subjectName = tempDataBeanList.get(i).getName();
                subjectIcon = tempDataBeanList.get(i).getIconSelect();
                List<ChooseCourseListItem.DataBean> dataBeans = new ArrayList<>();

                dataBeans.add(tempDataBeanList.get(i));
                tempDataBeanList.remove(tempDataBeanList.get(i));
                dataBeans.addAll(tempDataBeanList);
                tempDataBeanList.clear();
                tempDataBeanList.addAll(dataBeans);

            }
        }
        // Unlike a reload, this keeps the current expanded or collapsed state.
        if (isShowAllFlag) {
            adapter.setNewData(tempDataBeanList);
        } else {
            adapter.setNewData(tempDataBeanList.subList(0, 5));
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to the inflated layout after the base onCreate has run.
        ButterKnife.bind(this);
    }

    /**
     * Handles three views: the date field opens a picker, bottom submits, and down_up expands or
     * collapses the grid.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.registerTime:
                showDialogPick(registerTime);
                break;
            case R.id.bottom:
                // Each check runs only after the previous field passed, and the first empty or
                // invalid field shows its toast and stops. uploadCourseInfo is filled step by
                // step, so it is complete only when the routing call is reached.
                uploadCourseInfo = new UploadCourseInfo();
                if (TextUtils.isEmpty(name.getText())) {
                    L.showShort(this, "请填写课程名称");
                } else {
                    uploadCourseInfo.setName(name.getText().toString().trim());
                    if (TextUtils.isEmpty(className.getText())) {
                        L.showShort(this, "请填写班级名称");
                    } else {
                        uploadCourseInfo.setClassName(className.getText().toString().trim());
                        if (TextUtils.isEmpty(teacherName.getText())) {
                            L.showShort(this, "请填写教师名称");
                        } else {
                            uploadCourseInfo.setTeacherName(teacherName.getText().toString().trim());
                            if (TextUtils.isEmpty(schoolName.getText())) {
                                L.showShort(this, "请填写学校名称");
                            } else {
                                uploadCourseInfo.setSchoolName(schoolName.getText().toString().trim());
                                if (TextUtils.isEmpty(registerTime.getText())) {
                                    L.showShort(this, "请填写报课日期");
                                } else {
                                    // The yyyy-MM-dd text goes through Utils.date2TimeStamp with
                                    // the display pattern, and the parsed result is multiplied by
                                    // 1000 before storing.
                                    uploadCourseInfo.setRegisterTime(Long.parseLong(Utils.date2TimeStamp(String.valueOf(registerTime.getText()), "yyyy-MM-dd")) * 1000);
                                    if (TextUtils.isEmpty(courseCnt.getText())) {
                                        L.showShort(this, "请填写报名课时");
                                    } else {

                                        // Cap on enrolled periods: 200 passes and 201 is rejected.
                                        // Integer.parseInt throws on text that is not an integer.
                                        if (Integer.parseInt(courseCnt.getText().toString()) > 200) {
                                            L.showShort(this, "报名课时不能大于200");
                                        } else {
                                            uploadCourseInfo.setCourseCnt(Integer.parseInt(courseCnt.getText().toString().trim()));
                                            if (TextUtils.isEmpty(castCnt.getText())) {
                                                L.showShort(this, "请填写已上课时");
                                            } else {
                                                // Periods already taken may not exceed enrolled
                                                // ones: enrolled 20 with taken 20 passes, while
                                                // taken 21 is rejected.
                                                if (Integer.parseInt(courseCnt.getText().toString()) < Integer.parseInt(castCnt.getText().toString())) {
                                                    L.showShort(this, "已上课时不能大于报名课时");
                                                } else {
                                                    uploadCourseInfo.setCastCnt(Integer.parseInt(castCnt.getText().toString().trim()));
                                                    if (TextUtils.isEmpty(subjectId)) {
                                                        L.showShort(this, "请选择课程");
                                                    } else {
                                                        uploadCourseInfo.setSubjectId(Long.parseLong(subjectId));

                                                        // When editing, the alarm, repeat flag, dates,
                                                        // course id and weekly rules are carried over from
                                                        // the loaded detail. Each rule is rebuilt as a new
                                                        // CourseRuleBean with only start time, end time and
                                                        // week. A new course gets an empty rule list.
                                                        if (myCourseDetailItem != null) {
                                                            uploadCourseInfo.setAlarmMinute(myCourseDetailItem.getData().getAlarmMinute());
                                                            uploadCourseInfo.setIsRepeat(myCourseDetailItem.getData().getRepeat());
                                                            uploadCourseInfo.setStartDate(myCourseDetailItem.getData().getStartDate());
                                                            uploadCourseInfo.setEndDate(myCourseDetailItem.getData().getEndDate());
                                                            uploadCourseInfo.setId(myCourseDetailItem.getData().getId());
                                                            List<UploadCourseInfo.CourseRuleBean> courseRuleBeans = new ArrayList<>();
                                                            for (int i = 0; i < myCourseDetailItem.getData().getRules().size(); i++) {
                                                                UploadCourseInfo.CourseRuleBean courseRuleBean = new UploadCourseInfo.CourseRuleBean();
                                                                courseRuleBean.setStartTime(myCourseDetailItem.getData().getRules().get(i).getStartTime());
                                                                courseRuleBean.setEndTime(myCourseDetailItem.getData().getRules().get(i).getEndTime());
                                                                courseRuleBean.setWeek(myCourseDetailItem.getData().getRules().get(i).getWeek());
                                                                courseRuleBeans.add(courseRuleBean);
                                                            }


                                                            uploadCourseInfo.setCourseRule(courseRuleBeans);
                                                        } else {
                                                            List<UploadCourseInfo.CourseRuleBean> dataBeans = new ArrayList<>();
                                                            uploadCourseInfo.setCourseRule(dataBeans);

                                                        }
                                                        L.i("test" + new Gson().toJson(uploadCourseInfo));

                                                        // Registers this activity with CApplication before
                                                        // moving to the next screen.
                                                        CApplication.addActivity(this);
                                                        // Passes the form data plus the selected icon and
                                                        // name, and forwards this screen's own "in" extra
                                                        // unchanged.
                                                        Router
                                                                .newIntent(this)
                                                                .to(EditCourseTimeActivity.class)
                                                                .putSerializable("data", uploadCourseInfo)
                                                                .putString("SubjectIconTV", subjectIcon)
                                                                .putString("SubjectNameTV", subjectName)
                                                                .putString("in", getIntent().getStringExtra("in"))
                                                                .launch();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }


                break;
            case R.id.down_up:
                // Expanding hands the adapter the whole list; collapsing returns to its first five
                // entries, with the arrow icon set to match.
                if (isShowAllFlag) {
                    adapter.setNewData(tempDataBeanList.subList(0, 5));
                    isShowAllFlag = false;
                    downUp.setImageResource(R.mipmap.course_down);
                } else {
                    adapter.setNewData(tempDataBeanList);
                    isShowAllFlag = true;
                    downUp.setImageResource(R.mipmap.course_up);
                }
                break;

        }
    }

    /**
     * Opens a date picker set to today and writes the chosen date into timeText as yyyy-MM-dd.
     */
    private void showDialogPick(TextView timeText) {
        // Created per dialog and captured by the listener below, which appends the formatted date
        // to it.
        StringBuffer time = new StringBuffer();
        //日期选择器
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int selectedYear, int selectedMonth, int selectedDay) {
                // DatePicker months are zero-based, so one is added. Example: picker month 2 and
                // day 7 become "03" and "07" after padding.
                selectedMonth += 1;
                // The four branches zero-pad month and day below 10 so the text always matches the
                // yyyy-MM-dd pattern used on submit.
                if (selectedMonth < 10) {
                    if (selectedDay < 10) {
                        time.append(selectedYear + "-" + "0" + selectedMonth + "-" + "0" + selectedDay);
                    } else {
                        time.append(selectedYear + "-" + "0" + selectedMonth + "-" + selectedDay);
                    }

                } else {
                    if (selectedDay < 10) {
                        time.append(selectedYear + "-" + selectedMonth + "-" + "0" + selectedDay);
                    } else {
                        time.append(selectedYear + "-" + selectedMonth + "-" + selectedDay);
                    }

                }
                timeText.setText(time);


            }


        },
                year, month, day);
        // Shows the calendar view inside the picker dialog.
        dialog.getDatePicker().setCalendarViewShown(true);
        dialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.edit_course_layout;
    }


    /**
     * Asks for a custom tag name. An empty entry shows a toast and keeps the dialog open. A
     * non-empty one sends the student id and the name as JSON through the presenter, and
     * modifyCourseTag then applies the result to the list.
     */
    private void showEditTextDialog(ChooseCourseListItem.DataBean dataBean) {
        final QMUIDialog.EditTextDialogBuilder builder = new QMUIDialog.EditTextDialogBuilder(this);
        builder.setTitle("自定义")
                .setPlaceholder("请填写自定义名称")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        CharSequence text = builder.getEditText().getText();
                        // Set before the emptiness check, so even rejected empty input overwrites
                        // diyName.
                        diyName = text + "";
                        if (text != null && text.length() > 0) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("stuId", String.valueOf(SpUtils.get(EditCourseActivity.this, Constants.StudentId, "")));
                            map.put("name", text + "");
                            getP().modifyCourseTag(ToJsonFactory.toJson(map));
                            dialog.dismiss();
                        } else {
                            Toast.makeText(EditCourseActivity.this, "请填入自定义名称", Toast.LENGTH_SHORT).show();
                        }


                    }
                })
                .create(R.style.DialogTheme2).show();
    }

    public void getCourseInfo(CourseInfoItem courseInfoItem) {
    }
}
