/*
 * Carries the arguments of one DateCompleteDialogActivity.onCreate call so that ScreenAspect can
 * run that call's body through run.
 */
package com.brabevik.student.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DateCompleteDialogActivityOnCreateClosure extends AroundClosure {
  public DateCompleteDialogActivityOnCreateClosure(Object[] state) {
    super(state);
  }

  @Override
  public java.lang.Object run(java.lang.Object[] args) {
    Object[] state = this.state;
    // Ignores args and reads the state captured in onCreate by index.
    DateCompleteDialogActivity.onCreateAroundBody((DateCompleteDialogActivity)state[0], (Bundle)state[1], (JoinPoint) state[2]);
    return null;
  }
}
