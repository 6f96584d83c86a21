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
  protected T target;
  
  private View view2131296972;
  
  private View view2131296997;
  
  private View view2131296867;
  
  private View view2131296658;
  
  private View view2131297456;
  
  private View view2131296602;
  
  private View view2131296977;
  
  private View view2131296324;
  
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;
    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.password_sh, "field 'passwordSh' and method 'onViewClicked'");
    target.passwordSh = Utils.castView(view, R.id.password_sh, "field 'passwordSh'", ImageView.class);
    this.view2131296972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clicked) {
            target.onViewClicked(clicked);
          }
        });
    view = Utils.findRequiredView(source, R.id.privacyTv, "field 'privacyTv' and method 'onViewClicked'");
    target.privacyTv = Utils.castView(view, R.id.privacyTv, "field 'privacyTv'", TextView.class);
    this.view2131296997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clicked) {
            target.onViewClicked(clicked);
          }
        });
    target.mRecordLed = Utils.findRequiredViewAsType(source, R.id.record_camera_led, "field 'mRecordLed'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.login, "method 'onViewClicked'");
    this.view2131296867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clicked) {
            target.onViewClicked(clicked);
          }
        });
    view = Utils.findRequiredView(source, R.id.forget_password, "method 'onViewClicked'");
    this.view2131296658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clicked) {
            target.onViewClicked(clicked);
          }
        });
    view = Utils.findRequiredView(source, R.id.weixin_login, "method 'onViewClicked'");
    this.view2131297456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clicked) {
            target.onViewClicked(clicked);
          }
        });
    view = Utils.findRequiredView(source, R.id.email_login, "method 'onViewClicked'");
    this.view2131296602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clicked) {
            target.onViewClicked(clicked);
          }
        });
    view = Utils.findRequiredView(source, R.id.phone_login, "method 'onViewClicked'");
    this.view2131296977 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          public void doClick(View clicked) {
            target.onViewClicked(clicked);
          }
        });
    view = Utils.findRequiredView(source, R.id.agree_text, "method 'onViewClicked'");
    this.view2131296324 = view;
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
    this.view2131296972.setOnClickListener(null);
    this.view2131296972 = null;
    this.view2131296997.setOnClickListener(null);
    this.view2131296997 = null;
    this.view2131296867.setOnClickListener(null);
    this.view2131296867 = null;
    this.view2131296658.setOnClickListener(null);
    this.view2131296658 = null;
    this.view2131297456.setOnClickListener(null);
    this.view2131297456 = null;
    this.view2131296602.setOnClickListener(null);
    this.view2131296602 = null;
    this.view2131296977.setOnClickListener(null);
    this.view2131296977 = null;
    this.view2131296324.setOnClickListener(null);
    this.view2131296324 = null;
    this.target = null;
  }
}
