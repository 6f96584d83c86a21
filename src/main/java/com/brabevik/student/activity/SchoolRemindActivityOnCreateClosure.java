/*
 * Holds the activity, its Bundle and the join point in the closure's state array. When
 * ScreenAspect's around advice calls run, the closure unpacks them in that order and runs the
 * onCreate body.
 */
package com.brabevik.student.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SchoolRemindActivityOnCreateClosure extends AroundClosure {
    public SchoolRemindActivityOnCreateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SchoolRemindActivity.onCreateAroundBody((SchoolRemindActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
