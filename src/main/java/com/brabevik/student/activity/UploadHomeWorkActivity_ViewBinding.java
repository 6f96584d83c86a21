/*
 * Binds the upload-homework screen's eight views into the activity's fields and releases them
 * again. The constructor looks up each view id in the given root and casts it to the field's type,
 * failing if any view is missing or has the wrong type. unbind nulls the same fields so the
 * activity no longer holds the views, and it can run only once per binding.
 */
package com.brabevik.student.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevik.student.R;

public class UploadHomeWorkActivity_ViewBinding<T extends UploadHomeWorkActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup names its field in the message, so a missing or mistyped view reports which field
   * failed. Note that recyclerView maps to R.id.recycler.
   */
  public UploadHomeWorkActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    target.nums = Utils.findRequiredViewAsType(source, R.id.nums, "field 'nums'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.chooseImg = Utils.findRequiredViewAsType(source, R.id.chooseImg, "field 'chooseImg'", ImageView.class);
    target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", ImageView.class);
    target.deleteVideo = Utils.findRequiredViewAsType(source, R.id.delete_video, "field 'deleteVideo'", ImageView.class);
    target.playVideo = Utils.findRequiredViewAsType(source, R.id.play_video, "field 'playVideo'", ImageView.class);
    target.showImg = Utils.findRequiredViewAsType(source, R.id.showImg, "field 'showImg'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.content = null;
    target.nums = null;
    target.recyclerView = null;
    target.chooseImg = null;
    target.video = null;
    target.deleteVideo = null;
    target.playVideo = null;
    target.showImg = null;

    this.target = null;
  }
}
