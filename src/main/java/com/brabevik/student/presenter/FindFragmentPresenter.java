/*
 * Presenter with no methods of its own, parameterised on LoginActivity as its view type.
 */
package com.brabevik.student.presenter;

import com.brabevik.student.activity.LoginActivity;
import com.brabevik.student.base.BasePresent;

public class FindFragmentPresenter extends BasePresent<LoginActivity> {

}
