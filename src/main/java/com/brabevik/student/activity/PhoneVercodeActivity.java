/*
 * Verification step for binding a phone number. It shows the number from the "value" extra, asks
 * the presenter for a code and runs a 90-second resend countdown. A complete entry in the code
 * view goes straight to the presenter's bindPhone with the parent id, number, uuid and code; there
 * is no local check against a stored code. On success, bindPhone(SuccessItem) closes this screen
 * and opens MyInfoActivity. onCreate runs through ScreenAspect's around advice.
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
import com.brabevik.student.presenter.BindPhoneVercodeActivityPresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.L;
import com.brabevik.student.utils.SpUtils;
import com.brabevik.student.utils.Utils;
import com.brabevik.student.widget.VerificationCodeView;

import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 描述：绑定手机之验证码
 */
public class PhoneVercodeActivity extends BaseActivity<BindPhoneVercodeActivityPresent> {

  private static JoinPoint.StaticPart onCreateStaticPart;

  TextView target;

  VerificationCodeView verificateCode;

  TextView sendVerifycode;

  private String vercode = "";
  private String phone;
  /**
   * The countdown runs 90 s with a tick each second. For example, 30,400 ms left shows 30 seconds
   * through integer division. The label stays disabled until onFinish.
   */
  private CountDownTimer timer = new CountDownTimer(90000, 1000) {
    @Override
    public void onTick(long millisUntilFinished) {
      sendVerifycode.setEnabled(false);
      sendVerifycode.setTextColor(0xff9d9d9d);
      sendVerifycode.setText((millisUntilFinished / 1000) + "秒后可重发");
    }

    @Override
    public void onFinish() {
      sendVerifycode.setEnabled(true);
      sendVerifycode.setTextColor(getResources().getColor(R.color.colorAccent));
      sendVerifycode.setText("获取验证码");
    }
  };

  static {
    initJoinPoints();
  }

  private static void initJoinPoints() {
    Factory factory = new Factory("PhoneVercodeActivity.java", PhoneVercodeActivity.class);
    onCreateStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("4", "onCreate", "com.brabevik.student.activity.PhoneVercodeActivity",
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
        // The entered code goes into the request as it is, and type is fixed at "0". parentId and
        // uuid come from SpUtils with empty-string defaults.
        HashMap<String, String> dMap = new HashMap<>();
        dMap.put("parentId", String.valueOf(SpUtils.get(getApplicationContext(), Constants.UserId, "")));
        dMap.put("binding", phone);
        dMap.put("type", "0");
        dMap.put("uuid", String.valueOf(SpUtils.get(PhoneVercodeActivity.this, Constants.Uuid, "")));
        dMap.put("code", content);
        getP().bindPhone("", ToJsonFactory.toJson(dMap));
      }
    });
    // phone must be read before getNetData, which hashes it into the uuid.
    phone = getIntent().getStringExtra("value");
    target.setText("已将验证码发至手机号：" + phone);
    getNetData();
  }

  @Override
  public BindPhoneVercodeActivityPresent newP() {
    return new BindPhoneVercodeActivityPresent();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_vercode;
  }

  @Override
  public void getNetData() {
    Math.random();
    // The uuid is the MD5 of the number plus a fixed suffix, so every request for one number sends
    // the same uuid, and the bind request reads it back from SpUtils.
    SpUtils.put(this, Constants.Uuid, Utils.getMd5(phone + "!@#$"));
    L.i(phone);
    getP().getVercode("", String.valueOf(SpUtils.get(this, Constants.Uuid, "")), phone);
  }

  public void getVercode(VercodeItem item) {
    vercode = item.getData().getCode();
    timer.start();
  }

  /**
   * The item's contents are not read; a success call alone runs CApplication.exitActivity, closes
   * this screen and opens MyInfoActivity.
   */
  public void bindPhone(SuccessItem item) {
    CApplication.exitActivity();
    finish();
    Router.newIntent(this).to(MyInfoActivity.class).launch();
  }

  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.modify:
        finish();
        break;
      // The countdown starts before the new request, so the label is disabled at once.
      case R.id.send_verifycode:
        timer.start();
        getNetData();
        break;
    }
  }

  @Override
  protected void onDestroy() {
    // Cancelling keeps ticks from touching the label after destruction.
    timer.cancel();
    super.onDestroy();
  }

  /**
   * Runs the framework onCreate and then ButterKnife.bind; it takes the same three values that
   * onCreate puts in the closure's arguments.
   */
  static final void onCreateAroundBody(PhoneVercodeActivity activity, Bundle savedInstanceState, JoinPoint point) {
    activity.superOnCreate(savedInstanceState);
    ButterKnife.bind(activity);
  }

  // onCreate 经 ScreenAspect 切面包裹执行
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Passes this, the bundle and the join point to ScreenAspect's around advice; rethrow hands on
    // anything thrown without wrapping it.
    try {
      JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
      ScreenAspect aspect = ScreenAspect.aspectOf();
      Object[] args = {this, savedInstanceState, point};
      aspect.around(new PhoneVercodeActivityOnCreateClosure(args).linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  private void superOnCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }
}
