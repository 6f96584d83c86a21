/*
 * Carries the activity, the Bundle and the join point for ScreenAspect's around advice; run
 * ignores its own args, passes the stored state to onCreateAroundBody and returns null.
 */
package com.brabevik.student.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RecentlyCourseDetailActivityOnCreateClosure extends AroundClosure {
    public RecentlyCourseDetailActivityOnCreateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        RecentlyCourseDetailActivity.onCreateAroundBody((RecentlyCourseDetailActivity) this.state[0], (Bundle) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
