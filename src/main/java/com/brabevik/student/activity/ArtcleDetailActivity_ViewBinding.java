/*
 * Looks up each view of the article detail layout by id and stores it in the matching field of the
 * target activity. Five of these views forward their clicks to target.onViewClicked through
 * ButterKnife's DebouncingOnClickListener. The clickable views are also kept in this object's own
 * fields so unbind can detach their listeners later. unbind clears every bound field and listener
 * and then the target itself, so a second call throws IllegalStateException.
 */
package com.brabevik.student.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brabevik.student.R;

public class ArtcleDetailActivity_ViewBinding<T extends ArtcleDetailActivity> implements Unbinder {
  /**
   * Becomes null after unbind and serves as the marker that bindings are cleared.
   */
  protected T target;

  private View pageviewsRView;

  private View pagelikeRView;

  private View collectionRView;

  private View shareRView;

  private View backView;

  public ArtcleDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from source or the view has another type;
    // the quoted description names the field in that error.
    target.textview = Utils.findRequiredViewAsType(source, R.id.textview, "field 'textview'", TextView.class);
    View view;
    // For clickable views the description names both the field and the method. castView then
    // checks the type before the view is assigned.
    view = Utils.findRequiredView(source, R.id.pageviews_r, "field 'pageviewsR' and method 'onViewClicked'");
    target.pageviewsR = Utils.castView(view, R.id.pageviews_r, "field 'pageviewsR'", RelativeLayout.class);
    pageviewsRView = view;
    // Rapid repeated taps are collapsed by the debouncing listener. The clicked view is passed on
    // so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The pagelike, collection, share and back rows repeat the same lookup, cast, store and
    // listener steps.
    view = Utils.findRequiredView(source, R.id.pagelike_r, "field 'pagelikeR' and method 'onViewClicked'");
    target.pagelikeR = Utils.castView(view, R.id.pagelike_r, "field 'pagelikeR'", RelativeLayout.class);
    pagelikeRView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.collection_r, "field 'collectionR' and method 'onViewClicked'");
    target.collectionR = Utils.castView(view, R.id.collection_r, "field 'collectionR'", RelativeLayout.class);
    collectionRView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_r, "field 'shareR' and method 'onViewClicked'");
    target.shareR = Utils.castView(view, R.id.share_r, "field 'shareR'", RelativeLayout.class);
    shareRView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These views only receive fields and get no listener here.
    target.pageviews = Utils.findRequiredViewAsType(source, R.id.pageviews, "field 'pageviews'", TextView.class);
    target.likes = Utils.findRequiredViewAsType(source, R.id.likes, "field 'likes'", TextView.class);
    target.ifCollect = Utils.findRequiredViewAsType(source, R.id.ifCollect, "field 'ifCollect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ifLike = Utils.findRequiredViewAsType(source, R.id.ifLike, "field 'ifLike'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // Reading into a local first lets the cleared state be checked before any field is touched.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity drop its references to these views.
    target.textview = null;
    target.pageviewsR = null;
    target.pagelikeR = null;
    target.collectionR = null;
    target.shareR = null;
    target.pageviews = null;
    target.likes = null;
    target.ifCollect = null;
    target.back = null;
    target.ifLike = null;
    target.progressBar = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference target.
    pageviewsRView.setOnClickListener(null);
    pageviewsRView = null;
    pagelikeRView.setOnClickListener(null);
    pagelikeRView = null;
    collectionRView.setOnClickListener(null);
    collectionRView = null;
    shareRView.setOnClickListener(null);
    shareRView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
