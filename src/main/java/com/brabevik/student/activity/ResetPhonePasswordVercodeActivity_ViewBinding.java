/*
 * Binds the views and click handlers of ResetPhonePasswordVercodeActivity. The constructor looks
 * up each required view by id in source and assigns the typed fields on the target. It also
 * attaches debouncing click listeners to the resend and modify views, and both forward to
 * onViewClicked. unbind clears those fields and listeners once and drops the target reference.
 */
package com.brabevik.student.activity;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevik.student.R;
import com.brabevik.student.widget.VerificationCodeView;

public class ResetPhonePasswordVercodeActivity_ViewBinding<T extends ResetPhonePasswordVercodeActivity> implements Unbinder {
  protected T target;

  private View modifyView;

  private View sendVerifycodeView;

  public ResetPhonePasswordVercodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.target = Utils.findRequiredViewAsType(source, R.id.target, "field 'target'", TextView.class);
    target.verificateCode = Utils.findRequiredViewAsType(source, R.id.verificate_code, "field 'verificateCode'", VerificationCodeView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.send_verifycode, "field 'sendVerifycode' and method 'onViewClicked'");
    target.sendVerifycode = Utils.castView(view, R.id.send_verifycode, "field 'sendVerifycode'", TextView.class);
    sendVerifycodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The modify view has no field on the target, so it is kept only here so that unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.modify, "method 'onViewClicked'");
    modifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.target = null;
    target.verificateCode = null;
    target.sendVerifycode = null;

    sendVerifycodeView.setOnClickListener(null);
    sendVerifycodeView = null;
    modifyView.setOnClickListener(null);
    modifyView = null;

    this.target = null;
  }
}
