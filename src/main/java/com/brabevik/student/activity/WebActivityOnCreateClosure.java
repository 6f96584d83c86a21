/*
 * Carries the WebActivity, bundle and join point into ScreenAspect's around advice. run unpacks
 * them by position and calls WebActivity.onCreateAroundBody.
 */
package com.brabevik.student.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebActivityOnCreateClosure extends AroundClosure {
  public WebActivityOnCreateClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    WebActivity.onCreateAroundBody((WebActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
    return null;
  }
}
