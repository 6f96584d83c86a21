/*
 * Lets the around advice proceed into CommentTeacherDetailActivity.onCreateAroundBody, using the
 * activity, Bundle and JoinPoint stored at indexes 0, 1 and 2 of the constructor array.
 */
package com.brabevik.student.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CommentTeacherDetailActivityOnCreateClosure extends AroundClosure {
	public CommentTeacherDetailActivityOnCreateClosure(Object[] args) {
		super(args);
	}

	@Override
	public Object run(Object[] args) {
		Object[] state = this.state;
		CommentTeacherDetailActivity.onCreateAroundBody((CommentTeacherDetailActivity)state[0],(Bundle) state[1], (JoinPoint)state[2]);
		return null;
	}
}
