/*
 * Email verification-code screen. On opening, initView reads the address from the intent, asks the
 * presenter to send a code, and registers a listener on the code input that submits the entered
 * code for binding. getNetData derives a fresh uuid from the address and a random nonce and stores
 * it in SpUtils; the bind request later reads that same stored uuid, so a code request must come
 * before any submission. The presenter calls back getVercode, which starts a 90-second resend
 * countdown, and bindPhone, which closes this screen and opens MyInfoActivity. onCreate runs
 * through ScreenAspect's around advice before the base onCreate and view binding.
 */
package com.brabevik.student.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.router.Router;
import cn.leo.magic.screen.ScreenAspect;

import com.brabevik.student.CApplication;
import com.brabevik.student.R;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.http.ToJsonFactory;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.model.VercodeItem;
import com.brabevik.student.presenter.BindEmailVercodeActivityPresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.L;
import com.brabevik.student.utils.SpUtils;
import com.brabevik.student.utils.Utils;
import com.brabevik.student.widget.VerificationCodeView;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class EmailVercodeActivity extends BaseActivity<BindEmailVercodeActivityPresent> {

    /**
     * Static join-point descriptor for onCreate, built once by initJoinPoints in the static
     * initializer and reused by every onCreate call.
     */
    private static JoinPoint.StaticPart onCreateStaticPart;

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Assigned by EmailVercodeActivity_ViewBinding, so these fields stay package-visible and are
     * null until ButterKnife.bind runs in onCreateAroundBody.
     */
    TextView target;
    VerificationCodeView verificateCode;
    TextView sendVerifycode;

    /**
     * Email address from the "value" intent extra; it is sent as the binding value and hashed into
     * the uuid.
     */
    private String phone;
    private String vercode = "";

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("EmailVercodeActivity.java", EmailVercodeActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.brabevik.student.activity.EmailVercodeActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 100);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        initView();
    }

    public void initView() {
        verificateCode.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onComplete(String content) {
                L.i(content);
                HashMap<String, String> map = new HashMap<>();
                // The uuid sent here is read back from SpUtils, so it matches the one getNetData
                // stored at the last code request; a resend replaces it.
                map.put("parentId", String.valueOf(SpUtils.get(getApplicationContext(), Constants.UserId, "")));
                map.put("binding", phone);
                map.put("type", "1");
                map.put("uuid", String.valueOf(SpUtils.get(EmailVercodeActivity.this, Constants.Uuid, "")));

                map.put("code", content);
                L.i(String.valueOf(ToJsonFactory.toJson(map)));
                getP().bindPhone("", ToJsonFactory.toJson(map));
            }
        });
        // Read before getNetData, which hashes this address into the uuid; if the extra is
        // missing, string concatenation hashes the text "null" instead.
        phone = getIntent().getStringExtra("value");
        target.setText("已将验证码发至邮箱：" + phone);
        getNetData();
    }

    @Override
    public BindEmailVercodeActivityPresent newP() {
        return new BindEmailVercodeActivityPresent();
    }

    @Override
    public void getNetData() {
        // 130 random bits written in base 32 give a nonce of at most 26 characters (130 / 5), so
        // each request gets a different uuid.
        String nonce = new BigInteger(130, RANDOM).toString(32);
        SpUtils.put(EmailVercodeActivity.this, Constants.Uuid, Utils.getMd5(phone + nonce));
        L.i(phone);
        getP().getVercode("", String.valueOf(SpUtils.get(this, Constants.Uuid, "")), phone);
    }

    //获取验证码返回值
    public void getVercode(VercodeItem vercodeItem) {
        vercode = vercodeItem.getData().getCode();

        // start restarts the countdown from 90 seconds, even if the resend click already started
        // it.
        timer.start();
    }

    /**
     * Ticks every second for 90 seconds; the label shows whole seconds left, e.g. 45500 ms
     * remaining shows 45 by integer division, and the button stays disabled until onFinish
     * re-enables it.
     */
    private CountDownTimer timer = new CountDownTimer(90000, 1000) {
        public void onTick(long millisUntilFinished) {
            sendVerifycode.setEnabled(false);
            sendVerifycode.setTextColor(0xff9d9d9d);
            sendVerifycode.setText(millisUntilFinished / 1000 + "秒后可重发");
        }

        public void onFinish() {
            sendVerifycode.setEnabled(true);

            sendVerifycode.setTextColor(getResources().getColor(R.color.colorAccent));
            sendVerifycode.setText("获取验证码");
        }
    };

    public void bindPhone(SuccessItem item) {
        // Finishes this screen before launching MyInfoActivity through Router.
        CApplication.exitActivity();
        finish();
        Router.newIntent(this)
                .to(MyInfoActivity.class)
                .launch();
    }

    /**
     * Body the around advice proceeds into: the base onCreate runs first, then ButterKnife.bind
     * fills the view fields through EmailVercodeActivity_ViewBinding.
     */
    static final void onCreateAroundBody(EmailVercodeActivity activity, Bundle bundle, JoinPoint point) {
        activity.superOnCreate(bundle);
        ButterKnife.bind(activity);
    }

    // onCreate runs wrapped by the screen adaptation aspect
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // The state array order (activity, bundle, join point) must match the indexes
            // EmailVercodeActivityOnCreateClosure.run casts back.
            JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            ScreenAspect aspect = ScreenAspect.aspectOf();
            Object[] state = {this, savedInstanceState, point};
            aspect.around(new EmailVercodeActivityOnCreateClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // rethrow lets checked Throwables from the advice propagate unchanged even though
            // onCreate declares none.
            throw rethrow(thrown);
        }
    }

    @Override
    public int getLayoutId() {
        return com.brabevik.student.R.layout.activity_vercode;
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from touching the views after the activity is destroyed.
        timer.cancel();
        super.onDestroy();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send_verifycode:
                // Disables the button at once; getVercode restarts the same countdown when the
                // code request returns.
                timer.start();
                getNetData();
                break;
            case R.id.modify:
                finish();
                break;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void superOnCreate(Bundle savedInstanceState) {
        // Exposes the base onCreate to the static onCreateAroundBody, which cannot call super
        // itself.
        super.onCreate(savedInstanceState);
    }
}
