/*
 * Wires nine clickable views of SettingActivity, each found by id in a source view, to the
 * activity's single onViewClicked handler. It keeps a reference to each view so that unbind can
 * take the listeners off again. No view is stored on the activity; the fields here exist only for
 * unbinding. unbind works once: it clears every listener, drops the views and nulls target, and a
 * second call throws.
 */
package com.brabevik.student.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevik.student.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind finishes; unbind uses a null here as its
   * already-cleared marker.
   */
  protected T target;

  private View restPasswordView;

  private View aboutUsView;

  private View goCommentView;

  private View exitView;

  private View learnMoreView;

  private View agreeTvView;

  private View privacyTvView;

  private View closeNotifyView;

  private View openNotifyView;

  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id throws at construction with a message naming onViewClicked, so every listed id
    // must exist in the view passed as source.
    view = Utils.findRequiredView(source, R.id.rest_password, "method 'onViewClicked'");
    restPasswordView = view;
    // The debouncing listener ignores a click that arrives too soon after a previous one, so a
    // double tap does not open two screens or dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener forwards to onViewClicked, which chooses its action from v's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_us, "method 'onViewClicked'");
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_comment, "method 'onViewClicked'");
    goCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit, "method 'onViewClicked'");
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.learn_more, "method 'onViewClicked'");
    learnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreeTv, "method 'onViewClicked'");
    agreeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacyTv, "method 'onViewClicked'");
    privacyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_notify, "method 'onViewClicked'");
    closeNotifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_notify, "method 'onViewClicked'");
    openNotifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Removing each listener drops the anonymous classes that capture target, so the views stop
    // referencing the activity.
    restPasswordView.setOnClickListener(null);
    restPasswordView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    goCommentView.setOnClickListener(null);
    goCommentView = null;
    exitView.setOnClickListener(null);
    exitView = null;
    learnMoreView.setOnClickListener(null);
    learnMoreView = null;
    agreeTvView.setOnClickListener(null);
    agreeTvView = null;
    privacyTvView.setOnClickListener(null);
    privacyTvView = null;
    closeNotifyView.setOnClickListener(null);
    closeNotifyView = null;
    openNotifyView.setOnClickListener(null);
    openNotifyView = null;

    // target is cleared last, after the listeners, so the null check above marks the binding as
    // finished.
    this.target = null;
  }
}
