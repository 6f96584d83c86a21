/*
 * Binds the email code screen's views into the activity's fields and routes clicks on the resend
 * button and the modify view to onViewClicked. The constructor looks up each view by id and fails
 * if a required one is missing or of the wrong type. unbind undoes the field assignments and
 * listeners and then clears target, so a second unbind throws.
 */
package com.brabevik.student.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevik.student.R;
import com.brabevik.student.widget.VerificationCodeView;

public class ResetEmailPasswordVercodeActivity_ViewBinding<T extends com.brabevik.student.activity.ResetEmailPasswordVercodeActivity> implements Unbinder {
  protected T target;

  private View viewSendVerifycode;

  private View viewModify;

  public ResetEmailPasswordVercodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.target = Utils.findRequiredViewAsType(source, R.id.target, "field 'target'", TextView.class);
    target.verificateCode = Utils.findRequiredViewAsType(source, R.id.verificate_code, "field 'verificateCode'", VerificationCodeView.class);
    // send_verifycode is both a field and a click source. It is therefore looked up as a plain
    // View, kept for unbind, and then cast for the field.
    view = Utils.findRequiredView(source, R.id.send_verifycode, "field 'sendVerifycode' and method 'onViewClicked'");
    target.sendVerifycode = Utils.castView(view, R.id.send_verifycode, "field 'sendVerifycode'", TextView.class);
    viewSendVerifycode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // modify has no field; only its view is kept, through viewModify, so that unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.modify, "method 'onViewClicked'");
    viewModify = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.target = null;
    target.verificateCode = null;
    target.sendVerifycode = null;

    viewSendVerifycode.setOnClickListener(null);
    viewSendVerifycode = null;
    viewModify.setOnClickListener(null);
    viewModify = null;

    this.target = null;
  }
}
