/*
 * Runs the email verification-code login. On start it reads the email from the "value" extra and
 * shows it, stores a fresh hashed uuid in preferences, and asks the presenter to send a code to
 * that email. When the code view reports a complete code, the email, stored uuid and code go to
 * the presenter as JSON. The presenter calls back getVercode, which starts a 90-second resend
 * countdown, and login, which saves the returned user and student data, clears the application
 * refresh flags and opens the next screen.
 */
package com.brabevik.student.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brabevik.student.CApplication;
import com.brabevik.student.R;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.http.ToJsonFactory;
import com.brabevik.student.model.LoginItem;
import com.brabevik.student.model.VercodeItem;
import com.brabevik.student.presenter.EmailVercodeActivityPresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.L;
import com.brabevik.student.utils.SpUtils;
import com.brabevik.student.utils.Utils;
import com.brabevik.student.widget.VerificationCodeView;

import java.util.HashMap;
import java.util.UUID;

/**
 * 验证码
 */

public class RegisterEmailVercodeActivity extends BaseActivity<EmailVercodeActivityPresent> {

    TextView target;
    VerificationCodeView verificateCode;
    TextView sendVerifycode;


    private Intent tIntent;

    private String vercode = "";
    private String email;


    /**
     * Counts down 90 seconds in 1-second ticks. While it runs, the resend view is disabled, grey
     * and shows the whole seconds left: with 45000 ms left it shows 45 before the suffix. onFinish
     * enables it again in the accent colour with the request text.
     */
    private CountDownTimer timer = new CountDownTimer(90000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            sendVerifycode.setEnabled(false);
            sendVerifycode.setTextColor(0xFF9D9D9D);
            sendVerifycode.setText(millisUntilFinished / 1000 + "秒后可重发");
        }

