/*
 * Looks up the tab layout and view pager by id and stores them in AppointmentDialogActivity's
 * fields, then nulls them on unbind. A second unbind throws IllegalStateException because target
 * is already null.
 */
package com.brabevik.student.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevik.student.R;

public class AppointmentDialogActivity_ViewBinding<T extends AppointmentDialogActivity> implements Unbinder {
  protected T target;

  public AppointmentDialogActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The layout ids (work_tabLayout, work_viewpager) differ from the field names they fill.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.work_tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.work_viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
