/*
 * Shows one teacher comment as a bottom sheet (stars, the quoted text, a result phrase and label
 * tags) and lets the user withdraw it. onCreate is passed through ScreenAspect's around advice by
 * way of CommentTeacherDetailActivityOnCreateClosure, which calls back into onCreateAroundBody to
 * run the real super.onCreate and bind views. initData reads commentDetailId, then initView styles
 * the window and calls getNetData, which asks the presenter for the detail.
 * getCommentTeacherDetail fills the views from a CommentDetail. Confirm asks the presenter to
 * cancel, and cancelComment closes the screen and sets CApplication.commentNeedRefresh.
 */
package com.brabevik.student.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.leo.magic.screen.ScreenAspect;

import com.brabevik.student.CApplication;
import com.brabevik.student.R;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.model.CommentDetail;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.presenter.CommentTeacherDetailActivityPresent;
import com.brabevik.student.tag.FlowLayout;
import com.brabevik.student.tag.TagAdapter;
import com.brabevik.student.tag.TagFlowLayout;
import com.brabevik.student.utils.L;
import com.brabevik.student.utils.RatingBarUtils;
import com.brabevik.student.utils.Utils;
import com.brabevik.student.widget.CustomProgress;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CommentTeacherDetailActivity extends BaseActivity<CommentTeacherDetailActivityPresent> {

    /**
     * Static join-point description for onCreate, passed to Factory.makeJP on every onCreate; it
     * stays null until the static initializer sets it.
     */
    private static JoinPoint.StaticPart onCreateStaticPart = null;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;
    @BindView(R.id.comment)
    RatingBar comment;
    @BindView(R.id.comment_content)
    TextView commentContent;
    @BindView(R.id.comment_result)
    TextView commentResult;
    @BindView(R.id.teacherName)
    TextView teacherName;

    private CommentDetail commentDetail;
    private List<String> dataList;
    private TagAdapter<String> tagAdapter;
    /**
     * Taken from the "commentDetailId" extra and sent with both presenter requests.
     */
    private String commentDetailId;
    private int mCount = 0;
    private Intent tIntent;
    private int resultCode = 10;

    static {
        // onCreateStaticPart must exist before any onCreate call, because onCreate passes it to
        // Factory.makeJP.
        initJoinPoints();
    }

    // Static join point for the woven onCreate
    private static void initJoinPoints() {
        Factory factory = new Factory("CommentTeacherDetailActivity.java", CommentTeacherDetailActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.brabevik.student.activity.CommentTeacherDetailActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 228);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        commentDetailId = getIntent().getStringExtra("commentDetailId");
        dataList = new ArrayList<>();
        commentDetail = new CommentDetail();
        initView();
    }

    @Override
    public CommentTeacherDetailActivityPresent newP() {
        return new CommentTeacherDetailActivityPresent();
    }

    @Override
    public void getNetData() {
        getP().getCommentTeacherDetail("", commentDetailId);
    }


    /**
     * Fills the views from a loaded CommentDetail. The name comes from the "name" extra, not from
     * the detail. The rating drives both the stars and the result text from
     * Utils.getTCourseCommentResult. A null data object or a null label list throws here.
     */
    public void getCommentTeacherDetail(CommentDetail mcommentDetail) {
        teacherName.setText(getIntent().getStringExtra("name"));
        comment.setRating(mcommentDetail.getData().getComment());
        // Wraps the comment in literal double quotes.
        commentContent.setText("\"" + mcommentDetail.getData().getCommentInfo() + "\"");
        commentResult.setText(Utils.getTCourseCommentResult(mcommentDetail.getData().getComment()));
        final List<String> arr_str = new ArrayList<>();
        // Copies each label's text in list order, so the tags appear in that order.
        for (int i = 0; i < mcommentDetail.getData().getCommentTeacherLabels().size(); i++) {
            arr_str.add(mcommentDetail.getData().getCommentTeacherLabels().get(i).getCommentLabel());
        }
        tagAdapter = new TagAdapter<String>(arr_str) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(CommentTeacherDetailActivity.this).inflate(R.layout.flow_comment,
                        idFlowlayout, false);
                tv.setText(s);
                return tv;
            }

            // A tag starts selected only when its text is exactly "Android".
            @Override
            public boolean setSelected(int position, String s) {
                return s.equals("Android");
            }
        };
        idFlowlayout.setAdapter(tagAdapter);
        idFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return true;
            }
        });


        idFlowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
            }
        });
    }

    /**
     * finish only schedules the close, so the refresh flag is still set after it.
     */
    public void cancelComment(SuccessItem item) {
        finish();
        L.i("撤回成功");
        CApplication.commentNeedRefresh = true;
    }

    public void initView() {
        // Stretches the window to full width, pins it to the bottom and applies the animationUp
        // style, which gives the sheet layout.
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 设置布局
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;// 宽度充满屏幕
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.animationUp);
        // Views were already bound in onCreateAroundBody during onCreate; they are bound again
        // here before they are used.
        ButterKnife.bind(this);
        tIntent = new Intent();
        RatingBarUtils.Companion.setRatingBarHeight(CommentTeacherDetailActivity.this,comment,R.mipmap.big_star_f);
        // The detail request starts here, so it runs once each time initData reaches initView.
        getNetData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        // The exit animation is set right after super.finish; the 0 means no enter animation for
        // the activity that is revealed.
        super.finish();
        //当前Activity的进入动画退出动画
        overridePendingTransition(0, R.anim.pop_exit_anim);
    }

    @OnClick({R.id.exit, R.id.zwl, R.id.confirm})
    public void onViewClicked(View view) {
        // exit and zwl both close without a result; confirm only starts the cancel request, and
        // the screen stays open until cancelComment runs.
        switch (view.getId()) {
            case R.id.exit:
            case R.id.zwl:
                finish();
                break;
            case R.id.confirm:
                getP().cancelComment("", commentDetailId);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.comment_teacher_detail;
    }

    public void showProgressDialog() {
        CustomProgress.showProgress(this, "获取数据中...", false, null);
    }

    public void hidProgressDialog() {
        CustomProgress.dissmiss();
    }

    /**
     * The message is ignored; the method only dismisses the progress dialog.
     */
    public void showError(String msg) {
        CustomProgress.dissmiss();
    }

    /**
     * Body that the advice reaches when it proceeds: the real onCreate through superOnCreate, then
     * view binding.
     */
    static final void onCreateAroundBody(CommentTeacherDetailActivity activity, Bundle bundle, JoinPoint point) {
        activity.superOnCreate(bundle);
        ButterKnife.bind(activity);
    }

    // onCreate runs through ScreenAspect's around advice
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            ScreenAspect aspect = ScreenAspect.aspectOf();
            // The element order here must match the indexes CommentTeacherDetailActivityOnCreateClosure.run casts.
            Object[] state = {this, savedInstanceState, point};
            // The advice receives the closure; if it proceeds, the closure's run calls
            // onCreateAroundBody with the stored state.
            aspect.around(new CommentTeacherDetailActivityOnCreateClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            // Passes any Throwable on unchanged, checked ones included, even though onCreate
            // declares none.
            throw rethrow(undeclared);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so the compiler allows any Throwable to
     * be thrown without wrapping. The return type lets callers write throw rethrow(...) so the
     * branch visibly ends. It never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives the static onCreateAroundBody a way to reach the superclass onCreate, which it cannot
     * call directly.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
