/*
 * Carries the activity, bundle and join point into ScreenAspect's around advice. run unpacks them
 * by position and calls VercodeActivity.onCreateAroundBody.
 */
package com.brabevik.student.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VercodeActivityOnCreateClosure extends AroundClosure {
  public VercodeActivityOnCreateClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    VercodeActivity.onCreateAroundBody((VercodeActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
    return null;
  }
}
