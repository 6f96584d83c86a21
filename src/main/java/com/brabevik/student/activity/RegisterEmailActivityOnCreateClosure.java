/*
 * Wraps RegisterEmailActivity's onCreate body as an AroundClosure, so ScreenAspect's around advice
 * can decide when to run it.
 */
package com.brabevik.student.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RegisterEmailActivityOnCreateClosure extends AroundClosure {
    public RegisterEmailActivityOnCreateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Ignores the run argument and uses the array given to the constructor.
        Object[] state = this.state;
        RegisterEmailActivity.onCreateAroundBody((RegisterEmailActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
