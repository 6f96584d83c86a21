/*
 * Settings screen: on creation it binds click handlers and asks the presenter for the current
 * push-notification status. onViewClicked dispatches by view id to the about screen, to web pages,
 * to a logout confirmation, or to confirmations that switch push notifications off or on through
 * the presenter. The status query and both notify requests build the same parameters from the
 * stored user id, registration id and token. showNotifyStatus, closeNotifySuccess and
 * openNotifySuccess are the public methods that decide which of the two notify buttons is visible,
 * and each leaves exactly one of them shown.
 */
package com.brabevik.student.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;

import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.router.Router;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.brabevik.student.CApplication;
import com.brabevik.student.R;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.demo.DemoModel;
import com.brabevik.student.http.ToJsonFactory;
import com.brabevik.student.presenter.SettingPresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.L;
import com.brabevik.student.utils.SpUtils;
import com.brabevik.student.widget.StatusBarUtils;

import java.util.HashMap;

public class SettingActivity extends BaseActivity<SettingPresent> {
    @Override
    public int getLayoutId() {
        // Styles the status bar as a side effect before returning the layout id, so the styling
        // runs whenever the base class asks for the layout; initView reuses the same colour value
        // for the top bar.
        StatusBarUtils.setWindowStatusBarColor(this, 0xFF08AAA4);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        return R.layout.setting_layout;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        initView();
    }

    public void getData(DemoModel demoModel) {

    }

    private void initView() {
        L.i(SpUtils.get(this, Constants.RegistrationId, "") + "registrationId123");
        topBar.setTitle("设置");
        // The left back button only finishes this activity.
        topBar.addLeftImageButton(R.mipmap.arrow_back, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        topBar.setTitleColor(Color.WHITE);
        topBar.setBackgroundColor(0xFF08AAA4);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding finds every clickable id in this activity's views and wires it to onViewClicked;
        // any missing id throws here, so the layout must already be in place.
        ButterKnife.bind(this);
        // Stored values that were never written fall back to an empty string, so the status query
        // is still sent, with empty parentId, registrationId or token.
        HashMap<String, String> params1 = new HashMap<>();
        params1.put("parentId", String.valueOf(SpUtils.get(this, Constants.UserId, "")));
        params1.put("registrationId", String.valueOf(SpUtils.get(this, Constants.RegistrationId, "")));
        getP().queryJPushStatus(String.valueOf(SpUtils.get(this, Constants.Token, "")), ToJsonFactory.toJson(params1));
    }

    @Override
    public void getNetData() {

    }

    @Override
    public SettingPresent newP() {
        return new SettingPresent();
    }


    /**
     * Reached through the binding for each of the nine clickable ids; any id not matched by a case
     * is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rest_password:
                break;
            case R.id.about_us:
                Router.newIntent(this).to(AboutUsActivity.class).launch();
                break;
            case R.id.go_comment:

                break;
            case R.id.exit:
                // Logout happens only after the user confirms in the dialog.
                showDialog("");
                break;
            case R.id.learn_more:
                // Each web entry opens WebActivity with a page title under the key title and a
                // page address under src.
                Router.newIntent(this).to(WebActivity.class).putString("title", "示例服务介绍")
                        .putString("src", "http://parent.app.example/apk//produce.html").launch();
                break;
            case R.id.agreeTv:
                Router.newIntent(this).to(WebActivity.class).putString("title", "示例用户协议")
                        .putString("src", "http://parent.app.example/apk//protocol2021.html").launch();
                break;
            case R.id.privacyTv:
                Router.newIntent(this).to(WebActivity.class).putString("title", "隐私政策")
                        .putString("src", "http://parent.app.example/apk//privacy2021.html").launch();
                break;
            case R.id.close_notify:
                showCloseNotifyDialog("");
                break;
            case R.id.open_notify:
                showOpenNotifyDialog("");
                break;
        }
    }

    private void showDialog(String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
        builder.setTitle(title);
        builder.setMessage("是否退出当前登录");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Logout overwrites the stored session values with empty strings instead of
                // removing the keys, raises every CApplication refresh flag listed below, and then
                // closes this screen.
                SpUtils.put(SettingActivity.this, Constants.Token, "");
                SpUtils.put(SettingActivity.this, Constants.UserId, "");
                SpUtils.put(SettingActivity.this, Constants.StudentId, "");
                SpUtils.put(SettingActivity.this, Constants.Token, "");
                SpUtils.put(SettingActivity.this, Constants.StudentPic, "");
                SpUtils.put(SettingActivity.this, Constants.StudentName, "");
                CApplication.homeNaNeedRefresh = true;
                CApplication.homeNeedRefresh = true;
                CApplication.mineNeedRefresh = true;
                CApplication.homePageNeedRefresh = true;
                CApplication.datePageNeedRefresh = true;
                CApplication.homeworkPageNeedRefresh = true;
                CApplication.commentNeedRefresh = true;
                CApplication.growNeedRefresh = true;
                CApplication.appointNeedRefresh = true;
                SettingActivity.this.finish();
            }
        });
        // A null listener makes the negative button simply dismiss the dialog.
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    private void showCloseNotifyDialog(String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
        builder.setTitle(title);
        builder.setMessage("是否关闭消息通知");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Uses the same parameters as the status query in onCreate; this handler sends the
                // request but does not change button visibility itself.
                HashMap<String, String> params1 = new HashMap<>();
                params1.put("parentId", String.valueOf(SpUtils.get(SettingActivity.this, Constants.UserId, "")));
                params1.put("registrationId", String.valueOf(SpUtils.get(SettingActivity.this, Constants.RegistrationId, "")));
                getP().JPushOff(String.valueOf(SpUtils.get(SettingActivity.this, Constants.Token, "")), ToJsonFactory.toJson(params1));

            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    private void showOpenNotifyDialog(String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(SettingActivity.this);
        builder.setTitle(title);
        builder.setMessage("是否开启消息通知");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Mirror of the close handler, calling JPushOn instead of JPushOff.
                HashMap<String, String> params1 = new HashMap<>();
                params1.put("parentId", String.valueOf(SpUtils.get(SettingActivity.this, Constants.UserId, "")));
                params1.put("registrationId", String.valueOf(SpUtils.get(SettingActivity.this, Constants.RegistrationId, "")));
                getP().JPushOn(String.valueOf(SpUtils.get(SettingActivity.this, Constants.Token, "")), ToJsonFactory.toJson(params1));

            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    public void showNotifyStatus(int jPushStatus) {
        // Only 0 counts as off and shows open_notify; every other value, including negative ones,
        // shows close_notify.
        if (jPushStatus == 0) {
            findViewById(R.id.close_notify).setVisibility(View.GONE);
            findViewById(R.id.open_notify).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.close_notify).setVisibility(View.VISIBLE);
            findViewById(R.id.open_notify).setVisibility(View.GONE);
        }

    }

    public void closeNotifySuccess() {
        // Leaves the buttons in the same state as showNotifyStatus(0).
        findViewById(R.id.open_notify).setVisibility(View.VISIBLE);
        findViewById(R.id.close_notify).setVisibility(View.GONE);
    }
    public void openNotifySuccess() {
        // Leaves the buttons in the same state as showNotifyStatus with any non-zero value.
        findViewById(R.id.close_notify).setVisibility(View.VISIBLE);
        findViewById(R.id.open_notify).setVisibility(View.GONE);
    }
}
