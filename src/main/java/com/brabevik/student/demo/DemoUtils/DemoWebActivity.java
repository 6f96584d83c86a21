/*
 * Web demo screen that loads a fixed page into a ProgressWebView, with its onCreate routed through
 * ScreenAspect's around advice. A static JoinPoint.StaticPart describing onCreate is built once
 * when the class loads. Each onCreate call wraps the activity, the bundle and a fresh JoinPoint in
 * a DemoWebActivityAroundClosure and hands it to the aspect. When the aspect runs the closure,
 * onCreateAroundBody does the real work: the superclass onCreate, then ButterKnife binding.
 */
package com.brabevik.student.demo.DemoUtils;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.leo.magic.screen.ScreenAspect;

import com.brabevik.student.R;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.widget.ProgressWebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/*
 * APP演示类
 *
 * */

public class DemoWebActivity extends BaseActivity {

    /**
     * Filled by initJoinPoints from the static block, so it is set before any onCreate call.
     */
    private static JoinPoint.StaticPart onCreateStaticPart = null;

    @BindView(R.id.progress_webview)
    ProgressWebView progressWebview;

    static {
        initJoinPoints();
    }

    @Override
    public Object newP() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();

    }

    private void initView() {
        topBar.setTitle("DemoUtilsWebActivity");

        progressWebview.loadUrl("https://files.example/file/15dae8dad48540528c1c0988efb23a82.html");

    }

    @Override
    public void getNetData() {

    }

    // Body of onCreate, run by ScreenAspect through the around closure
    static final void onCreateAroundBody(DemoWebActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.superOnCreate(savedInstanceState);
        ButterKnife.bind(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            ScreenAspect aspect = ScreenAspect.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            // The order of the state array (activity, bundle, join point) must match the casts in
            // DemoWebActivityAroundClosure.run.
            aspect.around(new DemoWebActivityAroundClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // rethrow never returns; the throw keyword only satisfies the compiler, and checked
            // throwables from the advice pass through unwrapped.
            throw rethrow(thrown);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.demo_utils_web_layout;
    }


    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("DemoWebActivity.java", DemoWebActivity.class);
        onCreateStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("4", "onCreate", "com.brabevik.student.demo.DemoUtils.DemoWebActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 45);
    }

}
