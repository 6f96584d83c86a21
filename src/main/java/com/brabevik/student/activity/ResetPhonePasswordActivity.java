/*
 * Collects a phone number for a password reset and passes it on to
 * ResetPhonePasswordVercodeActivity. initData disables the get-code button and attaches a text
 * watcher. On every edit, the watcher shows the clear icon once the trimmed text is non-empty, and
 * enables the button only while RegexUtils.isMobileSimple accepts the text. Clicking the button
 * sends the trimmed number as the "value" extra; clicking the clear icon empties the field, which
 * re-runs the watcher. onCreate runs through an aspect closure that calls super.onCreate and then
 * binds the views.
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

/**
 * 类描述：通过手机号重置密码界面
 */
public class ResetPhonePasswordActivity extends BaseActivity<PhoneGetInfoActivityPresent> {
    /**
     * Join point for onCreate; it is built once in the static block and reused by every onCreate
     * call.
     */
    private static JoinPoint.StaticPart onCreateStaticPart;

    //"输入手机号"
    EditText phone;
    //删除浮标
    ImageView del;
    //获取验证码
    QMUIRoundButton getVercode;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory;
        onCreateStaticPart = (factory = new Factory("ResetPhonePasswordActivity.java", ResetPhonePasswordActivity.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.brabevik.student.activity.ResetPhonePasswordActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 59);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // The button starts disabled because the watcher reacts only to edits, and an untouched
        // field produces none.
        getVercode.setEnabled(false);
        initView();
    }

    public void initView() {
        phone.addTextChangedListener(watcher);
    }

    @Override
    public PhoneGetInfoActivityPresent newP() {
        return new PhoneGetInfoActivityPresent();
    }

    /**
     * super.onCreate runs before ButterKnife.bind. Binding fills phone, del and getVercode, which
     * initData and the watcher dereference.
     */
    static final void onCreateBody(ResetPhonePasswordActivity activity, Bundle bundle, JoinPoint point) {
        activity.superOnCreate(bundle);
        ButterKnife.bind(activity);
    }

    // onCreate runs through ScreenAspect's around advice
    @Override
    protected void onCreate(Bundle bundle) {
        try {
            // The array order must match the casts in
            // ResetPhonePasswordActivityOnCreateClosure.run.
            JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, bundle);
            ScreenAspect aspect = ScreenAspect.aspectOf();
            Object[] os = {this, bundle, point};
            aspect.around(new ResetPhonePasswordActivityOnCreateClosure(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets any Throwable, checked or not, leave onCreate unchanged.
            throw rethrow(throwable);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.reset_phone_password_layout;
    }

    @Override
    public void getNetData() {

    }


    /***
     * 监听输入中事件哈
     */
    TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Whitespace-only input counts as empty: three spaces hide the clear icon and keep the
            // button disabled.
            if (phone.getText().toString().trim().equals("")) {
                del.setVisibility(View.GONE);
                getVercode.setEnabled(false);
                Utils.setQmBgColor(ResetPhonePasswordActivity.this, getVercode, R.color.no_click);

            } else {
                del.setVisibility(View.VISIBLE);
                // Only the regex result decides whether the button is enabled. Non-empty text that
                // fails the check still shows the clear icon, but the button is greyed out with
                // no_click.
                if (RegexUtils.isMobileSimple(phone.getText().toString().trim())) {
                    getVercode.setEnabled(true);
                    Utils.setQmBgColor(ResetPhonePasswordActivity.this, getVercode, R.color.colorAccent);
                } else {
                    getVercode.setEnabled(false);
                    Utils.setQmBgColor(ResetPhonePasswordActivity.this, getVercode, R.color.no_click);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.del:
                // Setting the text fires onTextChanged, which hides this icon and disables the
                // button.
                phone.setText("");
                break;
            case R.id.getVercode:
                Router.newIntent(ResetPhonePasswordActivity.this)
                        .to(ResetPhonePasswordVercodeActivity.class)
                        .putString("value", phone.getText().toString().trim())
                        .launch();
                break;
        }
    }

    /**
     * T is inferred as RuntimeException at the call, so the erased cast lets the original
     * Throwable propagate without a throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static onCreateBody call super.onCreate.
     */
    private void superOnCreate(Bundle bundle) {
        super.onCreate(bundle);
    }
}
