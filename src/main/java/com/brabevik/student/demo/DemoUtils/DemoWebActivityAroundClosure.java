/*
 * Around-advice closure that unpacks the activity, bundle and join point stored by
 * DemoWebActivity.onCreate and runs its onCreate body; run uses the stored state, not the args
 * passed to it.
 */
package com.brabevik.student.demo.DemoUtils;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DemoWebActivityAroundClosure extends AroundClosure {
     public DemoWebActivityAroundClosure(Object[] args) {
          super(args);
     }

     @Override
     public Object run(Object[] args) {
          Object[] state = this.state;
          DemoWebActivity.onCreateAroundBody((DemoWebActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
          return null;
     }
}
