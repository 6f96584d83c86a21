/*
 * Connects a PhoneGetInfoActivity to its layout. The constructor looks up the phone input, the
 * code button, the delete icon and the tip text. Clicks on the code button, the delete icon and
 * the email link all go to the activity's single onViewClicked, which tells them apart by view id.
 * unbind undoes both steps and can run once per binding.
 */
package com.brabevik.student.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.brabevik.student.R;

public class PhoneGetInfoActivity_ViewBinding<T extends PhoneGetInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener; the activity's own field is cleared
   * separately.
   */
  private View getVercodeView;

  private View delView;

  private View goEmailView;

  public PhoneGetInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    // findRequiredView throws if the id is absent from the layout, and the description string goes
    // into that error message.
    view = Utils.findRequiredView(source, R.id.getVercode, "field 'getVercode' and method 'onViewClicked'");
    target.getVercode = Utils.castView(view, R.id.getVercode, "field 'getVercode'", QMUIRoundButton.class);
    getVercodeView = view;
    // The debouncing listener drops clicks that arrive in quick succession before handing one on
    // to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.del, "field 'del' and method 'onViewClicked'");
    target.del = Utils.castView(view, R.id.del, "field 'del'", ImageView.class);
    delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'tipTv'", TextView.class);
    // The email link is looked up for its click handler alone, so the activity gets no field for
    // it and unbind removes only its listener.
    view = Utils.findRequiredView(source, R.id.go_email, "method 'onViewClicked'");
    goEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here instead of failing on
    // the already nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phone = null;
    target.getVercode = null;
    target.del = null;
    target.tipTv = null;

    getVercodeView.setOnClickListener(null);
    getVercodeView = null;
    delView.setOnClickListener(null);
    delView = null;
    goEmailView.setOnClickListener(null);
    goEmailView = null;

    this.target = null;
  }
}
