/*
 * Holds the activity, Bundle and JoinPoint in AroundClosure's state and, when the around advice
 * proceeds, runs onCreateAroundBody with them.
 */
package com.brabevik.student.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EditCourseTimeDialogActivityOnCreateClosure extends AroundClosure { // 环绕通知 proceed 时回调，执行原 onCreate 方法体
    public EditCourseTimeDialogActivityOnCreateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The casts depend on onCreate building args in this order: activity, bundle, join point.
        Object[] state = this.state;
        EditCourseTimeDialogActivity.onCreateAroundBody((EditCourseTimeDialogActivity) state[0],
                (Bundle) state[1],
                (JoinPoint) state[2]);
        return null;
    }
}
