/*
 * ButterKnife binding for ChooseStudentActivity. The constructor finds the required recycler view
 * and top bar in the source view, assigns them to the activity's fields, and sends confirm clicks
 * to onViewClicked through a debouncing listener. unbind clears those fields and the listener.
 */
package com.brabevik.student.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.brabevik.student.R;
import com.brabevik.student.widget.SlideRecyclerView;

public class ChooseStudentActivity_ViewBinding<T extends ChooseStudentActivity> implements Unbinder {
  protected T target;

  private View confirmView;

  @UiThread
  public ChooseStudentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or has the wrong type, and the quoted
    // field name goes into that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", SlideRecyclerView.class);
    target.qmTopbar = Utils.findRequiredViewAsType(source, R.id.qm_topbar, "field 'qmTopbar'", QMUITopBar.class);
    confirmView = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    confirmView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.qmTopbar = null;

    confirmView.setOnClickListener(null);
    confirmView = null;

    this.target = null;
  }
}
