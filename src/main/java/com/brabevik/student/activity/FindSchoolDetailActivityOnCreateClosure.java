/*
 * Lets AspectJ around advice run FindSchoolDetailActivity's onCreate body when it proceeds, using
 * the activity, Bundle and join point packed into state in that order.
 */
package com.brabevik.student.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FindSchoolDetailActivityOnCreateClosure extends AroundClosure {
    public FindSchoolDetailActivityOnCreateClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] args) {
        // Only the state given at construction is used; the args passed to run are ignored.
        Object[] state = this.state;
        FindSchoolDetailActivity.onCreateBody((FindSchoolDetailActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