        @Override
        public void onFinish() {
            sendVerifycode.setEnabled(true);
            sendVerifycode.setTextColor(getResources().getColor(R.color.colorAccent));
            sendVerifycode.setText("获取验证码");
        }
    };

    @Override
    public void initData(Bundle savedInstanceState) {
        // This intent is used only by the existing-user branch of login, which points it at
        // MainActivity.
        tIntent=new Intent();
        initView();
    }

    public void initView() {


        verificateCode.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onComplete(String code) {
                // The uuid read here is whatever getNetData last stored, so after a resend the
                // login carries the newer uuid.
                HashMap<String, String> data = new HashMap<>();
                data.put("account", email);
                data.put("uuid", String.valueOf(SpUtils.get(RegisterEmailVercodeActivity.this, Constants.Uuid, "")));
                data.put("code", code);
                L.i(String.valueOf(ToJsonFactory.toJson(data)));
                getP().login(ToJsonFactory.toJson(data));


            }
        });

        // The listener above reads the email field only when a code is completed, so it sees this
        // value. The field must be set before getNetData, which sends it.
        email = getIntent().getStringExtra("value");
        target.setText("已将验证码发至邮箱：" + getIntent().getStringExtra("value"));

        getNetData();
    }

    @Override
    public EmailVercodeActivityPresent newP() {
        return new EmailVercodeActivityPresent();
    }

    @Override
    public void getNetData() {
        // Every call replaces the stored uuid with the MD5 of a new random UUID. The request below
        // reads that value back from preferences and passes an empty first argument.
        SpUtils.put(this, Constants.Uuid, Utils.getMd5(UUID.randomUUID().toString()));
        L.i(email);
        getP().getVercode("", String.valueOf(SpUtils.get(this, Constants.Uuid, "")), email);
    }

    /**
     * The presenter calls this once a code has been requested; the payload is not read, and the
     * only effect is starting the resend countdown.
     */
    public void getVercode(VercodeItem data) {
        timer.start();
    }

    /**
     * Only the first student entry is saved. A null or empty student list blanks every student
     * field, SchoolId included. The non-empty branch never writes SchoolId, so it keeps whatever
     * value it had before.
     */
    public void login(LoginItem data) {
        if (data.getData().getStudentDetail() != null) {
            if (data.getData().getStudentDetail().size() == 0) {
                SpUtils.put(RegisterEmailVercodeActivity.this, Constants.StudentId, "");
                SpUtils.put(RegisterEmailVercodeActivity.this, Constants.SchoolId, "");
                SpUtils.put(RegisterEmailVercodeActivity.this, Constants.StudentPic, "");
                SpUtils.put(RegisterEmailVercodeActivity.this, Constants.StudentName, "");
                SpUtils.put(RegisterEmailVercodeActivity.this, Constants.type, "");
            } else {
                SpUtils.put(RegisterEmailVercodeActivity.this, Constants.StudentId, data.getData().getStudentDetail().get(0).getStudentId());
                SpUtils.put(RegisterEmailVercodeActivity.this, Constants.StudentPic, data.getData().getStudentDetail().get(0).getSrc());
                SpUtils.put(RegisterEmailVercodeActivity.this, Constants.StudentName, data.getData().getStudentDetail().get(0).getName());
                SpUtils.put(RegisterEmailVercodeActivity.this, Constants.type, data.getData().getStudentDetail().get(0).getType());
            }
        } else {
            SpUtils.put(RegisterEmailVercodeActivity.this, Constants.StudentId, "");
            SpUtils.put(RegisterEmailVercodeActivity.this, Constants.SchoolId, "");
            SpUtils.put(RegisterEmailVercodeActivity.this, Constants.StudentPic, "");
            SpUtils.put(RegisterEmailVercodeActivity.this, Constants.StudentName, "");
            SpUtils.put(RegisterEmailVercodeActivity.this, Constants.type, "");
        }
        // The location is reset to "0.0". String.valueOf turns a null server field into the text
        // "null". The stored uuid is overwritten with the one the server returned.
        SpUtils.put(RegisterEmailVercodeActivity.this, Constants.UserName, email);
        SpUtils.put(RegisterEmailVercodeActivity.this, Constants.Lon, "0.0");
        SpUtils.put(RegisterEmailVercodeActivity.this, Constants.Lat, "0.0");
        SpUtils.put(RegisterEmailVercodeActivity.this, Constants.Name, String.valueOf(data.getData().getUserName()));
        SpUtils.put(RegisterEmailVercodeActivity.this, Constants.UserId, String.valueOf(data.getData().getUserId()));
        SpUtils.put(RegisterEmailVercodeActivity.this, Constants.UserPic, String.valueOf(data.getData().getPic()));
        SpUtils.put(RegisterEmailVercodeActivity.this, Constants.Token, String.valueOf(data.getData().getToken()));
        SpUtils.put(RegisterEmailVercodeActivity.this, Constants.Uuid, String.valueOf(data.getData().getUuid()));


        CApplication.homeNeedRefresh = false;
        CApplication.homeNaNeedRefresh = false;
        CApplication.mineNeedRefresh = false;
        CApplication.homePageNeedRefresh = false;
        CApplication.datePageNeedRefresh = false;
        CApplication.homeworkPageNeedRefresh = false;
        CApplication.commentNeedRefresh = false;
        CApplication.growNeedRefresh = false;
        CApplication.appointNeedRefresh = false;
        // New users without student binds go to EmailGetInfoActivity with the email. New users
        // with binds go to QueryStudyArchivesActivity with the whole LoginItem. Everyone else goes
        // to MainActivity with FLAG_ACTIVITY_CLEAR_TOP. This activity is not finished in any
        // branch.
        if (data.getData().getIfNewUser() == 1) {
            if (data.getData().getStudentBinds() == null || data.getData().getStudentBinds().isEmpty()) {
                startActivity(new Intent(this, EmailGetInfoActivity.class).putExtra("email", email));
            } else {
                startActivity(new Intent(this, QueryStudyArchivesActivity.class).putExtra("loginInfo", data).putExtra("email", email).putExtra("fromEmail", 1));
            }
        } else {
                tIntent.setClass(RegisterEmailVercodeActivity.this, MainActivity.class);
                tIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(tIntent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills target, verificateCode and sendVerifycode and attaches the click handlers
        // that call onViewClicked.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from touching the views after the activity is
        // destroyed.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * modify closes this screen. send_verifycode restarts the countdown and calls getNetData,
     * which stores a new uuid and requests another code.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.modify:
                this.finish();
                break;
            case R.id.send_verifycode:
                timer.start();
                getNetData();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vercode;
    }
}
