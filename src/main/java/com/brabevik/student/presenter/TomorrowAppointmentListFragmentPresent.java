/*
 * Serves the tomorrow appointment list with the same two requests as the today list: a paged fetch
 * of a student's appointments for a class date, and a booking of one course on a date. Each
 * request opens the fragment's progress dialog and runs through the scheduler, API-error and
 * lifecycle transformers. It closes the dialog in both callbacks. Which day is shown depends only
 * on the classDate the fragment passes in.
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
import com.brabevik.student.otherfragment.TomorrowAppointmentListFragment;
import com.brabevik.student.utils.L;

public class TomorrowAppointmentListFragmentPresent extends BasePresent<TomorrowAppointmentListFragment> {
    public void getAppointmentList(String studentId, String classDate,
                                   String page, String pageSize){
        // The dialog opens before subscribing so it spans the whole request, and hidProgressDialog
        // in each callback closes it whether the call fails or succeeds.
        getV().showProgressDialog();
        RetrofitManager.getInstance().getApiService("http://api.example").getAppointmentList(studentId,classDate,page,pageSize)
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
                        // Only code 200 with non-null data updates the list; a reply with code
                        // 500, for example, just closes the dialog without calling the fragment.
                        if (result.getCode() == 200) {
                            L.i(JSON.toJSONString(result));
                            if (result.getData() != null) {
                                getV().getAppointmentList(result);
                            }
                        }
                    }
                });
    }
    public void doAppointment(String studentId, String courseId,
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
                        // A successful booking updates the fragment first and then toasts; any
                        // other code toasts the server's msg.
                        if (result.getCode() == 200) {
                            L.i(JSON.toJSONString(result));
                            getV().doAppointment(result);
                            // Toasts go through getActivity() because a Fragment cannot serve as a
                            // Context.
                            L.showShort(getV().getActivity(), "预约成功");
                        } else {
                            L.showShort(getV().getActivity(), result.getMsg());
                        }
                    }
                });

    }
}
