/*
 * Stores the arguments of one MedalCompleteDialogActivity.onCreate call so the around advice can
 * resume it. run ignores its args and passes the stored activity, bundle and join point to
 * onCreateAroundBody.
 */
package com.brabevik.student.activity;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MedalCompleteDialogActivityClosure extends AroundClosure {
    public MedalCompleteDialogActivityClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        MedalCompleteDialogActivity.onCreateAroundBody((MedalCompleteDialogActivity) this.state[0],
                (Bundle) this.state[1], (JoinPoint) this.state[2]);
        return null;
    }
}
