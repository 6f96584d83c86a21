/*
 * Carries the activity, bundle and join point captured in onCreate. When ScreenAspect's advice
 * proceeds, run unpacks them by index 0, 1 and 2 and calls onCreateAroundBody, ignoring the args
 * it is given.
 */
package com.brabevik.student.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure that runs onCreateAroundBody with the state captured in onCreate.
 */
public class RecentlySCourseDetailActivityOnCreateClosure extends AroundClosure
{
  public RecentlySCourseDetailActivityOnCreateClosure(Object[] initialState)
  {
    super(initialState);
  }

  public Object run(Object[] args)
  {
    Object[] state = this.state;
    RecentlySCourseDetailActivity.onCreateAroundBody((RecentlySCourseDetailActivity)state[0], (Bundle)state[1], (JoinPoint)state[2]);
    return null;
  }
}
