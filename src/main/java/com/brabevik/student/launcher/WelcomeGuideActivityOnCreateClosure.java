/*
 * Carries onCreate's arguments for ScreenAspect. run disregards its parameter and hands the stored
 * activity, bundle and join point to WelcomeGuideActivity.onCreateAroundBody.
 */
package com.brabevik.student.launcher;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WelcomeGuideActivityOnCreateClosure extends AroundClosure {
    public WelcomeGuideActivityOnCreateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WelcomeGuideActivity.onCreateAroundBody((WelcomeGuideActivity) state[0], (Bundle) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
