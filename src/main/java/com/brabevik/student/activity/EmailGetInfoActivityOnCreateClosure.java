/*
 * Around closure for EmailGetInfoActivity.onCreate: run unpacks the stored activity, bundle and
 * join point, calls onCreateAroundBody and returns null.
 */
package com.brabevik.student.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EmailGetInfoActivityOnCreateClosure extends AroundClosure {
  public EmailGetInfoActivityOnCreateClosure(Object[] args) {
    super(args);
  }
  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    EmailGetInfoActivity.onCreateAroundBody((EmailGetInfoActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
    return null;}
}
