/*
 * Binds EmailGetInfoActivity's email field, send button, clear icon and tip text, and sends clicks
 * on the send button, clear icon and go_phone view to its onViewClicked. Each lookup throws if the
 * id is missing or the view has another type. unbind nulls the activity fields, removes every
 * listener set here and clears the target; calling it twice throws.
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

public class EmailGetInfoActivity_ViewBinding<T extends EmailGetInfoActivity> implements Unbinder {
  protected T target;

  /**
   * These views are kept solely so unbind can detach the listeners set on them.
   */
  private View getVercodeClickView;

  private View delClickView;

  private View goPhoneClickView;

  public EmailGetInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    view = Utils.findRequiredView(source, R.id.getVercode, "field 'getVercode' and method 'onViewClicked'");
    target.getVercode = Utils.castView(view, R.id.getVercode, "field 'getVercode'", QMUIRoundButton.class);
    getVercodeClickView = view;
    // Debounced listener: a quick repeat tap is dropped before it reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.del, "field 'del' and method 'onViewClicked'");
    target.del = Utils.castView(view, R.id.del, "field 'del'", ImageView.class);
    delClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // tipTv is a plain field with no click handling.
    target.tipTv = Utils.findRequiredViewAsType(source, 2131297299, "field 'tipTv'", TextView.class);
    // go_phone needs no field, only its click, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.go_phone, "method 'onViewClicked'");
    goPhoneClickView = view;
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

    target.email = null;
    target.getVercode = null;
    target.del = null;
    target.tipTv = null;

    // Listeners are removed before the references are dropped so the views no longer hold the
    // activity.
    getVercodeClickView.setOnClickListener(null);
    getVercodeClickView = null;
    delClickView.setOnClickListener(null);
    delClickView = null;
    goPhoneClickView.setOnClickListener(null);
    goPhoneClickView = null;

    this.target = null;
  }
}
