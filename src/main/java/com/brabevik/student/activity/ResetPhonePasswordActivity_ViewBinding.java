/*
 * Connects the phone reset screen's views to ResetPhonePasswordActivity. The phone field, the
 * get-code button and the clear icon are looked up by id and assigned, and clicks on the button
 * and the icon go to onViewClicked. Each clickable view is kept so that unbind can remove its
 * listener. unbind then nulls the fields and target, so calling it again throws.
 */
package com.brabevik.student.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.brabevik.student.R;

public class ResetPhonePasswordActivity_ViewBinding<T extends ResetPhonePasswordActivity> implements Unbinder {
  protected T target;

  private View viewGetVercode;

  private View viewDel;

  public ResetPhonePasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // phone only needs a field, so it is fetched and type-checked in one step, with no listener.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.getVercode, "field 'getVercode' and method 'onViewClicked'");
    target.getVercode = Utils.castView(view, R.id.getVercode, "field 'getVercode'", QMUIRoundButton.class);
    viewGetVercode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.del, "field 'del' and method 'onViewClicked'");
    target.del = Utils.castView(view, R.id.del, "field 'del'", ImageView.class);
    viewDel = view;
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
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phone = null;
    target.getVercode = null;
    target.del = null;

    viewGetVercode.setOnClickListener(null);
    viewGetVercode = null;
    viewDel.setOnClickListener(null);
    viewDel = null;

    this.target = null;
  }
}
