/*
 * Binds the two password fields, the submit button and the two clear icons of
 * RestNewPasswordActivity. The constructor finds each required view by id in source and stores it
 * on the target. The button and both icons get debouncing click listeners that forward to
 * onViewClicked, which tells them apart by view id. The three clickable views are also kept here
 * so that unbind can remove their listeners, null every bound field and release the target.
 */
package com.brabevik.student.activity;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.brabevik.student.R;

public class RestNewPasswordActivity_ViewBinding<T extends RestNewPasswordActivity> implements Unbinder {
  protected T target;

  private View modifyPasswordView;

  private View delView;

  private View newDelView;

  public RestNewPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the given field description if the id is absent or the
    // view has another type, so a layout mismatch shows up at bind time.
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.newPassword = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'newPassword'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.modify_password, "field 'modifyPassword' and method 'onViewClicked'");
    target.modifyPassword = Utils.castView(view, R.id.modify_password, "field 'modifyPassword'", QMUIRoundButton.class);
    modifyPasswordView = view;
    // Debouncing drops a second click that comes in before the first has been handled, so one
    // quick double tap sends the reset request only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.del, "field 'del' and method 'onViewClicked'");
    target.del = Utils.castView(view, R.id.del, "field 'del'", ImageView.class);
    delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_del, "field 'newDel' and method 'onViewClicked'");
    target.newDel = Utils.castView(view, R.id.new_del, "field 'newDel'", ImageView.class);
    newDelView = view;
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
    // If unbind is called twice, the null target shows the bindings are already gone and an
    // exception is thrown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.password = null;
    target.newPassword = null;
    target.modifyPassword = null;
    target.del = null;
    target.newDel = null;

    modifyPasswordView.setOnClickListener(null);
    modifyPasswordView = null;
    delView.setOnClickListener(null);
    delView = null;
    newDelView.setOnClickListener(null);
    newDelView = null;

    this.target = null;
  }
}
