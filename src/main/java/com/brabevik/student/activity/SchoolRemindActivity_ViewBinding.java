/*
 * ButterKnife binding for SchoolRemindActivity. The constructor looks up the recycler view, top
 * bar and swipe layout in the source view by id and stores them in the activity's fields, failing
 * if any is missing or of the wrong type. unbind nulls those fields and drops the target, so it
 * can succeed only once.
 */
package com.brabevik.student.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.brabevik.student.R;

public class SchoolRemindActivity_ViewBinding<T extends SchoolRemindActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SchoolRemindActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.qmTopbar = Utils.findRequiredViewAsType(source, R.id.qm_topbar, "field 'qmTopbar'", QMUITopBar.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.qmTopbar = null;
    target.mSwipeRefreshLayout = null;

    this.target = null;
  }
}
