/*
 * Binds AppointmentPageFragment's views: the constructor finds each view in source by id, casts
 * it, stores it in the fragment's field, and routes go_first and go_second clicks to
 * onViewClicked. unbind clears those fields and click listeners, and a second unbind throws
 * IllegalStateException because target is already null.
 */
package com.brabevik.student.otherfragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.brabevik.student.R;

public class AppointmentPageFragment_ViewBinding<T extends AppointmentPageFragment> implements Unbinder {
  protected T target;

  /**
   * The button views are kept here so unbind can detach their listeners after the fragment's
   * fields are cleared.
   */
  private View goFirstView;

  private View goSecondView;

  public AppointmentPageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing from source or the
    // view is of another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.existContent = Utils.findRequiredViewAsType(source, R.id.exist_content, "field 'existContent'", LinearLayout.class);
    target.noContent = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'noContent'", LinearLayout.class);
    target.noContentBg = Utils.findRequiredViewAsType(source, R.id.no_content_bg, "field 'noContentBg'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.go_first, "field 'goFirst' and method 'onViewClicked'");
    target.goFirst = Utils.castView(view, R.id.go_first, "field 'goFirst'", QMUIRoundButton.class);
    goFirstView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a double tap
    // does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_second, "field 'goSecond' and method 'onViewClicked'");
    target.goSecond = Utils.castView(view, R.id.go_second, "field 'goSecond'", QMUIRoundButton.class);
    goSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.existContent = null;
    target.noContent = null;
    target.noContentBg = null;
    target.goFirst = null;
    target.goSecond = null;

    goFirstView.setOnClickListener(null);
    goFirstView = null;
    goSecondView.setOnClickListener(null);
    goSecondView = null;

    // Clearing target is what makes a repeated unbind fail at the null check.
    this.target = null;
  }
}
