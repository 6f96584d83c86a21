/*
 * Fills MyMessageListActivity's tab layout and view pager fields from its layout; unbind clears
 * them and fails if they were already cleared. No click listeners are attached, so there is
 * nothing else to detach.
 */
package com.brabevik.student.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevik.student.R;

public class MyMessageListActivity_ViewBinding<T extends MyMessageListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyMessageListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.work_tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.work_viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
