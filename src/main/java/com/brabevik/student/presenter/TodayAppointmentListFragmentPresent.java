/*
 * Drives the today appointment list. It fetches a page of appointments for one student and class
 * date, and books a course on a given date. Both requests show the fragment's progress dialog
 * first, go through the scheduler, API-error and lifecycle transformers, and hide the dialog in
 * either callback. Results reach the fragment through its getAppointmentList and doAppointment
 * methods.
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
import com.brabevik.student.otherfragment.TodayAppointmentListFragment;
import com.brabevik.student.utils.L;

public class TodayAppointmentListFragmentPresent extends BasePresent<TodayAppointmentListFragment> {
    public void getAppointmentList(String studentId,String classDate,
                                   String pageNumber, String pageSize){
        getV().showProgressDialog();
        RetrofitManager.getInstance().getApiService("http://api.example").getAppointmentList(studentId,classDate,pageNumber,pageSize)
                .compose(XApi.<AppointmentListFragmentItem>getScheduler())
                .compose(XApi.<AppointmentListFragmentItem>getApiTransformer())
                .compose(getV().<AppointmentListFragmentItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<AppointmentListFragmentItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hidProgressDialog();
                        L.i(error + "error");
                    }
                    @Override
                    protected void onSuccess(AppointmentListFragmentItem result) {
                        getV().hidProgressDialog();
                        // A list reply is forwarded only when its code is 200 and its data is
                        // non-null; otherwise the dialog closes and the fragment is not called.
                        if (result.getCode() == 200) {
                            L.i(JSON.toJSONString(result));
                            if (result.getData() != null) {
                                getV().getAppointmentList(result);
                            }
                        }
                    }
                });
    }
    public void doAppointment(String studentId,String courseId,
                              String classDate){
        getV().showProgressDialog();
        RetrofitManager.getInstance().getApiService("http://api.example").doAppointment(studentId,courseId,classDate)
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
                    protected void onSuccess(SuccessItem result) {
                        getV().hidProgressDialog();
                        // On success the fragment is updated before the toast; on any other code
                        // the server's msg is toasted instead.
                        if (result.getCode() == 200) {
                            L.i(JSON.toJSONString(result));
                            getV().doAppointment(result);
                            // The toast takes the host activity as its context, since a Fragment
                            // is not itself a Context.
                            L.showShort(getV().getActivity(), "预约成功");
                        } else {
                            L.showShort(getV().getActivity(), result.getMsg());
                        }
                    }
                });

    }
}
