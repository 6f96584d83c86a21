/*
 * Lets the user pick which linked student is current, or unbind one, and saves the pick for the
 * rest of the app. initView wires the top bar, list adapter and header, then getNetData asks the
 * presenter for the list of the stored UserId; getStudentList marks the selected row, and
 * chooseIndex, shared by the click handlers, tracks it. Confirming through the back button or the
 * confirm view writes the chosen student's id, picture, name and type to SpUtils, raises the
 * CApplication refresh flags, and asks for the appointment status; isAppointment then restarts
 * MainActivity in a fresh task. onCreate runs through the screen aspect's around advice before
 * ButterKnife binds the views.
 */
package com.brabevik.student.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.router.Router;
import cn.leo.magic.screen.ScreenAspect;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.brabevik.student.CApplication;
import com.brabevik.student.R;
import com.brabevik.student.adapter.ChooseStudentActivityAdapter;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.event.RxBus;
import com.brabevik.student.model.StudentListInfo;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.presenter.ChooseStudentActivityPresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.L;
import com.brabevik.student.utils.SpUtils;
import com.brabevik.student.widget.SlideRecyclerView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ChooseStudentActivity extends BaseActivity<ChooseStudentActivityPresent> {
    private static final int PAGE_SIZE = 10;
    // Join point describing onCreate for the screen aspect
    private static JoinPoint.StaticPart onCreateStaticPart = null;
    private int mNextRequestPage = 0;
    private boolean refresh = true;
    SlideRecyclerView recyclerView;
    QMUITopBar qmTopbar;
    private ChooseStudentActivityAdapter adapter;
    private BaseViewHolder headerViewHolder;
    private StudentListInfo.DataBean dataBean;
    /**
     * Null until the first list arrives, which is why the back button checks it before reading any
     * rows.
     */
    private StudentListInfo studentListInfo = null;
    /**
     * Index of the selected row in studentListInfo's data. It is -1 only after the default student
     * is deleted, and getStudentList turns that into row 0 on the next load.
     */
    private int chooseIndex = 0;

    static {
        // Must run before any instance exists, because onCreate builds its join point from
        // onCreateStaticPart.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // The static part records the onCreate signature, so the aspect can tell which method it
        // wraps.
        Factory factory = new Factory("ChooseStudentActivity.java", ChooseStudentActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.brabevik.student.activity.ChooseStudentActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 274);
    }

    @Override
    public int getLayoutId() {
        return R.layout.choose_student_activity;
    }

    @Override
    public void initData(Bundle bundle) {
        initView();
    }

    private void showAlertDialog() {

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        // The message fills the dialog_tip resource with the phone number passed in the launching
        // intent's "phone" extra.
        dialog.setMessage(String.format(getResources().getString(R.string.dialog_tip), getIntent().getStringExtra("phone")));
        // The only action leads back to PhoneGetInfoActivity to bind a student again.
        dialog.setPositiveButton("重新绑定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(ChooseStudentActivity.this, PhoneGetInfoActivity.class));
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = dialog.create();
        // show() comes before getButton because an AlertDialog creates its buttons only when it is
        // shown.
        alertDialog.show();
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setTextColor(Color.BLACK);
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
    }

    @SuppressLint("InflateParams")
    public void initView() {
        qmTopbar.addLeftImageButton(R.mipmap.arrow_back_black,
                R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no list yet (it failed to load) there is nothing to choose from, so the
                // stored student stays as it was.
                if (studentListInfo == null) {
                    finish();
                    return;
                }
                // With students still listed, the user must pick one. With none, the stored
                // student is cleared and every page flag is set so the pages reload.
                if (chooseIndex == -1) {
                    if (studentListInfo.getData().size() != 0) {
                        L.showToast("请选择孩子");
                    } else {
                        CApplication.homeNaNeedRefresh = true;
                        CApplication.homeNeedRefresh = true;
                        CApplication.mineNeedRefresh = true;
                        CApplication.homePageNeedRefresh = true;
                        CApplication.datePageNeedRefresh = true;
                        CApplication.homeworkPageNeedRefresh = true;
                        CApplication.commentNeedRefresh = true;
                        CApplication.growNeedRefresh = true;
                        CApplication.appointNeedRefresh = true;
                        SpUtils.put(ChooseStudentActivity.this, Constants.StudentId, "");
                        SpUtils.put(ChooseStudentActivity.this, Constants.StudentPic, "");
                        SpUtils.put(ChooseStudentActivity.this, Constants.StudentName, "");
                        SpUtils.put(ChooseStudentActivity.this, Constants.type, "");
                        finish();
                    }

                } else {
                    // Any confirmed choice, even an unchanged one, marks all pages for refresh.
                    CApplication.homeNaNeedRefresh = true;
                    CApplication.homeNeedRefresh = true;
                    CApplication.mineNeedRefresh = true;
                    CApplication.homePageNeedRefresh = true;
                    CApplication.datePageNeedRefresh = true;
                    CApplication.homeworkPageNeedRefresh = true;
                    CApplication.commentNeedRefresh = true;
                    CApplication.growNeedRefresh = true;
                    CApplication.appointNeedRefresh = true;
                    // An empty list leaves nothing at chooseIndex to read, so the stored student
                    // is cleared instead.
                    if (studentListInfo.getData().size() != 0) {
                        SpUtils.put(ChooseStudentActivity.this, Constants.StudentId, studentListInfo.getData().get(
                                chooseIndex).getStudentId());
                        SpUtils.put(ChooseStudentActivity.this, Constants.StudentPic, studentListInfo.getData().get(
                                chooseIndex).getSrc());
                        SpUtils.put(ChooseStudentActivity.this, Constants.StudentName, studentListInfo.getData().get(
                                chooseIndex).getName());
                        SpUtils.put(ChooseStudentActivity.this, Constants.type, studentListInfo.getData().get(
                                chooseIndex).getType());
                        // The activity stays open here; MainActivity is restarted in
                        // isAppointment, not here.
                        getP().isAppointment(studentListInfo.getData().get(
                                chooseIndex).getStudentId());
                    } else {
                        SpUtils.put(ChooseStudentActivity.this, Constants.StudentId, "");
                        SpUtils.put(ChooseStudentActivity.this, Constants.StudentPic, "");
                        SpUtils.put(ChooseStudentActivity.this, Constants.StudentName, "");
                        SpUtils.put(ChooseStudentActivity.this, Constants.type, "");
                        finish();
                    }
                }
            }
        });
        // Adding a student goes through PhoneGetInfoActivity, and this activity is handed to
        // CApplication.addActivity after the launch.
        qmTopbar.addRightTextButton("添加学员", R.id.topbar_right_text_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.newIntent(ChooseStudentActivity.this).to(PhoneGetInfoActivity.class).launch();
                CApplication.addActivity(ChooseStudentActivity.this);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Starts with no data; getStudentList fills it through setNewData.
        adapter = new ChooseStudentActivityAdapter(R.layout.choose_student_view_item_layout, null);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Single selection: every row is reset to 0 before the tapped row gets 1, and the
                // tapped position becomes chooseIndex.
                for (StudentListInfo.DataBean dataBean : studentListInfo.getData()) {
                    dataBean.setChooseStatus(0);
                }
                studentListInfo.getData().get(position).setChooseStatus(1);
                adapter.notifyDataSetChanged();
                chooseIndex = position;
            }
        });
        adapter.setOnDeleteClickListener(new ChooseStudentActivityAdapter.OnDeleteClickLister() {
            @Override
            public void onDeleteClick(View view, int position) {
                dataBean = adapter.getItem(position - 1);

                L.i("delete");
                L.i(dataBean.getName());
                // String.valueOf turns the stored preference into a string, so a match means the
                // student being removed is the saved default.
                if (dataBean.getStudentId().equals(String.valueOf(SpUtils.get(ChooseStudentActivity.this, Constants.StudentId, "")))) {
                    //当默认学员删除的时候  重置默认学员的id
                    chooseIndex = -1;
                }
                // The unbind result arrives in unBindStudent, which reloads the list.
                getP().unBindStudent(String.valueOf(SpUtils.get(ChooseStudentActivity.this, Constants.UserId, "")), dataBean.getStudentId());

            }
        });
        // The header is inflated without a parent and added before setAdapter, so it sits above
        // all student rows.
        View view = View.inflate(context, R.layout.choose_student_header, null);
        headerViewHolder = new BaseViewHolder(view);
        adapter.addHeaderView(view);
        recyclerView.setAdapter(adapter);
        // Loading starts only after the adapter exists, because getStudentList calls
        // adapter.setNewData.
        getNetData();
    }

    @Override
    public ChooseStudentActivityPresent newP() {
        return new ChooseStudentActivityPresent();
    }

    @Override
    public void getNetData() {
        // An absent UserId becomes an empty string through the "" default and String.valueOf.
        getP().getStudentList(String.valueOf(SpUtils.get(this, Constants.UserId, "")));
    }

    public void getStudentList(StudentListInfo studentListInfo) {
        // An empty list shows the rebinding dialog. The list is still stored, so the back button
        // sees a size of 0.
        if (studentListInfo.getData() == null || studentListInfo.getData().isEmpty()) {
            showAlertDialog();
        }
        this.studentListInfo = studentListInfo;
        // Example: stored StudentId "B", list [A, B, C], chooseIndex 0. Only row 1 matches, so it
        // gets status 1 and chooseIndex becomes 1. With chooseIndex -1, the first pass instead
        // marks row 0 and sets chooseIndex to 0, and later passes compare against the stored id.
        for (int i = 0; i < this.studentListInfo.getData().size(); i++) {
            if (chooseIndex == -1) {
                this.studentListInfo.getData().get(0).setChooseStatus(1);
                chooseIndex = 0;
            } else if (this.studentListInfo.getData().get(i).getStudentId().equals(String.valueOf(SpUtils.get(this, Constants.StudentId, "")))) {
                this.studentListInfo.getData().get(i).setChooseStatus(1);
                chooseIndex = i;
            }
        }
        adapter.setNewData(studentListInfo.getData());
    }

    public void unBindStudent(SuccessItem successItem) {
        // Reloads the list after an unbind so the rows, and chooseIndex if it was -1, match the
        // new data, then closes the open swipe menu.
        getP().getStudentList(String.valueOf(SpUtils.get(this, Constants.UserId, "")));
        recyclerView.closeMenu();
    }

    public void isAppointment(SuccessItem successItem) {
        // Saves the result's data under isAppointment and sends "changeAppoint" on RxBus. It then
        // starts MainActivity with CLEAR_TASK plus NEW_TASK, which removes every activity already
        // in the task, this one included.
        SpUtils.put(ChooseStudentActivity.this, Constants.isAppointment, successItem.getData());
        RxBus.getInstance().send("changeAppoint");
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Static so the closure can call it with the activity passed in; the superclass onCreate runs
     * first, then ButterKnife binds the views and the confirm click.
     */
    static final void onCreateAroundBody(ChooseStudentActivity activity, Bundle bundle, JoinPoint point) {
        activity.superOnCreate(bundle);
        ButterKnife.bind(activity);
    }

    // Runs onCreate through the screen aspect's around advice
    @Override
    protected void onCreate(Bundle bundle) {
        try {
            // The join point carries this activity and the bundle, and args gives the closure the
            // same values in the order its run method casts them.
            JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, bundle);
            ScreenAspect aspect = ScreenAspect.aspectOf();
            Object[] args = {this, bundle, point};
            // If the advice never proceeds, neither super.onCreate nor view binding happens.
            aspect.around(new ChooseStudentActivityOnCreateClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Anything thrown, checked or not, leaves onCreate as the same object, unwrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * Bound to the confirm view and follows the back button's rules, except that clearing the
     * student restarts MainActivity in a fresh task instead of finishing.
     */
    public void onViewClicked() {
        if (chooseIndex == -1) {
            if (studentListInfo.getData().size() != 0) {
                L.showToast("请选择孩子");
            } else {
                CApplication.homeNaNeedRefresh = true;
                CApplication.homeNeedRefresh = true;
                CApplication.mineNeedRefresh = true;
                CApplication.homePageNeedRefresh = true;
                CApplication.datePageNeedRefresh = true;
                CApplication.homeworkPageNeedRefresh = true;
                CApplication.commentNeedRefresh = true;
                CApplication.growNeedRefresh = true;
                CApplication.appointNeedRefresh = true;
                SpUtils.put(ChooseStudentActivity.this, Constants.StudentId, "");
                SpUtils.put(ChooseStudentActivity.this, Constants.StudentPic, "");
                SpUtils.put(ChooseStudentActivity.this, Constants.StudentName, "");
                SpUtils.put(ChooseStudentActivity.this, Constants.type, "");
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.startActivity(intent);
            }

        } else {
            CApplication.homeNaNeedRefresh = true;
            CApplication.homeNeedRefresh = true;
            CApplication.mineNeedRefresh = true;
            CApplication.homePageNeedRefresh = true;
            CApplication.datePageNeedRefresh = true;
            CApplication.homeworkPageNeedRefresh = true;
            CApplication.commentNeedRefresh = true;
            CApplication.growNeedRefresh = true;
            CApplication.appointNeedRefresh = true;
            L.i(chooseIndex + "chooseIndex");
            // With a chosen row, the four student fields are saved and the appointment request
            // follows; isAppointment then restarts MainActivity.
            if (studentListInfo.getData().size() != 0) {
                L.i(studentListInfo.getData().get(
                        chooseIndex).getStudentId() + "chooseIndex1");
                SpUtils.put(ChooseStudentActivity.this, Constants.StudentId, studentListInfo.getData().get(
                        chooseIndex).getStudentId());
                SpUtils.put(ChooseStudentActivity.this, Constants.StudentPic, studentListInfo.getData().get(
                        chooseIndex).getSrc());
                SpUtils.put(ChooseStudentActivity.this, Constants.StudentName, studentListInfo.getData().get(
                        chooseIndex).getName());
                SpUtils.put(ChooseStudentActivity.this, Constants.type, studentListInfo.getData().get(
                        chooseIndex).getType());
                getP().isAppointment(studentListInfo.getData().get(
                        chooseIndex).getStudentId());
            } else {
                SpUtils.put(ChooseStudentActivity.this, Constants.StudentId, "");
                SpUtils.put(ChooseStudentActivity.this, Constants.StudentPic, "");
                SpUtils.put(ChooseStudentActivity.this, Constants.StudentName, "");
                SpUtils.put(ChooseStudentActivity.this, Constants.type, "");
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.startActivity(intent);
            }
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets the compiler treat any Throwable as T, and the RuntimeException
        // return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    /**
     * Lets the static onCreateAroundBody reach the superclass onCreate, which only code inside the
     * class can call through super.
     */
    private void superOnCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
