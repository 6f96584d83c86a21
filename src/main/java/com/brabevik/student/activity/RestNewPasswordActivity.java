/*
 * Final step of the password reset, where the user enters a new password twice. When both trimmed
 * entries match, the presenter receives JSON holding the mobile and code extras from the
 * verification screen, the MD5 of the password and the uuid saved in preferences. Two text
 * watchers show each field's clear icon only while it holds non-blank text. updatePassword handles
 * success by clearing the stored login state, flagging the home screens for refresh and opening
 * LoginActivity.
 */
package com.brabevik.student.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.brabevik.student.CApplication;
import com.brabevik.student.R;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.http.ToJsonFactory;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.presenter.ResetNewPasswordActivityPresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.L;
import com.brabevik.student.utils.SpUtils;
import com.brabevik.student.utils.Utils;

import java.util.HashMap;

public class RestNewPasswordActivity extends BaseActivity<ResetNewPasswordActivityPresent> {

    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.new_password)
    EditText newPassword;
    @BindView(R.id.modify_password)
    QMUIRoundButton modifyPassword;
    @BindView(R.id.del)
    ImageView del;
    @BindView(R.id.new_del)
    ImageView newDel;

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    public void initView(){
        // The watchers react only to later edits and do not set the icons' starting visibility.
        password.addTextChangedListener(passwordWatcher);
        newPassword.addTextChangedListener(newPasswordWatcher);
    }


    @Override
    public ResetNewPasswordActivityPresent newP() {
        return new ResetNewPasswordActivityPresent();
    }

    /**
     * Nothing is fetched on entry, and the only request is sent from onViewClicked.
     */
    @Override
    public void getNetData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.rest_new_password_layout;
    }

    TextWatcher passwordWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The text is trimmed, so a field holding only spaces counts as empty and hides its
            // clear icon.
            if (password.getText().toString().trim().equals("")){
                del.setVisibility(View.GONE);
            }else {
                del.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    TextWatcher newPasswordWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (newPassword.getText().toString().trim().equals("")){
                newDel.setVisibility(View.GONE);
            }else {
                newDel.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Success path for the update request. The token and the user and student ids are overwritten
     * with empty strings so the user must sign in again. The three refresh flags on CApplication
     * are raised before LoginActivity opens.
     */
    public void updatePassword(SuccessItem item){
        L.showToast("密码修改成功，请重新登录");
        CApplication.homeNeedRefresh = true;
        CApplication.homeNaNeedRefresh = true;
        CApplication.homePageNeedRefresh = true;
        SpUtils.put(this, Constants.Token, "");
        SpUtils.put(this, Constants.UserId, "");
        SpUtils.put(this, Constants.StudentId, "");
        SpUtils.put(this, Constants.Token, "");
        SpUtils.put(this, Constants.Password, password.getText().toString().trim());
        Router.newIntent(this).to(LoginActivity.class).launch();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.modify_password, R.id.del,R.id.new_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.modify_password:
                // Only the first field is checked for emptiness. An empty second field then fails
                // the equality test and shows the mismatch message.
                if (password.getText().toString().trim().isEmpty()){
                    L.showToast("请输入密码");
                }else if (password.getText().toString().trim().equals(newPassword.getText().toString().trim())){
                    // Both entries are compared after trimming, so "abc " and "abc" match, and the
                    // trimmed value is what gets hashed.
                    HashMap<String,String> map=new HashMap<>();
                    map.put("mobile",getIntent().getStringExtra("mobile"));
                    map.put("password", Utils.getMd5(password.getText().toString().trim()));
                    // This must be the uuid that ResetPhonePasswordVercodeActivity stored for this
                    // phone. It is read with an empty-string default.
                    map.put("uuid",String.valueOf(SpUtils.get(this,Constants.Uuid,"")));
                    map.put("code",getIntent().getStringExtra("code"));
                    getP().updatePassword(ToJsonFactory.toJson(map));
                }else {
                    L.showToast("两次密码不一致，请重新填写");
                }
                break;
            case R.id.del:
                // Clearing the text fires the watcher, which then hides this icon.
                password.setText("");
                break;
            case R.id.new_del:
                newPassword.setText("");
                break;
        }
    }
}
