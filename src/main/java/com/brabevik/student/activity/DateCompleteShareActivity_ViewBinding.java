/*
 * Connects a DateCompleteShareActivity to its layout. The preview image view is stored in the
 * activity's showImg field. Clicks on the weixin, weixin_circle, cancel and local_img views all go
 * to the activity's onViewClicked, which dispatches by view id. References to the four clickable
 * views are kept only so unbind can clear their listeners and drop them; unbind on an already
 * cleared binding throws IllegalStateException.
 */
package com.brabevik.student.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevik.student.R;

public class DateCompleteShareActivity_ViewBinding<T extends DateCompleteShareActivity> implements Unbinder {
  protected T target;

  private View weixinView;

  private View weixinCircleView;

  private View cancelView;

  private View localImgView;

  public DateCompleteShareActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // showImg must be bound before the activity's createPicture runs, because that method writes
    // the decoded bitmap into it.
    target.showImg = Utils.findRequiredViewAsType(source, R.id.show_img, "field 'showImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.weixin, "method 'onViewClicked'");
    weixinView = view;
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
    // target doubles as the bound flag, since it becomes null only after a completed unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.showImg = null;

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
