/*
 * Shows the result of a finished study session as a dialog-style screen, filling six text views
 * from the DateFinishSchedule passed in the "data" extra and offering share and exit actions.
 * onCreate does not run its body directly. It packs its arguments into a
 * DateCompleteDialogActivityOnCreateClosure and hands that to ScreenAspect.around, which runs the
 * body: the base onCreate, then ButterKnife binding. Sharing opens DateCompleteShareActivity with
 * the same schedule, and closing plays a custom exit animation.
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

public class DateCompleteDialogActivity extends BaseActivity {

    // Join point of onCreate, advised by ScreenAspect
    private static JoinPoint.StaticPart onCreateStaticPart = null;

    TextView name;
    TextView time;
    TextView score;
    TextView minute;
    TextView finish;
    TextView total;
    private DateFinishSchedule dateFinishSchedule;
    private BaseViewUtils baseViewUtils;

    static {
        // Runs once when the class loads, so every onCreate call reuses the same static
        // description of the method.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory;
        onCreateStaticPart = (factory = new Factory("DateCompleteDialogActivity.java", DateCompleteDialogActivity.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.brabevik.student.activity.DateCompleteDialogActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 85);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Requires a DateFinishSchedule under "data" whose getData() is non-null, because initView
        // dereferences it straight away.
        dateFinishSchedule= (DateFinishSchedule) getIntent().getSerializableExtra("data");
        initView();
        getNetData();
    }

    public void initView() {
        baseViewUtils.setText(name,dateFinishSchedule.getData().getName());
        baseViewUtils.setText(time,"第",dateFinishSchedule.getData().getTime(),"次学习完成");
        baseViewUtils.setText(score,"+",dateFinishSchedule.getData().getScore());
        baseViewUtils.setText(minute,dateFinishSchedule.getData().getMinute());
        baseViewUtils.setText(finish,dateFinishSchedule.getData().getFinish());
        baseViewUtils.setText(total,"/",dateFinishSchedule.getData().getTotal());
    }

    public void initRecyclerView() {

    }

    @Override
    public void getNetData() {

    }

    @Override
    public void finish() {
        super.finish();
        // Must follow super.finish() for Android to apply it; 0 gives the revealed screen no enter
        // animation while this one leaves with pophidden_anim.
        overridePendingTransition( 0, R.anim.pophidden_anim);
    }

    @Override
    public int getLayoutId() {
        return R.layout.date_complete_layout;
    }

    @Override
    public Object newP() {
        return null;
    }

    // Original body of onCreate, run by ScreenAspect through the closure
    static final void onCreateAroundBody(DateCompleteDialogActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.superOnCreate(savedInstanceState);
        // ButterKnife.bind builds DateCompleteDialogActivity_ViewBinding for this activity, which
        // fills the six text-view fields and attaches the share and exit click handlers.
        ButterKnife.bind(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // The order of the state array (activity, bundle, join point) is the order in which
            // the closure's run method reads it back by index, so changing one without the other
            // breaks its casts.
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            ScreenAspect aspect = ScreenAspect.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            aspect.around(new DateCompleteDialogActivityOnCreateClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The share screen's bizId is copied from this screen's "id" extra and is null if that
            // extra is absent.
            case R.id.share:
                Router.newIntent(this)
                        .to(DateCompleteShareActivity.class)
                        .putSerializable("data",dateFinishSchedule)
                        .putString("bizId",getIntent().getStringExtra("id"))
                        .launch();
                overridePendingTransition(R.anim.pop_enter_anim, 0);
                break;
            case R.id.exit:
                finish();
                break;
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged, checked or not;
        // the RuntimeException return type only lets callers write throw rethrow(...), since the
        // method never returns.
        throw (T) thrown;
    }

    private void superOnCreate(Bundle savedInstanceState) {
        // Gives the static onCreateAroundBody a way to reach BaseActivity.onCreate, which super
        // can only do from an instance method.
        super.onCreate(savedInstanceState);
    }
}
