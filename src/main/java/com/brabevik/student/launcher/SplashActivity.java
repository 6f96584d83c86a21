/*
 * Shows the launch screen. On first run a modal agreement dialog must be accepted before anything
 * else starts; otherwise start runs at once. start initialises the analytics and push SDKs, wires
 * the skip button and the splash image, and begins a countdown that ends in startJump. startJump
 * reads the isFirstIn value to choose the guide screen or MainActivity, and jump opens that screen
 * and finishes this activity. The timer, the image click and onDestroy share the countdown
 * Disposable, so disposing it stops startJump from firing after the activity has moved on.
 */
package com.brabevik.student.launcher;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.router.Router;
import cn.jpush.android.api.JPushInterface;
import cn.leo.magic.screen.MagicScreenAdapter;
import cn.leo.magic.screen.ScreenAspect;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.brabevik.student.CApplication;
import com.brabevik.student.R;
import com.brabevik.student.activity.MainActivity;
import com.brabevik.student.activity.RegisterPhoneActivity;
import com.brabevik.student.activity.WebActivity;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.SpUtils;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 这个类用来欢迎界面
 */
public class SplashActivity extends AppCompatActivity {
    /**
     * Describes onCreate's signature for the join point. It is built once when the class loads, so
     * each onCreate call only has to create its own join point.
     */
    private static JoinPoint.StaticPart onCreateStaticPart;

    static {
        initJoinPointStaticParts();
    }

    /**
     * Opened in onCreateAroundBody and kept so the dialog's agree button can write "isNewApp" back
     * to the same "save_first_run" file.
     */
    private SharedPreferences preferences;
    // 延迟3秒
    private final int SPLASH_DISPLAY_LENGHT = 3000;
    /**
     * Filled in start from the application-wide "isFirstIn" value. WelcomeGuideActivity writes "2"
     * there, and startJump treats any non-empty value other than "1" as a return visit.
     */
    private String isFirstIn;      // 判断是否是第一次进入
    /**
     * Routing codes understood by both jump and mHandler; GO_LOGIN leads to RegisterPhoneActivity.
     */
    private static final int GO_HOME = 1000;
    private static final int GO_GUIDE = 1001;
    private static final int GO_LOGIN = 1002;

    private TextView ctnBtn;
    /**
     * Countdown subscription created in countDown. It stays null until start has run, which is why
     * each dispose call checks for null.
     */
    private Disposable disposable;

    private static void initJoinPointStaticParts() {
        Factory factory = new Factory("SplashActivity.java", SplashActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate", "com.brabevik.student.launcher.SplashActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 64);
    }

    // onCreate 经 ScreenAspect 环绕执行，实际内容在 onCreateAroundBody 中
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            ScreenAspect aspect = ScreenAspect.aspectOf();
            Object[] args = {this, savedInstanceState, joinPoint};
            // The array order (activity, bundle, join point) must match the indices that
            // SplashActivityOnCreateClosure.run casts back from its state.
            aspect.around(new SplashActivityOnCreateClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Anything thrown by the aspect or the body, checked or not, is rethrown as it is
            // rather than wrapped.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Static body of onCreate, run when the closure is invoked; because it is static it reaches
     * the base onCreate through superOnCreate. The layout must be set before start or
     * showNewDialog, because start looks up splashIv and continuBtn. A missing "isNewApp" key
     * reads as true, so a fresh install gets the agreement dialog first.
     */
    static final void onCreateAroundBody(SplashActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        MagicScreenAdapter.cancelAdapt(activity);
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_splash);
        activity.preferences = activity.getSharedPreferences("save_first_run", MODE_PRIVATE);
        boolean isNewApp = activity.preferences.getBoolean("isNewApp", true);

        // 第一次启动弹窗
        if (isNewApp) {
            activity.showNewDialog();
        } else {
            activity.start();
        }
    }

