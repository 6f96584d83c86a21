/*
 * Holds the activity, its Bundle and the JoinPoint in state. When the around advice runs it, it
 * calls AllDataActivity.onCreateAroundBody with them.
 */
package com.brabevik.student.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AllDataActivityOnCreateClosure extends AroundClosure { public AllDataActivityOnCreateClosure(Object[] args) { super(args); } @Override public Object run(Object[] args) { Object[] state = this.state; AllDataActivity.onCreateAroundBody((AllDataActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]); return null; } }
