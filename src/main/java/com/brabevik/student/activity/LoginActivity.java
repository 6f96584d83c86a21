/*
 * Runs the sign-in screen, with account and password login and WeChat OAuth login through
 * UMShareAPI, and passes each request as a JSON string to LoginPresent. The public methods login,
 * getWxData and doWXLogin take the matching response items. A successful response stores the user
 * and the first student profile in SpUtils preferences, clears the static refresh flags on
 * CApplication and opens MainActivity at index 0 through the shared tIntent. onCreate runs
 * super.onCreate and ButterKnife binding inside ScreenAspect's around advice. The login, WeChat,
 * phone and email buttons refuse to act until the privacy checkbox is ticked.
 */
package com.brabevik.student.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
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
import com.brabevik.student.CApplication;
import com.brabevik.student.R;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.http.ToJsonFactory;
import com.brabevik.student.model.LoginItem;
import com.brabevik.student.model.WxInfoItem;
import com.brabevik.student.model.WxLoginItem;
import com.brabevik.student.presenter.LoginPresent;
import com.brabevik.student.utils.Constants;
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

public class LoginActivity extends BaseActivity<LoginPresent> {

    /**
     * Built once by the static initializer; each onCreate call makes a fresh join point from it.
     */
    private static JoinPoint.StaticPart onCreateStaticPart;

    /**
     * Package-private so LoginActivity_ViewBinding can assign these views during ButterKnife.bind.
     */
    EditText phone;
    EditText password;
    ImageView passwordSh;
    TextView privacyTv;
    CheckBox mRecordLed;

    /**
     * Created in initData, then reused by login and doWXLogin to start MainActivity, so initData
     * must have run before any login response arrives.
     */
    private Intent tIntent;
    /**
     * True while the password is masked, which matches the input type set in initView;
     * onViewClicked flips it on each tap of password_sh.
     */
    private boolean isHide = true;

    static {
        initJoinPoints();
    }

    // Join point describing onCreate, used by ScreenAspect's around advice
    private static void initJoinPoints() {
        // The factory builds the static description of onCreate's signature that the aspect
        // receives.
        Factory factory = new Factory("LoginActivity.java", LoginActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.brabevik.student.activity.LoginActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 210);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        tIntent = new Intent();
        initView();
    }

    public void initView() {
        // Android only applies the password variation together with TYPE_CLASS_TEXT, so both flags
        // are combined to start with masked input.
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

    }

    @Override
    public LoginPresent newP() {
        return new LoginPresent();
    }

    /**
     * The first entry of the student detail list is the only one stored; a null or empty list
     * writes "" to every student key. String.valueOf turns null response fields into the text
     * "null", so a null user name is stored as "null".
     */
    public void login(LoginItem item) {
        if (item.getData().getStudentDetail() != null) {
            if (item.getData().getStudentDetail().size() == 0) {
                SpUtils.put(this, Constants.StudentId, "");
                SpUtils.put(this, Constants.SchoolId, "");
                SpUtils.put(this, Constants.StudentPic, "");
                SpUtils.put(this, Constants.StudentName, "");
                SpUtils.put(this, Constants.type, "");
            } else {
                SpUtils.put(this, Constants.StudentId, item.getData().getStudentDetail().get(0).getStudentId());
                SpUtils.put(this, Constants.type, item.getData().getStudentDetail().get(0).getType());
                SpUtils.put(this, Constants.StudentName, item.getData().getStudentDetail().get(0).getName());
                SpUtils.put(this, Constants.StudentPic, item.getData().getStudentDetail().get(0).getSrc());
                SpUtils.put(this, Constants.SchoolId, item.getData().getStudentDetail().get(0).getSchoolId());
            }

        } else {
            SpUtils.put(this, Constants.StudentId, "");
            SpUtils.put(this, Constants.StudentPic, "");
            SpUtils.put(this, Constants.StudentName, "");
            SpUtils.put(this, Constants.type, "");
            SpUtils.put(this, Constants.SchoolId, "");
        }

        L.i(String.valueOf(item.getData().getUserId()));
        // Account and password come from the text fields as they read when the response arrives,
        // trimmed, and onResume later reads them back to prefill the form.
        SpUtils.put(this, Constants.UserName, phone.getText().toString().trim());
        SpUtils.put(this, Constants.Password, password.getText().toString().trim());
        // Location is reset to the text "0.0" for both coordinates on each login.
        SpUtils.put(this, Constants.Lon, "0.0");
        SpUtils.put(this, Constants.Lat, "0.0");
        SpUtils.put(this, Constants.Name, String.valueOf(item.getData().getUserName()));
        SpUtils.put(this, Constants.UserId, String.valueOf(item.getData().getUserId()));
        SpUtils.put(this, Constants.UserPic, String.valueOf(item.getData().getPic()));
        SpUtils.put(this, Constants.Token, String.valueOf(item.getData().getToken()));
        // RemindNum is stored as the int 0, unlike the string values around it.
        SpUtils.put(this, "RemindNum", 0);

        //登录成功后，重置各页面的刷新标记
        CApplication.homeNeedRefresh = false;
        CApplication.homeNaNeedRefresh = false;
        CApplication.mineNeedRefresh = false;

        CApplication.homePageNeedRefresh = false;
        CApplication.datePageNeedRefresh = false;
        CApplication.homeworkPageNeedRefresh = false;
        CApplication.commentNeedRefresh = false;
        CApplication.growNeedRefresh = false;
        CApplication.appointNeedRefresh = false;

        // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing MainActivity in the
        // task; unlike doWXLogin, this path does not call finish().
        tIntent.setClass(this, MainActivity.class);
        tIntent.putExtra("index", 0);
        tIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(tIntent);
    }

