/*
 * Closure that the screen aspect's around advice runs to carry on with onCreate. run ignores its
 * argument and passes the activity, bundle and join point stored at construction to
 * ChooseStudentActivity.onCreateAroundBody.
 */
package com.brabevik.student.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ChooseStudentActivityOnCreateClosure extends AroundClosure {
    public ChooseStudentActivityOnCreateClosure(Object[] args) {
        super(args);
    }
    @Override

    public Object run(Object[] args) {

        Object[] state = this.state;
        ChooseStudentActivity.onCreateAroundBody((ChooseStudentActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
