/*
 * Lets fragments close the appointment dialog activity: finish forwards to the view's
 * finishDialog.
 */
package com.brabevik.student.presenter;

import com.brabevik.student.activity.AppointmentDialogActivity;
import com.brabevik.student.base.BasePresent;

public class AppointmentDialogActivityPresent extends BasePresent<AppointmentDialogActivity> {
    public void finish() {
        getV().finishDialog();
    }
}
