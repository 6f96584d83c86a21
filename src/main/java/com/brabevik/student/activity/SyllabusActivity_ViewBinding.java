/*
 * Connects a SyllabusActivity to its layout: the constructor looks up eleven views under the given
 * root and stores them in the activity's fields, and unbind later clears those fields. Construct
 * once after the layout exists, then call unbind exactly once, since a second call throws.
 */
package com.brabevik.student.activity;

import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ldf.calendar.view.MonthPager;
import com.brabevik.student.R;

public class SyllabusActivity_ViewBinding<T extends SyllabusActivity> implements Unbinder {
  /**
   * Holds the activity until unbind; null means the bindings are already cleared.
   */
  protected T target;

  public SyllabusActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and the quoted
    // text names the field in that error, so construction either fills every field or fails.
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.show_month_view, "field 'tvMonth'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.show_year_view, "field 'tvYear'", TextView.class);
    target.chooseDateView = Utils.findRequiredViewAsType(source, R.id.choose_date_view, "field 'chooseDateView'", LinearLayout.class);
    target.backToday = Utils.findRequiredViewAsType(source, R.id.back_today_button, "field 'backToday'", TextView.class);
    target.scrollSwitch = Utils.findRequiredViewAsType(source, R.id.scroll_switch, "field 'scrollSwitch'", TextView.class);
    target.themeSwitch = Utils.findRequiredViewAsType(source, R.id.theme_switch, "field 'themeSwitch'", TextView.class);
    target.nextMonthBtn = Utils.findRequiredViewAsType(source, R.id.next_month, "field 'nextMonthBtn'", TextView.class);
    target.lastMonthBtn = Utils.findRequiredViewAsType(source, R.id.last_month, "field 'lastMonthBtn'", TextView.class);
    target.monthPager = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'monthPager'", MonthPager.class);
    target.rvToDoList = Utils.findRequiredViewAsType(source, R.id.list, "field 'rvToDoList'", RecyclerView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvMonth = null;
    target.tvYear = null;
    target.chooseDateView = null;
    target.backToday = null;
    target.scrollSwitch = null;
    target.themeSwitch = null;
    target.nextMonthBtn = null;
    target.lastMonthBtn = null;
    target.monthPager = null;
    target.rvToDoList = null;
    target.content = null;

    // Dropping the reference here is what makes the check above catch later calls.
    this.target = null;
  }
}
