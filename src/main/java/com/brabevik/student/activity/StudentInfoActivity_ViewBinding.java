/*
 * Generated ButterKnife binder that fills StudentInfoActivity's four view fields from the source
 * view and routes back-button clicks to onViewClicked. The constructor does all the binding;
 * unbind undoes it once, clearing the fields and the listener, and a second call throws
 * IllegalStateException.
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

public class StudentInfoActivity_ViewBinding<T extends StudentInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View backImgView;

  public StudentInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // The findRequired helpers throw if the id is missing or the view type does not match, naming
    // the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgView = view;
    // DebouncingOnClickListener drops a click that follows too closely after another, so a quick
    // double tap on back calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.topBar = null;
    target.backImg = null;
    target.title = null;

    backImgView.setOnClickListener(null);
    backImgView = null;

    this.target = null;
  }
}
