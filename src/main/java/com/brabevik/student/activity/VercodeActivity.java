/*
 * Runs the SMS verification-code step of login: it requests a code for the phone passed in, counts
 * down before a resend is allowed, and logs in once the code view reports a full entry. initData
 * reads the phone and installs the completion listener, then getNetData stores an MD5-derived uuid
 * and asks the presenter for a code. The public getVercode and login take the VercodeItem and
 * LoginItem results. login writes account and student data to SpUtils preferences, raises the
 * CApplication refresh flags and picks the next screen. onCreate is wrapped by ScreenAspect's
 * around advice through VercodeActivityOnCreateClosure.
 */
package com.brabevik.student.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.leo.magic.screen.ScreenAspect;

import com.brabevik.student.CApplication;
import com.brabevik.student.R;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.http.ToJsonFactory;
import com.brabevik.student.model.BindStudentList;
import com.brabevik.student.model.LoginItem;
import com.brabevik.student.model.VercodeItem;
import com.brabevik.student.presenter.VercodeActivityPresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.L;
import com.brabevik.student.utils.SpUtils;
import com.brabevik.student.utils.Utils;
import com.brabevik.student.widget.VerificationCodeView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * onCreate runs through ScreenAspect.around, and the real body lives in onCreateAroundBody.
 */
@SuppressLint("NonConstantResourceId")
public class VercodeActivity extends BaseActivity<VercodeActivityPresent> {
    //AspectJ织入：onCreate由ScreenAspect环绕执行
    private static JoinPoint.StaticPart onCreateStaticPart = null;

    static {
        // The static join point must exist before any instance's onCreate builds a JoinPoint from
        // it.
        initJoinPoints();
    }

    @BindView(R.id.target)
    TextView target;
    @BindView(R.id.verificate_code)
    VerificationCodeView verificateCode;
    @BindView(R.id.send_verifycode)
    TextView sendVerifycode;

    /**
     * Read from the "value" extra in initView before getNetData runs, because both the uuid and
     * the code request depend on it.
     */
    private String phone;
    private String vercode = "";
    /**
     * Created in initData and used only for the MainActivity navigation in login.
     */
    private Intent tIntent;

