/*
 * Runs the phone-code step of sign-in: it requests a code for the phone number passed in the
 * "value" extra, locks the resend button during a countdown, and logs in once a full code is
 * typed. On start, initData calls initView, which reads the phone number and then calls
 * getNetData; getNetData stores a fresh random identifier under Constants.Uuid and sends it with
 * the phone to the presenter. When the code view reports a complete code, the phone, that stored
 * identifier and the code go to the presenter's login as JSON. login saves the returned account
 * and student details in preferences and opens MainActivity. onCreate runs through ScreenAspect's
 * around advice, which reaches the superclass onCreate and view binding through the closure class.
 */
package com.brabevik.student.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.leo.magic.screen.ScreenAspect;

import com.brabevik.student.CApplication;
import com.brabevik.student.R;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.http.ToJsonFactory;
import com.brabevik.student.model.LoginItem;
import com.brabevik.student.model.VercodeItem;
import com.brabevik.student.presenter.VercodeActivityPresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.L;
import com.brabevik.student.utils.SpUtils;
import com.brabevik.student.utils.Utils;
import com.brabevik.student.widget.VerificationCodeView;

import java.security.SecureRandom;
import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RegisterPhoneVercodeActivity extends BaseActivity<VercodeActivityPresent> {
    private static JoinPoint.StaticPart onCreateStaticPart;
    private static final SecureRandom RANDOM = new SecureRandom();
    private String phone;
    TextView sendVerifycode;
    private Intent tIntent;
    TextView target;
    VerificationCodeView verificateCode;
    private String vercode = "";
    /**
     * Counts down 90,000 ms in 1,000 ms ticks, keeping the resend button disabled until onFinish
     * enables it again; calling start on a running timer begins the 90 seconds again.
     */
    private CountDownTimer timer = new CountDownTimer(90000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            RegisterPhoneVercodeActivity.this.sendVerifycode.setEnabled(false);
            RegisterPhoneVercodeActivity.this.sendVerifycode.setTextColor(-6447715);
            // Integer division drops the fraction, so 45,300 ms left shows as 45.
            RegisterPhoneVercodeActivity.this.sendVerifycode.setText((millisUntilFinished / 1000) + "秒后可重发");
        }

        @Override
        public void onFinish() {
            RegisterPhoneVercodeActivity.this.sendVerifycode.setEnabled(true);
            RegisterPhoneVercodeActivity.this.sendVerifycode.setTextColor(RegisterPhoneVercodeActivity.this.getResources().getColor(R.color.colorAccent));
            RegisterPhoneVercodeActivity.this.sendVerifycode.setText("获取验证码");
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_vercode;
    }

    @Override
    public void initData(Bundle bundle) {
        // One intent is created here and reused by login to open MainActivity.
        this.tIntent = new Intent();
        initView();
    }

    public void initView() {
        this.verificateCode.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onComplete(String content) {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("account", RegisterPhoneVercodeActivity.this.phone);
                // Reads back the identifier that the latest getNetData wrote, so the code is
                // checked together with the identifier it was requested with.
                hashMap.put("uuid", String.valueOf(SpUtils.get(RegisterPhoneVercodeActivity.this, Constants.Uuid, "")));
                hashMap.put("code", content);
                RegisterPhoneVercodeActivity.this.getP().login(ToJsonFactory.toJson(hashMap));
            }
        });
        // The phone must be set before getNetData below, because that request sends this.phone.
        this.phone = getIntent().getStringExtra("value");
        this.target.setText("已将验证码发至手机号：" + getIntent().getStringExtra("value"));
        getNetData();
    }

    @Override
    public VercodeActivityPresent newP() {
        return new VercodeActivityPresent();
    }

    @Override
    public void getNetData() {
        Math.random();
        // Each call writes a new identifier over the old one, so after a resend, login sends the
        // identifier from the newest request.
        SpUtils.put(this, Constants.Uuid, newUuid());
        L.i(this.phone);
        getP().getVercode("", String.valueOf(SpUtils.get(this, Constants.Uuid, "")), this.phone);
    }

    /**
     * Turns 16 random bytes into 32 lowercase hex digits; masking with 0xff maps a byte to 0..255
     * so each byte takes exactly two digits, e.g. byte -1 becomes 255 and prints "ff".
     */
    private static String newUuid() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        StringBuilder sb = new StringBuilder(32);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    public void getVercode(VercodeItem vercodeItem) {
        // Starts the countdown whatever the item holds.
        this.timer.start();
    }

    public void login(LoginItem item) {
        // A null or empty student list clears the stored student keys; otherwise only the first
        // entry's id, picture, name and type are stored.
        if (item.getData().getStudentDetail() != null) {
            if (item.getData().getStudentDetail().size() == 0) {
                SpUtils.put(this, Constants.StudentId, "");
                SpUtils.put(this, Constants.SchoolId, "");
                SpUtils.put(this, Constants.StudentPic, "");
                SpUtils.put(this, Constants.StudentName, "");
                SpUtils.put(this, Constants.type, "");
            } else {
                SpUtils.put(this, Constants.StudentId, item.getData().getStudentDetail().get(0).getStudentId());
                SpUtils.put(this, Constants.StudentPic, item.getData().getStudentDetail().get(0).getSrc());
                SpUtils.put(this, Constants.StudentName, item.getData().getStudentDetail().get(0).getName());
                SpUtils.put(this, Constants.type, item.getData().getStudentDetail().get(0).getType());
            }
        } else {
            SpUtils.put(this, Constants.StudentId, "");
            SpUtils.put(this, Constants.SchoolId, "");
            SpUtils.put(this, Constants.StudentPic, "");
            SpUtils.put(this, Constants.StudentName, "");
            SpUtils.put(this, Constants.type, "");
        }
        // The stored account name is the phone from the intent extra, not a value from the
        // response; both coordinates are reset to "0.0".
        SpUtils.put(this, Constants.UserName, this.phone);
        SpUtils.put(this, Constants.Lon, "0.0");
        SpUtils.put(this, Constants.Lat, "0.0");
        SpUtils.put(this, Constants.Name, String.valueOf(item.getData().getUserName()));
        SpUtils.put(this, Constants.UserId, String.valueOf(item.getData().getUserId()));
        SpUtils.put(this, Constants.UserPic, String.valueOf(item.getData().getPic()));
        SpUtils.put(this, Constants.Token, String.valueOf(item.getData().getToken()));
        // Replaces the locally generated identifier with the one from the response; String.valueOf
        // stores the text "null" if that value is null.
        SpUtils.put(this, Constants.Uuid, String.valueOf(item.getData().getUuid()));
        // Clears each refresh flag on CApplication before MainActivity opens.
        CApplication.homeNeedRefresh = false;
        CApplication.homeNaNeedRefresh = false;
        CApplication.mineNeedRefresh = false;
        CApplication.homePageNeedRefresh = false;
        CApplication.datePageNeedRefresh = false;
        CApplication.homeworkPageNeedRefresh = false;
        CApplication.commentNeedRefresh = false;
        CApplication.growNeedRefresh = false;
        CApplication.appointNeedRefresh = false;
        this.tIntent.setClass(this, MainActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, if MainActivity is already on the back stack, the
        // activities above it are finished instead of a new copy being stacked on top.
        this.tIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(this.tIntent);
    }

    /**
     * Body that the around advice ends up running: the superclass onCreate first, then
     * ButterKnife.bind, which fills the view fields; until it returns they are null.
     */
    static final void onCreateAroundBody(RegisterPhoneVercodeActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.callSuperOnCreate(savedInstanceState);
        ButterKnife.bind(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // Uses the static part built in the static initializer; the closure carries the
            // activity, bundle and join point in that order, matching the casts in its run method.
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            ScreenAspect aspect = ScreenAspect.aspectOf();
            aspect.around(new RegisterPhoneVercodeActivityClosure(new Object[]{this, savedInstanceState, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the advice leaves onCreate as the same object, not wrapped, even
            // though onCreate declares no checked exceptions.
            throw rethrow(throwable);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.modify:
                finish();
                return;
            // Starts the countdown at once so the button locks before the reply; getVercode starts
            // it again when the send result arrives.
            case R.id.send_verifycode:
                this.timer.start();
                getNetData();
                return;
            default:
                return;
        }
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked at run time, so the original throwable is thrown unchanged;
        // the RuntimeException return type only lets callers write "throw rethrow(...)".
        throw (T) thrown;
    }

    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so later ticks do not update views of a destroyed activity.
        this.timer.cancel();
        super.onDestroy();
    }

    static {
        initJoinPoints();
    }

    /**
     * Runs once from the static initializer, before any instance, so the static part used by
     * onCreate is already set.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("RegisterPhoneVercodeActivity.java", RegisterPhoneVercodeActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.brabevik.student.activity.RegisterPhoneVercodeActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 134);
    }
}
