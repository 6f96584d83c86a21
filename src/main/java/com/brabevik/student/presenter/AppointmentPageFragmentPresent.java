/*
 * Serves the appointment page fragment with two requests: loading its appointment list and
 * cancelling one appointment. Each builds a call through RetrofitManager, composes the scheduler,
 * API and lifecycle transformers, and reports back through view methods named after the request.
 * Loading uses the view's progress indicator, while cancelling uses its dialog.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.AppointmentListItem;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.otherfragment.AppointmentPageFragment;
import com.brabevik.student.utils.L;

public class AppointmentPageFragmentPresent extends BasePresent<AppointmentPageFragment> {
    /**
     * No indicator is shown here; both callbacks call hideProgress, so the caller starts it,
     * typically around a refresh.
     */
    public void getAppointmentList(String oid, String classTimeId) {
        RetrofitManager
                .getInstance()
                .getApiService("http://cparent.example")
                .getAppointmentList(oid, classTimeId)
                .compose(XApi.<AppointmentListItem>getScheduler())
                .compose(XApi.<AppointmentListItem>getApiTransformer())
                .compose(getV().<AppointmentListItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<AppointmentListItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().hideProgress();
                    }

                    @Override
                    protected void onSuccess(AppointmentListItem buyClassListItem) {
                        getV().hideProgress();
                        // Only code 200 with non-null data updates the view; other codes are
                        // dropped silently.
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
     * Cancels the order identified by orderId for the user oid.
     */
    public void cancelAppointment(String oid, String orderId) {
        getV().showDialog();
        RetrofitManager
                .getInstance()
                .getApiService("http://cparent.example")
                .cancelAppointment(oid, orderId)
                .compose(XApi.<SuccessItem>getScheduler())
                .compose(XApi.<SuccessItem>getApiTransformer())
                .compose(getV().<SuccessItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        // On failure both the dialog and the progress indicator are hidden,
                        // covering the case where a list load was also running; success hides only
                        // the dialog.
                        getV().hideDialog();
                        L.i(error + "error");
                        getV().hideProgress();
                    }

                    @Override
                    protected void onSuccess(SuccessItem buyClassListItem) {
                        getV().hideDialog();
                        if (buyClassListItem.getCode() == 200) {
                            L.i(JSON.toJSONString(buyClassListItem));
                            // The view callback runs before the toast so the fragment can update
                            // its list; the toast uses getActivity() as its context.
                            getV().cancelAppointment(buyClassListItem);
                            L.showShort(getV().getActivity(), "取消成功");
                        } else {
                            // A non-200 code shows the server's msg as a toast instead of calling
                            // the view.
                            L.showShort(getV().getActivity(), buyClassListItem.getMsg());
                        }
                    }
                });
    }
}
