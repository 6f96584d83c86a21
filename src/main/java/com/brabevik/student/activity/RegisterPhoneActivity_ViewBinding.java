/*
 * Binds RegisterPhoneActivity's views when ButterKnife.bind is called on the activity. The
 * constructor finds each view by id in source, casts it and stores it in the target's fields.
 * Seven of these views also get a debouncing click listener that forwards to onViewClicked; phone,
 * qmTopbar and mRecordLed are bound without a listener. unbind reverses all of this and then
 * clears target, so it works only once.
 */
package com.brabevik.student.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.brabevik.student.R;

public class RegisterPhoneActivity_ViewBinding<T extends RegisterPhoneActivity> implements Unbinder {
  /**
   * Set to null by unbind, and that null is what marks the bindings as already cleared.
   */
  protected T target;

  /**
   * Each clickable view is kept separately from the target's field so that unbind can detach its
   * listener after the fields are nulled.
   */
  private View delClickView;

  private View phoneLoginClickView;

  private View weixinLoginClickView;

  private View emailLoginClickView;

  private View agreeTextClickView;

  private View privacyTvClickView;

  private View applyTvClickView;

  public RegisterPhoneActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.del, "field 'del' and method 'onViewClicked'");
    target.del = Utils.castView(view, R.id.del, "field 'del'", ImageView.class);
    delClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not launch the
    // same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_login, "field 'phoneLogin' and method 'onViewClicked'");
    target.phoneLogin = Utils.castView(view, R.id.phone_login, "field 'phoneLogin'", QMUIRoundButton.class);
    phoneLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixin_login, "field 'weixinLogin' and method 'onViewClicked'");
    target.weixinLogin = Utils.castView(view, R.id.weixin_login, "field 'weixinLogin'", ImageView.class);
    weixinLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.email_login, "field 'emailLogin' and method 'onViewClicked'");
    target.emailLogin = Utils.castView(view, R.id.email_login, "field 'emailLogin'", ImageView.class);
    emailLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step, for views that need no
    // listener.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.agree_text, "field 'agreeText' and method 'onViewClicked'");
    target.agreeText = Utils.castView(view, R.id.agree_text, "field 'agreeText'", TextView.class);
    agreeTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacyTv, "field 'privacyTv' and method 'onViewClicked'");
    target.privacyTv = Utils.castView(view, R.id.privacyTv, "field 'privacyTv'", TextView.class);
    privacyTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.applyTv, "field 'applyTv' and method 'onViewClicked'");
    target.applyTv = Utils.castView(view, R.id.applyTv, "field 'applyTv'", TextView.class);
    applyTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.qmTopbar = Utils.findRequiredViewAsType(source, R.id.qm_topbar, "field 'qmTopbar'", QMUITopBar.class);
    // The view with id record_camera_led becomes mRecordLed, the checkbox that onViewClicked
    // checks before the phone, WeChat and email routes.
    target.mRecordLed = Utils.findRequiredViewAsType(source, R.id.record_camera_led, "field 'mRecordLed'", CheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of touching views that are
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.del = null;
    target.phoneLogin = null;
    target.weixinLogin = null;
    target.emailLogin = null;
    target.phone = null;
    target.agreeText = null;
    target.privacyTv = null;
    target.applyTv = null;
    target.qmTopbar = null;
    target.mRecordLed = null;

    // Detaching the listeners means the views no longer hold references to the target through the
    // forwarding callbacks.
    delClickView.setOnClickListener(null);
    delClickView = null;
    phoneLoginClickView.setOnClickListener(null);
    phoneLoginClickView = null;
    weixinLoginClickView.setOnClickListener(null);
    weixinLoginClickView = null;
    emailLoginClickView.setOnClickListener(null);
    emailLoginClickView = null;
    agreeTextClickView.setOnClickListener(null);
    agreeTextClickView = null;
    privacyTvClickView.setOnClickListener(null);
    privacyTvClickView = null;
    applyTvClickView.setOnClickListener(null);
    applyTvClickView = null;

    // Clearing target last keeps the guard at the top valid for any later call.
    this.target = null;
  }
}
