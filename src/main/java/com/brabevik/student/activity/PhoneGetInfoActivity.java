/*
 * Phone-number screen that lets the user go on to a verification-code step only once the trimmed
 * input is non-blank and passes RegexUtils.isMobileSimple. The button starts disabled in initData;
 * the text watcher then enables or disables it on every change and shows a clear icon for
 * non-blank input. Both the code step and the email alternative receive the trimmed number under
 * the key "value", and this activity is passed to CApplication.addActivity when either is
 * launched. The back button restarts MainActivity as the root of a new task.
 */
package com.brabevik.student.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.brabevik.student.CApplication;
import com.brabevik.student.R;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.presenter.PhoneGetInfoActivityPresent;
import com.brabevik.student.utils.RegexUtils;
import com.brabevik.student.utils.Utils;

public class PhoneGetInfoActivity extends BaseActivity<PhoneGetInfoActivityPresent> {

    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.del)
    ImageView del;
    @BindView(R.id.getVercode)
    QMUIRoundButton getVercode;
    @BindView(R.id.tip_tv)
    TextView tipTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_get_info;
    }

    @Override
    public void initData(Bundle bundle) {
        // Disabled until the watcher sees a valid number, because an empty field fires no change
        // event at start.
        getVercode.setEnabled(false);
        initView();
    }

    @Override
    public void getNetData() {

    }

    @Override
    public PhoneGetInfoActivityPresent newP() {
        return new PhoneGetInfoActivityPresent();
    }

    public void initView() {
        phone.addTextChangedListener(watcher);

        topBar.addLeftImageButton(R.mipmap.arrow_back_black, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setFlags replaces any existing flags, and addFlags then adds NEW_TASK.
                // CLEAR_TASK takes effect only together with NEW_TASK, so the current task is
                // cleared and MainActivity becomes its only activity.
                Intent intent = new Intent(PhoneGetInfoActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            }
        });

        // The tip is filled with the number from the "phone" extra only when one was passed;
        // otherwise the layout's own text stays.
        if (!TextUtils.isEmpty(this.getIntent().getStringExtra("phone"))) {
            tipTv.setText(String.format(getString(R.string.create_tip), this.getIntent().getStringExtra("phone")));
        }
    }


    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Blank input hides the clear icon and disables the button.
            if (phone.getText().toString().trim().equals("")) {
                del.setVisibility(View.GONE);
                getVercode.setEnabled(false);
                Utils.setQmBgColor(PhoneGetInfoActivity.this, getVercode, R.color.no_click);
            } else {
                del.setVisibility(View.VISIBLE);
                // A non-blank but invalid number keeps the clear icon visible while the button
                // stays disabled and greyed with no_click.
                if (RegexUtils.isMobileSimple(phone.getText().toString().trim())) {
                    getVercode.setEnabled(true);
                    Utils.setQmBgColor(PhoneGetInfoActivity.this, getVercode, R.color.colorAccent);
                } else {
                    getVercode.setEnabled(false);
                    Utils.setQmBgColor(PhoneGetInfoActivity.this, getVercode, R.color.no_click);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @OnClick({R.id.del, R.id.getVercode,R.id.go_email})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.del:
                // Clearing the field fires the watcher, which hides this icon and disables the
                // button.
                phone.setText("");
                break;
            case R.id.getVercode:
                Router.newIntent(this).to(PhoneGetInfoVercodeActivity.class).putString("value", phone.getText().toString().trim()).launch();
                CApplication.addActivity(this);
                break;
            // The watcher does not gate this path, so it can pass an empty string as the value.
            case R.id.go_email:
                Router.newIntent(this).to(EmailGetInfoActivity.class).putString("value", phone.getText().toString().trim()).launch();
                CApplication.addActivity(this);
                break;
        }
    }


}
