/*
 * Books a course with the given request body and reports to AppointCourseActivity. The view's
 * dialog is shown first and hidden on failure and on success. A failure is logged only. Code 200
 * hands the response to doAppointmentCourse. Other codes show the server's getMsg text.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.activity.AppointCourseActivity;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.utils.L;

import okhttp3.RequestBody;

public class AppointCoursePresent extends BasePresent<AppointCourseActivity> {
    /**
     * The caller builds the request body; it is passed to the service as is.
     */
    public void doAppointment(RequestBody body) {
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://api.example").doAppointmentCourse(body)
            .compose(XApi.<SuccessItem>getScheduler())
            .compose(XApi.<SuccessItem>getApiTransformer())
            .compose(getV().<SuccessItem>bindToLifecycle())
            .subscribe(new ApiSubscriber<SuccessItem>() {
                @Override
                protected void onFail(NetError error) {
                    L.i(error + "error");
                    getV().hideDialog();
                }

                @Override
                protected void onSuccess(final SuccessItem data) {
                    getV().hideDialog();
                    if (data.getCode() == 200) {
                        L.i(JSON.toJSONString(data));
                        getV().doAppointmentCourse(data);
                    } else {
                        L.showShort(getV(), data.getMsg());
                    }
                }
            });
    }
}
