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
    // Unpacks the array in the order onCreate filled it: activity, bundle, join point.
    Object[] state = this.state;
    VideoPlayActivity activity = (VideoPlayActivity) state[0];
    Bundle savedInstanceState = (Bundle) state[1];
    JoinPoint joinPoint = (JoinPoint) state[2];
    VideoPlayActivity.onCreateAroundBody(activity, savedInstanceState, joinPoint);
    // onCreate is void, so there is nothing to hand back to the advice.
    return null;
  }
}
