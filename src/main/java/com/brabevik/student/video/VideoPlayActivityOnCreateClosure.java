/*
 * Packs the activity, bundle and join point so ScreenAspect's advice can proceed by calling run,
 * which unpacks them in that order into onCreateAroundBody and returns null.
 */
package com.brabevik.student.video;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VideoPlayActivityOnCreateClosure extends AroundClosure {
  public VideoPlayActivityOnCreateClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    VideoPlayActivity.onCreateAroundBody((VideoPlayActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
    return null;
  }
}
