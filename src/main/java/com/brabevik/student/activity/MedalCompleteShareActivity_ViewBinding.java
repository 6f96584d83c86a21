/*
 * Binds MedalCompleteShareActivity's image view and sends clicks on four buttons to the single
 * onViewClicked. onViewClicked tells the buttons apart by view id: WeChat, Moments, cancel and
 * save locally. Every clickable view is kept in a field so that unbind can detach its listener.
 * The lookups fail when an id is missing from the layout. unbind may run only once, and a second
 * call throws IllegalStateException.
 */
package com.brabevik.student.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevik.student.R;

public class MedalCompleteShareActivity_ViewBinding<T extends MedalCompleteShareActivity> implements Unbinder {
  protected T target;

  private View weixinView;

  private View weixinCircleView;

  private View cancelView;

  private View localImgView;

  public MedalCompleteShareActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.showImg = Utils.findRequiredViewAsType(source, R.id.show_img, "field 'showImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.weixin, "method 'onViewClicked'");
    weixinView = view;
    // Each button gets its own DebouncingOnClickListener, so a rapid double tap cannot start two
    // permission requests or two shares.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixin_circle, "method 'onViewClicked'");
    weixinCircleView = view;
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
    view = Utils.findRequiredView(source, R.id.local_img, "method 'onViewClicked'");
    localImgView = view;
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

    target.showImg = null;

    // Removing each listener drops that listener's reference to target, so the views can outlive
    // the activity without keeping it reachable.
    weixinView.setOnClickListener(null);
    weixinView = null;
    weixinCircleView.setOnClickListener(null);
    weixinCircleView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    localImgView.setOnClickListener(null);
    localImgView = null;

    this.target = null;
  }
}
