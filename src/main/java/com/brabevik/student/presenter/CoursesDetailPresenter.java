/*
 * Declares an empty presenter whose view type is LoginActivity, with no methods.
 */
package com.brabevik.student.presenter;

import com.brabevik.student.activity.LoginActivity;
import com.brabevik.student.base.BasePresent;

public class CoursesDetailPresenter extends BasePresent<LoginActivity> {
}
