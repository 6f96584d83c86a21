/*
 * Binds MyInfoActivity to its layout: it fills the activity's view fields and sends clicks on five
 * views to onViewClicked, and unbind undoes both, once. Three views serve as both a field and a
 * click target, and two serve as click targets only.
 */
package com.brabevik.student.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevik.student.R;

public class MyInfoActivity_ViewBinding<T extends MyInfoActivity> implements Unbinder {
  protected T target;

  private View viewPic;

  private View viewSex;

  private View viewModifyPassword;

  private View viewGoBindPhone;

  private View viewGoBindEmail;

  @UiThread
  public MyInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for each lookup. A view that is also a field is found once, cast into
    // the field, and then remembered for unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.pic, "field 'pic' and method 'onViewClicked'");
    // castView throws when the found view is not an ImageView; the quoted text names the field in
    // that message.
    target.pic = Utils.castView(view, R.id.pic, "field 'pic'", ImageView.class);
    viewPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three views only display or take values, so they are bound without listeners.
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sex, "field 'sex' and method 'onViewClicked'");
    target.sex = Utils.castView(view, R.id.sex, "field 'sex'", TextView.class);
    viewSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_password, "field 'modifyPassword' and method 'onViewClicked'");
    target.modifyPassword = Utils.castView(view, R.id.modify_password, "field 'modifyPassword'", RelativeLayout.class);
    viewModifyPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two bind rows have no activity field, so viewGoBindPhone and viewGoBindEmail are the
    // only references used to detach their listeners in unbind.
    view = Utils.findRequiredView(source, R.id.go_bind_phone, "method 'onViewClicked'");
    viewGoBindPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_bind_email, "method 'onViewClicked'");
    viewGoBindEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pic = null;
    target.nickName = null;
    target.phone = null;
    target.email = null;
    target.sex = null;
    target.modifyPassword = null;

    // Each view that got a listener in the constructor has it removed here, including the three
    // that are also fields.
    viewPic.setOnClickListener(null);
    viewPic = null;
    viewSex.setOnClickListener(null);
    viewSex = null;
    viewModifyPassword.setOnClickListener(null);
    viewModifyPassword = null;
    viewGoBindPhone.setOnClickListener(null);
    viewGoBindPhone = null;
    viewGoBindEmail.setOnClickListener(null);
    viewGoBindEmail = null;

    this.target = null;
  }
}
