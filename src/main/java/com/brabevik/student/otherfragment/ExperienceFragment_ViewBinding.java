/*
 * Connects ExperienceFragment's know_more and go_login views to its onViewClicked method, and
 * detaches them again in unbind. The constructor finds both views and keeps references to them so
 * unbind can clear their listeners later. unbind works once; a second call finds target null and
 * throws.
 */
package com.brabevik.student.otherfragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevik.student.R;

public class ExperienceFragment_ViewBinding<T extends ExperienceFragment> implements Unbinder {
  protected T target;

  private View knowMoreView;

  private View goLoginView;

  public ExperienceFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source, so the layout must contain both
    // ids. The text names the bound method for that error message.
    view = Utils.findRequiredView(source, R.id.know_more, "method 'onViewClicked'");
    knowMoreView = view;
    // DebouncingOnClickListener drops rapid repeat clicks and forwards the clicked view to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_login, "method 'onViewClicked'");
    goLoginView = view;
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
    // A null target marks bindings that were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    knowMoreView.setOnClickListener(null);
    knowMoreView = null;
    goLoginView.setOnClickListener(null);
    goLoginView = null;

    this.target = null;
  }
}
