/*
 * Links FindSchoolDetailActivity's view fields and three click targets to views under a given
 * root, and undoes that in unbind. The constructor looks up each view by id and casts it. For the
 * back, collection and share images it also keeps the view and sets a listener that forwards the
 * click to target.onViewClicked. unbind clears those fields and listeners and drops the target, so
 * the object is single-use.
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

public class FindSchoolDetailActivity_ViewBinding<T extends FindSchoolDetailActivity> implements Unbinder {
  protected T target;

  private View backImgView;

  private View collectionImgView;

  private View shareImgView;

  /**
   * Each lookup is required: a missing id or a wrong view type fails here, and the text argument
   * names the field in that error.
   */
  public FindSchoolDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgView = view;
    // The debouncing listener ignores rapid repeat clicks before calling doClick, so a double tap
    // on back, for example, calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collection_img, "field 'collectionImg' and method 'onViewClicked'");
    target.collectionImg = Utils.castView(view, R.id.collection_img, "field 'collectionImg'", ImageView.class);
    collectionImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_img, "field 'shareImg' and method 'onViewClicked'");
    target.shareImg = Utils.castView(view, R.id.share_img, "field 'shareImg'", ImageView.class);
    shareImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.isCollection = Utils.findRequiredViewAsType(source, R.id.is_collection, "field 'isCollection'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.recyclerView = null;
    target.topBar = null;
    target.backImg = null;
    target.collectionImg = null;
    target.shareImg = null;
    target.title = null;
    target.isCollection = null;

    // Removing the listeners stops these views from holding on to the activity through the
    // forwarding callbacks.
    backImgView.setOnClickListener(null);
    backImgView = null;
    collectionImgView.setOnClickListener(null);
    collectionImgView = null;
    shareImgView.setOnClickListener(null);
    shareImgView = null;

    this.target = null;
  }
}
