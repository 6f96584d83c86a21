/*
 * Connects a DateCompleteDialogActivity to its layout. The constructor fills the activity's six
 * text-view fields from required views and sends clicks on share and exit to the activity's
 * onViewClicked, which switches on the view id. The two clickable views are held so unbind can
 * remove their listeners. unbind also nulls the text-view fields and the target, so calling it a
 * second time throws.
 */
package com.brabevik.student.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevik.student.R;

public class DateCompleteDialogActivity_ViewBinding<T extends DateCompleteDialogActivity> implements Unbinder {
  protected T target;

  private View shareView;

  private View exitView;

  public DateCompleteDialogActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or is not a TextView, naming the field in the
    // message.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", TextView.class);
    target.minute = Utils.findRequiredViewAsType(source, R.id.minute, "field 'minute'", TextView.class);
    target.finish = Utils.findRequiredViewAsType(source, R.id.finish, "field 'finish'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share, "method 'onViewClicked'");
    shareView = view;
    // The debouncing listener drops a click that arrives before the re-enable posted by the
    // previous click has run, and that flag is shared by all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit, "method 'onViewClicked'");
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.time = null;
    target.score = null;
    target.minute = null;
    target.finish = null;
    target.total = null;

    shareView.setOnClickListener(null);
    shareView = null;
    exitView.setOnClickListener(null);
    exitView = null;

    this.target = null;
  }
}
