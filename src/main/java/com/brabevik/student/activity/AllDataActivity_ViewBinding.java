/*
 * Fills AllDataActivity's tabLayout, viewPager and qmTopbar fields with views found by id under
 * source, failing during construction if one is missing. unbind nulls them and the target.
 */
package com.brabevik.student.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.brabevik.student.R;

public class AllDataActivity_ViewBinding<T extends AllDataActivity> implements Unbinder {
  protected T target;

  public AllDataActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.work_tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.work_viewpager, "field 'viewPager'", ViewPager.class);
    target.qmTopbar = Utils.findRequiredViewAsType(source, R.id.qm_topbar, "field 'qmTopbar'", QMUITopBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;
    target.qmTopbar = null;

    this.target = null;
  }
}
