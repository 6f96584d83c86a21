/*
 * Binds the collection screen's tab bar and pager onto MyCollectionListActivity, failing when
 * either id is missing from the layout, and clears both fields on unbind.
 */
package com.brabevik.student.activity;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevik.student.R;
import com.brabevik.student.widget.NoScrollViewPager;

public class MyCollectionListActivity_ViewBinding<T extends MyCollectionListActivity> implements Unbinder {
  protected T target;

  public MyCollectionListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.work_tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.work_viewpager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
