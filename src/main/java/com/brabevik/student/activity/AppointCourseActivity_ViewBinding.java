/*
 * Binds the views of an AppointCourseActivity layout into its fields and routes confirm-button
 * clicks to onViewClicked. The constructor looks up each view by id, and the required-view helpers
 * throw if a view is missing or has the wrong type. unbind nulls every bound field, detaches the
 * click listener and clears the target, so it can run only once.
 */
package com.brabevik.student.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.brabevik.student.R;

public class AppointCourseActivity_ViewBinding<T extends AppointCourseActivity> implements Unbinder {
  protected T target;

  private View viewConfirm;

  public AppointCourseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onViewClicked'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", QMUIRoundButton.class);
    // The confirm view is kept here so unbind can still remove its listener after target.confirm
    // has been nulled.
    viewConfirm = view;
    // The debouncing listener collapses rapid repeated taps into a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.comboTitle = Utils.findRequiredViewAsType(source, R.id.comboTitle, "field 'comboTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phone = null;
    target.name = null;
    target.age = null;
    target.confirm = null;
    target.comboTitle = null;

    viewConfirm.setOnClickListener(null);
    viewConfirm = null;

    this.target = null;
  }
}
