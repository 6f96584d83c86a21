/*
 * Collects an email address for a password reset and keeps the clear icon and the send button in
 * step with the text. The text watcher hides the icon and disables the button when the trimmed
 * text is blank; otherwise it shows the icon and enables the button only when RegexUtils accepts
 * the address. A send click opens ResetEmailPasswordVercodeActivity with the trimmed address under
 * "value"; a clear click empties the field, and the watcher then resets the controls. getNetData
 * does nothing, and onCreate runs through ScreenAspect's around advice as a closure.
 */
package com.brabevik.student.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.router.Router;
import cn.leo.magic.screen.ScreenAspect;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.brabevik.student.R;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.presenter.PhoneGetInfoActivityPresent;
import com.brabevik.student.utils.RegexUtils;
import com.brabevik.student.utils.Utils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ResetEmailPasswordActivity extends BaseActivity<PhoneGetInfoActivityPresent> {
    private static JoinPoint.StaticPart onCreateStaticPart = null;
    ImageView del;
    EditText email;
    QMUIRoundButton getVercode;
    /**
     * Reads and trims the field itself rather than using s, so text made only of spaces counts as
     * blank.
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Blank text hides the clear button and disables the send button.
            if (ResetEmailPasswordActivity.this.email.getText().toString().trim().equals("")) {
                ResetEmailPasswordActivity.this.del.setVisibility(View.GONE);
                ResetEmailPasswordActivity.this.getVercode.setEnabled(false);
                Utils.setQmBgColor(ResetEmailPasswordActivity.this, ResetEmailPasswordActivity.this.getVercode, R.color.no_click);
            } else {
                ResetEmailPasswordActivity.this.del.setVisibility(View.VISIBLE);
                // Non-blank text is the case where the icon shows but the button stays disabled
                // until the address is valid.
                if (RegexUtils.isEmail(ResetEmailPasswordActivity.this.email.getText().toString().trim())) {
                    ResetEmailPasswordActivity.this.getVercode.setEnabled(true);
                    Utils.setQmBgColor(ResetEmailPasswordActivity.this, ResetEmailPasswordActivity.this.getVercode, R.color.colorAccent);
                } else {
                    ResetEmailPasswordActivity.this.getVercode.setEnabled(false);
                    Utils.setQmBgColor(ResetEmailPasswordActivity.this, ResetEmailPasswordActivity.this.getVercode, R.color.no_click);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.reset_email_password_layout;
    }

    @Override
    public void initData(Bundle bundle) {
        // The watcher fires only on changes, so the button is disabled here to cover the empty
        // field at launch.
        this.getVercode.setEnabled(false);
        initView();
    }

    public void initView() {
        // Attached in initData, once ButterKnife has bound the view fields.
        this.email.addTextChangedListener(this.watcher);
    }

    @Override
    public PhoneGetInfoActivityPresent newP() {
        return new PhoneGetInfoActivityPresent();
    }

    @Override
    public void getNetData() {
    }

    static final void onCreateAroundBody(ResetEmailPasswordActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.callSuperOnCreate(savedInstanceState);
        ButterKnife.bind(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            ScreenAspect aspect = ScreenAspect.aspectOf();
            // Same pattern as the phone-code screen: the closure passes the activity, bundle and
            // join point to onCreateAroundBody.
            aspect.around(new ResetEmailPasswordActivityClosure(new Object[]{this, savedInstanceState, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        // Clicks from ids other than del and getVercode do nothing.
        if (id != R.id.del) {
            if (id == R.id.getVercode) {
                // Passes the text trimmed, as it was validated.
                Router.newIntent(this).to(ResetEmailPasswordVercodeActivity.class).putString("value", this.email.getText().toString().trim()).launch();
            }
        } else {
            // Setting empty text fires onTextChanged, which hides del and disables the send
            // button.
            this.email.setText("");
        }
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast leaves the throwable unchanged; the return type lets onCreate write
        // "throw rethrow(...)".
        throw (T) thrown;
    }

    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    static {
        initJoinPoints();
    }

    /**
     * Runs once from the static initializer so onCreateStaticPart is set before any onCreate.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("ResetEmailPasswordActivity.java", ResetEmailPasswordActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.brabevik.student.activity.ResetEmailPasswordActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 59);
    }
}
