/*
 * Fetches past appointments for one student class on a given day and hands the parsed result to
 * the history activity. The request uses the same scheduler, API-transformer and lifecycle chain
 * as the other presenters, and both callbacks end the view's progress indicator.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.activity.AppointmentHistoryActivity;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.HistoryAppointmentList;
import com.brabevik.student.utils.L;

public class AppointmentHistoryActivityPresent extends BasePresent<AppointmentHistoryActivity> {

    /**
     * This method shows no progress indicator itself, although both callbacks call hideProgress;
     * any indicator has to be started by the caller.
     */
    public void getHistoryAppointmentList(String stuId, String stuClassId, String classTimeId, String day) {
        RetrofitManager
                .getInstance()
                .getApiService("http://cparent.example")
                .getHistoryAppointmentList(stuId, stuClassId, classTimeId, day)
                .compose(XApi.<HistoryAppointmentList>getScheduler())
                .compose(XApi.<HistoryAppointmentList>getApiTransformer())
                .compose(getV().<HistoryAppointmentList>bindToLifecycle())
                .subscribe(new ApiSubscriber<HistoryAppointmentList>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideProgress();
                        L.i(error + "error");
                    }

                    @Override
                    protected void onSuccess(HistoryAppointmentList buyClassListItem) {
                        getV().hideProgress();
                        // A non-200 code or null data leaves the activity unchanged and shows the
                        // user nothing; the failure path only logs.
                        if (buyClassListItem.getCode() == 200) {
                            L.i(JSON.toJSONString(buyClassListItem));
                            if (buyClassListItem.getData() != null) {
                                getV().getHistoryAppointmentList(buyClassListItem);
                            }
                        }
                    }
                });
    }
}