    private static void initJoinPoints() {
        Factory factory = new Factory("VercodeActivity.java", VercodeActivity.class);
        // Describes the onCreate execution, so the join point handed to ScreenAspect carries that
        // method's signature.
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.brabevik.student.activity.VercodeActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 148);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vercode;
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
                // The request carries the phone, the uuid read back from preferences and the typed
                // code. Reading the uuid back means it is the one getNetData stored for this
                // phone.
                Map<String, String> inputMap = new HashMap<>();
                inputMap.put("account", phone);
                inputMap.put("uuid", String.valueOf(SpUtils.get(VercodeActivity.this, Constants.Uuid, "")));
                inputMap.put("code", content);
                L.i(String.valueOf(ToJsonFactory.toJson(inputMap)));
                getP().login(ToJsonFactory.toJson(inputMap));
            }

        });
        // Must be set before getNetData below, which hashes it into the uuid.
        phone = getIntent().getStringExtra("value");
        target.setText("已将验证码发至手机号：" + getIntent().getStringExtra("value"));
        getNetData();
    }

    @Override
    public VercodeActivityPresent newP() {
        return new VercodeActivityPresent();
    }

    @Override
    public void getNetData() {
        Math.random();
        // The uuid is the MD5 of the phone plus a fixed suffix, so the same phone always yields
        // the same uuid. It is stored first so the request below and the later login read the same
        // value.
        SpUtils.put(this, Constants.Uuid, Utils.getMd5(phone + "!@#$%"));
        L.i(phone
        );
        getP().getVercode("", String.valueOf(SpUtils.get(this, Constants.Uuid, "")), phone);
    }


    /**
     * Only starts the resend countdown once a code response arrives.
     */
    public void getVercode(VercodeItem vercodeItem) {
        timer.start();
    }

    public void login(LoginItem bean) {


        // Null and empty student lists both blank the student keys; otherwise the first student's
        // id, picture, name and type are stored. SchoolId is blanked in the blank cases but not
        // written in the first-student case, so there it keeps its earlier value.
        if (bean.getData().getStudentDetail()!=null){
            if (bean.getData().getStudentDetail().size()==0){
                SpUtils.put(this, Constants.StudentId, "");
                SpUtils.put(this, Constants.SchoolId, "");
                SpUtils.put(this, Constants.StudentPic,"");
                SpUtils.put(this, Constants.StudentName,"");
                SpUtils.put(this, Constants.type, "");
            }else{
                SpUtils.put(this, Constants.StudentId, bean.getData().getStudentDetail().get(0).getStudentId());
                SpUtils.put(this, Constants.StudentPic,bean.getData().getStudentDetail().get(0).getSrc());
                SpUtils.put(this, Constants.StudentName,bean.getData().getStudentDetail().get(0).getName());
                SpUtils.put(this, Constants.type, bean.getData().getStudentDetail().get(0).getType());
            }
        }else {
            SpUtils.put(this, Constants.StudentId, "");
            SpUtils.put(this, Constants.SchoolId, "");
            SpUtils.put(this, Constants.StudentPic,"");
            SpUtils.put(this, Constants.StudentName,"");
            SpUtils.put(this, Constants.type, "");
        }

        // These are written whatever the student case is. Location resets to "0.0", and the
        // server's uuid replaces the one derived from the phone. String.valueOf stores a null
        // getter result as the text "null".
        SpUtils.put(this, Constants.UserName, phone);
        SpUtils.put(this, Constants.Lon, "0.0");
        SpUtils.put(this, Constants.Lat, "0.0");
        SpUtils.put(this, Constants.UserId, String.valueOf(bean.getData().getUserId()));
        SpUtils.put(this, Constants.UserPic, String.valueOf(bean.getData().getPic()));
        SpUtils.put(this, Constants.Token, String.valueOf(bean.getData().getToken()));
        SpUtils.put(this, Constants.Uuid, String.valueOf(bean.getData().getUuid()));

        // Raises nine CApplication refresh flags after every successful login.
        CApplication.homeNeedRefresh = true;
        CApplication.homeNaNeedRefresh = true;
        CApplication.mineNeedRefresh = true;
        CApplication.homePageNeedRefresh = true;
        CApplication.datePageNeedRefresh = true;
        CApplication.homeworkPageNeedRefresh = true;
        CApplication.commentNeedRefresh = true;
        CApplication.growNeedRefresh = true;
        CApplication.appointNeedRefresh = true;


        // When ifNewUser is 1, a user with no bound students goes to PhoneGetInfoActivity, and
        // otherwise to QueryStudyArchivesActivity with the whole LoginItem. Any other value opens
        // MainActivity at index 0 with CLEAR_TOP. No path finishes this activity.
        if (bean.getData().getIfNewUser() == 1) {

            List<BindStudentList.DataBean> list=bean.getData().getStudentBinds();
            if(list==null||list.isEmpty()){
                startActivity(new Intent(VercodeActivity.this, PhoneGetInfoActivity.class).putExtra("phone", phone));

            }else{
                startActivity(new Intent(VercodeActivity.this, QueryStudyArchivesActivity.class).putExtra("loginInfo", bean).putExtra("phone", phone));

            }
        } else {
            tIntent.setClass(this, MainActivity.class);
            tIntent.putExtra("index", 0);
            tIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(tIntent);
        }
    }

    static final void onCreateAroundBody(VercodeActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.superOnCreate(savedInstanceState);
        ButterKnife.bind(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // Packs this activity, the bundle and the join point into the closure state in the
            // order the closure unpacks them.
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            ScreenAspect aspect = ScreenAspect.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            aspect.around(new VercodeActivityOnCreateClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Counts 90 000 ms in 1000 ms ticks. A tick with 42 500 ms left shows 42 through integer
     * division, and the button stays disabled until onFinish enables it again.
     */
    private CountDownTimer timer = new CountDownTimer(90 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            sendVerifycode.setEnabled(false);
            sendVerifycode.setTextColor(0xFF9D9D9D);
            sendVerifycode.setText((millisUntilFinished / 1000) + "秒后可重发");
        }

        @Override
        public void onFinish() {
            sendVerifycode.setEnabled(true);
            sendVerifycode.setTextColor(getResources().getColor(R.color.colorAccent));
            sendVerifycode.setText("获取验证码");

        }
    };

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from touching sendVerifycode after the activity is
        // destroyed.
        timer.cancel();
        super.onDestroy();
    }

    /**
     * A resend restarts the countdown and requests a new code, which also re-stores the uuid. The
     * modify button only closes this screen.
     */
    @OnClick({R.id.send_verifycode, R.id.modify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send_verifycode:
                timer.start();
                getNetData();
                break;
            case R.id.modify:
                finish();
                break;
        }
    }

    //在不声明受检异常的情况下重新抛出Throwable
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked Throwable escape without a throws clause. The
        // RuntimeException return type exists only so callers can write throw rethrow(...).
        throw (T) thrown;
    }

    /**
     * Lets the static onCreateAroundBody reach the superclass onCreate, which a static method
     * cannot call through super.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
