/*
 * ButterKnife binding that fills the activity's target, verificateCode and sendVerifycode fields
 * from the root view, and sends clicks on the send_verifycode and modify views to onViewClicked.
 * Each click goes through a debouncing listener, which drops rapid repeat clicks. unbind nulls the
 * fields and listeners it set, and it may be called only once.
 */
package com.brabevik.student.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevik.student.R;
import com.brabevik.student.widget.VerificationCodeView;

public class RegisterPhoneVercodeActivity_ViewBinding<T extends RegisterPhoneVercodeActivity> implements Unbinder {
    protected T target;
    private View modifyView;
    private View sendVerifycodeView;

    public RegisterPhoneVercodeActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.target = Utils.findRequiredViewAsType(source, R.id.target, "field 'target'", TextView.class);
        target.verificateCode = Utils.findRequiredViewAsType(source, R.id.verificate_code, "field 'verificateCode'", VerificationCodeView.class);
        // findRequiredView throws if the id is absent; the description string names the field and
        // method in that error.
        View view = Utils.findRequiredView(source, R.id.send_verifycode, "field 'sendVerifycode' and method 'onViewClicked'");
        target.sendVerifycode = Utils.castView(view, R.id.send_verifycode, "field 'sendVerifycode'", TextView.class);
        this.sendVerifycodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // modify gets only a click listener; the activity keeps no field for it.
        view = Utils.findRequiredView(source, R.id.modify, "method 'onViewClicked'");
        this.modifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The first unbind nulls target, so a second call reaches the IllegalStateException below.
        T t = this.target;
        if (t != null) {
            t.target = null;
            t.verificateCode = null;
            t.sendVerifycode = null;
            this.sendVerifycodeView.setOnClickListener(null);
            this.sendVerifycodeView = null;
            this.modifyView.setOnClickListener(null);
            this.modifyView = null;
            this.target = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
