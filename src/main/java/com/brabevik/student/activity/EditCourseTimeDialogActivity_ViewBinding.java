/*
 * Connects the activity's seven weekday TextViews and ten clickable views to it. The constructor
 * finds each view by id in source, stores the weekday views in the target's fields, and routes
 * every click to target.onViewClicked through a debouncing listener. unbind reverses this: it
 * clears the target's fields, detaches each listener and drops every reference. A second unbind
 * throws IllegalStateException.
 */
package com.brabevik.student.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevik.student.R;

public class EditCourseTimeDialogActivity_ViewBinding<T extends EditCourseTimeDialogActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect bindings that were already
   * cleared.
   */
  protected T target;

  /**
   * Each clickable view is kept here only so unbind can remove its listener later.
   */
  private View week1View;

  private View week2View;

  private View week3View;

  private View week4View;

  private View week5View;

  private View week6View;

  private View week7View;

  private View zwlView;

  private View cancelView;

  private View confirmView;

  public EditCourseTimeDialogActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the layout lacks the id, so a missing
    // view is caught at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.week1, "field 'week1' and method 'onViewClicked'");
    // castView checks the found view is a TextView before it is stored in the activity's week1
    // field.
    target.week1 = Utils.castView(view, R.id.week1, "field 'week1'", TextView.class);
    week1View = view;
    // DebouncingOnClickListener drops further clicks on debounced views until the main thread
    // re-enables them, so rapid repeated taps reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.week2, "field 'week2' and method 'onViewClicked'");
    target.week2 = Utils.castView(view, R.id.week2, "field 'week2'", TextView.class);
    week2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.week3, "field 'week3' and method 'onViewClicked'");
    target.week3 = Utils.castView(view, R.id.week3, "field 'week3'", TextView.class);
    week3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.week4, "field 'week4' and method 'onViewClicked'");
    target.week4 = Utils.castView(view, R.id.week4, "field 'week4'", TextView.class);
    week4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.week5, "field 'week5' and method 'onViewClicked'");
    target.week5 = Utils.castView(view, R.id.week5, "field 'week5'", TextView.class);
    week5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.week6, "field 'week6' and method 'onViewClicked'");
    target.week6 = Utils.castView(view, R.id.week6, "field 'week6'", TextView.class);
    week6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.week7, "field 'week7' and method 'onViewClicked'");
    target.week7 = Utils.castView(view, R.id.week7, "field 'week7'", TextView.class);
    week7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // zwl, cancel and confirm get click listeners only; the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.zwl, "method 'onViewClicked'");
    zwlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    confirmView = view;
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
    // A second unbind finds target already null and throws instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the fields stops the activity from holding on to the weekday views after unbinding.
    target.week1 = null;
    target.week2 = null;
    target.week3 = null;
    target.week4 = null;
    target.week5 = null;
    target.week6 = null;
    target.week7 = null;

    // Removing the listeners drops each view's reference to the activity through the anonymous
    // click handlers.
    week1View.setOnClickListener(null);
    week1View = null;
    week2View.setOnClickListener(null);
    week2View = null;
    week3View.setOnClickListener(null);
    week3View = null;
    week4View.setOnClickListener(null);
    week4View = null;
    week5View.setOnClickListener(null);
    week5View = null;
    week6View.setOnClickListener(null);
    week6View = null;
    week7View.setOnClickListener(null);
    week7View = null;
    zwlView.setOnClickListener(null);
    zwlView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    // Set last, so the guard at the top rejects any later call.
    this.target = null;
  }
}
