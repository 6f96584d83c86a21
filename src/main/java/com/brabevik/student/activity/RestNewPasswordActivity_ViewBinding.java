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

  private View view2131296897;

  private View view2131296572;

  private View view2131296914;

  public RestNewPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.newPassword = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'newPassword'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.modify_password, "field 'modifyPassword' and method 'onViewClicked'");
    target.modifyPassword = Utils.castView(view, R.id.modify_password, "field 'modifyPassword'", QMUIRoundButton.class);
    view2131296897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.del, "field 'del' and method 'onViewClicked'");
    target.del = Utils.castView(view, R.id.del, "field 'del'", ImageView.class);
    view2131296572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_del, "field 'newDel' and method 'onViewClicked'");
    target.newDel = Utils.castView(view, R.id.new_del, "field 'newDel'", ImageView.class);
    view2131296914 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.password = null;
    target.newPassword = null;
    target.modifyPassword = null;
    target.del = null;
    target.newDel = null;

    view2131296897.setOnClickListener(null);
    view2131296897 = null;
    view2131296572.setOnClickListener(null);
    view2131296572 = null;
    view2131296914.setOnClickListener(null);
    view2131296914 = null;

    this.target = null;
  }
}
