/*
 * Shows the screen where a code sent to an email address is entered and checked before moving on
 * to setting a new password. initView reads the address from the launching intent's "value" extra,
 * hooks the code-entry listener and asks the presenter for a code. The presenter hands its reply
 * back through getVercode, which stores it and starts a 90-second resend countdown. When the
 * entered code matches the stored reply, the address and code go to RestNewPasswordActivity.
 * onCreate runs through an aspect closure that calls super.onCreate and then binds the views.
 */
package com.brabevik.student.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.router.Router;
import cn.leo.magic.screen.ScreenAspect;

import com.brabevik.student.R;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.model.BindStudentList;
import com.brabevik.student.model.VercodeItem;
import com.brabevik.student.presenter.ResetPasswordEmailVercodeActivityPresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.L;
import com.brabevik.student.utils.SpUtils;
import com.brabevik.student.utils.Utils;
import com.brabevik.student.widget.VerificationCodeView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 类描述：重置邮箱密码的验证码界面
 */
public class ResetEmailPasswordVercodeActivity extends BaseActivity<ResetPasswordEmailVercodeActivityPresent> {
    /**
     * Describes the onCreate execution join point; it is built once in the static block, so every
     * onCreate call reuses it.
     */
    private static JoinPoint.StaticPart onCreateStaticPart;

    //邮箱
    TextView target;
    //验证码输入控件
    VerificationCodeView verificateCode;
    //发送验证码按钮
    TextView sendVerifycode;
    //发送验证码时返回的
    private VercodeItem vercodeItem;

    private String email;
    private String vercode = "";
    private Intent tIntent;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory;
        onCreateStaticPart = (factory = new Factory("ResetEmailPasswordVercodeActivity.java",
                ResetEmailPasswordVercodeActivity.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate",
                "com.brabevik.student.activity.ResetEmailPasswordVercodeActivity", "android.os.Bundle",
                "savedInstanceState", "", "void"), 108);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tIntent = new Intent();
        initView();
    }

    public void initView() {
        verificateCode.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onComplete(String content) {
                // The check needs a reply from getVercode first: until one arrives, vercodeItem is
                // null and every entry is rejected. The match is an exact, case-sensitive string
                // compare against the code in the reply's data, and the address travels on under
                // the "mobile" key.
                if (vercodeItem != null && content.equals(vercodeItem.getData().getCode())) {
                    Router.newIntent(ResetEmailPasswordVercodeActivity.this)
                            .to(RestNewPasswordActivity.class)
                            .putString("mobile", email)
                            .putString("code", content)
                            .launch();
                } else {
                    L.showShort(ResetEmailPasswordVercodeActivity.this, "验证码不正确，请重新输入");
                }
            }
        });
        // This is read before getNetData runs, because both the request and the stored hash are
        // built from this address.
        email = getIntent().getStringExtra("value");
        target.setText("已将验证码发至邮箱号：" + getIntent().getStringExtra("value"));
        getNetData();
    }

    @Override
    public ResetPasswordEmailVercodeActivityPresent newP() {
        return new ResetPasswordEmailVercodeActivityPresent();
    }


    @Override
    public void getNetData() {
        Math.random();
        // Stores an MD5 of the address plus a fixed suffix under Constants.Uuid, then reads it
        // back as the request's second argument, so the same address always yields the same stored
        // key.
        SpUtils.put(this, Constants.Uuid, Utils.getMd5(email + "SALT_PLACEHOLDER"));
        L.i(email);
        getP().getVercode("", String.valueOf(SpUtils.get(this, Constants.Uuid, "")), email);
    }


    public void getVercode(VercodeItem vercodeItem) {
        this.vercodeItem = vercodeItem;
        // The countdown is started here when a reply arrives, as well as on a resend click.
        timer.start();
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            // A resend click starts the countdown at once, disabling the button, and then requests
            // a fresh code; the reply then reaches getVercode, which starts the timer again.
            case R.id.send_verifycode:
                timer.start();
                getNetData();
                break;
            case R.id.modify:
                finish();
                break;
        }
    }


    /***
     * 获取验证码倒计时
     */
    private CountDownTimer timer = new CountDownTimer(1000 * 90, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Runs about once a second. Integer division turns the remaining milliseconds into
            // whole seconds, so 45500 ms shows 45, and the button stays disabled until onFinish.
            sendVerifycode.setEnabled(false);
            sendVerifycode.setTextColor(0xff9d9d9d);
            sendVerifycode.setText(millisUntilFinished / 1000 + "秒后可重发");
        }

        @Override
        public void onFinish() {
            // After the full 90 seconds the button is re-enabled, and its accent colour and label
            // are restored.
            sendVerifycode.setEnabled(true);
            sendVerifycode.setTextColor(getResources().getColor(R.color.colorAccent));
            sendVerifycode.setText("获取验证码");
        }
    };


    /**
     * Opens BindStudentActivity with the given list passed as the "data" extra.
     */
    public void getInfo(BindStudentList bindStudentList) {
        Router.newIntent(this)
                .to(BindStudentActivity.class)
                .putSerializable("data", bindStudentList)
                .launch();
    }

    /**
     * super.onCreate must come first. ButterKnife.bind then fills the view fields that initView
     * dereferences. The join point argument is not used.
     */
    static final void onCreateBody(ResetEmailPasswordVercodeActivity activity, Bundle bundle, JoinPoint point) {
        activity.superOnCreate(bundle);
        ButterKnife.bind(activity);
    }

    // onCreate runs through ScreenAspect's around advice
    @Override
    protected void onCreate(Bundle bundle) {
        try {
            // Packs the activity, bundle and join point in the order that the closure's run method
            // casts them back; that run is what finally executes onCreateBody.
            JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, bundle);
            ScreenAspect aspect = ScreenAspect.aspectOf();
            Object[] os = {this, bundle, point};
            aspect.around(new ResetEmailPasswordVercodeActivityOnCreateClosure(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets any Throwable, checked or not, leave onCreate unchanged.
            throw rethrow(throwable);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from touching the button after the screen is destroyed.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_email_vercode;
    }

    /**
     * The cast to T is erased, so the original Throwable is thrown unchanged. T is inferred as
     * RuntimeException at the call site, which is why no throws clause is needed.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives the static onCreateBody a way to reach super.onCreate, which cannot be called from a
     * static context.
     */
    private void superOnCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
