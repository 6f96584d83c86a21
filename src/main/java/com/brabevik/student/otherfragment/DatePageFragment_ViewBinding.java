/*
 * Connects DatePageFragment to its inflated layout: each required view is looked up by id, cast
 * and stored in the fragment's package-private fields. Clicks on go_first, go_second and add_date
 * are routed to the fragment's onViewClicked. unbind undoes all of this exactly once.
 */
package com.brabevik.student.otherfragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.brabevik.student.R;

/**
 * @desc butterknife
 */
public class DatePageFragment_ViewBinding<T extends DatePageFragment> implements Unbinder {
  /**
   * Stays non-null from construction until unbind, and is used as the guard against a second
   * unbind.
   */
  protected T target;

  private View goFirstClickView;

  private View goSecondClickView;

  private View addDateClickView;

  /**
   * Utils.findRequiredView and findRequiredViewAsType throw if the id is missing from source or
   * has another type, so a layout change fails here rather than later.
   */
  public DatePageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.mCalendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'mCalendarLayout'", CalendarLayout.class);
    target.existContent = Utils.findRequiredViewAsType(source, R.id.exist_content, "field 'existContent'", RelativeLayout.class);
    target.noContent = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'noContent'", LinearLayout.class);
    target.noContentBg = Utils.findRequiredViewAsType(source, R.id.no_content_bg, "field 'noContentBg'", ImageView.class);
    View view;
    // DebouncingOnClickListener collapses rapid repeated clicks into one onViewClicked call. The
    // view is kept so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.go_first, "field 'goFirst' and method 'onViewClicked'");
    target.goFirst = Utils.castView(view, R.id.go_first, "field 'goFirst'", QMUIRoundButton.class);
    goFirstClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_second, "field 'goSecond' and method 'onViewClicked'");
    target.goSecond = Utils.castView(view, R.id.go_second, "field 'goSecond'", QMUIRoundButton.class);
    goSecondClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // add_date gets only a click handler and no field, so the fragment reaches this view only
    // through onViewClicked.
    view = Utils.findRequiredView(source, R.id.add_date, "method 'onViewClicked'");
    addDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Views go back to null and listeners are detached, so the views no longer hold the fragment
   * through these handlers.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.mCalendarView = null;
    target.mCalendarLayout = null;
    target.existContent = null;
    target.noContent = null;
    target.noContentBg = null;
    target.goFirst = null;
    target.goSecond = null;
    goFirstClickView.setOnClickListener(null);
    goFirstClickView = null;
    goSecondClickView.setOnClickListener(null);
    goSecondClickView = null;
    addDateClickView.setOnClickListener(null);
    addDateClickView = null;
    this.target = null;
  }
}
