/*
 * Binds the activity's niceVideoPlayer and qmTopbar fields to the views with ids nice_video_player
 * and qm_topbar, failing if either view is missing or has another type. unbind clears both fields
 * and the stored target.
 */
package com.brabevik.student.video;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.brabevik.student.R;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

public class VideoPlayActivity_ViewBinding<T extends VideoPlayActivity> implements Unbinder {
  protected T target;

  public VideoPlayActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.niceVideoPlayer = Utils.findRequiredViewAsType(source, R.id.nice_video_player, "field 'niceVideoPlayer'", NiceVideoPlayer.class);
    target.qmTopbar = Utils.findRequiredViewAsType(source, R.id.qm_topbar, "field 'qmTopbar'", QMUITopBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.niceVideoPlayer = null;
    target.qmTopbar = null;

    this.target = null;
  }
}
