/*
 * Shows one course's details for the signed-in student and offers record, edit and delete actions.
 * initView builds the top bar and a list with a header, then getNetData asks the presenter for the
 * course named by the intent's id extra. The answer comes back through getCourseDetailInfo, which
 * fills the header and list and keeps the item for the edit action. The top-bar menu is built on
 * first tap, and delete asks for confirmation in a dialog before calling the presenter, whose
 * success reaches deleteCourse.
 */
package com.brabevik.student.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.PopupWindow;

import butterknife.BindView;
import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.popup.QMUIListPopup;
import com.brabevik.student.CApplication;
import com.brabevik.student.R;
import com.brabevik.student.adapter.MyCourseDetailActivityAdapter;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.model.MyCourseDetailItem;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.presenter.MyCourseDetailActivityPresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.L;
import com.brabevik.student.utils.SpUtils;
import com.brabevik.student.utils.Utils;
import com.brabevik.student.widget.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class MyCourseDetailActivity extends BaseActivity<MyCourseDetailActivityPresent> {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.qm_topbar)
    QMUITopBar qmTopbar;
    private MyCourseDetailActivityAdapter adapter;
    private QMUIListPopup mListPopup;
    /**
     * Latest detail passed to getCourseDetailInfo; it stays null until the first response arrives,
     * and the edit entry passes it on.
     */
    private MyCourseDetailItem myCourseDetailItem;
    /**
     * Holder for the list header, created in initRecyclerView. getCourseDetailInfo writes every
     * course field through it, so the recycler view must be set up before any detail arrives.
     */
    private BaseViewHolder headerViewHolder;
    @Override
    public int getLayoutId() {
        // The status bar color and dark mode are applied here as a side effect, before the layout
        // is set, and use the same dark color as the top bar in initView.
        StatusBarUtils.setWindowStatusBarColor(this, 0xFF353B50);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        return R.layout.my_course_detail_layout;
    }

    @Override
    public void initData(Bundle bundle) {
        initView();
    }

    public void initView(){
        qmTopbar.setTitle("课程详情");
        qmTopbar.setBackgroundColor(0xFF353B50);
        qmTopbar.setTitleColor(Color.WHITE);
        qmTopbar.addLeftImageButton(R.mipmap.arrow_back, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The right button builds the popup only on the first tap, then reapplies the animation
        // and direction on every show and anchors the popup to the tapped button.
        qmTopbar.addRightImageButton(R.mipmap.course_record, R.id.qmui_dialog_edit_right_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initListPopupIfNeed();

                mListPopup.setAnimStyle(3);
                mListPopup.setPreferredDirection(0);
                mListPopup.show(view);
            }
        });
        initRecyclerView();
        // Called after initRecyclerView because the response handler writes into the header holder
        // and the adapter.
        getNetData();
    }
    public void initRecyclerView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MyCourseDetailActivityAdapter(R.layout.my_course_detail_item_layout,null);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // The header is inflated without a parent and wrapped in a view holder so its child views
        // can be updated later without a list position.
        View headerView = View.inflate(context,R.layout.my_course_detail_header_layout,null);
        headerViewHolder = new BaseViewHolder(headerView);
        headerViewHolder.getView(R.id.course_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same destination as the first popup entry: the course record screen, with this
                // course's id and type 1.
                Router.newIntent(MyCourseDetailActivity.this).to(CourseRecordActivity.class).putString("courseId",getIntent().getStringExtra("id")).putString("type","1").launch();
            }
        });
        adapter.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public MyCourseDetailActivityPresent newP() {
        return new MyCourseDetailActivityPresent();
    }

    @Override
    public void getNetData() {
        // The student id is read from SpUtils with an empty-string default, the course id comes
        // from the id extra, and the third argument is the same "1" passed as type to the record
        // screen.
        getP().getCourseDetailInfo(String.valueOf(SpUtils.get(this,Constants.StudentId,"")),getIntent().getStringExtra("id"),"1");
        MyCourseDetailItem myCourseDetailItem = new MyCourseDetailItem();
    }
    public void getCourseDetailInfo(MyCourseDetailItem myCourseDetailItem){
        this.myCourseDetailItem = myCourseDetailItem;
        // A showStatus of 0 shows the course info row; any other value hides it.
        if(myCourseDetailItem.getData().getShowStatus()==0){
            headerViewHolder.setVisible(R.id.course_info,true);
        }else {
            headerViewHolder.setVisible(R.id.course_info,false);
        }
        headerViewHolder.setText(R.id.subjectName,myCourseDetailItem.getData().getSubjectName());
        headerViewHolder.setText(R.id.name,myCourseDetailItem.getData().getName());
        // The registration and end timestamps are converted to strings and formatted with a
        // year-month-day pattern.
        headerViewHolder.setText(R.id.registerTime, Utils.timeStamp2Date(String.valueOf(myCourseDetailItem.getData().getRegisterTime()),"yyyy年MM月dd日"));
        headerViewHolder.setText(R.id.expirationDate,Utils.timeStamp2Date(String.valueOf(myCourseDetailItem.getData().getEndDate()),"yyyy年MM月dd日"));
        headerViewHolder.setText(R.id.finish,myCourseDetailItem.getData().getFinish());
        headerViewHolder.setText(R.id.remian,myCourseDetailItem.getData().getRemian());
        headerViewHolder.setText(R.id.total,myCourseDetailItem.getData().getTotal());
        headerViewHolder.setText(R.id.schoolName,myCourseDetailItem.getData().getSchoolName());
        headerViewHolder.setText(R.id.class_teacher_Name,myCourseDetailItem.getData().getClassName(),"|",myCourseDetailItem.getData().getTeacherName());
        QMUIProgressBar qmuiProgressBar = headerViewHolder.getView(R.id.percentProgressBar);
        // percent arrives as a string fraction: "0.375" parses to 0.375, times 100 gives 37.5, and
        // Math.round sets the bar to 38. A null or non-numeric string makes parseFloat throw here.
        qmuiProgressBar.setProgress(Math.round(Float.parseFloat(myCourseDetailItem.getData().getPercent())*100));
        headerViewHolder.setText(R.id.percent,Utils.getOPoint(Float.parseFloat(myCourseDetailItem.getData().getPercent())*100)+"%");
        // The empty placeholder's flag depends only on whether the rule list has zero entries, and
        // the list is then replaced with those rules.
        if(myCourseDetailItem.getData().getRules().size()==0){
            headerViewHolder.setGone(R.id.empty,true);
        }else {
            headerViewHolder.setGone(R.id.empty,false);
        }
        adapter.setNewData(myCourseDetailItem.getData().getRules());
    }
    /**
     * Reached after a successful delete. It sets the application-wide flag telling the home page
     * to reload, then closes this screen since the course no longer exists.
     */
    public void deleteCourse(SuccessItem bean){
        L.showToast("删除成功");
        CApplication.homePageNeedRefresh = true;
        finish();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
    private void initListPopupIfNeed() {
        // The popup is built once and reused. Its click handler reads myCourseDetailItem when
        // tapped, not when built, so edit gets the most recently loaded detail.
        if (mListPopup == null) {

            List<String> data = new ArrayList<>();
            data.add("上课记录");
            data.add("编辑课程");
            data.add("删除课程");

            ArrayAdapter adapter = new ArrayAdapter<>(this, R.layout.simple_list_item, data);
            mListPopup = new QMUIListPopup(this, 2, adapter);
            // The popup is created 250 by 200 dp, converted to pixels for this screen's density.
            mListPopup.create(QMUIDisplayHelper.dp2px(this, 250), QMUIDisplayHelper.dp2px(this, 200), new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Positions follow the order of the data list: 0 is record, 1 is edit, 2 is
                    // delete.
                    switch (position){
                        case 0:
                            Router.newIntent(MyCourseDetailActivity.this).to(CourseRecordActivity.class).putString("courseId",getIntent().getStringExtra("id")).putString("type","1").launch();
                            break;
                        case 1:
                            Router.newIntent(MyCourseDetailActivity.this).to(EditCourseActivity.class).putSerializable("data",myCourseDetailItem).launch();
                            // Opening the edit screen also registers this activity with
                            // CApplication.
                            CApplication.addActivity(MyCourseDetailActivity.this);
                            break;
                        case 2:
                            showDialog("");
                            break;
                    }

                    // The popup is dismissed after every choice, including delete, so the
                    // confirmation dialog appears without the menu behind it.
                    mListPopup.dismiss();
                }
            });
            mListPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {


                }
            });
        }
    }
    private void showDialog(String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(title);

        builder.setMessage("是否删除该课程");

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the confirm button sends the delete request, using the same id extra that
                // loaded the course.
                getP().deleteCourse(getIntent().getStringExtra("id"));
            }
        });

        // A null listener on the cancel button just closes the dialog.
        builder.setNegativeButton("取消", null);
        builder.show();
    }
}
