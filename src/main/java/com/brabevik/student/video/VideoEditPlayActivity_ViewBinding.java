/*
 * Finds VideoEditPlayActivity's single player view by id when constructed and clears it on unbind.
 */
package com.brabevik.student.video;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brabevik.student.R;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

public class VideoEditPlayActivity_ViewBinding<T extends VideoEditPlayActivity>
    implements Unbinder {
  protected T target;

  public VideoEditPlayActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Fails at bind time if the layout has no view with this id or the view is not a
    // NiceVideoPlayer.
    target.niceVideoPlayer = Utils.findRequiredViewAsType(source, R.id.nice_video_player, "field 'niceVideoPlayer'", NiceVideoPlayer.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.niceVideoPlayer = null;

    this.target = null;
  }
}
