/*
 * Drives DatePageFragment through five separate server calls: getMonthView over a uid and time
 * range, getScheduleList for a uid and date, getUndealcount and isAppointment for a uid, and
 * addLearnViewDetail for a schedule id and a detail id. Every call is wrapped the same way, with
 * XApi's scheduling and response transformer and a binding to the fragment's lifecycle, so results
 * stop once that lifecycle ends. A 200 response is handed whole to the fragment method that shares
 * the request's name. Two methods open the loading dialog but four hide it, so overlapping
 * requests all act on the same showDialog and hideDialog of the fragment.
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
import com.brabevik.student.otherfragment.DatePageFragment;
import com.brabevik.student.utils.L;

public class DatePageFragmentPresent extends BasePresent<DatePageFragment> {


    /**
     * 获取月度数据
     */
    public void getMouthViewList(String uid, String beginTime, String endTime) {
        getV().showDialog();
        // The uid and the begin/end pair go to getMonthView unchanged; their format is not checked
        // here.
        RetrofitManager.getInstance().getApiService("http://app.example")
                .getMonthView(uid, beginTime, endTime)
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
                        // The dialog is hidden before the code is inspected, so it closes for a
                        // non-200 code or missing data as well.
                        getV().hideDialog();
                        if (result.getCode() == 200) {
                            L.i(JSON.toJSONString(result));
                            // Month data reaches the view only when the response is 200 and its
                            // data is non-null.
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
        // This list request shows no dialog of its own, yet its callbacks still call hideDialog.
        RetrofitManager.getInstance().getApiService("http://app.example")
                .getScheduleList(uid, scheduledate)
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
                            // Without braces, this if governs only the next line. A 200 response
                            // with null data is serialized for L.i but never handed to the view.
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
        // The count request also calls hideDialog on both paths without having called showDialog.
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
                        if (result.getCode() == 200) {
                            L.i(JSON.toJSONString(result));
                            // Any 200 result is forwarded to getUndealcount, including one whose
                            // data is null.
                            getV().getUndealcount(result);
                        }
                    }
                });
    }

    /**
     * Records a detail against a schedule while the loading dialog is open. A 200 response goes to
     * the fragment without any data check, so a success with null data still triggers its
     * addLearnViewDetail.
     */
    public void addLearnViewDetail(String scheduleId, String detailedId) {
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://app.example").addLearnViewDetail(scheduleId,detailedId)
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
                        // Hiding first guarantees the dialog from this method closes whatever the
                        // response code is.
                        getV().hideDialog();
                        if (result.getCode() == 200) {
                            L.i(JSON.toJSONString(result));
                            getV().addLearnViewDetail(result);
                        }
                    }
                });
    }


    /**
     * 判断是否已预约
     */
    public void isAppointment(String uid) {
        // The appointment check touches no dialog on either path, so it does not affect the
        // loading state that the other requests manage.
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
                        // Only a 200 code reaches the fragment's isAppointment. Other codes and
                        // failures produce no view call.
                        if (result.getCode() == 200) {
                            L.i(JSON.toJSONString(result));
                            getV().isAppointment(result);
                        }
                    }
                });
    }

}
