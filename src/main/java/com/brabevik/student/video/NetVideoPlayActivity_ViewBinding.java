/*
 * Looks up the two views of NetVideoPlayActivity by id under the given root and stores them in its
 * fields; unbind nulls them again.
 */
package com.brabevik.student.video;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;
import com.brabevik.student.R;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

public class NetVideoPlayActivity_ViewBinding<T extends NetVideoPlayActivity>
    implements Unbinder {
  protected T target;

  public NetVideoPlayActivity_ViewBinding(T target, View source) {
    this.target = target;

    // This lookup fails at bind time if the layout lacks the id or the view has another type,
    // rather than leaving a null field.
    target.niceVideoPlayer = Utils.findRequiredViewAsType(source, R.id.nice_video_player, "field 'niceVideoPlayer'", NiceVideoPlayer.class);
    target.qmTopbar = Utils.findRequiredViewAsType(source, R.id.qm_topbar, "field 'qmTopbar'", QMUITopBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.niceVideoPlayer = null;
    target.qmTopbar = null;

    this.target = null;
  }
}
