/*
 * Backs DateNaPageFragment with five independent server requests: getMonthView for a uid and time
 * range, getScheduleList for a uid and date, getUndealcount and isAppointment for a uid, and
 * addLearnViewDetail for a schedule id and a detail id. Each one builds the same chain: XApi's
 * scheduler and API transformer, then the fragment's lifecycle binding. On a 200 response, each
 * passes the whole model to the view method with the request's name. Only getMouthViewList and
 * addLearnViewDetail call showDialog, yet every method except isAppointment calls hideDialog in
 * both callbacks. Overlapping requests therefore all drive the same showDialog and hideDialog on
 * the view.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.MouthViewItem;
import com.brabevik.student.model.NeedDoItem;
import com.brabevik.student.model.ScheduleListItem;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.otherfragment.DateNaPageFragment;
import com.brabevik.student.utils.L;

public class DateNaPageFragmentPresent extends BasePresent<DateNaPageFragment> {


    /**
     * 获取月度数据
     */
    public void getMouthViewList(String uid, String beginTime, String endTime) {
        getV().showDialog();
        // The uid and the begin and end times are forwarded unchanged; nothing here checks the
        // range's order or format.
        RetrofitManager.getInstance().getApiService("http://app.example").getMonthView(uid, beginTime, endTime)
                .compose(XApi.<MouthViewItem>getScheduler())
                .compose(XApi.<MouthViewItem>getApiTransformer())
                .compose(getV().<MouthViewItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<MouthViewItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().hideDialog();
                    }

                    @Override
                    protected void onSuccess(MouthViewItem result) {
                        // hideDialog comes before the code check so the dialog also closes for
                        // non-200 responses and null data.
                        getV().hideDialog();
                        if (result.getCode() == 200) {
                            L.i(JSON.toJSONString(result));
                            // A 200 response whose data is null makes no view call, though the
                            // dialog has already been hidden above.
                            if (result.getData() != null) {
                                getV().getMouthViewList(result);
                            }
                        }
                    }
                });
    }

    /**
     * 获取行程数据列表
     */
    public void getScheduleList(String uid, String scheduledate) {
        // No dialog is opened by this request, but both of its callbacks call hideDialog on the
        // view all the same.
        RetrofitManager.getInstance().getApiService("http://app.example").getScheduleList(uid, scheduledate)
                .compose(XApi.<ScheduleListItem>getScheduler())
                .compose(XApi.<ScheduleListItem>getApiTransformer())
                .compose(getV().<ScheduleListItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<ScheduleListItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().hideDialog();
                    }

                    @Override
                    protected void onSuccess(ScheduleListItem result) {
                        getV().hideDialog();
                        if (result.getCode() == 200) {
                            L.i(JSON.toJSONString(result));
                            // This braceless if guards only the view call. A 200 result with null
                            // data is still serialized for L.i but never reaches getScheduleList.
                            if (result.getData() != null)
                                getV().getScheduleList(result);
                        }
                    }
                });
    }

    /**
     * 获取行程未安排状态
     */
    public void getUndealcount(String uid) {
        // Like the schedule list request, this one calls hideDialog on both paths without calling
        // showDialog first.
        RetrofitManager.getInstance().getApiService("http://app.example").getUndealcount(uid)
                .compose(XApi.<NeedDoItem>getScheduler())
                .compose(XApi.<NeedDoItem>getApiTransformer())
                .compose(getV().<NeedDoItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<NeedDoItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().hideDialog();
                    }

                    @Override
                    protected void onSuccess(NeedDoItem result) {
                        getV().hideDialog();
                        // Any 200 result is handed to the view as is, without a data check, so
                        // getUndealcount may receive null data.
                        if (result.getCode() == 200) {
                            L.i(JSON.toJSONString(result));
                            getV().getUndealcount(result);
                        }
                    }
                });
    }

    /**
     * Sends a schedule id and a detail id to addLearnViewDetail while the loading dialog is open.
     * The view learns of the outcome only from a 200 response with non-null data; failures and
     * other codes just close the dialog.
     */
    public void addLearnViewDetail(String scheduleId, String detailedId) {
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://app.example").addLearnViewDetail(scheduleId, detailedId)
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
                    protected void onSuccess(SuccessItem result) {
                        getV().hideDialog();
                        if (result.getCode() == 200) {
                            L.i(JSON.toJSONString(result));
                            // Braceless guard: it covers only the view call, so the serialization
                            // for L.i above runs for every 200 response.
                            if (result.getData() != null)
                                getV().addLearnViewDetail(result);
                        }
                    }
                });
    }


    /**
     * 判断是否已预约
     */
    public void isAppointment(String uid) {
        // The appointment check neither shows nor hides the dialog, so it can run alongside the
        // other requests without calling the view's dialog methods.
        RetrofitManager.getInstance().getApiService("http://app.example").isAppointment(uid)
                .compose(XApi.<SuccessItem>getScheduler())
                .compose(XApi.<SuccessItem>getApiTransformer())
                .compose(getV().<SuccessItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                    }

                    @Override
                    protected void onSuccess(SuccessItem result) {
                        // Only code 200 reaches the view's isAppointment; on any other code or on
                        // failure the view is not told.
                        if (result.getCode() == 200) {
                            L.i(JSON.toJSONString(result));
                            getV().isAppointment(result);
                        }
                    }
                });
    }

}
