/*
 * Connects LoginActivity's layout to its fields and its click handler. The constructor looks up
 * each required view by id in source, stores five of them in the activity's package-private fields
 * and routes clicks on eight views to onViewClicked through debouncing listeners. Views that only
 * receive clicks are kept in private fields so that unbind can detach their listeners. unbind
 * clears the activity's fields and every listener, and a second call throws IllegalStateException.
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

import com.brabevik.student.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Set to null at the end of unbind; that null is the marker for bindings that have already been
   * cleared.
   */
  protected T target;
  
  /**
   * These references exist only so unbind can remove the click listeners.
   */
  private View passwordShView;
  
  private View privacyTvView;
  
  private View loginView;
  
  private View forgetPasswordView;
  
  private View weixinLoginView;
  
  private View emailLoginView;
  
  private View phoneLoginView;
  
  private View agreeTextView;
  
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;
    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // description string names the field in that error.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    // password_sh is both a field and a click source, so it is looked up once, cast for the field
    // and then given a listener.
    view = Utils.findRequiredView(source, R.id.password_sh, "field 'passwordSh' and method 'onViewClicked'");
    target.passwordSh = Utils.castView(view, R.id.password_sh, "field 'passwordSh'", ImageView.class);
    this.passwordShView = view;
    // DebouncingOnClickListener drops a click that arrives right after the previous one, which
    // prevents double submits from quick taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clicked) {
            target.onViewClicked(clicked);
          }
        });
    view = Utils.findRequiredView(source, R.id.privacyTv, "field 'privacyTv' and method 'onViewClicked'");
    target.privacyTv = Utils.castView(view, R.id.privacyTv, "field 'privacyTv'", TextView.class);
    this.privacyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clicked) {
            target.onViewClicked(clicked);
          }
        });
    // The checkbox gets no listener; onViewClicked reads its checked state only when a gated
    // button is tapped.
    target.mRecordLed = Utils.findRequiredViewAsType(source, R.id.record_camera_led, "field 'mRecordLed'", CheckBox.class);
    // login, forget_password, weixin_login, email_login, phone_login and agree_text have no field
    // in the activity, only a click route.
    view = Utils.findRequiredView(source, R.id.login, "method 'onViewClicked'");
    this.loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clicked) {
            target.onViewClicked(clicked);
          }
        });
    view = Utils.findRequiredView(source, R.id.forget_password, "method 'onViewClicked'");
    this.forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clicked) {
            target.onViewClicked(clicked);
          }
        });
    view = Utils.findRequiredView(source, R.id.weixin_login, "method 'onViewClicked'");
    this.weixinLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clicked) {
            target.onViewClicked(clicked);
          }
        });
    view = Utils.findRequiredView(source, R.id.email_login, "method 'onViewClicked'");
    this.emailLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clicked) {
            target.onViewClicked(clicked);
          }
        });
    view = Utils.findRequiredView(source, R.id.phone_login, "method 'onViewClicked'");
    this.phoneLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clicked) {
            target.onViewClicked(clicked);
          }
        });
    view = Utils.findRequiredView(source, R.id.agree_text, "method 'onViewClicked'");
    this.agreeTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clicked) {
            target.onViewClicked(clicked);
          }
        });
  }
  
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared."); 
    target.phone = null;
    target.password = null;
    target.passwordSh = null;
    target.privacyTv = null;
    target.mRecordLed = null;
    // Each listener is removed before its reference is dropped; once the reference is null, the
    // listener could no longer be detached.
    this.passwordShView.setOnClickListener(null);
    this.passwordShView = null;
    this.privacyTvView.setOnClickListener(null);
    this.privacyTvView = null;
    this.loginView.setOnClickListener(null);
    this.loginView = null;
    this.forgetPasswordView.setOnClickListener(null);
    this.forgetPasswordView = null;
    this.weixinLoginView.setOnClickListener(null);
    this.weixinLoginView = null;
    this.emailLoginView.setOnClickListener(null);
    this.emailLoginView = null;
    this.phoneLoginView.setOnClickListener(null);
    this.phoneLoginView = null;
    this.agreeTextView.setOnClickListener(null);
    this.agreeTextView = null;
    this.target = null;
  }
}
