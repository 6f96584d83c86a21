/*
 * Binds a CityPickerActivity's qmTopbar to the view qm_topbar; findRequiredViewAsType fails if
 * that view is absent or of another type. unbind clears the field, and a second unbind throws.
 */
package com.brabevik.student.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.brabevik.student.R;

public class CityPickerActivity_ViewBinding<T extends CityPickerActivity> implements Unbinder {
  protected T target;

  public CityPickerActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.qmTopbar = Utils.findRequiredViewAsType(source, R.id.qm_topbar, "field 'qmTopbar'", QMUITopBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.qmTopbar = null;

    this.target = null;
  }
}
