/*
 * Carries onCreate's activity, bundle and join point for ScreenAspect's around advice. When the
 * advice proceeds, run reads them back from the state array in that order and calls
 * onCreateAround, so the order must match the array built in onCreate.
 */
package com.brabevik.student.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HomeWorkCommentDetailDialogOnCreateClosure extends AroundClosure {
  public HomeWorkCommentDetailDialogOnCreateClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    HomeWorkCommentDetailDialogActivity.onCreateAround((HomeWorkCommentDetailDialogActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
    return null;
  }
}
