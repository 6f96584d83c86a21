/*
 * Fills AllSchoolActivity's recyclerView, mSwipeRefreshLayout and expandview fields with views
 * found by id under source. A missing view or a wrong type fails during construction. unbind nulls
 * the three fields and the target.
 */
package com.brabevik.student.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevik.student.R;
import com.brabevik.student.widget.ExpandableView;

public class AllSchoolActivity_ViewBinding<T extends AllSchoolActivity> implements Unbinder {
  protected T target;

  public AllSchoolActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.expandview = Utils.findRequiredViewAsType(source, R.id.expandview, "field 'expandview'", ExpandableView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.expandview = null;

    this.target = null;
  }
}
