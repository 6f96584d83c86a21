/*
 * Shows one homework comment in a full-width window anchored to the bottom of the screen. It has
 * five doughnut charts, a result label, a rating, a summed grade bar and the teacher's avatar.
 * initData sets up the window, zeroes the charts and asks the presenter for the detail using the
 * "taskDetailId" extra, and getHomeWorkDetailList fills the views from the reply. onCreate hands
 * its work to ScreenAspect's around advice through HomeWorkCommentDetailDialogOnCreateClosure, and
 * that closure calls back into onCreateAround.
 */
package com.brabevik.student.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.leo.magic.screen.ScreenAspect;

import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.brabevik.student.R;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.model.HomeWorkDetail;
import com.brabevik.student.model.HomeWorkDetailListItem;
import com.brabevik.student.presenter.HomeWorkCommentDetailDialogPresent;
import com.brabevik.student.utils.BaseViewUtils;
import com.brabevik.student.utils.GlideUtils;
import com.brabevik.student.utils.L;
import com.brabevik.student.utils.Utils;
import com.brabevik.student.widget.DoughnutPercentView;
import com.brabevik.student.widget.SportProgressView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class HomeWorkCommentDetailDialogActivity extends BaseActivity<HomeWorkCommentDetailDialogPresent> {

    @Override
    public int getLayoutId() {
        return R.layout.homework_comment_detail_dialog;
    }

    private BaseViewUtils baseViewUtils;
    DoughnutPercentView dFi;
    DoughnutPercentView dTw;
    DoughnutPercentView dTh;
    DoughnutPercentView dFo;
    DoughnutPercentView dFiv;
    QMUIRoundButton commentResult;
    SportProgressView commentSport;
    RatingBar comment;
    LinearLayout commented;
    TextView teacherName;
    TextView commentInfo;
    ImageView teacherUrl;

    private BaseViewHolder headerViewHolder;
    private int chartHeight = 400;

    @Override
    public void initData(Bundle savedInstanceState) {
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // A full-width window with bottom gravity makes the activity sit as a sheet along the
        // bottom edge.
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        L.i(Utils.getScreenHeight(this) * 3 / 5 + "");
        wl.gravity = Gravity.BOTTOM;
        //设置动画
        window.setAttributes(wl);
        // This sets the enter animation; finish sets its own exit animation.
        window.setWindowAnimations(R.style.animationUp);
        initView();
        // The request is made after initView, so the charts show zero until the reply comes back.
        getNetData();
    }

    public void initView() {
        // The "data" extra is cast to HomeWorkDetail.DataBean.
        dataBean = (HomeWorkDetail.DataBean) getIntent().getSerializableExtra("data");
        initRecyclerView();
        // Each chart starts at 0 with an empty label; the reply later replaces both.
        dFi.setValue(0, chartHeight, "", 0xFF16C4BC);
        dTw.setValue(0, chartHeight, "", 0xFF16C4BC);
        dTh.setValue(0, chartHeight, "", 0xFF16C4BC);
        dFo.setValue(0, chartHeight, "", 0xFF16C4BC);
        dFiv.setValue(0, chartHeight, "", 0xFF16C4BC);
    }

    public void initRecyclerView() {

    }

    @Override
    public HomeWorkCommentDetailDialogPresent newP() {
        return new HomeWorkCommentDetailDialogPresent();
    }

    @Override
    public void getNetData() {
        // String.valueOf turns a missing extra into the text "null" rather than a null reference.
        getP().getHomeWorkDetailList(String.valueOf(getIntent().getStringExtra("taskDetailId")));
    }

    public void getHomeWorkDetailList(HomeWorkDetailListItem res) {
        // Charts one to five take label positions 0 to 4 in order, so the reply must hold at least
        // five labels or an IndexOutOfBoundsException is thrown. A grade of 4 gives the value 60
        // and the label "4分".
        dFi.setValue(15 * res.getData().getCommentTaskLabels().get(0).getLabelGrade(), chartHeight, res.getData().getCommentTaskLabels().get(0).getLabelGrade() + "分", 0xFF16C4BC);
        dTw.setValue(15 * res.getData().getCommentTaskLabels().get(1).getLabelGrade(), chartHeight, res.getData().getCommentTaskLabels().get(1).getLabelGrade() + "分", 0xFF16C4BC);
        dTh.setValue(15 * res.getData().getCommentTaskLabels().get(2).getLabelGrade(), chartHeight, res.getData().getCommentTaskLabels().get(2).getLabelGrade() + "分", 0xFF16C4BC);
        dFo.setValue(15 * res.getData().getCommentTaskLabels().get(3).getLabelGrade(), chartHeight, res.getData().getCommentTaskLabels().get(3).getLabelGrade() + "分", 0xFF16C4BC);
        dFiv.setValue(15 * res.getData().getCommentTaskLabels().get(4).getLabelGrade(), chartHeight, res.getData().getCommentTaskLabels().get(4).getLabelGrade() + "分", 0xFF16C4BC);
        // The comment string is parsed as an int for the result text and as a float for the
        // rating. "3" gives rating 3.0, and a non-numeric string throws NumberFormatException.
        baseViewUtils.setText(commentResult, Utils.getSCourseCommentResult(Integer.parseInt(res.getData().getComment())));
        baseViewUtils.setText(commentInfo, res.getData().getCommentInfo());
        comment.setRating(Float.parseFloat(res.getData().getComment()));
        // The bar shows the sum of all label grades; grades 4, 3, 5, 2 and 4 give 18, which is
        // passed as both strings.
        int grade = 0;
        if (res.getData().getCommentTaskLabels() != null) {
            for (int i = 0; i < res.getData().getCommentTaskLabels().size(); i++) {
                grade += res.getData().getCommentTaskLabels().get(i).getLabelGrade();
            }
        }
        commentSport.setProgress(grade + "", grade + "");
        // The avatar URL comes from the "teacherUrl" extra, and the same circle drawable is used
        // while loading and on error.
        GlideUtils.loadCircleImageViewHolderAndErr(getIntent().getStringExtra("teacherUrl"), teacherUrl, R.drawable.image_general_circle, R.drawable.image_general_circle);
    }

    @Override
    public void finish() {
        super.finish();
        // No enter animation for the screen underneath, and pop_exit_anim for this window as it
        // leaves.
        overridePendingTransition(0, R.anim.pop_exit_anim);
    }

    /**
     * Called through the click listeners set by the view binding; both the exit view and the zwl
     * view close the activity.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.exit:
                finish();
                break;
            case R.id.zwl:
                finish();
                break;
        }
    }

    private HomeWorkDetail.DataBean dataBean;
    /**
     * Built once in the static initializer and used by every onCreate call to make that call's
     * join point.
     */
    private static JoinPoint.StaticPart onCreateStaticPart;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("HomeWorkCommentDetailDialogActivity.java", HomeWorkCommentDetailDialogActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.brabevik.student.activity.HomeWorkCommentDetailDialogActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 150);
    }

    /**
     * Packs this activity, the bundle and a new join point into the closure, in the order its run
     * method reads them. Any Throwable from the advice is rethrown unchanged through rethrow.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            ScreenAspect.aspectOf().around(new HomeWorkCommentDetailDialogOnCreateClosure(new Object[]{this, savedInstanceState, Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Static so the closure can call it; it reaches the Activity onCreate through
     * callSuperOnCreate, because a static method cannot use super, and then binds the views with
     * ButterKnife.
     */
    static final void onCreateAround(HomeWorkCommentDetailDialogActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.callSuperOnCreate(savedInstanceState);
        ButterKnife.bind(activity);
    }

    /**
     * Gives onCreateAround a way to run the inherited onCreate rather than this class's override.
     */
    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // Rethrows any throwable without wrapping it in a checked exception
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The method never returns; onCreate writes throw rethrow(...) only so the compiler treats
        // that path as ending there.
        throw (T) thrown;
    }
}
