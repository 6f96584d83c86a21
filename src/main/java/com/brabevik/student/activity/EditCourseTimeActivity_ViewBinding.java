/*
 * Binds EditCourseTimeActivity's recycler view and sends clicks on the bottom view to its
 * no-argument onViewClicked(). unbind() clears both and can run only once.
 */
package com.brabevik.student.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevik.student.R;

public class EditCourseTimeActivity_ViewBinding<T extends EditCourseTimeActivity> implements Unbinder {
  protected T target;

  private View viewBottom;

  public EditCourseTimeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bottom, "method 'onViewClicked'");
    // Kept only so unbind() can detach the listener, because the activity has no field for this
    // view.
    viewBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Fails on a second call, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    viewBottom.setOnClickListener(null);
    viewBottom = null;

    this.target = null;
  }
}
