/*
 * Declares an empty presenter for CourseDetailActivity that adds nothing to BasePresent.
 */
package com.brabevik.student.presenter;

import com.brabevik.student.activity.CourseDetailActivity;
import com.brabevik.student.base.BasePresent;

public class CourseDetailPresent extends BasePresent<CourseDetailActivity> {
}
