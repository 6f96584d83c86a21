/*
 * Holds onCreate's arguments for ScreenAspect. run ignores its own parameter and passes the stored
 * activity, bundle and join point to SplashActivity.onCreateAroundBody.
 */
package com.brabevik.student.launcher;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SplashActivityOnCreateClosure extends AroundClosure {
    public SplashActivityOnCreateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SplashActivity.onCreateAroundBody((SplashActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
