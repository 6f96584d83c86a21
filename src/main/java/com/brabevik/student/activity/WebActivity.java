/*
 * Shows a web page from the "src" extra in a WebView built at runtime, under a QMUI top bar whose
 * buttons and colours depend on the "title" extra. initView sets up the bar for each title and
 * adds the WebView to web_layout. It also attaches a chrome client that drives the progress bar
 * and page title, and a WebViewClient that hands scheme: links to other apps. Back presses step
 * back through history, reload the start page on a quick double press, or return to MainActivity
 * for one title. onCreate is wrapped by ScreenAspect's around advice, and onDestroy tears the
 * WebView down.
 */
package com.brabevik.student.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.router.Router;
import cn.leo.magic.screen.ScreenAspect;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.brabevik.student.R;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.utils.L;
import com.brabevik.student.widget.StatusBarUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@SuppressLint("NonConstantResourceId")
public class WebActivity extends BaseActivity {
    //AspectJ织入：onCreate由ScreenAspect环绕执行
    private static JoinPoint.StaticPart onCreateStaticPart = null;

    static {
        initJoinPoints();
    }

    private FrameLayout mLayout;
    /**
     * Created in initView and nulled in onDestroy; onKeyDown and the back buttons assume it
     * exists.
     */
    private Html5WebView mWebView;
    /**
     * Time of the last back press handled in onKeyDown. It starts at 0, so the first press can
     * never count as a double press.
     */
    private long mOldTime;
    /**
     * Start page from the "src" extra, reloaded by the double back press.
     */
    private String mUrl;
    @BindView(R.id.qm_topbar)
    QMUITopBar qmTopbar;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.line)
    View line;

    private static void initJoinPoints() {
        Factory factory = new Factory("WebActivity.java", WebActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.brabevik.student.activity.WebActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 170);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_html_web;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {

        QMUIStatusBarHelper.setStatusBarLightMode(this);
        qmTopbar.setTitle(getIntent().getStringExtra("title"));
        // mUrl is assigned inside the log call, so removing the log line would leave mUrl unset.
        Log.i("weburl", mUrl = getIntent().getStringExtra("src"));
        // The "title" extra is required, since each title check calls equals on it. Only this
        // title gets a share button, which passes the src URL and fixed share texts to
        // ShareDialogActivity.
        if (getIntent().getStringExtra("title").equals("艺步服务介绍")) {
            qmTopbar.addRightTextButton("分享", R.id.topbar_right_text_button)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            L.i("share");
                            Router.newIntent(WebActivity.this).to(ShareDialogActivity.class)
                                    .putString("shareUrl", getIntent().getStringExtra("src"))
                                    .putString("shareTitle", "艺步家长服务，全面辅导孩子学习，陪伴孩子成长")
                                    .putString("shareContent", "记录孩子学习过程，全面展现孩子学习成果")
                                    .launch();
                            WebActivity.this.overridePendingTransition(R.anim.pop_enter_anim, 0);
                        }
                    });
        }
        // For this title the bar's back button opens a new MainActivity instead of the previous
        // screen, and the bar title is cleared. onKeyDown does the same for the hardware back key.
        if (getIntent().getStringExtra("title").equals("学校官网")) {
            qmTopbar.addLeftImageButton(R.mipmap.arrow_back_black, R.id.qmui_topbar_item_left_back)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(WebActivity.this, MainActivity.class));
                            finish();
                        }
                    });
            qmTopbar.setTitle("");
        }
        // This title gets a coloured status bar and top bar, a hidden divider and a back button
        // that walks web history before finishing. Every other title, including the school-site
        // one, gets a white status bar.
        if (getIntent().getStringExtra("title").equals("我的积分")) {
            StatusBarUtils.setWindowStatusBarColor(this, Color.parseColor("#08AAA4"));
            qmTopbar.setBackgroundColor(Color.parseColor("#08AAA4"));
            line.setVisibility(View.GONE);
            qmTopbar.addLeftImageButton(R.mipmap.arrow_back, R.id.qmui_topbar_item_left_back)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (mWebView.canGoBack()) {
                                mWebView.goBack();
                            } else {
                                finish();
                            }
                        }
                    });
        } else {
            StatusBarUtils.setWindowStatusBarColor(this, Color.WHITE);
        }


        //WebView的布局参数为MATCH_PARENT
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mLayout = (FrameLayout) findViewById(R.id.web_layout);
        //动态创建webview
        mWebView = new Html5WebView(getApplicationContext());
        mWebView.setLayoutParams(params);
        mLayout.addView(mWebView);
        Html5WebChromeClient webChromeClient = new Html5WebChromeClient();

        mWebView.setWebChromeClient(webChromeClient);

        mWebView.loadUrl(mUrl);

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links starting with scheme: are offered to another app through ACTION_VIEW, and
                // if none handles them only a log line is written. Returning false in every case
                // also lets the WebView load the URL itself.
                if (url.startsWith("scheme:") || url.startsWith("scheme:")) { //特殊协议处理
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Log.e("==", "no handler for: " + url);
                    }
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The bar is shown in onPageStarted and hidden here; the chrome client sets its
                // progress in between.
                progressBar.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Load errors only show a toast and log; the page stays as the WebView leaves it.
                L.showToast("加载失败");
                Log.e("==", "error:" + description);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

        });
    }

    static final void onCreateAroundBody(WebActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // The superclass onCreate runs before ButterKnife.bind fills the @BindView fields; this
        // method runs only when the closure does.
        activity.superOnCreate(savedInstanceState);
        ButterKnife.bind(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // State order must match what WebActivityOnCreateClosure unpacks: activity, bundle,
            // join point.
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            ScreenAspect aspect = ScreenAspect.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            aspect.around(new WebActivityOnCreateClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    protected void onDestroy() {
        //清除缓存
        if (mWebView != null) {
            // An empty page is loaded and the history cleared before the view is detached from its
            // parent and destroyed. Nulling the field makes a second pass skip this block.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    /**
     * An inner class, so it can reach progressBar, qmTopbar and the activity's intent.
     */
    class Html5WebChromeClient extends Html5WebView.BaseWebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // WebView reports progress from 0 to 100, and that value is passed straight to the
            // progress bar.
            progressBar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // A page title replaces the bar title only when it is non-empty. For this title the
            // text is also set white, to sit on the coloured bar.
            if (!TextUtils.isEmpty(title)) {
                if (getIntent().getStringExtra("title").equals("我的积分")) {
                    qmTopbar.setTitle(title).setTextColor(getResources().getColor(R.color.white));
                } else {
                    qmTopbar.setTitle(title);
                }
            }
        }
    }

    /*
     * 1.5s内连按两次返回键重新加载首页
     */
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // For example, presses at 10 000 ms and 11 200 ms differ by 1 200, which is under 1 500,
        // so the second one clears history and reloads mUrl. A third press at 13 000 ms differs by
        // 1 800 and steps back instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!getIntent().getStringExtra("title").equals("学校官网")) {
                if (System.currentTimeMillis() - mOldTime < 1500) {
                    mWebView.clearHistory();
                    mWebView.loadUrl(mUrl); // 重新加载首页地址
                } else if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
                mOldTime = System.currentTimeMillis();
                return true;
            } else {
                // For the school-site title the key opens MainActivity and finishes. Because it
                // does not return true, the call still falls through to super.onKeyDown.
                startActivity(new Intent(WebActivity.this, MainActivity.class));
                finish();
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void getNetData() {

    }

    @Override
    public Object newP() {
        // This screen has no presenter, so nothing here may rely on getP.
        return null;
    }

    public void getParameter() {

    }

    //在不声明受检异常的情况下重新抛出Throwable
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked Throwable escape onCreate without a throws clause.
        throw (T) thrown;
    }

    private void superOnCreate(Bundle savedInstanceState) {
        // Gives the static onCreateAroundBody a way to reach the superclass onCreate.
        super.onCreate(savedInstanceState);
    }
}
