/*
 * Connects DemoActivity's fourteen demo buttons to its onViewClicked method and disconnects them
 * again. The constructor finds each button in the source view, keeps a reference to it and
 * installs a click listener that forwards the tapped view to the target. unbind reverses this in
 * the same order and must be called at most once, after which the activity is no longer reachable
 * from these views.
 */
package com.brabevik.student.demo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevik.student.R;

public class DemoActivity_ViewBinding<T extends DemoActivity> implements Unbinder {
  /**
   * Cleared by unbind; null marks the bindings as already released.
   */
  protected T target;

  /**
   * Each view field holds one bound button so unbind can later remove its listener.
   */
  private View demoUtilsView;

  private View demoDialogView;

  private View demoGlideView;

  private View demoPopupView;

  private View demoRoundTextView;

  private View demoUtilsPhotoVideoView;

  private View demoUtilsWheelYMDView;

  private View demoUtilsWebView;

  private View demoRecyclerViewView;

  private View demoMultiHeaderRecyclerViewView;

  private View demoMultiHeaderRRecyclerViewView;

  private View demoNoSRecyclerViewView;

  private View demoNoSMultiHeaderRecyclerViewView;

  private View demoNoSMultiHeaderRRecyclerViewView;

  /**
   * The target is final so the anonymous listeners can reach it; they forward to it only while the
   * bindings are live.
   */
  public DemoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description names the method being
    // bound in that error message.
    view = Utils.findRequiredView(source, R.id.DemoUtils, "method 'onViewClicked'");
    demoUtilsView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has finished
    // being dispatched, so a double tap launches one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The same find, store and listen steps repeat for each remaining button; every listener calls
    // the same onViewClicked, which tells the buttons apart by id.
    view = Utils.findRequiredView(source, R.id.DemoDialog, "method 'onViewClicked'");
    demoDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.DemoGlide, "method 'onViewClicked'");
    demoGlideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.DemoPopup, "method 'onViewClicked'");
    demoPopupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.DemoRoundText, "method 'onViewClicked'");
    demoRoundTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.DemoUtilsPhotoVideo, "method 'onViewClicked'");
    demoUtilsPhotoVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.DemoUtilsWheelYMD, "method 'onViewClicked'");
    demoUtilsWheelYMDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.DemoUtilsWeb, "method 'onViewClicked'");
    demoUtilsWebView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.DemoRecyclerView, "method 'onViewClicked'");
    demoRecyclerViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.DemoMultiHeaderRecyclerView, "method 'onViewClicked'");
    demoMultiHeaderRecyclerViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Multi-header R variant uses its own id and field, distinct from the multi-header one above.
    view = Utils.findRequiredView(source, R.id.DemoMultiHeaderRRecyclerView, "method 'onViewClicked'");
    demoMultiHeaderRRecyclerViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.DemoNoSRecyclerView, "method 'onViewClicked'");
    demoNoSRecyclerViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.DemoNoSMultiHeaderRecyclerView, "method 'onViewClicked'");
    demoNoSMultiHeaderRecyclerViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last binding; a button added to the layout needs its own field, block here and matching
    // lines in unbind.
    view = Utils.findRequiredView(source, R.id.DemoNoSMultiHeaderRRecyclerView, "method 'onViewClicked'");
    demoNoSMultiHeaderRRecyclerViewView = view;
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

    // Removing the listener stops the view from calling into the activity, and nulling the field
    // drops the view reference.
    demoUtilsView.setOnClickListener(null);
    demoUtilsView = null;
    demoDialogView.setOnClickListener(null);
    demoDialogView = null;
    demoGlideView.setOnClickListener(null);
    demoGlideView = null;
    demoPopupView.setOnClickListener(null);
    demoPopupView = null;
    demoRoundTextView.setOnClickListener(null);
    demoRoundTextView = null;
    demoUtilsPhotoVideoView.setOnClickListener(null);
    demoUtilsPhotoVideoView = null;
    demoUtilsWheelYMDView.setOnClickListener(null);
    demoUtilsWheelYMDView = null;
    demoUtilsWebView.setOnClickListener(null);
    demoUtilsWebView = null;
    demoRecyclerViewView.setOnClickListener(null);
    demoRecyclerViewView = null;
    demoMultiHeaderRecyclerViewView.setOnClickListener(null);
    demoMultiHeaderRecyclerViewView = null;
    demoMultiHeaderRRecyclerViewView.setOnClickListener(null);
    demoMultiHeaderRRecyclerViewView = null;
    demoNoSRecyclerViewView.setOnClickListener(null);
    demoNoSRecyclerViewView = null;
    demoNoSMultiHeaderRecyclerViewView.setOnClickListener(null);
    demoNoSMultiHeaderRecyclerViewView = null;
    demoNoSMultiHeaderRRecyclerViewView.setOnClickListener(null);
    demoNoSMultiHeaderRRecyclerViewView = null;

    // Cleared last so the null check above catches any later call to unbind.
    this.target = null;
  }
}
