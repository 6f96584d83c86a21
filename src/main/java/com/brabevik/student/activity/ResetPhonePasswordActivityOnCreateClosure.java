/*
 * Holds the activity, bundle and join point captured in onCreate and hands them, in that array
 * order, to ResetPhonePasswordActivity.onCreateBody. args are ignored, and null is returned since
 * onCreate is void.
 */
package com.brabevik.student.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResetPhonePasswordActivityOnCreateClosure extends AroundClosure {
    public ResetPhonePasswordActivityOnCreateClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ResetPhonePasswordActivity
                .onCreateBody((ResetPhonePasswordActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
