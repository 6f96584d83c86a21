package com.brabevik.student.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.mvp.VDelegate;
import cn.droidlover.xdroidmvp.mvp.VDelegateBase;

import com.brabevik.student.widget.CustomProgress;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.processors.BehaviorProcessor;

import org.reactivestreams.Publisher;

/**
 * Base of the app's fragments. The view is built lazily: an empty frame is returned at once, and the
 * layout is inflated, bound, given its presenter and initialised (initData) only when the fragment
 * is visible to the user. Afterwards the lazy hooks follow the host's start/resume/pause/stop while
 * the fragment is visible, and run on their own when it becomes visible (start, resume) or hidden
 * (pause, stop).
 */
public abstract class BaseLazyFragment<P> extends Fragment {

    protected Activity context;
    /**
     * True once the views are bound and initData has run; false again after onDestroyView.
     */
    protected boolean isInitReady = false;

    private P p;
    private VDelegate vDelegate;
    private RxPermissions rxPermissions;
    private LayoutInflater inflater;
    private FrameLayout rootView;
    private Bundle savedState;
    private TextView retryView;
    private boolean lazyStarted = false;
    private boolean lazyResumed = false;
    private BehaviorProcessor<Boolean> viewDestroyed = BehaviorProcessor.create();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        this.savedState = savedInstanceState;
        if (viewDestroyed.hasValue()) {
            viewDestroyed = BehaviorProcessor.create();
        }
        rootView = new FrameLayout(context);
        if (getUserVisibleHint()) {
            initLazy();
        }
        return rootView;
    }

    private void initLazy() {
        View content = inflater.inflate(getLayoutId(), rootView, false);
        rootView.addView(content);
        ButterKnife.bind(this, content);
        getP();
        initData(savedState);
        isInitReady = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (rootView == null) {
            return;
        }
        if (isVisibleToUser) {
            if (!isInitReady) {
                initLazy();
            }
            if (isResumed()) {
                startLazy();
                resumeLazy();
            }
        } else if (isInitReady) {
            pauseLazy();
            stopLazy();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isInitReady && getUserVisibleHint()) {
            startLazy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInitReady && getUserVisibleHint()) {
            startLazy();
            resumeLazy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isInitReady) {
            pauseLazy();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isInitReady) {
            stopLazy();
        }
    }

    private void startLazy() {
        if (!lazyStarted) {
            lazyStarted = true;
            onStartLazy();
        }
    }

    private void resumeLazy() {
        if (!lazyResumed) {
            lazyResumed = true;
            onResumeLazy();
        }
    }

    private void pauseLazy() {
        if (lazyResumed) {
            lazyResumed = false;
            onPauseLazy();
        }
    }

    private void stopLazy() {
        if (lazyStarted) {
            lazyStarted = false;
            onStopLazy();
        }
    }

    protected void onStartLazy() {
    }

    protected void onResumeLazy() {
    }

    protected void onPauseLazy() {
    }

    protected void onStopLazy() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewDestroyed.onNext(true);
        isInitReady = false;
        lazyStarted = false;
        lazyResumed = false;
        retryView = null;
        rootView = null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (p instanceof BasePresent) {
            ((BasePresent<Object>) p).detachV();
        }
    }

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    /**
     * The presenter of this fragment, or null for a fragment without one.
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
     * Ends the stream (it completes and the request is cancelled) once this fragment's view is
     * destroyed.
     */
    public <T> FlowableTransformer<T, T> bindToLifecycle() {
        final BehaviorProcessor<Boolean> end = viewDestroyed;
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                return upstream.takeUntil(end);
            }
        };
    }

    public RxPermissions getRxPermissions() {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(getActivity());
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
        CustomProgress.showProgress(context, "加载中...", false, null);
    }

    /**
     * Hides the loading dialog; does nothing when none is showing.
     */
    public void hideDialog() {
        CustomProgress.dissmiss();
    }

    /**
     * Shows msg centred over the fragment's content, as the empty-state text. Touches pass through
     * it.
     */
    public void setRetryView(String msg) {
        if (rootView == null) {
            return;
        }
        if (retryView == null) {
            retryView = BaseActivity.createRetryView(context);
            rootView.addView(retryView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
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
}
