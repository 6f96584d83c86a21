/*
 * Binds VercodeActivity's views and click handling. The constructor fills target, verificateCode
 * and sendVerifycode, and routes clicks on sendVerifycode and modify to onViewClicked through
 * debouncing listeners. unbind clears the fields, detaches both listeners and throws if called
 * twice.
 */
package com.brabevik.student.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevik.student.R;
import com.brabevik.student.widget.VerificationCodeView;

public class VercodeActivity_ViewBinding<T extends VercodeActivity> implements Unbinder {
  protected T target;

  private View sendVerifycodeView;

  /**
   * modify has no activity field, so this reference is the only way unbind can detach its
   * listener.
   */
  private View modifyView;

  public VercodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.target = Utils.findRequiredViewAsType(source, R.id.target, "field 'target'", TextView.class);
    target.verificateCode = Utils.findRequiredViewAsType(source, R.id.verificate_code, "field 'verificateCode'", VerificationCodeView.class);
    View view;
    // The view is fetched once as a plain View so the same instance is both cast into the field
    // and given the click listener.
    view = Utils.findRequiredView(source, R.id.send_verifycode, "field 'sendVerifycode' and method 'onViewClicked'");
    target.sendVerifycode = Utils.castView(view, R.id.send_verifycode, "field 'sendVerifycode'", TextView.class);
    sendVerifycodeView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, which limits duplicate code
    // requests from quick taps.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.target = null;
    target.verificateCode = null;
    target.sendVerifycode = null;

    // Listeners are removed before the references are dropped so the views stop calling into the
    // released activity.
    sendVerifycodeView.setOnClickListener(null);
    sendVerifycodeView = null;
    modifyView.setOnClickListener(null);
    modifyView = null;

    this.target = null;
  }
}
