/*
 * Lets AspectJ around advice run RegisterPhoneActivity's onCreate body when it proceeds, using the
 * activity, Bundle and join point packed into state in that order.
 */
package com.brabevik.student.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RegisterPhoneActivityOnCreateClosure extends AroundClosure {
    public RegisterPhoneActivityOnCreateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        RegisterPhoneActivity.onCreateAroundBody((RegisterPhoneActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        // The wrapped onCreate returns nothing, so the advice always receives null.
        return null;
    }
}
