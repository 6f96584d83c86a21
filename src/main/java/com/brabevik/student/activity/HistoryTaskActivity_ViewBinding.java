/*
 * Connects HistoryTaskActivity's list, swipe layout and top bar fields to views found by id in the
 * given view tree, and clears them again on unbind. Each lookup throws if the id is missing or the
 * view has the wrong type, and the field description is put into that error. A second unbind
 * throws, because the target is cleared by the first one.
 */
package com.brabevik.student.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.brabevik.student.R;

public class HistoryTaskActivity_ViewBinding<T extends HistoryTaskActivity> implements Unbinder {
  protected T target;

  public HistoryTaskActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.qmTopbar = Utils.findRequiredViewAsType(source, R.id.qm_topbar, "field 'qmTopbar'", QMUITopBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.qmTopbar = null;
  }
}