    /**
     * Repacks the WeChat profile into a map with the keys name, iconurl, openId and sex and sends
     * it as JSON to the presenter's doWXLogin. Sex is joined to "" so a numeric value becomes
     * text, for example 1 becomes "1". Any exception here, including a null item, shows the
     * failure toast instead of crashing.
     */
    public void getWxData(WxInfoItem item) {
        try {
            L.i(item.getNickname());
            L.i(item.getOpenid());
            L.i(item.getHeadimgurl());
            Map<String, String> map = new HashMap<>();
            map.put("name", item.getNickname());
            map.put("iconurl", item.getHeadimgurl());
            map.put("openId", item.getOpenid());
            map.put("sex", "" + item.getSex());
            getP().doWXLogin(ToJsonFactory.toJson(map));
        } catch (Exception e) {
            L.TShort(this, "微信登录失败");
        }
    }

    /**
     * Only code 200 stores the session. SchoolId, UserName and Password are set to "" for a WeChat
     * sign-in, so onResume will not prefill the form afterwards. Any other code only dismisses the
     * progress dialog. In both cases a message is toasted.
     */
    public void doWXLogin(WxLoginItem item) {
        if (item.getCode() == 200) {
            if (item.getData().getStudentDetail() != null) {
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
            SpUtils.put(this, Constants.SchoolId, "");
            SpUtils.put(this, Constants.UserName, "");
            SpUtils.put(this, Constants.Password, "");
            SpUtils.put(this, Constants.Lon, "0.0");
            SpUtils.put(this, Constants.Lat, "0.0");
            SpUtils.put(this, Constants.Name, String.valueOf(item.getData().getUserName()));
            SpUtils.put(this, Constants.UserId, String.valueOf(item.getData().getUserId()));
            SpUtils.put(this, Constants.UserPic, String.valueOf(item.getData().getPic()));
            SpUtils.put(this, Constants.Token, String.valueOf(item.getData().getToken()));

            //登录成功后，重置各页面的刷新标记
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
            tIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(tIntent);
            // The progress dialog is dismissed and this activity finished, so Back does not return
            // to the login form.
            CustomProgress.dissmiss();
            finish();
        } else {
            CustomProgress.dissmiss();
        }

        // The literal "success" shows a fixed success text; any other message from the server is
        // shown as it is.
        if (item.getMsg().equals("success")) {
            L.TShort(this, "登录成功");
        } else {
            L.TShort(this, item.getMsg());
        }
    }

    /**
     * Holds the real body of onCreate and is called through the closure when the aspect proceeds.
     * The superclass onCreate runs first, then ButterKnife.bind fills the view fields and click
     * listeners through LoginActivity_ViewBinding.
     */
    static final void onCreateAroundBody(LoginActivity activity, Bundle savedInstanceState, JoinPoint point) {
        activity.superOnCreate(savedInstanceState);
        ButterKnife.bind(activity);
    }

    // The body of onCreate runs inside ScreenAspect's around advice
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // The join point carries this activity as both this and target, plus the bundle as its
            // argument.
            JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            ScreenAspect aspect = ScreenAspect.aspectOf();
            // Order matters: the closure reads the activity, the bundle and the join point from
            // these three slots.
            Object[] state = {this, savedInstanceState, point};
            aspect.around(new LoginActivityOnCreateClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            // Checked throwables from the advice pass through unchanged, because onCreate cannot
            // declare them.
            throw rethrow(undeclared);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The form is prefilled only when a user name was stored; after a WeChat sign-in it is "",
        // so the fields stay as they are.
        if (!String.valueOf(SpUtils.get(this, Constants.UserName, "")).equals("")) {
            phone.setText(String.valueOf(SpUtils.get(this, Constants.UserName, "")));
            password.setText(String.valueOf(SpUtils.get(this, Constants.Password, "")));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void getNetData() {

    }

    /**
     * OAuth callbacks for the WeChat button. onStart shows a progress dialog that cannot be
     * cancelled, and every other callback dismisses it. onComplete puts the access_token value in
     * uid and the openid value in name, then asks the presenter to fetch the WeChat profile.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            CustomProgress.showProgress(LoginActivity.this, "登录中...", false, null);
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            CustomProgress.dissmiss();
            String uid = data.get("access_token");
            String name = data.get("openid");
            getP().getWXData(uid, name);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            CustomProgress.dissmiss();
            Toast.makeText(LoginActivity.this, "微信登录失败：" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            CustomProgress.dissmiss();
            Toast.makeText(LoginActivity.this, "微信登录取消了", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Dispatches every bound click by view id; an id with no case here does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.password_sh:
                // Changing the input type moves the cursor, so both branches put it back at the
                // end of the text after switching.
                if (isHide) {
                    password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    isHide = false;
                    passwordSh.setImageResource(R.mipmap.password_show);
                    password.setSelection(password.getText().length());
                } else {
                    password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    isHide = true;
                    passwordSh.setImageResource(R.mipmap.password_hide);
                    password.setSelection(password.getText().length());
                }
                break;
            case R.id.privacyTv:
                Router.newIntent(this)
                        .to(WebActivity.class)
                        .putString("title", "隐私政策")
                        .putString("src", "http://parent.app.example/apk//privacy2021.html")
                        .launch();
                break;
            case R.id.weixin_login:
                // Without the privacy checkbox ticked, a dialog is shown and no OAuth request
                // starts.
                if (!mRecordLed.isChecked()) {
                    new AlertDialog.Builder(this)
                            .setTitle("提示")
                            .setMessage("请勾选同意隐私政策")
                            .setPositiveButton("确定", null)
                            .show();
                    return;
                }
                UMShareAPI.get(this).doOauthVerify(this, SHARE_MEDIA.WEIXIN.toSnsPlatform().mPlatform, authListener);
                break;
            case R.id.login:
                if (!mRecordLed.isChecked()) {
                    new AlertDialog.Builder(this)
                            .setTitle("提示")
                            .setMessage("请勾选同意隐私政策")
                            .setPositiveButton("确定", null)
                            .show();
                    return;
                }
                // The account is checked before the password, so only the first empty field is
                // reported.
                if (phone.getText().toString().toString().equals("")) {
                    L.TShort(this, "请输入账号");
                } else if (password.getText().toString().toString().equals("")) {
                    L.TShort(this, "请输入密码");
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("account", phone.getText().toString().trim());
                    // The server receives the MD5 from Utils.getMd5 of the trimmed password, while
                    // login later stores the trimmed text itself.
                    map.put("password", Utils.getMd5(password.getText().toString().trim()));
                    getP().login(ToJsonFactory.toJson(map));
                }
                break;
            case R.id.forget_password:
                Router.newIntent(this).to(ResetPasswordActivity.class).launch();
                break;
            case R.id.phone_login:
                if (!mRecordLed.isChecked()) {
                    new AlertDialog.Builder(this)
                            .setTitle("提示")
                            .setMessage("请勾选同意隐私政策")
                            .setPositiveButton("确定", null)
                            .show();
                    return;
                }
                Router.newIntent(this).to(RegisterPhoneActivity.class).launch();
                break;
            case R.id.email_login:
                if (!mRecordLed.isChecked()) {
                    new AlertDialog.Builder(this)
                            .setTitle("提示")
                            .setMessage("请勾选同意隐私政策")
                            .setPositiveButton("确定", null)
                            .show();
                    return;
                }
                Router.newIntent(this).to(RegisterEmailActivity.class).launch();
                break;
            case R.id.agree_text:
                Router.newIntent(this)
                        .to(WebActivity.class)
                        .putString("title", "星途用户协议")
                        .putString("src", "http://parent.app.example/apk//protocol2021.html")
                        .launch();
                break;
        }
    }

    /**
     * The cast to an erased type parameter lets any Throwable, checked ones included, be thrown
     * without being declared. The RuntimeException return type lets callers write throw rethrow(e)
     * so the compiler sees the branch end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives the static onCreateAroundBody access to the superclass onCreate, which it cannot reach
     * with super.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
