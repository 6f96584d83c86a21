/*
 * Shows the current student's profile in one RecyclerView whose inflated header holds name,
 * school, grade progress and three nested lists for medals, courses and certificates. initData
 * builds the views first, then getNetData asks the presenter for the profile using the student id
 * stored in SpUtils. getStudentInfo takes the resulting StudentInfoItem, fills the header and then
 * requests the medal list, which getMedalList copies into the medal adapter. Unbinding goes from
 * the confirmation dialog to the presenter's unBindStudent, then to unBindStudent here, then to
 * getStudentList. getStudentList rewrites the stored current-student keys, raises the CApplication
 * refresh flags and closes the screen. Scrolling the outer list fades the top bar in.
 */
package com.brabevik.student.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.brabevik.student.CApplication;
import com.brabevik.student.R;
import com.brabevik.student.adapter.SchoolDetailActivityAdapter;
import com.brabevik.student.adapter.StudentInfoCertificatesActivityAdapter;
import com.brabevik.student.adapter.StudentInfoCourseActivityAdapter;
import com.brabevik.student.adapter.StudentInfoMedalActivityAdapter;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.model.MedalListItem;
import com.brabevik.student.model.RecieveMedalList;
import com.brabevik.student.model.StudentInfoItem;
import com.brabevik.student.model.StudentListInfo;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.presenter.StudentInfoActivityPresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.GlideUtils;
import com.brabevik.student.utils.L;
import com.brabevik.student.utils.SpUtils;
import com.brabevik.student.utils.Utils;
import com.brabevik.student.widget.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @function 个人资料界面
 */

public class StudentInfoActivity extends BaseActivity<StudentInfoActivityPresent> {


    // Bound by StudentInfoActivity_ViewBinding
    RecyclerView recyclerView;
    /**
     * Its alpha follows the accumulated scroll offset, and title's text is cleared or set
     * alongside it in the scroll listener.
     */
    RelativeLayout topBar;
    ImageView backImg;
    TextView title;

    /**
     * Wraps the inflated header; every profile field and the three nested lists are reached
     * through it, so initRecyclerView must set it before getStudentInfo writes into it.
     */
    private BaseViewHolder headerViewHolder;
    //成长荣誉适配器
    private StudentInfoMedalActivityAdapter studentInfoMedalActivityAdapter;
    //课程适配器
    private StudentInfoCourseActivityAdapter studentInfoCourseActivityAdapter;
    //证书适配器
    private StudentInfoCertificatesActivityAdapter studentInfoCertificatesActivityAdapter;
    /**
     * Outer list adapter, created with no data; the header view added to it carries the page
     * content.
     */
    private SchoolDetailActivityAdapter adapter;

    /**
     * Last loaded profile; it stays null until the first getStudentInfo call, and the grade click
     * handler checks for that before reading name and image.
     */
    private StudentInfoItem studentInfoItem;
    private String StudentName;
    /**
     * Running sum of every vertical scroll delta since the listener was added; reloading data does
     * not reset it.
     */
    private float totalDy = 0;

    @Override
    public int getLayoutId() {
        // Tints the status bar with a fixed ARGB color and switches to dark status bar icons
        // before the layout id is returned.
        StatusBarUtils.setWindowStatusBarColor(this, 0xFF08AAA4);
        //设置状态栏字体色彩黑
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        return R.layout.student_info_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Views must exist before getNetData runs, because the result is written into the header
        // holder and the nested adapters.
        initView();
    }


    public void initView() {
        initRecyclerView();
        getNetData();
    }

