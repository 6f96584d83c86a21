/*
 * AspectJ around closure: run ignores args, calls LoginActivity.onCreateAroundBody with the
 * activity, bundle and join point held in state, and returns null.
 */
package com.brabevik.student.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoginActivityOnCreateClosure extends AroundClosure {
  public LoginActivityOnCreateClosure(Object[] args) {
    super(args);
  }
  
  public Object run(Object[] args) {
    Object[] state = this.state;
    LoginActivity.onCreateAroundBody((LoginActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
    return null;
  }
}