    /**
     * Called only from the agree button or when "isNewApp" is already false, so in this class the
     * SDK init calls happen only after the agreement has been accepted.
     */
    private void start() {
        UMConfigure.init(this, 1, "");
        UMConfigure.setLogEnabled(false);
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);

        ImageView splashIv = findViewById(R.id.splashIv);
        ctnBtn = findViewById(R.id.continuBtn);
        ctnBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startJump();
            }
        });
        // The countdown starts even when the skip button is invisible, so startJump still runs
        // after about three seconds.
        countDown();
        isFirstIn = CApplication.getInstance().getSharedPreferences("isFirstIn", null);
        // studentId keys both the flag and the image: for id "42" the flag key is "42c" and the
        // file is <external storage>/artstep/42/splash.jpg.
        String studentId = SpUtils.get(this, Constants.StudentId, "").toString();
        boolean flag = (Boolean) SpUtils.get(this, studentId + "c", false);
        String localPath = Environment.getExternalStorageDirectory().getAbsolutePath() +
                "/artstep/" + studentId + "/splash" + ".jpg";

        // Opens the stored "webSite" address in an external viewer and disposes the countdown so
        // its completion does not also call startJump. When the value is empty, a tap does
        // nothing.
        splashIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object web_site = SpUtils.get(SplashActivity.this, "webSite", "");
                String web = web_site.toString();
                if (!TextUtils.isEmpty(web)) {
                    Uri uri = Uri.parse(web);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    if (disposable != null) {
                        disposable.dispose();
                    }
                    finish();
                }
            }
        });
        // The image is loaded and the skip button shown only when the per-student flag is true.
        // Memory and disk caching are both skipped, so Glide rereads the file on every launch and
        // a replaced image at the same path shows up.
        if (flag) {
            ctnBtn.setVisibility(View.VISIBLE);
            Glide.with(this).load(localPath)
                    .apply(new RequestOptions()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(splashIv);
        } else {
            ctnBtn.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * intervalRange(0, 4, 0, 1, SECONDS) emits 0, 1, 2, 3 at 0, 1, 2 and 3 seconds, so the label
     * reads 跳过3, 跳过2, 跳过1, 跳过0; completion right after the last value calls startJump. Both
     * callbacks touch views or start activities, hence observeOn the main thread.
     */
    private void countDown() {
        disposable = Flowable.intervalRange(0, 4, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        ctnBtn.setText("跳过" + (3 - aLong));
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        startJump();
                    }
                })
                .subscribe();
    }

    /**
     * Goes to the guide when isFirstIn is null, empty or "1". Any other value, such as the "2"
     * written once the guide is done, leads to GO_HOME whatever UserId holds.
     */
    private void startJump() {
//非第一次进入app直接进首页，否则进引导页
        if (!TextUtils.isEmpty(isFirstIn) && !isFirstIn.equals("1")) {
            if (!String.valueOf(SpUtils.get(this, Constants.UserId, "")).equals("")) {
//                登陆过有登录信息
                jump(GO_HOME);
            } else {
//                没有登陆信息
                jump(GO_HOME);
            }
        } else {
            jump(GO_GUIDE);
        }
    }

    /**
     * The dialog ignores back and outside touches, so only the cancel and agree buttons close it.
     */
    private void showNewDialog() {
        final Dialog mDialog = new Dialog(this, R.style.dialog);
        // 设置它的ContentView
        mDialog.setContentView(R.layout.dialog_show_new);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
        mDialog.show();
        TextView mTextView = mDialog.findViewById(R.id.tv_content);
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        // The span offsets below are char indices into this text: "你可阅读" ends at index 70, so
        // 70–78 covers 《艺步用户协议》 and 79–85 covers 《隐私政策》, brackets included. Any change to the
        // wording means recomputing both ranges.
        spannable.append("请您务必审慎阅读、充分理解“用户协议”和“隐私政策”各条款，包括但不限于：为了向您提供交易相关基本功能，我们会收集、使用必要的信息。你可阅读《艺步用户协议》和《隐私政策》了解详细信息。如您同意，请点击“同意”接受我们的服务。");
        //设置部分文字点击事件
        ClickableSpan SpannableOne = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                Router.newIntent(SplashActivity.this)
                        .to(WebActivity.class)
                        .putString("title", "艺步用户协议")
                        .putString("src", "http://cparent.example/apk//protocol2021.html")
                        .launch();
            }

            // Draws the link in orange and removes the default underline.
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_orange));
                ds.setUnderlineText(false);
            }
        };
        spannable.setSpan(SpannableOne, 70, 78, 0);
        ClickableSpan SpannableTwo = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Router.newIntent(SplashActivity.this)
                        .to(WebActivity.class)
                        .putString("title", "隐私政策")
                        .putString("src", "http://cparent.example/apk//privacy2021.html")
                        .launch();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_orange));
                ds.setUnderlineText(false);
            }
        };
        spannable.setSpan(SpannableTwo, 79, 85, 0);
        // LinkMovementMethod is what routes taps to the ClickableSpans. The transparent highlight
        // colour hides the background a tapped span would otherwise get.
        mTextView.setMovementMethod(LinkMovementMethod.getInstance());
        mTextView.setText(spannable, TextView.BufferType.SPANNABLE);
        mTextView.setHighlightColor(ContextCompat.getColor(this, R.color.qmui_config_color_transparent));
        // Declining finishes the activity without saving anything, so the dialog appears again on
        // the next launch.
        mDialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                finish();
            }
        });
        // Agreeing stores "isNewApp" as false (apply writes in the background) and then runs the
        // normal start flow on this same launch.
        mDialog.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("isNewApp", false);
                editor.apply();
                start();
            }
        });
    }

    /**
     * Opens the screen for a routing code and finishes this activity so back does not return to
     * the splash. An unknown code starts nothing and leaves the activity open.
     */
    private void jump(int type) {
        Intent intent;
        switch (type) {
            case GO_HOME:
                intent = new Intent();
                intent.setClass(SplashActivity.this, MainActivity.class);
                intent.putExtra("index", 0);
                startActivity(intent);
                SplashActivity.this.finish();
                break;
            case GO_LOGIN:
                intent = new Intent();
                intent.setClass(SplashActivity.this, RegisterPhoneActivity.class);
                startActivity(intent);
                SplashActivity.this.finish();
                break;
            case GO_GUIDE:
                intent = new Intent();
                intent.setClass(SplashActivity.this, WelcomeGuideActivity.class);
                startActivity(intent);
                SplashActivity.this.finish();
                break;
        }
    }

    /**
     * Routes the same codes as jump, keyed on msg.what, then passes the message on to the base
     * Handler.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Intent intent;
            switch (msg.what) {
                case GO_HOME:
                    intent = new Intent();
                    intent.setClass(SplashActivity.this, MainActivity.class);
                    intent.putExtra("index", 0);
                    startActivity(intent);
                    SplashActivity.this.finish();
                    break;
                case GO_LOGIN:
                    intent = new Intent();
                    intent.setClass(SplashActivity.this, RegisterPhoneActivity.class);
                    startActivity(intent);
                    SplashActivity.this.finish();
                    break;
                case GO_GUIDE:
                    intent = new Intent();
                    intent.setClass(SplashActivity.this, WelcomeGuideActivity.class);
                    startActivity(intent);
                    SplashActivity.this.finish();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing here stops the countdown so its completion cannot open another screen once
        // this activity is destroyed.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    // 不经包装地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so callers need no throws clause.
        // The method never returns; its RuntimeException return type only lets callers write throw
        // in front of the call.
        throw (T) thrown;
    }

    /**
     * Lets the static onCreateAroundBody reach AppCompatActivity.onCreate, which only an instance
     * method of this class can call through super.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
