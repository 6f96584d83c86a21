/*
 * Around closure for EmailGetInfoVercodeActivity.onCreate; run casts the stored activity, bundle
 * and join point back, calls onCreateAroundBody and returns null.
 */
package com.brabevik.student.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EmailGetInfoVercodeActivityOnCreateClosure extends AroundClosure {
  public EmailGetInfoVercodeActivityOnCreateClosure(Object[] args) {
    super(args);
  }
  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    EmailGetInfoVercodeActivity.onCreateAroundBody((EmailGetInfoVercodeActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
    return null;}
}
