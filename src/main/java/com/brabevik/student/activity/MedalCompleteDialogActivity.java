/*
 * Shows a completion dialog for one study session. It reads a DateFinishSchedule from the "data"
 * intent extra and fills six bound text views from it. The share button opens
 * DateCompleteShareActivity with the same schedule and passes the incoming "id" extra on as bizId.
 * onCreate goes through ScreenAspect's around advice via MedalCompleteDialogActivityClosure. The
 * body it resumes calls the superclass onCreate and then binds the views with ButterKnife.
 */
package com.brabevik.student.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.router.Router;
import cn.leo.magic.screen.ScreenAspect;

import com.brabevik.student.R;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.model.DateFinishSchedule;
import com.brabevik.student.utils.BaseViewUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class MedalCompleteDialogActivity extends BaseActivity {
    // Join point of onCreate, which runs inside ScreenAspect's around advice
    private static JoinPoint.StaticPart onCreateStaticPart = null;

    /**
     * Package-private so that MedalCompleteDialogActivity_ViewBinding can assign these fields and
     * clear them on unbind.
     */
    TextView name;
    TextView time;
    TextView score;
    TextView minute;
    TextView finish;
    TextView total;

    /**
     * Schedule passed in by the caller; it is sent on unchanged as the "data" payload of the share
     * intent.
     */
    private DateFinishSchedule dateFinishSchedule;

    private BaseViewUtils baseViewUtils;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("MedalCompleteDialogActivity.java", MedalCompleteDialogActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.brabevik.student.activity.MedalCompleteDialogActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 85);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initView dereferences this schedule straight away, so the "data" extra must be present
        // and must be a DateFinishSchedule.
        dateFinishSchedule = (DateFinishSchedule) getIntent().getSerializableExtra("data");
        initView();
        getNetData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.date_complete_layout;
    }

    public void initView() {
        baseViewUtils.setText(name, dateFinishSchedule.getData().getName());
        // The text pieces around the time value form an ordinal sentence meaning the Nth study
        // session was completed.
        baseViewUtils.setText(time, "第", dateFinishSchedule.getData().getTime(), "次学习完成");
        baseViewUtils.setText(score, "+", dateFinishSchedule.getData().getScore());
        baseViewUtils.setText(minute, dateFinishSchedule.getData().getMinute());
        baseViewUtils.setText(finish, dateFinishSchedule.getData().getFinish());
        baseViewUtils.setText(total, "/", dateFinishSchedule.getData().getTotal());
    }

    public void initRecyclerView() {

    }

    @Override
    public Object newP() {
        // There is no presenter, and getNetData is empty, so this screen loads nothing from the
        // network.
        return null;
    }

    @Override
    public void getNetData() {

    }

    @Override
    public void finish() {
        super.finish();
        // Must follow super.finish to replace the default exit transition with the hide animation.
        overridePendingTransition(0, R.anim.pophidden_anim);
    }

    // Original body of onCreate, called back by the around advice
    static final void onCreateAroundBody(MedalCompleteDialogActivity activity, Bundle savedInstanceState,
                                         JoinPoint point) {
        activity.superOnCreate(savedInstanceState);
        // ButterKnife.bind finds MedalCompleteDialogActivity_ViewBinding, which fills the TextView
        // fields and attaches the share click listener.
        ButterKnife.bind(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            ScreenAspect aspect = ScreenAspect.aspectOf();
            Object[] state = {this, savedInstanceState, point};
            // Any throwable from the advice or the resumed body reaches the catch below and is
            // rethrown unchanged.
            aspect.around(new MedalCompleteDialogActivityClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.share:
                // Forwards the same schedule and renames the caller's "id" extra to "bizId". The
                // enter animation is applied right after launch.
                Router.newIntent(MedalCompleteDialogActivity.this)
                        .to(DateCompleteShareActivity.class)
                        .putSerializable("data", dateFinishSchedule)
                        .putString("bizId",getIntent().getStringExtra("id"))
                        .launch();
                overridePendingTransition(R.anim.pop_enter_anim, 0);
                break;
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Bridge that lets the static onCreateAroundBody reach the superclass onCreate.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
