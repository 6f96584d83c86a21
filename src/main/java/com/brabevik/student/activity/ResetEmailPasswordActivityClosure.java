/*
 * Around-closure that holds the activity, its saved bundle and the join point; run ignores its
 * arguments, calls onCreateAroundBody with them and returns null.
 */
package com.brabevik.student.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResetEmailPasswordActivityClosure extends AroundClosure {
    public ResetEmailPasswordActivityClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ResetEmailPasswordActivity.onCreateAroundBody((ResetEmailPasswordActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
