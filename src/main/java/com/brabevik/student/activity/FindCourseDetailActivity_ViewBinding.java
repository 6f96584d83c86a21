/*
 * Connects FindCourseDetailActivity's view fields and top-bar clicks to its layout. The
 * constructor finds each required view by id, stores it on the target and gives back_img,
 * share_img and go_appointment click listeners that call target.onViewClicked. unbind nulls the
 * target's fields, removes those listeners and then clears target, so a second unbind throws.
 */
package com.brabevik.student.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevik.student.R;

/**
 * The type parameter lets a subclass of the activity reuse these bindings.
 */
public class FindCourseDetailActivity_ViewBinding<T extends FindCourseDetailActivity> implements Unbinder {
  protected T target;

  private View backImgView;

  private View shareImgView;

  private View goAppointmentView;

  /**
   * The findRequired helpers throw when an id is missing from the layout, and the description
   * string names the field or method in that error.
   */
  public FindCourseDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgView = view;
    // DebouncingOnClickListener drops a click that comes too soon after the previous one, so a
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.collectionImg = Utils.findRequiredViewAsType(source, R.id.collection_img, "field 'collectionImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.share_img, "field 'shareImg' and method 'onViewClicked'");
    target.shareImg = Utils.castView(view, R.id.share_img, "field 'shareImg'", ImageView.class);
    shareImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.groupPrice = Utils.findRequiredViewAsType(source, R.id.groupPrice, "field 'groupPrice'", TextView.class);
    target.shopPrice = Utils.findRequiredViewAsType(source, R.id.shopPrice, "field 'shopPrice'", TextView.class);
    target.moneyLogo = Utils.findRequiredViewAsType(source, R.id.money_logo, "field 'moneyLogo'", TextView.class);
    target.dayPrice = Utils.findRequiredViewAsType(source, R.id.day_price, "field 'dayPrice'", TextView.class);
    // go_appointment has only a click binding and no field, so its view is kept here just for
    // unbind.
    view = Utils.findRequiredView(source, R.id.go_appointment, "method 'onViewClicked'");
    goAppointmentView = view;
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
    // A null target means unbind already ran, so a second call fails fast instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.topBar = null;
    target.backImg = null;
    target.collectionImg = null;
    target.shareImg = null;
    target.title = null;
    target.groupPrice = null;
    target.shopPrice = null;
    target.moneyLogo = null;
    target.dayPrice = null;

    // The listeners are removed before the references are dropped, so the views no longer call
    // onViewClicked on the released activity.
    backImgView.setOnClickListener(null);
    backImgView = null;
    shareImgView.setOnClickListener(null);
    shareImgView = null;
    goAppointmentView.setOnClickListener(null);
    goAppointmentView = null;

    this.target = null;
  }
}
