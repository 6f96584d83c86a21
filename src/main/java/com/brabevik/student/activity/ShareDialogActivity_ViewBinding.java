/*
 * Connects the share dialog's three buttons to ShareDialogActivity.onViewClicked and undoes that
 * on unbind. The constructor finds each view in source, keeps it in a field and sets a debouncing
 * click listener. unbind clears those listeners and references, and a second unbind throws because
 * target is already null.
 */
package com.brabevik.student.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevik.student.R;

public class ShareDialogActivity_ViewBinding<T extends ShareDialogActivity> implements Unbinder {
  protected T target;

  private View viewWeixin;

  private View viewWeixinCircle;

  private View viewCancel;

  public ShareDialogActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the bound layout lacks the id, so all three views must exist
    // there.
    view = Utils.findRequiredView(source, R.id.weixin, "method 'onViewClicked'");
    viewWeixin = view;
    // The debouncing listener ignores further clicks until the main thread's next pass, so a
    // double tap does not start two permission requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixin_circle, "method 'onViewClicked'");
    viewWeixinCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    viewCancel = view;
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

    viewWeixin.setOnClickListener(null);
    viewWeixin = null;
    viewWeixinCircle.setOnClickListener(null);
    viewWeixinCircle = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;

    this.target = null;
  }
}
