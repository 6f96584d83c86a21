/*
 * Second step of email binding: it shows where the code was sent, requests a code for the address
 * passed under "value", and submits what the user types. initView reads the address and calls
 * getNetData, which stores a uuid derived from the email and asks the presenter for a code.
 * getVercode(VercodeItem) starts a 90-second resend lock on sendVerifycode. When
 * VerificationCodeView reports a complete code, the listener posts it with the parent id and the
 * stored uuid. getInfo then opens BindStudentActivity for a non-empty student list, or shows a
 * dialog for creating an archive or rebinding.
 */
package com.brabevik.student.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.router.Router;
import cn.leo.magic.screen.ScreenAspect;

import com.brabevik.student.CApplication;
import com.brabevik.student.R;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.http.ToJsonFactory;
import com.brabevik.student.model.BindStudentList;
import com.brabevik.student.model.VercodeItem;
import com.brabevik.student.presenter.EmailGetInfoVercodeActivityPresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.L;
import com.brabevik.student.utils.SpUtils;
import com.brabevik.student.utils.Utils;
import com.brabevik.student.widget.VerificationCodeView;

import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class EmailGetInfoVercodeActivity extends BaseActivity<EmailGetInfoVercodeActivityPresent> {

    private static JoinPoint.StaticPart onCreateStaticPart = null;

    TextView target;
    VerificationCodeView verificateCode;
    TextView sendVerifycode;
    private Intent tIntent;
    private String email;
    private String vercode = "";

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("EmailGetInfoVercodeActivity.java", EmailGetInfoVercodeActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.brabevik.student.activity.EmailGetInfoVercodeActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 135);
    }

    @Override
    public void initData(Bundle bundle) {
        tIntent = new Intent();
        initView();
    }

    public void initView() {

        verificateCode.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onComplete(String content) {
                // The request body carries parentId and uuid from SpUtils, the email under
                // "binding", type "1" and the entered code; a missing stored value becomes an
                // empty string.
                HashMap<String, String> maps = new HashMap<>();
                maps.put("parentId", String.valueOf(SpUtils.get(EmailGetInfoVercodeActivity.this.getApplicationContext(), Constants.UserId, "")));
                maps.put("binding", email);
                maps.put("type", "1");
                maps.put("uuid", String.valueOf(SpUtils.get(EmailGetInfoVercodeActivity.this, Constants.Uuid, "")));
                // The map is logged before the code is added, so this log never holds the entered
                // code.
                L.i(String.valueOf(ToJsonFactory.toJson(maps)));
                maps.put("code", content);
                getP().getInfo(ToJsonFactory.toJson(maps));
            }
        });
        // Must be set before getNetData below, which hashes this email into the uuid and sends it
        // with the code request.
        email = getIntent().getStringExtra("value");
        target.setText("已将验证码发至邮箱：" + getIntent().getStringExtra("value"));
        getNetData();
    }

    @Override
    public EmailGetInfoVercodeActivityPresent newP() {
        return new EmailGetInfoVercodeActivityPresent();
    }


    @Override
    public void getNetData() {

        Math.random();
        // The uuid depends only on the email, so a resend or a submitted code reuses the value
        // stored here.
        SpUtils.put(this, Constants.Uuid, Utils.getMd5(email + "!@#$%"));

        L.i(email);
        // Reads the uuid back from SpUtils rather than using the hash directly; the first argument
        // is passed empty.
        getP().getVercode("", String.valueOf(SpUtils.get(this, Constants.Uuid, "")), email);
    }


    /**
     * Reply to a code request: starts the resend countdown; the item itself is not read.
     */
    public void getVercode(VercodeItem data) {
        timer.start();
    }

    public void getInfo(BindStudentList data) {

        // With no students returned, the dialog offers creating an archive or going back to enter
        // another address.
        if (data.getData().isEmpty()) {
            showAlertDialog();
        } else {
            Router.newIntent(this).to(BindStudentActivity.class).putSerializable("data", data).launch();
            CApplication.addActivity(this);
        }
    }


    /**
     * Counts 90 s down in 1 s ticks; each tick disables sendVerifycode and shows whole seconds
     * left, e.g. 45500 ms left gives 45500 / 1000 = 45.
     */
    private CountDownTimer timer = new CountDownTimer(90000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            sendVerifycode.setEnabled(false);
            sendVerifycode.setTextColor(0xff9d9d9d);
            sendVerifycode.setText(millisUntilFinished / 1000 + "秒后可重发");
        }

        @Override
        public void onFinish() {

            // On finish the button becomes clickable again, with the accent color and the
            // request-code label.
            sendVerifycode.setEnabled(true);
            sendVerifycode.setTextColor(getResources().getColor(R.color.colorAccent));
            sendVerifycode.setText("获取验证码");

        }
    };


    private void showAlertDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(String.format(getResources().getString(R.string.dialog_email_tip), getIntent().getStringExtra("value")));
        builder.setNegativeButton("创建学习档案", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                startActivity(new Intent(EmailGetInfoVercodeActivity.this, CreateArchivesActivity.class).putExtra("phone", email));
                dialogInterface.dismiss();
            }
        });
        builder.setPositiveButton("重新绑定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Restarts the email entry screen and finishes this one, so going back does not
                // return here.
                startActivity(new Intent(EmailGetInfoVercodeActivity.this, EmailGetInfoActivity.class));
                dialogInterface.dismiss();
                finish();
            }
        });
        final AlertDialog dialog = builder.create();
        dialog.show();
        // Button colors can only be set after show(), since getButton returns the buttons only
        // once the dialog is shown; -2 and -1 are the negative and positive button ids.
        dialog.getButton(-2).setTextColor(Color.BLACK);
        dialog.getButton(-1)
                .setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
    }

    static final void onCreateAroundBody(EmailGetInfoVercodeActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.superOnCreate(savedInstanceState);
        ButterKnife.bind(activity);
    }

    // onCreate runs through the ScreenAspect around advice
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            ScreenAspect aspect = ScreenAspect.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            // Same advice path as EmailGetInfoActivity.onCreate, with
            // EmailGetInfoVercodeActivityOnCreateClosure unpacking this state array in the same
            // order.
            aspect.around(new EmailGetInfoVercodeActivityOnCreateClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.modify:
                finish();
                break;
            case R.id.send_verifycode:

                // Resend restarts the countdown right away and requests a new code with the same
                // email-derived uuid.
                timer.start();
                getNetData();
                break;

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vercode;
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps pending ticks from touching sendVerifycode after the activity is
        // destroyed.
        timer.cancel();
        super.onDestroy();
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
