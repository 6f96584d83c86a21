package com.brabevik.student.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.mvp.VDelegate;
import cn.droidlover.xdroidmvp.mvp.VDelegateBase;

import com.brabevik.student.CApplication;
import com.brabevik.student.R;
import com.brabevik.student.utils.AppManager;
import com.brabevik.student.widget.CustomProgress;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.processors.BehaviorProcessor;

import org.reactivestreams.Publisher;

/**
 * Base of the app's screens. onCreate sets the content view from getLayoutId(), finds the top bar,
 * binds the ButterKnife views, creates the presenter from newP() and attaches this screen to it,
 * then calls initData. getNetData() is left to the subclasses, which call it themselves.
 */
public abstract class BaseActivity<P> extends AppCompatActivity {

    protected Activity context;
    /**
     * The layout's QMUITopBar with the id qm_topbar, or null when the layout has none.
     */
    protected QMUITopBar topBar;

    private P p;
    private VDelegate vDelegate;
    private RxPermissions rxPermissions;
    private TextView retryView;
    /**
     * Emits once, in onDestroy. Being a behavior processor, it also ends streams bound after that.
     */
    private final BehaviorProcessor<Boolean> destroyed = BehaviorProcessor.create();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        AppManager.getAppManager().addActivity(this);
        int layoutId = getLayoutId();
        if (layoutId > 0) {
            setContentView(layoutId);
            topBar = findViewById(R.id.qm_topbar);
            ButterKnife.bind(this);
        }
        getP();
        initData(savedInstanceState);
    }

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    /**
     * The presenter of this screen, or null for a screen without one.
     */
    public abstract P newP();

    public abstract void getNetData();

    @SuppressWarnings("unchecked")
    public P getP() {
        if (p == null) {
            p = newP();
            if (p instanceof BasePresent) {
                ((BasePresent<Object>) p).attachV(this);
            }
        }
        return p;
    }

    /**
     * Ends the stream (it completes and the request is cancelled) once this activity is destroyed.
     */
    public <T> FlowableTransformer<T, T> bindToLifecycle() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                return upstream.takeUntil(destroyed);
            }
        };
    }

    public RxPermissions getRxPermissions() {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        return rxPermissions;
    }

    public VDelegate getvDelegate() {
        if (vDelegate == null) {
            vDelegate = VDelegateBase.create(context);
        }
        return vDelegate;
    }

    /**
     * Shows the blocking loading dialog.
     */
    public void showDialog() {
        CustomProgress.showProgress(this, "加载中...", false, null);
    }

    /**
     * Hides the loading dialog; does nothing when none is showing.
     */
    public void hideDialog() {
        CustomProgress.dissmiss();
    }

    /**
     * Shows msg centred over the content, as the empty-state text. Touches pass through it.
     */
    public void setRetryView(String msg) {
        if (retryView == null) {
            retryView = createRetryView(this);
            ViewGroup content = findViewById(android.R.id.content);
            content.addView(retryView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        retryView.setText(msg);
        retryView.setVisibility(View.VISIBLE);
    }

    public void hideRetryView() {
        if (retryView != null) {
            retryView.setVisibility(View.GONE);
        }
    }

    static TextView createRetryView(android.content.Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(0xFF999999);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return textView;
    }

    public void showToast(String msg) {
        getvDelegate().toastShort(msg);
    }

    /**
     * Whether this screen may be closed by swiping it away; MainActivity turns it off.
     */
    public boolean isSwipe() {
        return true;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed.onNext(true);
        if (p instanceof BasePresent) {
            ((BasePresent<Object>) p).detachV();
        }
        AppManager.getAppManager().removeActivity(this);
        CApplication.removeActivity(this);
    }
}
