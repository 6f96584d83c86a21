/*
 * Lets the user pick how to reset a password. The phone button opens ResetPhonePasswordActivity
 * and the email button opens ResetEmailPasswordActivity, both through onViewClicked, which the
 * view binding attaches to those two buttons. No data is loaded here or passed to either screen.
 */
package com.brabevik.student.activity;

import android.os.Bundle;
import android.view.View;

import cn.droidlover.xdroidmvp.router.Router;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.brabevik.student.R;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.presenter.PhoneGetInfoActivityPresent;

public class ResetPasswordActivity extends BaseActivity<PhoneGetInfoActivityPresent> {

    QMUIRoundButton phone;
    QMUIRoundButton email;


    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    public void initView() {

    }

    @Override
    public PhoneGetInfoActivityPresent newP() {
        return new PhoneGetInfoActivityPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.reset_password_layout;
    }

    @Override
    public void getNetData() {

    }

    /**
     * Any id other than phone or email falls through the switch and does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.phone:
                Router.newIntent(ResetPasswordActivity.this)
                        .to(ResetPhonePasswordActivity.class)
                        .launch();
                break;
            case R.id.email:
                Router.newIntent(ResetPasswordActivity.this)
                        .to(ResetEmailPasswordActivity.class)
                        .launch();
                break;
        }
    }
}
