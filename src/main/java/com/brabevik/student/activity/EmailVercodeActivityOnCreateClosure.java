/*
 * Closure handed to ScreenAspect's around advice: run ignores its argument and calls
 * EmailVercodeActivity.onCreateAroundBody with the activity, bundle and join point held in the
 * constructor's state array, returning null because onCreate returns nothing.
 */
package com.brabevik.student.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class EmailVercodeActivityOnCreateClosure extends AroundClosure
{
	public EmailVercodeActivityOnCreateClosure (Object[] args)
	{
		super (args);
	}

	@Override
	public Object run (Object[] args)
	{
		Object[] state = this.state;
		EmailVercodeActivity.onCreateAroundBody((EmailVercodeActivity) state[0], (Bundle) state[1], (JoinPoint) state[2]);
		return null;
	}
}
