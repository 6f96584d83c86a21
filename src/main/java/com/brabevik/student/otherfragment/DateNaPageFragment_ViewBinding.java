/*
 * Connects DateNaPageFragment's layout to its fields. The constructor looks up each required view
 * by id, casts it to the field's type, and sets debounced click listeners on go_first, go_second
 * and add_date, which all call onViewClicked. unbind reverses this work and may run only once.
 */
package com.brabevik.student.otherfragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class DateNaPageFragment_ViewBinding<T extends DateNaPageFragment> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the listener; add_date has no matching field in the fragment.
   */
  private View viewAddDate;

  private View viewGoFirst;

  private View viewGoSecond;

  @UiThread
  public DateNaPageFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw when the id is missing from source, so the
    // layout must contain every id below.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.mCalendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'mCalendarLayout'", CalendarLayout.class);
    target.existContent = Utils.findRequiredViewAsType(source, R.id.exist_content, "field 'existContent'", RelativeLayout.class);
    target.noContent = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'noContent'", LinearLayout.class);
    target.noContentBg = Utils.findRequiredViewAsType(source, R.id.no_content_bg, "field 'noContentBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.go_first, "field 'goFirst' and method 'onViewClicked'");
    target.goFirst = Utils.castView(view, R.id.go_first, "field 'goFirst'", QMUIRoundButton.class);
    viewGoFirst = view;
    // DebouncingOnClickListener drops a further click that arrives before the previous one has
    // been handled, so a quick double tap launches one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_second, "field 'goSecond' and method 'onViewClicked'");
    target.goSecond = Utils.castView(view, R.id.go_second, "field 'goSecond'", QMUIRoundButton.class);
    viewGoSecond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_date, "method 'onViewClicked'");
    viewAddDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Because this.target is cleared at the end, a second unbind call ends here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.mCalendarView = null;
    target.mCalendarLayout = null;
    target.existContent = null;
    target.noContent = null;
    target.noContentBg = null;
    target.goFirst = null;
    target.goSecond = null;

    // Removing the listeners drops the views' references to the fragment once its fields are
    // nulled.
    viewGoFirst.setOnClickListener(null);
    viewGoFirst = null;
    viewGoSecond.setOnClickListener(null);
    viewGoSecond = null;
    viewAddDate.setOnClickListener(null);
    viewAddDate = null;

    this.target = null;
  }
}
