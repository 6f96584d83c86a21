/*
 * Second step of a phone-based password reset. It shows the phone number from the "value" extra,
 * requests a verification code for it, and checks the code the user types against the item handed
 * to getVercode. initView wires the code-entry listener and sends the first request. getVercode
 * stores the returned item and starts a 90-second countdown that disables the resend button. On a
 * match, the phone and code go on to RestNewPasswordActivity, which reads again the per-phone uuid
 * saved in preferences here.
 */
package com.brabevik.student.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.brabevik.student.R;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.model.BindStudentList;
import com.brabevik.student.model.VercodeItem;
import com.brabevik.student.presenter.ResetPasswordPhoneVercodeActivityPresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.L;
import com.brabevik.student.utils.SpUtils;
import com.brabevik.student.utils.Utils;
import com.brabevik.student.widget.VerificationCodeView;

public class ResetPhonePasswordVercodeActivity extends BaseActivity<ResetPasswordPhoneVercodeActivityPresent> {

    @BindView(R.id.target)
    TextView target;
    @BindView(R.id.verificate_code)
    VerificationCodeView verificateCode;
    @BindView(R.id.send_verifycode)
    TextView sendVerifycode;
    private Intent tIntent;
    private String vercode = "";
    /**
     * Null until getVercode runs, and while it is null every completed entry is rejected with the
     * error toast.
     */
    private VercodeItem vercodeItem;
    private String phone;
    @Override
    public void initData(Bundle savedInstanceState) {
        tIntent = new Intent();
        initView();
    }

    public void initView() {
        verificateCode.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onComplete(String content) {
                // The whole entered string must equal the code in the stored item. A match passes
                // the phone and code as the "mobile" and "code" extras that
                // RestNewPasswordActivity puts into its reset request.
                if (vercodeItem != null && content.equals(vercodeItem.getData().getCode())){
                    Router.newIntent(ResetPhonePasswordVercodeActivity.this).to(RestNewPasswordActivity.class)
                            .putString("mobile",phone).putString("code",content).launch();
                }else {
                    L.showShort(ResetPhonePasswordVercodeActivity.this,"验证码不正确，请重新输入");
                }
            }
        });
        phone=getIntent().getStringExtra("value");
        target.setText("已将验证码发至手机号：" + getIntent().getStringExtra("value"));
        getNetData();
    }

    @Override
    public ResetPasswordPhoneVercodeActivityPresent newP() {
        return new ResetPasswordPhoneVercodeActivityPresent();
    }

    @Override
    public void getNetData() {
        Math.random();
        // The uuid is the MD5 of the phone plus a fixed suffix, so the same phone always yields
        // the same value. It is saved before the request because it is read back from preferences
        // both on the next line and in RestNewPasswordActivity.
        SpUtils.put(this, Constants.Uuid, Utils.getMd5(phone+"!@#$"));
        L.i(phone);
        getP().getVercode("", String.valueOf(SpUtils.get(this, Constants.Uuid,"")), phone);
    }

    public void getVercode(VercodeItem item){
        vercodeItem=item;
        timer.start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_phone_vercode;
    }

    public void getInfo(BindStudentList item){
        Router.newIntent(this).to(BindStudentActivity.class).putSerializable("data",item).launch();
    }

    @OnClick({R.id.modify, R.id.send_verifycode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.modify:
                finish();
                break;
            case R.id.send_verifycode:
                // The countdown starts on click, before any response arrives, and getVercode calls
                // start again when the new item comes in.
                timer.start();
                getNetData();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later onTick and onFinish calls from touching views after the activity
        // is destroyed.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * Runs for 90000 ms with 1000 ms ticks. The label shows whole seconds by integer division, so
     * 89600 ms left gives 89.
     */
    private CountDownTimer timer=new CountDownTimer(90000,1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            sendVerifycode.setEnabled(false);
            sendVerifycode.setTextColor(0xFF9D9D9D);
            sendVerifycode.setText(millisUntilFinished/1000+"秒后可重发");
        }

        @Override
        public void onFinish() {
            // Makes the button clickable and accent-coloured again so a new code can be requested.
            sendVerifycode.setEnabled(true);
            sendVerifycode.setTextColor(getResources().getColor(R.color.colorAccent));
            sendVerifycode.setText("获取验证码");
        }
    };
}
