/*
 * Attaches the activity's views and clicks. The constructor looks up the required views by id,
 * casts them into the activity's fields, and routes clicks on send_verifycode and modify through
 * debouncing listeners to onViewClicked. unbind reverses this by clearing the fields and
 * listeners.
 */
package com.brabevik.student.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevik.student.R;
import com.brabevik.student.widget.VerificationCodeView;

public class RegisterEmailVercodeActivity_ViewBinding<T extends RegisterEmailVercodeActivity> implements Unbinder {
    protected T target;

    private View sendVerifycodeView;

    private View modifyView;

    public RegisterEmailVercodeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.target = Utils.findRequiredViewAsType(source, R.id.target, "field 'target'", TextView.class);
        target.verificateCode = Utils.findRequiredViewAsType(source, R.id.verificate_code, "field 'verificateCode'", VerificationCodeView.class);
        // send_verifycode is both a field and a click target. The view is kept here so unbind can
        // detach its listener.
        view = Utils.findRequiredView(source, R.id.send_verifycode, "field 'sendVerifycode' and method 'onViewClicked'");
        target.sendVerifycode = Utils.castView(view, R.id.send_verifycode, "field 'sendVerifycode'", TextView.class);
        this.sendVerifycodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // modify gets only a click handler and no field, but the view is still kept for unbind.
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
        T target = this.target;
        // target is nulled at the end of unbind, so a second call throws here instead of failing
        // on the already cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.target = null;
        target.verificateCode = null;
        target.sendVerifycode = null;

        // The listeners are removed before the references are dropped, so the views no longer hold
        // handlers that point at the activity.
        this.sendVerifycodeView.setOnClickListener(null);
        this.sendVerifycodeView = null;
        this.modifyView.setOnClickListener(null);
        this.modifyView = null;
        this.target = null;
    }
}
