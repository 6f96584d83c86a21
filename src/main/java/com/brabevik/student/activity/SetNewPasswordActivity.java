/*
 * Activity shell that only supplies set_new_password_layout and a PhoneGetInfoActivityPresent;
 * initData calls an empty initView, and getNetData does nothing.
 */
package com.brabevik.student.activity;

import android.os.Bundle;

import com.brabevik.student.R;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.presenter.PhoneGetInfoActivityPresent;

public class SetNewPasswordActivity extends BaseActivity<PhoneGetInfoActivityPresent> {
    @Override
    public void initData(Bundle savedInstanceState) {

        initView();
    }

    public void initView() {


    }

    @Override
    public void getNetData() {

    }

    @Override
    public PhoneGetInfoActivityPresent newP() {
        return new PhoneGetInfoActivityPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.set_new_password_layout;
    }
}
