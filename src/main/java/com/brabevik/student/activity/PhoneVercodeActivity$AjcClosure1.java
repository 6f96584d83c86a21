package com.brabevik.student.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PhoneVercodeActivity$AjcClosure1 extends AroundClosure {
  public PhoneVercodeActivity$AjcClosure1(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    PhoneVercodeActivity.onCreateAroundBody((PhoneVercodeActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
    return null;
  }
}
