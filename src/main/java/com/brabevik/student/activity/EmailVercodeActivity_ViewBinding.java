/*
 * Connects EmailVercodeActivity's view fields and click handling to its layout: the constructor
 * looks up each view by id, throwing if a required one is absent, and routes clicks on both the
 * resend and modify views to onViewClicked, which tells them apart by id. unbind undoes that work
 * and clears the activity reference.
 */
package com.brabevik.student.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevik.student.R;
import com.brabevik.student.widget.VerificationCodeView;

public class EmailVercodeActivity_ViewBinding<T extends EmailVercodeActivity> implements Unbinder {
  protected T target;

  private View sendVerifycodeView;

  private View modifyView;

  public EmailVercodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.target = Utils.findRequiredViewAsType(source, R.id.target, "field 'target'", TextView.class);
    target.verificateCode = Utils.findRequiredViewAsType(source, R.id.verificate_code, "field 'verificateCode'", VerificationCodeView.class);
    view = Utils.findRequiredView(source, R.id.send_verifycode, "field 'sendVerifycode' and method 'onViewClicked'");
    target.sendVerifycode = Utils.castView(view, R.id.send_verifycode, "field 'sendVerifycode'", TextView.class);
    sendVerifycodeView = view;
    // Debouncing listeners drop a click that follows another too closely, so rapid taps on resend
    // do not send several code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify, "method 'onViewClicked'");
    modifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already cleared and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.target = null;
    target.verificateCode = null;
    target.sendVerifycode = null;

    // Removing the listeners drops their references back to the activity.
    sendVerifycodeView.setOnClickListener(null);
    sendVerifycodeView = null;
    modifyView.setOnClickListener(null);
    modifyView = null;

    this.target = null;
  }
}
