/*
 * Declares a presenter for LoginActivity with no requests of its own.
 */
package com.brabevik.student.presenter;

import com.brabevik.student.activity.LoginActivity;
import com.brabevik.student.base.BasePresent;

public class EmailGetInfoActivityPresent extends BasePresent<LoginActivity>{

}
