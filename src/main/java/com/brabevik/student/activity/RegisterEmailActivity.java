/*
 * Lets a user enter an email address and go on to a verification-code screen, or sign in with
 * WeChat, with each path gated by a consent checkbox. A text watcher enables the get-code button
 * only while the trimmed input passes RegexUtils.isEmail. It also shows the clear icon while the
 * input is not blank. On the WeChat path, onViewClicked starts UMShareAPI OAuth and authListener
 * passes the result to the presenter's getWXData. getWxData turns a WxInfoItem into JSON for the
 * presenter's doWXLogin, and doWXLogin(WxLoginItem) stores the session in SpUtils and opens
 * MainActivity. onCreate runs through ScreenAspect's around advice, and the view fields are filled
 * by ButterKnife inside that call.
 */
package com.brabevik.student.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.brabevik.student.CApplication;
import com.brabevik.student.R;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.http.ToJsonFactory;
import com.brabevik.student.model.WxInfoItem;
import com.brabevik.student.model.WxLoginItem;
import com.brabevik.student.presenter.RegisterEmailPresent;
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

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RegisterEmailActivity extends BaseActivity<RegisterEmailPresent> {
    /**
     * Join-point description of onCreate, built once in the static block and reused by every
     * onCreate call to make a fresh JoinPoint.
     */
    private static final JoinPoint.StaticPart onCreateStaticPart;

    /**
     * Assigned by RegisterEmailActivity_ViewBinding during ButterKnife.bind, so they are null
     * until onCreateAroundBody has run.
     */
    ImageView del;
    QMUIRoundButton getVercode;
    ImageView weixinLogin;
    EditText email;
    TextView privacyTv;
    CheckBox mRecordLed;
    /**
     * Created in initData and reused by doWXLogin to launch MainActivity, so initData must run
     * before a login result arrives.
     */
    private Intent tIntent;

    static {
        Factory factory = new Factory("RegisterEmailActivity.java", RegisterEmailActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.brabevik.student.activity.RegisterEmailActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 96);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_email;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tIntent = new Intent();
        initView();
    }

    /**
     * Adds a top-bar text button that opens LoginActivity, then hooks the email watcher.
     */
    public void initView() {
        topBar.addRightTextButton("密码登录", R.id.topbar_right_text_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.newIntent(RegisterEmailActivity.this).to(LoginActivity.class).launch();
            }
        });

        email.addTextChangedListener(watcher);
        // The button starts disabled because the watcher reacts only to changes, and an untouched
        // empty field never triggers it.
        getVercode.setEnabled(false);
    }

    /**
     * Both checks use the trimmed text. For example, "   " trims to "", which hides the clear icon
     * and disables the button.
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.toString().trim().length() > 0)
                del.setVisibility(View.VISIBLE);
            else
                del.setVisibility(View.GONE);
            // Enabled state and background colour are switched together, so the button's look
            // always matches whether it can be pressed.
            if (RegexUtils.isEmail(s.toString().trim())) {
                getVercode.setEnabled(true);
                Utils.setQmBgColor(RegisterEmailActivity.this,getVercode, R.color.colorAccent);
            } else {
                getVercode.setEnabled(false);
                Utils.setQmBgColor(RegisterEmailActivity.this,getVercode, R.color.no_click);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public RegisterEmailPresent newP() {
        return new RegisterEmailPresent();
    }

    /**
     * Body of onCreate that the closure runs. The superclass onCreate completes first, and only
     * then are the views bound to their fields.
     */
    static final void onCreateAroundBody(RegisterEmailActivity activity, Bundle bundle, JoinPoint joinPoint) {
        activity.superOnCreate(bundle);
        ButterKnife.bind(activity);
    }

    // Runs onCreate through ScreenAspect's around advice.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // The args order (activity, bundle, join point) must match the state indices 0, 1 and
            // 2 that RegisterEmailActivityOnCreateClosure.run reads.
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            ScreenAspect aspect = ScreenAspect.aspectOf();
            Object[] args = {this, savedInstanceState, joinPoint};
            aspect.around(new RegisterEmailActivityOnCreateClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // onCreate cannot declare checked exceptions, so rethrow passes any throwable from the
            // advice on unchanged instead of wrapping it.
            throw rethrow(throwable);
        }
    }

    @Override
    public void getNetData() {

    }

    /**
     * Receives clicks forwarded by the view binding. Get-code, WeChat and phone login proceed only
     * when mRecordLed is checked, and otherwise show the same consent dialog.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.del:
                email.setText("");
                break;
            case R.id.get_vercode:
                // The trimmed email travels to RegisterEmailVercodeActivity under the "value"
                // extra.
                if (mRecordLed.isChecked())
                    Router.newIntent(this).to(RegisterEmailVercodeActivity.class).putString("value", email.getText().toString().trim()).launch();
                else
                    new AlertDialog.Builder(this)
                            .setTitle("提示")
                            .setMessage("请勾选同意隐私政策")
                            .setPositiveButton("确定", null)
                            .show();
                break;
            case R.id.weixin_login:

                if (mRecordLed.isChecked())
                    UMShareAPI.get(this).doOauthVerify(this, SHARE_MEDIA.WEIXIN.toSnsPlatform().mPlatform, authListener);
                else
                    new AlertDialog.Builder(this)
                            .setTitle("提示")
                            .setMessage("请勾选同意隐私政策")
                            .setPositiveButton("确定", null)
                            .show();
                break;
            case R.id.phone_login:
                // Only this path finishes the current activity after launching the next one.
                if (mRecordLed.isChecked()){
                    Router.newIntent(this).to(RegisterPhoneActivity.class).launch();
                    finish();}
                else
                    new AlertDialog.Builder(this)
                            .setTitle("提示")
                            .setMessage("请勾选同意隐私政策")
                            .setPositiveButton("确定", null)
                            .show();
                break;
            case R.id.privacyTv:
                // The privacy and agreement links both open WebActivity, with the page passed in
                // the "title" and "src" extras, and neither link needs the checkbox.
                Router.newIntent(this).to(WebActivity.class).putString("title", "隐私政策").putString("src", "http://h5.app.example/apk//privacy2021.html").launch();
                break;
            case R.id.agree_text:
                Router.newIntent(this).to(WebActivity.class).putString("title", "示例用户协议").putString("src", "http://h5.app.example/apk//protocol2021.html").launch();
                break;

        }
    }

    /**
     * onStart shows a non-cancelable progress dialog, and each of the other three callbacks
     * dismisses it before doing anything else.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            CustomProgress.showProgress(RegisterEmailActivity.this, "登录中...", false, null);
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            CustomProgress.dissmiss();
            // getWXData takes the map's "access_token" value as its first argument and "openid" as
            // its second.
            String openid = data.get("openid");
            String unionid = data.get("access_token");
            getP().getWXData(unionid, openid);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            CustomProgress.dissmiss();
            Toast.makeText(RegisterEmailActivity.this, "微信登录失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            CustomProgress.dissmiss();
            Toast.makeText(RegisterEmailActivity.this, "微信登录取消了", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Builds the login request from the WeChat profile and sends it as JSON to the presenter's
     * doWXLogin. If any step throws, for example a getter on a null item, the catch block runs and
     * no login request is sent.
     */
    public void getWxData(WxInfoItem wxInfoItem) {
        try {
            L.i(wxInfoItem.getNickname());
            L.i(wxInfoItem.getOpenid());
            L.i(wxInfoItem.getHeadimgurl());
            Map<String, String> map = new HashMap<>();
            map.put("name", wxInfoItem.getNickname());
            map.put("iconurl", wxInfoItem.getHeadimgurl());
            map.put("openId", wxInfoItem.getOpenid());
            // String concatenation turns the numeric sex into text, so 1 becomes "1".
            map.put("sex", wxInfoItem.getSex() + "");
            getP().doWXLogin(ToJsonFactory.toJson(map));
        } catch (Exception e) {
            L.TShort(this, "微信登录失败");
        }
    }

    public void doWXLogin(WxLoginItem wxLoginItem) {
        // Only code 200 stores a session and leaves the screen; any other code just dismisses the
        // progress dialog.
        if (wxLoginItem.getCode() == 200) {

            // A null or empty studentDetail clears the four student keys. Otherwise only entry 0
            // is stored, so with two students the second one is ignored.
            if (wxLoginItem.getData().getStudentDetail() != null)
                if (wxLoginItem.getData().getStudentDetail().size() == 0) {
                    SpUtils.put(this, Constants.StudentId, "");
                    SpUtils.put(this, Constants.StudentPic, "");
                    SpUtils.put(this, Constants.StudentName, "");
                    SpUtils.put(this, Constants.type, "");
                } else {
                    SpUtils.put(this, Constants.StudentId, wxLoginItem.getData().getStudentDetail().get(0).getStudentId());
                    SpUtils.put(this, Constants.StudentPic, wxLoginItem.getData().getStudentDetail().get(0).getSrc());
                    SpUtils.put(this, Constants.StudentName, wxLoginItem.getData().getStudentDetail().get(0).getName());
                    SpUtils.put(this, Constants.type, wxLoginItem.getData().getStudentDetail().get(0).getType());
                }
            else {
                SpUtils.put(this, Constants.StudentId, "");
                SpUtils.put(this, Constants.StudentPic, "");
                SpUtils.put(this, Constants.StudentName, "");
                SpUtils.put(this, Constants.type, "");
            }
            // School id and saved credentials are cleared and Lon/Lat are reset to "0.0". For
            // object values, String.valueOf stores a null as the text "null".
            SpUtils.put(this, Constants.SchoolId, "");

            SpUtils.put(this, Constants.UserName, "");
            SpUtils.put(this, Constants.Password, "");
            SpUtils.put(this, Constants.Lon, "0.0");
            SpUtils.put(this, Constants.Lat, "0.0");
            SpUtils.put(this, Constants.Name, String.valueOf(wxLoginItem.getData().getUserName()));
            SpUtils.put(this, Constants.UserId, String.valueOf(wxLoginItem.getData().getUserId()));
            SpUtils.put(this, Constants.UserPic, String.valueOf(wxLoginItem.getData().getPic()));
            SpUtils.put(this, Constants.Token, String.valueOf(wxLoginItem.getData().getToken()));
            SpUtils.put(this, Constants.Uuid, String.valueOf(wxLoginItem.getData().getUuid()));
            // These nine CApplication flags are set to false before MainActivity opens.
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
            // FLAG_ACTIVITY_CLEAR_TOP makes an existing MainActivity in the task come to the front
            // with the activities above it closed, and "index" 0 travels as an extra.
            tIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(tIntent);
            CustomProgress.dissmiss();
            finish();
        } else {
            CustomProgress.dissmiss();
        }
        // Runs on both branches. A message of exactly "success" shows fixed text, and any other
        // message is shown as the server sent it.
        if (wxLoginItem.getMsg().equals("success"))
            L.TShort(this, "登录成功");
        else
            L.TShort(this, wxLoginItem.getMsg());
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T has no effect at run time, so the original throwable is thrown as is. The
        // method never returns, and its return type only lets callers write throw rethrow(t).
        throw (T) thrown;
    }

    /**
     * onCreateAroundBody is static and cannot call super itself, so it uses this instance method
     * to reach the superclass onCreate.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
