/*
 * Second step of looking up students by phone number. It shows the number passed in the "value"
 * extra, requests a verification code through the presenter, and runs a 90-second resend
 * countdown. When the code view reports a complete entry, the entry is compared with the code kept
 * from the last response, and only a match sends the lookup JSON. The lookup result either opens
 * BindStudentActivity with the list or shows a dialog offering to create an archive or start again
 * from the phone screen. onCreate runs through ScreenAspect's around advice.
 */
package com.brabevik.student.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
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
import com.brabevik.student.presenter.PhoneGetInfoVercodeActivityPresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.L;
import com.brabevik.student.utils.SpUtils;
import com.brabevik.student.utils.Utils;
import com.brabevik.student.widget.VerificationCodeView;

import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 描述：输入验证码后按手机号查询绑定的学员信息
 */
public class PhoneGetInfoVercodeActivity extends BaseActivity<PhoneGetInfoVercodeActivityPresent> {

  private static JoinPoint.StaticPart onCreateStaticPart;

  TextView target;

  VerificationCodeView verificateCode;

  TextView sendVerifycode;
  private Intent tIntent;
  private String phone;

  /**
   * Code kept from the last response passed to getVercode; onComplete compares the user's entry
   * against it.
   */
  private String vercode = "";
  /**
   * 90,000 ms in total with a tick every 1,000 ms. The displayed seconds use integer division, so
   * 45,600 ms left shows 45 before the resend text. The label stays disabled and grey until
   * onFinish re-enables it.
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

  /**
   * Builds the static description of onCreate once per class load; each onCreate call pairs it
   * with the instance and the bundle.
   */
  private static void initJoinPoints() {
    Factory factory = new Factory("PhoneGetInfoVercodeActivity.java", PhoneGetInfoVercodeActivity.class);
    onCreateStaticPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("4", "onCreate", "com.brabevik.student.activity.PhoneGetInfoVercodeActivity",
            "android.os.Bundle", "savedInstanceState", "", "void"), 137);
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
        // Only an entry equal to the stored code sends the lookup request; any other entry just
        // shows a toast.
        if (vercode.equals(content)) {
          HashMap<String, String> dMap = new HashMap<>();
          // SpUtils.get falls back to an empty string, and String.valueOf turns whatever is stored
          // into text for the JSON map.
          dMap.put("parentId", String.valueOf(SpUtils.get(getApplicationContext(),Constants.UserId,"")));
          dMap.put("binding", phone);
          dMap.put("type", "0");
          dMap.put("uuid", String.valueOf(SpUtils.get(PhoneGetInfoVercodeActivity.this, Constants.Uuid, "")));
          dMap.put("code", content);
          getP().getInfo(ToJsonFactory.toJson(dMap));
        } else {
          L.showToast("请输入正确的验证码");
        }
      }
    });
    // phone must be set before getNetData, because the uuid sent with the code request is hashed
    // from it.
    phone = getIntent().getStringExtra("value");
    target.setText("已将验证码发至手机号：" + getIntent().getStringExtra("value"));
    getNetData();
  }

  @Override
  public PhoneGetInfoVercodeActivityPresent newP() {
    return new PhoneGetInfoVercodeActivityPresent();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_vercode;
  }

  @Override
  public void getNetData() {
    Math.random();
    // The uuid is the MD5 of the number plus a fixed suffix. It is stored in SpUtils and read
    // back, so the request here and the lookup in onComplete send the same uuid.
    SpUtils.put(this, Constants.Uuid, Utils.getMd5(phone + "!@#$"));
    L.i(phone);
    getP().getVercode("", String.valueOf(SpUtils.get(this, Constants.Uuid, "")), phone);
  }

  /**
   * Keeps the code from the response for onComplete and starts the resend countdown.
   */
  public void getVercode(VercodeItem item) {
    vercode = item.getData().getCode();
    timer.start();
  }

  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.modify:
        finish();
        break;
      // Starts the countdown right away, which disables the label before the new request goes out.
      case R.id.send_verifycode:
        timer.start();
        getNetData();
        break;
    }
  }

  public void getInfo(BindStudentList bsl) {
    // A null or empty data list leads to the dialog. Any entry opens the binding list with the
    // whole response under the "data" key.
    if (bsl.getData() == null || bsl.getData().isEmpty()){
      showAlertDialog();
    }else{
      Router.newIntent(this).to(BindStudentActivity.class).putSerializable("data", bsl).launch();
    }
    // Runs on both branches, after the dialog is shown or the next screen is launched.
    CApplication.addActivity(this);
  }
  private void showAlertDialog() {
    android.support.v7.app.AlertDialog.Builder dialog = new android.support.v7.app.AlertDialog.Builder(this);
    // The dialog_tip string is formatted with the number from the "value" extra.
    dialog.setMessage(String.format(getResources().getString(R.string.dialog_tip),getIntent().getStringExtra("value")));
    dialog.setNegativeButton("创建学习档案", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        // The archive screen receives the number under the "phone" extra, and this screen stays
        // open behind it.
        startActivity(new Intent(PhoneGetInfoVercodeActivity.this, CreateArchivesActivity.class).putExtra("phone", phone));
        dialog.dismiss();
      }
    });
    dialog.setPositiveButton("重新绑定", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        // Restarts from the phone-entry screen and closes this one, so back does not return here.
        startActivity(new Intent(PhoneGetInfoVercodeActivity.this, PhoneGetInfoActivity.class));
        dialog.dismiss();
        PhoneGetInfoVercodeActivity.this.finish();
      }
    });
    android.support.v7.app.AlertDialog alertDialog = dialog.create();
    alertDialog.show();
    // getButton is called only after show(), because AlertDialog creates its buttons when it is
    // shown.
    alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.colorAccent));

  }

  /**
   * Takes the same three values that onCreate packs into the closure's arguments. It runs the
   * framework onCreate first and then ButterKnife.bind, which fills the view fields.
   */
  static final void onCreateAroundBody(PhoneGetInfoVercodeActivity activity, Bundle savedInstanceState, JoinPoint point) {
    activity.superOnCreate(savedInstanceState);
    ButterKnife.bind(activity);
  }

  // onCreate 经 ScreenAspect 切面包裹执行
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Hands this, the bundle and the join point to ScreenAspect's around advice; anything thrown
    // is passed on unchanged.
    try {
      JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
      ScreenAspect aspect = ScreenAspect.aspectOf();
      Object[] args = {this, savedInstanceState, point};
      aspect.around(new PhoneGetInfoVercodeActivityOnCreateClosure(args).linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * Gives code outside this class's onCreate a way to reach the framework onCreate.
   */
  private void superOnCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onDestroy() {
    // Cancelling stops any later tick or finish from touching the label after the screen is
    // destroyed.
    timer.cancel();
    super.onDestroy();
  }
}
