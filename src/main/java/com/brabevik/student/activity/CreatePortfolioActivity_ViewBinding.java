/*
 * Connects a CreatePortfolioActivity to the views of its layout. The constructor looks up each
 * required view by id and stores the image, sex, date and name views in the activity's fields.
 * Clicks on the head image, sex row, date row and save button all go to the activity's single
 * onViewClicked, which must tell them apart by view id. The four clickable views are kept here
 * only so unbind can detach their listeners and drop every reference, after which the binding
 * cannot be used again.
 */
package com.brabevik.student.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevik.student.R;

public class CreatePortfolioActivity_ViewBinding<T extends CreatePortfolioActivity> implements Unbinder {
  /**
   * Cleared by unbind, so a null target is how a second unbind call is detected and rejected.
   */
  protected T target;

  private View headImgView;

  private View rSexView;

  private View rDateView;

  private View saveView;

  public CreatePortfolioActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws with this description in the message if the layout lacks head_img; this one view is
    // both a stored field and a click source.
    view = Utils.findRequiredView(source, R.id.head_img, "field 'headImg' and method 'onViewClicked'");
    target.headImg = Utils.castView(view, R.id.head_img, "field 'headImg'", ImageView.class);
    headImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.chooseSex = Utils.findRequiredViewAsType(source, R.id.choose_sex, "field 'chooseSex'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.r_sex, "method 'onViewClicked'");
    rSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.r_date, "method 'onViewClicked'");
    rDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'onViewClicked'");
    saveView = view;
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

    target.headImg = null;
    target.chooseSex = null;
    target.date = null;
    target.name = null;

    // Clearing each listener releases the anonymous handler, which holds a reference to the
    // target.
    headImgView.setOnClickListener(null);
    headImgView = null;
    rSexView.setOnClickListener(null);
    rSexView = null;
    rDateView.setOnClickListener(null);
    rDateView = null;
    saveView.setOnClickListener(null);
    saveView = null;

    this.target = null;
  }
}
