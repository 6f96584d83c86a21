/*
 * Binds EmailGetInfoVercodeActivity's address text, code input and resend text, and sends clicks
 * on the resend text and the modify view to onViewClicked. Lookups throw when an id is missing or
 * the view has another type. unbind, allowed once, nulls the fields and detaches both listeners.
 */
package com.brabevik.student.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevik.student.R;
import com.brabevik.student.widget.VerificationCodeView;

public class EmailGetInfoVercodeActivity_ViewBinding<T extends EmailGetInfoVercodeActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove their listeners.
   */
  private View sendVerifycodeClickView;

  private View modifyClickView;

  public EmailGetInfoVercodeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // target.target is the activity's TextView field named target, not this binding's own target.
    target.target = Utils.findRequiredViewAsType(source, R.id.target, "field 'target'", TextView.class);
    target.verificateCode = Utils.findRequiredViewAsType(source, R.id.verificate_code, "field 'verificateCode'", VerificationCodeView.class);
    view = Utils.findRequiredView(source, R.id.send_verifycode, "field 'sendVerifycode' and method 'onViewClicked'");
    target.sendVerifycode = Utils.castView(view, R.id.send_verifycode, "field 'sendVerifycode'", TextView.class);
    sendVerifycodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // modify is clickable but has no field on the activity.
    view = Utils.findRequiredView(source, R.id.modify, "method 'onViewClicked'");
    modifyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.target = null;
    target.verificateCode = null;
    target.sendVerifycode = null;

    // Listeners are detached so the views stop referring back to the activity.
    sendVerifycodeClickView.setOnClickListener(null);
    sendVerifycodeClickView = null;
    modifyClickView.setOnClickListener(null);
    modifyClickView = null;

    this.target = null;
  }
}
