/*
 * Fills AllCourseActivity's recyclerView, qmTopbar and mSwipeRefreshLayout fields with views found
 * by id under source. A missing view or a wrong type fails during construction. unbind nulls the
 * three fields and the target.
 */
package com.brabevik.student.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.brabevik.student.R;

public class AllCourseActivity_ViewBinding<T extends AllCourseActivity> implements Unbinder {
  protected T target;

  public AllCourseActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.qmTopbar = Utils.findRequiredViewAsType(source, R.id.qm_topbar, "field 'qmTopbar'", QMUITopBar.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.qmTopbar = null;
    target.mSwipeRefreshLayout = null;

    this.target = null;
  }
}
