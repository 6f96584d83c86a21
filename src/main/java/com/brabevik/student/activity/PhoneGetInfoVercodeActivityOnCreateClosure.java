/*
 * AspectJ around closure: run discards args and calls
 * PhoneGetInfoVercodeActivity.onCreateAroundBody with the activity, bundle and join point held in
 * state, in that order.
 */
package com.brabevik.student.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PhoneGetInfoVercodeActivityOnCreateClosure extends AroundClosure {
  public PhoneGetInfoVercodeActivityOnCreateClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    PhoneGetInfoVercodeActivity.onCreateAroundBody((PhoneGetInfoVercodeActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
    return null;
  }
}
