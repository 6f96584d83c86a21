/*
 * Looks up the phone and email buttons of ResetPasswordActivity by id, stores them in the
 * activity's fields and sends their clicks to onViewClicked. Each view is kept so that unbind can
 * later remove its listener. unbind nulls the fields, the listeners and target in turn, so calling
 * it a second time throws IllegalStateException.
 */
package com.brabevik.student.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.brabevik.student.R;

public class ResetPasswordActivity_ViewBinding<T extends ResetPasswordActivity> implements Unbinder {
  protected T target;

  private View viewPhone;

  private View viewEmail;

  public ResetPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout lacks this id, so the layout must declare both buttons.
    view = Utils.findRequiredView(source, R.id.phone, "field 'phone' and method 'onViewClicked'");
    target.phone = Utils.castView(view, R.id.phone, "field 'phone'", QMUIRoundButton.class);
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.email, "field 'email' and method 'onViewClicked'");
    target.email = Utils.castView(view, R.id.email, "field 'email'", QMUIRoundButton.class);
    viewEmail = view;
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
    // A null target marks a binding that has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phone = null;
    target.email = null;

    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewEmail.setOnClickListener(null);
    viewEmail = null;

    this.target = null;
  }
}
