/*
 * Screen where the user types an email address to request a verification code. A TextWatcher
 * re-checks the field on every change, showing the clear icon for any non-blank text and enabling
 * the send button only for text that RegexUtils.isEmail accepts. onCreate goes through
 * ScreenAspect's around advice, whose closure calls onCreateAroundBody to run the parent onCreate
 * and ButterKnife binding that fills the view fields used here. Clicking the send button forwards
 * the trimmed address to EmailGetInfoVercodeActivity.
 */
package com.brabevik.student.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.router.Router;
import cn.leo.magic.screen.ScreenAspect;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.brabevik.student.CApplication;
import com.brabevik.student.R;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.presenter.EmailGetInfoActivityPresent;
import com.brabevik.student.utils.RegexUtils;
import com.brabevik.student.utils.Utils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class EmailGetInfoActivity extends BaseActivity<EmailGetInfoActivityPresent> {

    /**
     * Describes the onCreate execution join point; it is filled once by the static initializer and
     * reused for every onCreate call.
     */
    private static JoinPoint.StaticPart onCreateStaticPart = null;

    EditText email;
    QMUIRoundButton getVercode;
    ImageView del;
    TextView tipTv;
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Blank or whitespace-only text hides del and disables getVercode.
            if (email.getText().toString().trim().equals("")) {
                del.setVisibility(View.GONE);
                getVercode.setEnabled(false);
                Utils.setQmBgColor(EmailGetInfoActivity.this, getVercode,  R.color.no_click);
            } else {
                del.setVisibility(View.VISIBLE);
                // Only a trimmed address accepted by RegexUtils.isEmail enables the button and
                // gives it the accent color; anything else keeps it disabled with the no_click
                // color.
                if (RegexUtils.isEmail(email.getText().toString().trim())) {
                    getVercode.setEnabled(true);
                    Utils.setQmBgColor(EmailGetInfoActivity.this, getVercode, R.color.colorAccent);
                } else {
                    getVercode.setEnabled(false);
                    Utils.setQmBgColor(EmailGetInfoActivity.this, getVercode,  R.color.no_click);
                }

            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("EmailGetInfoActivity.java", EmailGetInfoActivity.class);
        // Builds the static join point for onCreate from its class, name, parameter and return
        // types, which the join point made in onCreate carries to ScreenAspect.
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.brabevik.student.activity.EmailGetInfoActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 71);
    }

    @Override
    public void initData(Bundle bundle) {
        // All setup happens in initView; nothing is requested from the network here.
        initView();
    }

    public void initView() {

        email.addTextChangedListener(watcher);
        // The tip is reformatted only when the launching intent carries a non-empty email extra;
        // otherwise the layout's own text stays.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("email"))) {
            tipTv.setText(String.format(getString(R.string.create_email_tip), getIntent().getStringExtra("email")));
        }
    }

    @Override
    public EmailGetInfoActivityPresent newP() {
        return new EmailGetInfoActivityPresent();
    }

    /**
     * Runs the real onCreate work, parent onCreate and then view binding, when the around advice
     * proceeds through the closure.
     */
    static final void onCreateAroundBody(EmailGetInfoActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.superOnCreate(savedInstanceState);
        ButterKnife.bind(activity);
    }

    // onCreate runs through the ScreenAspect around advice
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            ScreenAspect aspect = ScreenAspect.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            // The state order (activity, bundle, join point) must match the casts in
            // EmailGetInfoActivityOnCreateClosure.run.
            aspect.around(new EmailGetInfoActivityOnCreateClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            // Whatever the advice or body throws propagates unchanged, checked exceptions
            // included, since onCreate cannot declare them.
            throw rethrow(undeclared);
        }
    }

    @Override
    public void getNetData() {

    }


    /**
     * Shared click handler for the three bound views, dispatched by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.getVercode:
                // Passes the trimmed field text, as it was validated, under the key "value", which
                // the next screen reads as the email.
                Router.newIntent(this).to(EmailGetInfoVercodeActivity.class).putString("value", email.getText().toString().trim()).launch();
                // Each navigation branch registers this activity with CApplication.addActivity
                // without finishing it.
                CApplication.addActivity(this);
                break;
            case R.id.del:
                // Clearing the text triggers the watcher, which hides this icon and disables the
                // send button.
                email.setText("");
                break;
            case R.id.go_phone:
                Router.newIntent(this).to(PhoneGetInfoActivity.class).launch();
                CApplication.addActivity(this);
                break;

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_email_get_info;
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static around body reach the parent onCreate, which it cannot call through super
     * itself.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
