/*
 * Collects an email address to bind. The verify-code button stays disabled until the trimmed text
 * passes RegexUtils.isEmail, and a clear icon shows whenever the text is not blank. Pressing the
 * button opens EmailVercodeActivity with the trimmed email under "value" and passes this activity
 * to CApplication.addActivity.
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
import com.brabevik.student.presenter.LoginPresent;
import com.brabevik.student.utils.RegexUtils;
import com.brabevik.student.utils.Utils;

public class BindEmailActivity extends BaseActivity<LoginPresent> {


    @BindView(R.id.email)
    EditText email;
    @BindView(R.id.get_vercode)
    QMUIRoundButton getVercode;
    private boolean agressFlag = false;
    @BindView(R.id.del)
    ImageView del;

    @OnClick({R.id.del,R.id.get_vercode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.del:
                // Clearing the text fires the watcher, which hides del and disables the button.
                email.setText("");
                break;
            case R.id.get_vercode:
                // The text is trimmed here just as in the watcher, so the address sent matches the
                // one that was validated.
                Router.newIntent(this).to(EmailVercodeActivity.class).putString("value", email.getText().toString().trim()).launch();
                CApplication.addActivity(this);
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        initView();
    }

    public void initView() {
        email.addTextChangedListener(watcher);
        // Starts disabled because the watcher only runs when the text changes.
        getVercode.setEnabled(false);
    }

    /**
     * The field initializer runs at construction, so watcher exists before initView attaches it.
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The blank check uses trimmed text, so text made only of spaces keeps del hidden.
            if (s.toString().trim().length() > 0) {
                del.setVisibility(View.VISIBLE);
            } else {
                del.setVisibility(View.GONE);
            }
            // The enabled state and the background colour change together, so the button's look
            // always matches whether it can be pressed.
            if (RegexUtils.isEmail(s.toString().trim())) {
                getVercode.setEnabled(true);
                Utils.setQmBgColor(BindEmailActivity.this, getVercode, R.color.colorAccent);
            } else {
                getVercode.setEnabled(false);
                Utils.setQmBgColor(BindEmailActivity.this, getVercode, R.color.no_click);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_email;
    }

    @Override
    public LoginPresent newP() {
        return new LoginPresent();
    }



    @Override
    public void getNetData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires onViewClicked for del and get_vercode.
        ButterKnife.bind(this);
    }

}
