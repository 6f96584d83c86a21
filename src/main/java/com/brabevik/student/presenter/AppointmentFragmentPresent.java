/*
 * Backs the appointment fragment with two requests: loading a paged appointment list and booking
 * an appointment. Each method shows the view's progress dialog and builds a call on the API
 * service from RetrofitManager. It then composes the xdroidmvp scheduler and API transformers and
 * the view's lifecycle binding before subscribing. Results come back to the fragment through view
 * methods of the same name. Both callbacks hide the dialog first, so it closes whether the request
 * succeeds or fails.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.AppointmentListFragmentItem;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.otherfragment.AppointmentFragment;
import com.brabevik.student.utils.L;

public class AppointmentFragmentPresent extends BasePresent<AppointmentFragment> {
    /**
     * All four arguments go to the service as strings unchanged; nothing is parsed or checked
     * here, so empty or null values reach the request as given.
     */
    public void getAppointmentList(String stuId, String classId, String day, String page) {
        getV().showProgressDialog();
        RetrofitManager
                .getInstance()
                .getApiService("http://cparent.example")
                .getAppointmentList(stuId, classId, day, page)
                .compose(XApi.<AppointmentListFragmentItem>getScheduler())
                .compose(XApi.<AppointmentListFragmentItem>getApiTransformer())
                .compose(getV().<AppointmentListFragmentItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<AppointmentListFragmentItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hidProgressDialog();
                        // Failure is only logged; the fragment gets no callback, so whatever list
                        // it already shows stays in place.
                        L.i(error + "error");
                    }

                    @Override
                    protected void onSuccess(AppointmentListFragmentItem buyClassListItem) {
                        getV().hidProgressDialog();
                        // Only a body code of 200 with non-null data reaches the view; any other
                        // code, or 200 with null data, is dropped with no message after the dialog
                        // closes.
                        if (buyClassListItem.getCode() == 200) {
                            L.i(JSON.toJSONString(buyClassListItem));
                            if (buyClassListItem.getData() != null) {
                                getV().getAppointmentList(buyClassListItem);
                            }
                        }
                    }
                });
    }

    /**
     * Books an appointment for the given student class at datetime; unlike the list call, a
     * refused booking is reported to the user.
     */
    public void doAppointment(String stuId, String stuClassId, String datetime) {
        getV().showProgressDialog();
        RetrofitManager
                .getInstance()
                .getApiService("http://cparent.example")
                .doAppointment(stuId, stuClassId, datetime)
                .compose(XApi.<SuccessItem>getScheduler())
                .compose(XApi.<SuccessItem>getApiTransformer())
                .compose(getV().<SuccessItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hidProgressDialog();
                        L.i(error + "error");
                    }

                    @Override
                    protected void onSuccess(SuccessItem buyClassListItem) {
                        getV().hidProgressDialog();
                        if (buyClassListItem.getCode() == 200) {
                            L.i(JSON.toJSONString(buyClassListItem));
                            // The view callback runs before the fixed success toast, so the
                            // fragment can refresh its state first; the toast needs getActivity()
                            // as its context because the view is a fragment.
                            getV().doAppointment(buyClassListItem);
                            L.showShort(getV().getActivity(), "预约成功");
                        } else {
                            // A non-200 code shows the server's msg text as a short toast, so the
                            // user sees why the booking failed.
                            L.showShort(getV().getActivity(), buyClassListItem.getMsg());
                        }
                    }
                });
    }
}