    public void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new SchoolDetailActivityAdapter(R.layout.school_detail_recycler_view_item_layout, null);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        recyclerView.setAdapter(adapter);
        //设置头布局
        View headerView = View.inflate(context, R.layout.student_info_header_layout, null);
        // Wrapping the header in a BaseViewHolder lets later code call getView, setText,
        // setVisible and setImageResource on header children by id.
        headerViewHolder = new BaseViewHolder(headerView);
        adapter.addHeaderView(headerView);
        //成绩查看
        headerViewHolder.getView(R.id.go_grade).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the profile has loaded, or when it has no student info, the grade screen
                // opens without the name and image extras.
                if (studentInfoItem == null || studentInfoItem.getData().getStudentInfo() == null) {
                    Router.newIntent(StudentInfoActivity.this).to(MyGradeActivity.class).launch();
                    return;
                }
                Router.newIntent(StudentInfoActivity.this).to(MyGradeActivity.class).putString("name", studentInfoItem.getData().getStudentInfo().getName())
                        .putString("imge", studentInfoItem.getData().getStudentInfo().getImge()).launch();
            }
        });

        //编辑资料
        headerViewHolder.getView(R.id.imge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started for a result with request code 10; onActivityResult reloads the profile
                // when the returned result code is 10.
                Router.newIntent(StudentInfoActivity.this).to(EditStudentActivity.class).requestCode(10).launch();
            }
        });

        //荣誉更多
        headerViewHolder.getView(R.id.go_medal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.newIntent(StudentInfoActivity.this).to(MyMedalActivity.class).launch();
            }
        });

        //课程更多
        headerViewHolder.getView(R.id.go_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.newIntent(StudentInfoActivity.this).to(AllCourseActivity.class).launch();
            }
        });

        //解绑
        headerViewHolder.getView(R.id.unbind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the unbind confirmation with an empty title; the actual unbind request is
                // sent only from its positive button.
                showDialog("");
            }
        });

        //成长荣誉适配器
        RecyclerView medalRecyclerView = headerViewHolder.getView(R.id.xz_recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // Medals scroll sideways inside the vertically scrolling header.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        medalRecyclerView.setLayoutManager(linearLayoutManager);
        studentInfoMedalActivityAdapter = new StudentInfoMedalActivityAdapter(R.layout.student_info_medal_view_item, null);
        medalRecyclerView.setAdapter(studentInfoMedalActivityAdapter);

        //课程适配器
        RecyclerView courseRecyclerView = headerViewHolder.getView(R.id.course_recycler_view);
        courseRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        studentInfoCourseActivityAdapter = new StudentInfoCourseActivityAdapter(R.layout.student_info_course_view_item, null);
        studentInfoCourseActivityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked item is cast to CoursesBean; type 1 opens MyCourseDetailActivity and
                // any other type opens MySCourseDetailActivity, each with the course id passed as
                // a string extra.
                StudentInfoItem.DataBean.CoursesBean mCoursesBean = (StudentInfoItem.DataBean.CoursesBean) adapter.getItem(position);
                //判断课程类型
                if (mCoursesBean.getType() == 1) {
                    //大课
                    Router.newIntent(StudentInfoActivity.this).to(MyCourseDetailActivity.class).putString("id", String.valueOf(mCoursesBean.getId())).launch();

                } else {
                    //小课
                    Router.newIntent(StudentInfoActivity.this).to(MySCourseDetailActivity.class).putString("id", String.valueOf(mCoursesBean.getId())).launch();
                }

            }
        });
        courseRecyclerView.setAdapter(studentInfoCourseActivityAdapter);

        //证书适配器
        RecyclerView certificatesRecyclerView = headerViewHolder.getView(R.id.certificates_recycler_view);
        certificatesRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        studentInfoCertificatesActivityAdapter = new StudentInfoCertificatesActivityAdapter(R.layout.student_info_certificates_view_item, null);
        certificatesRecyclerView.setAdapter(studentInfoCertificatesActivityAdapter);

        //监听滑动
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is signed, so scrolling back up lowers the total.
                totalDy = totalDy + dy;
                L.i(totalDy+"totalDy");

                // Below 400 px the alpha is totalDy/400, so at 200 it is 0.5 with no title, and at
                // 300 it is 0.75 with the title shown, because the title appears from 250 upward.
                if (totalDy < 400) {
                    float f = totalDy / 400;
                    topBar.setAlpha(f);

                    if(totalDy<250){
                        title.setText("");
                    }else{
                        title.setText("个人资料");
                    }

                } else {
                    // Past 400 px the bar stays fully opaque, and the title is shown.
                    topBar.setAlpha(1f);
                    title.setText("个人资料");
                }
            }
        });


    }

    @Override
    public StudentInfoActivityPresent newP() {
        return new StudentInfoActivityPresent();
    }

    @Override
    public void getNetData() {
        // The stored student id is read with an empty-string default and passed as text to the
        // presenter.
        getP().getStudentInfo(String.valueOf(SpUtils.get(this, Constants.StudentId, "")));

    }

    public void getStudentInfo(StudentInfoItem studentInfoItem) {
        // Kept so the grade click handler can pass the student's name and image later.
        this.studentInfoItem = studentInfoItem;
        //学生信息
        if (studentInfoItem.getData().getStudentInfo() != null) {
            // The student block is filled only when studentInfo is present; when it is absent,
            // these header views are left as they were.
            StudentName = studentInfoItem.getData().getStudentInfo().getName();
            //姓名
            headerViewHolder.setText(R.id.name, studentInfoItem.getData().getStudentInfo().getName());
            //出生
            headerViewHolder.setText(R.id.birthday, Utils.timeStamp2Date(String.valueOf(studentInfoItem.getData().getStudentInfo().getBirthday()), "yyyy年MM月dd出生"));
            //年龄
            headerViewHolder.setText(R.id.age, studentInfoItem.getData().getStudentInfo().getAge() + "岁");
            //性别
            if (studentInfoItem.getData().getStudentInfo().getSex() == 0) {
                // Sex 0 shows the female icon; any other value shows the male icon.
                headerViewHolder.setImageResource(R.id.sex, R.mipmap.female_img);
            } else {
                headerViewHolder.setImageResource(R.id.sex, R.mipmap.male_img);
            }
            //头像
            GlideUtils.loadCircleImageViewHolderAndErr(studentInfoItem.getData().getStudentInfo().getImge(), (ImageView) headerViewHolder.getView(R.id.imge), R.mipmap.student_header, R.mipmap.student_header);
            //成长值
            headerViewHolder.setText(R.id.artstepNum, getIntent().getStringExtra("artstepNumTv") + "成长值");
        }

        //学校
        if (studentInfoItem.getData().getSchoolInfo() != null) {
            headerViewHolder.setText(R.id.schoolName, studentInfoItem.getData().getSchoolInfo().getSchoolName());
            //学号
            if (studentInfoItem.getData().getStudentInfo() != null) {
                // The student number is shown only when both school info and student info are
                // present.
                headerViewHolder.setText(R.id.student_id, "学号:" + studentInfoItem.getData().getStudentInfo().getNumber());
            }
        }

        //成绩
        headerViewHolder.setText(R.id.grade, getIntent().getStringExtra("scoreNumTv"));
        // Score text, growth value and progress percent come from extras on the launching intent,
        // not from the response; a missing percent extra gives 0 progress.
        QMUIProgressBar qmuiProgressBar = (QMUIProgressBar) headerViewHolder.getView(R.id.gradeProgressBar);
        L.i(getIntent().getIntExtra("percent", 0)+"percent");
        qmuiProgressBar.setProgress(getIntent().getIntExtra("percent", 0));

        //课程数据
        studentInfoCourseActivityAdapter.setNewData(studentInfoItem.getData().getCourses());


        //证书
        if (studentInfoItem.getData().getCertificates() != null) {
            // A null or empty certificate list hides the whole certificates section; otherwise the
            // list is handed to its adapter.
            if (studentInfoItem.getData().getCertificates().size() != 0) {
                studentInfoCertificatesActivityAdapter.setNewData(studentInfoItem.getData().getCertificates());
            } else {
                headerViewHolder.setVisible(R.id.certificates_l, false);
            }
        } else {
            headerViewHolder.setVisible(R.id.certificates_l, false);
        }

        // The medal list is requested only after the profile arrives, so the medal row fills in
        // after the rest of the header.
        getP().getMedalList(String.valueOf(SpUtils.get(this, Constants.StudentId, "")));


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills recyclerView, topBar, backImg and title through StudentInfoActivity_ViewBinding
        // and routes back-button clicks to onViewClicked.
        ButterKnife.bind(this);
    }

    public void onViewClicked() {
        // Called by the back-button binding; it closes the screen.
        finish();

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned result code of 10 reloads the profile, whatever the request code.
        if (resultCode == 10) {
            getNetData();
        }

    }

    //解绑
    public void unBindStudent(SuccessItem successItem) {
        // After the unbind request returns, the user's remaining students are fetched by user id
        // to pick the next current student.
        L.showToast("解绑成功");
        getP().getStudentList(String.valueOf(SpUtils.get(this, Constants.UserId, "")));
    }

    //刷新当前孩子信息
    public void getStudentList(StudentListInfo studentListInfo) {
        // A null or empty list clears all four stored current-student keys; otherwise the first
        // student in the list becomes the current one.
        if (studentListInfo.getData() != null) {
            if (studentListInfo.getData().size() == 0) {
                SpUtils.put(this, Constants.StudentId, "");
                SpUtils.put(this, Constants.StudentPic, "");
                SpUtils.put(this, Constants.StudentName, "");
                SpUtils.put(this, Constants.type, "");
            } else {
                SpUtils.put(this, Constants.StudentId, studentListInfo.getData().get(0).getStudentId());
                SpUtils.put(this, Constants.StudentPic, studentListInfo.getData().get(0).getSrc());
                SpUtils.put(this, Constants.StudentName, studentListInfo.getData().get(0).getName());
                SpUtils.put(this, Constants.type, studentListInfo.getData().get(0).getType());

            }

        } else {
            SpUtils.put(this, Constants.StudentId, "");
            SpUtils.put(this, Constants.StudentPic, "");
            SpUtils.put(this, Constants.StudentName, "");
            SpUtils.put(this, Constants.type, "");
        }

        // These static flags mark the school, child, personal info, home, schedule, homework,
        // comment, course and appointment pages for refresh; this screen then finishes instead of
        // showing the unbound student.
        CApplication.homeNaNeedRefresh = true;//刷新学校
        CApplication.homeNeedRefresh = true;//刷新孩子
        CApplication.mineNeedRefresh = true;//刷新我的信息

        CApplication.homePageNeedRefresh = true;//刷新首页的首页
        CApplication.datePageNeedRefresh = true;//刷新首页的日程
        CApplication.homeworkPageNeedRefresh = true;//刷新首页的作业
        CApplication.commentNeedRefresh = true;//刷新首页的评语
        CApplication.growNeedRefresh = true;//刷新课程界面
        CApplication.appointNeedRefresh = true;//刷新预约界面

        finish();

    }

    public void getMedalList(MedalListItem medalListItem) {
        // Only medals with seqNo above 0 are kept, each copied into a RecieveMedalList with seqNo
        // turned into text; for example, seqNos 0, 2 and 5 give two items, "2" and "5".
        List<RecieveMedalList> recieveMedalListList = new ArrayList<>();
        for (int i = 0; i < medalListItem.getData().getVos().size(); i++) {
            if (medalListItem.getData().getVos().get(i).getSeqNo() > 0) {
                RecieveMedalList recieveMedalList = new RecieveMedalList();
                recieveMedalList.setFileName(medalListItem.getData().getVos().get(i).getFileName());
                recieveMedalList.setMedalName(medalListItem.getData().getVos().get(i).getMedalName());
                recieveMedalList.setSeqNo(medalListItem.getData().getVos().get(i).getSeqNo()+"");
                recieveMedalListList.add(recieveMedalList);
            }
        }
        studentInfoMedalActivityAdapter.setNewData(recieveMedalListList);
    }


    /**
     * 弹出确认对话框
     *
     * @param title 标题
     */
    private void showDialog(String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage("是否解绑该孩子");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The user and student ids are read from SpUtils when the button is pressed, not
                // when the dialog is built.
                getP().unBindStudent(String.valueOf(SpUtils.get(StudentInfoActivity.this, Constants.UserId, "")), String.valueOf(SpUtils.get(StudentInfoActivity.this, Constants.StudentId, "")));
            }
        });
        // Cancel has no listener, so it only dismisses the dialog.
        builder.setNegativeButton("取消", null);
        builder.show();
    }

}
