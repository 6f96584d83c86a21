/*
 * Runs a sign-in screen where the user types a phone number, or picks WeChat, email or password
 * login. A TextWatcher enables the phone button only when RegexUtils.isMobileSimple accepts the
 * trimmed input. The phone, WeChat and email routes all require the privacy checkbox to be ticked
 * first. In the WeChat route, authListener passes the access token and openid to the presenter.
 * getWxData turns a WxInfoItem into a JSON body for the presenter's doWXLogin, and
 * doWXLogin(WxLoginItem) writes the returned account into SpUtils and opens MainActivity. onCreate
 * does not call super directly: it goes through ScreenAspect, and the closure then runs
 * onCreateAroundBody.
 */
package com.brabevik.student.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.router.Router;
import cn.leo.magic.screen.ScreenAspect;

import com.brabevik.student.utils.L;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.brabevik.student.CApplication;
import com.brabevik.student.R;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.http.ToJsonFactory;
import com.brabevik.student.model.WxInfoItem;
import com.brabevik.student.model.WxLoginItem;
import com.brabevik.student.presenter.RegisterPhonePresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.RegexUtils;
import com.brabevik.student.utils.SpUtils;
import com.brabevik.student.utils.Utils;
import com.brabevik.student.widget.CustomProgress;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RegisterPhoneActivity extends BaseActivity<RegisterPhonePresent> {
    /**
     * Static description of the onCreate(Bundle) execution, built once by preClinit and reused as
     * the static part of the JoinPoint that each onCreate call creates.
     */
    private static JoinPoint.StaticPart onCreateJoinPoint;
    ImageView del;
    QMUIRoundButton phoneLogin;
    ImageView weixinLogin;
    ImageView emailLogin;
    EditText phone;
    TextView agreeText;
    TextView privacyTv;
    TextView applyTv;
    QMUITopBar qmTopbar;
    CheckBox mRecordLed;
    /**
     * Created in initData and reused by doWXLogin to start MainActivity, so it stays null until
     * initData has run.
     */
    private Intent tIntent;
    private boolean agressFlag = false;

    static {
        // Runs at class initialization, so onCreateJoinPoint is set before any instance reaches
        // onCreate.
        preClinit();
    }

    private static void preClinit() {
        Factory factory = new Factory("RegisterPhoneActivity.java", RegisterPhoneActivity.class);
        // The signature names onCreate, its declaring class, one Bundle parameter called
        // savedInstanceState and a void return, which the aspect can read from the join point.
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.brabevik.student.activity.RegisterPhoneActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 115);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_phone;
    }

    @Override
    public RegisterPhonePresent newP() {
        return new RegisterPhonePresent();
    }

    /**
     * Real body of onCreate, reached only through RegisterPhoneActivityOnCreateClosure.run. ButterKnife.bind comes
     * after the super call so that the bound views already exist when it looks them up.
     */
    static final void onCreateAroundBody(RegisterPhoneActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // A static method cannot call super.onCreate on another object, so it goes through the
        // private superOnCreate bridge.
        activity.superOnCreate(savedInstanceState);
        ButterKnife.bind(activity);
    }

    // onCreate runs through ScreenAspect's around advice
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // The state array order [activity, bundle, joinPoint] must match the casts in
            // RegisterPhoneActivityOnCreateClosure.run.
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            // aspectOf returns the single aspect instance that supplies the around advice.
            ScreenAspect aspect = ScreenAspect.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            aspect.around(new RegisterPhoneActivityOnCreateClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            // rethrow lets a checked Throwable raised by the advice leave onCreate unchanged,
            // without a throws clause.
            throw rethrow(t);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tIntent = new Intent();
        initView();
    }

    @Override
    public void getNetData() {

    }

    public void initView() {
        // The button is added to the inherited topBar, not to the bound qmTopbar field, and it
        // always opens LoginActivity.
        topBar.addRightTextButton("密码登录", R.id.topbar_right_text_button)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.newIntent(RegisterPhoneActivity.this).to(LoginActivity.class).launch();
                    }
                });

        phone.addTextChangedListener(watcher);
        // The button starts disabled and is enabled only by the watcher, so a screen opened with
        // an empty field cannot submit.
        phoneLogin.setEnabled(false);
        SpannableString spannableString = new SpannableString("校长/老师可试用“艺步机构版”立即前往>>");
        // The text has 21 characters, so 0 to 15 runs through the closing quote and is grey, and
        // 15 to 21 is the trailing link part in accent colour; if the text changes, these ends
        // must change too, because setSpan rejects an end past the length.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#B7B7B7")), 0, 15, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#08AAA4")), 15, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        applyTv.setText(spannableString);
    }

    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Whitespace alone counts as empty, so "  " hides the clear button and " 1" shows it.
            if (s.toString().trim().length() > 0) {
                del.setVisibility(View.VISIBLE);
            } else {
                del.setVisibility(View.GONE);
            }
            // This reads the field itself rather than s, which gives the same content; each
            // keystroke sets both the enabled state and the matching background colour.
            if (RegexUtils.isMobileSimple(phone.getText().toString().trim())) {
                phoneLogin.setEnabled(true);
                Utils.setQmBgColor(RegisterPhoneActivity.this, phoneLogin, R.color.colorAccent);
            } else {
                phoneLogin.setEnabled(false);
                Utils.setQmBgColor(RegisterPhoneActivity.this, phoneLogin, R.color.no_click);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.del:
                phone.setText("");
                break;
            case R.id.phone_login:
                // Only the phone, WeChat and email cases check the checkbox; the agreement,
                // privacy and apply links open without it.
                if (!mRecordLed.isChecked()) {
                    new AlertDialog.Builder(this).setTitle("提示")
                            .setMessage("请勾选同意隐私政策")
                            .setPositiveButton("确定", null)
                            .show();
                    return;
                }
                // The trimmed field text, as the enable check validated it, is passed on as "value".
                Router.newIntent(this).to(VercodeActivity.class).putString("value", phone.getText().toString().trim()).launch();
                break;
            case R.id.weixin_login:
                if (!mRecordLed.isChecked()) {
                    new AlertDialog.Builder(this).setTitle("提示")
                            .setMessage("请勾选同意隐私政策")
                            .setPositiveButton("确定", null)
                            .show();
                    return;
                }
                // Starts WeChat authorization through UMeng; the result arrives later in
                // authListener, not here.
                UMShareAPI.get(RegisterPhoneActivity.this).doOauthVerify(RegisterPhoneActivity.this, SHARE_MEDIA.WEIXIN.toSnsPlatform().mPlatform, authListener);

                break;
            case R.id.email_login:
                if (!mRecordLed.isChecked()) {
                    new AlertDialog.Builder(this).setTitle("提示")
                            .setMessage("请勾选同意隐私政策")
                            .setPositiveButton("确定", null)
                            .show();
                    return;
                }
                Router.newIntent(this).to(RegisterEmailActivity.class).launch();
                // Unlike the phone route, the email route also closes this screen, so Back from
                // the email screen does not return here.
                finish();
                break;
            case R.id.agree_text:
                Router.newIntent(RegisterPhoneActivity.this).to(WebActivity.class).putString("title", "艺步用户协议").putString("src", "http://parent.app.example/apk//protocol2021.html").launch();
                break;
            case R.id.privacyTv:
                Router.newIntent(RegisterPhoneActivity.this).to(WebActivity.class).putString("title", "隐私政策").putString("src", "http://parent.app.example/apk//privacy2021.html").launch();
                break;
            case R.id.applyTv:
                Router.newIntent(RegisterPhoneActivity.this).to(ApplyActivity.class).launch();
                break;
        }
    }

    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // The progress dialog shown here is dismissed in each of the other three callbacks.
            CustomProgress.showProgress(RegisterPhoneActivity.this, "登录中...", false, null);
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            CustomProgress.dissmiss();
            // A missing key yields null, and that null is passed to getWXData as it is.
            String access_token = data.get("access_token");
            String openid = data.get("openid");
            getP().getWXData(access_token,openid);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            CustomProgress.dissmiss();
            Toast.makeText(RegisterPhoneActivity.this, "微信登录失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            CustomProgress.dissmiss();
            Toast.makeText(RegisterPhoneActivity.this, "微信登录取消了", Toast.LENGTH_LONG).show();
        }
    };

    public void getWxData(WxInfoItem itemData) {
        try {
            L.i(itemData.getNickname());
            L.i(itemData.getOpenid());
            L.i(itemData.getHeadimgurl());
            // The keys name, iconurl, openId and sex form the JSON body that ToJsonFactory builds
            // for the presenter's doWXLogin.
            HashMap<String, String> map = new HashMap<>();
            map.put("name", itemData.getNickname());
            map.put("iconurl", itemData.getHeadimgurl());
            map.put("openId", itemData.getOpenid());
            // Appending "" turns the sex value into text, for example 1 becomes "1".
            map.put("sex", itemData.getSex() + "");
            RequestBody json = ToJsonFactory.toJson(map);
            getP().doWXLogin(json);
        } catch (Exception e) {
            L.TShort(this, "微信登录失败");
        }
    }

    public void doWXLogin(WxLoginItem item) {
        // Only code 200 stores the session and leaves the screen; any other code just dismisses
        // the progress dialog.
        if (item.getCode() == 200) {
            if (item.getData().getStudentDetail() != null) {
                // A null list and an empty list both blank the four student keys; otherwise only
                // the first student entry is stored.
                if (item.getData().getStudentDetail().size() == 0) {
                    SpUtils.put(this, Constants.StudentId, "");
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
                SpUtils.put(this, Constants.StudentPic, "");
                SpUtils.put(this, Constants.StudentName, "");
                SpUtils.put(this, Constants.type, "");
            }
            // School and stored credentials are blanked, and coordinates reset to the text "0.0",
            // so nothing from an earlier login is left behind.
            SpUtils.put(this, Constants.SchoolId, "");
            SpUtils.put(this, Constants.UserName, "");
            SpUtils.put(this, Constants.Password, "");
            SpUtils.put(this, Constants.Lon, "0.0");
            SpUtils.put(this, Constants.Lat, "0.0");
            // String.valueOf stores a null field as the text "null" rather than failing.
            SpUtils.put(this, Constants.Name, String.valueOf(item.getData().getUserName()));
            SpUtils.put(this, Constants.UserId, String.valueOf(item.getData().getUserId()));
            SpUtils.put(this, Constants.UserPic, String.valueOf(item.getData().getPic()));
            SpUtils.put(this, Constants.Token, String.valueOf(item.getData().getToken()));
            SpUtils.put(this, Constants.Uuid, String.valueOf(item.getData().getUuid()));
            // All nine refresh flags are cleared before MainActivity is started.
            CApplication.homeNeedRefresh = false;
            CApplication.homeNaNeedRefresh = false;
            CApplication.mineNeedRefresh = false;
            CApplication.homePageNeedRefresh = false;
            CApplication.datePageNeedRefresh = false;
            CApplication.homeworkPageNeedRefresh = false;
            CApplication.commentNeedRefresh = false;
            CApplication.growNeedRefresh = false;
            CApplication.appointNeedRefresh = false;
            tIntent.setClass(this, MainActivity.class);
            tIntent.putExtra("index", 0);
            // CLEAR_TOP means that if MainActivity is already in the task, the activities above it
            // are closed instead of a second copy being stacked.
            tIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(tIntent);
            CustomProgress.dissmiss();
            finish();
        } else {
            CustomProgress.dissmiss();
        }
        // The toast runs in both branches: a "success" message gives the fixed success toast, and
        // any other message is shown as the server sent it.
        if(item.getMsg().equals("success")){
            L.TShort(this, "登录成功");
        }else{
            L.TShort(this, item.getMsg());
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged; the
        // RuntimeException return type lets callers write "throw rethrow(t)".
        throw (T) thrown;
    }

    /**
     * The bridge that onCreateAroundBody needs in order to reach the Activity's onCreate.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
