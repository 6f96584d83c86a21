/*
 * Holds the arguments of one MapActivity.onCreate call. run ignores its own args and replays the
 * stored activity, bundle and join point into onCreateAroundBody.
 */
package com.brabevik.student.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MapActivityClosure extends AroundClosure {
    public MapActivityClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        MapActivity.onCreateAroundBody((MapActivity) this.state[0], (Bundle) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
