/*
 * Loads a student's study time and study list for one period, given uid plus begin and end times
 * sent to the server as strings, for DataMouthFragment. Both methods build the same chain from
 * XApi's scheduler and transformer and the fragment's lifecycle binding. Each hands its model to
 * the view method of the same name only when the code is 200 and data is non-null. Only the list
 * request shows and hides the loading dialog; the time request runs without one.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.DataMouthListItem;
import com.brabevik.student.model.DataMouthStudentItem;
import com.brabevik.student.otherfragment.DataMouthFragment;
import com.brabevik.student.utils.L;

public class DataMouthFragmentPresent extends BasePresent<DataMouthFragment> {


    /**
     * 获取月度学习时长
     */
    public void getMonthStudyTime(String uid, String beginTime, String endTime) {
        // The begin and end times are forwarded unchanged, with no check of their format or order
        // here.
        RetrofitManager.getInstance().getApiService("http://app.example").getMonthStudyTime(uid, beginTime, endTime)
                .compose(XApi.<DataMouthStudentItem>getScheduler())
                .compose(XApi.<DataMouthStudentItem>getApiTransformer())
                .compose(getV().<DataMouthStudentItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<DataMouthStudentItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                    }

                    @Override
                    protected void onSuccess(DataMouthStudentItem result) {
                        if (result.getCode() == 200) {
                            L.i(JSON.toJSONString(result));
                            // This if has no braces and guards only the next statement, the view
                            // call. The serialization passed to L.i above still runs for every 200
                            // response, including one with null data.
                            if (result.getData() != null)
                            getV().getMonthStudyTime(result);
                        }
                    }
                });
    }

    /**
     * 获取月度数据列表
     */
    public void getMonthStudyList(String uid, String beginTime, String endTime) {
        // The dialog opened here must be closed on both paths, which is why each callback starts
        // with hideDialog.
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://app.example").getMonthStudyList(uid, beginTime, endTime)
                .compose(XApi.<DataMouthListItem>getScheduler())
                .compose(XApi.<DataMouthListItem>getApiTransformer())
                .compose(getV().<DataMouthListItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<DataMouthListItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideDialog();
                        L.i(error + "error");
                    }

                    @Override
                    protected void onSuccess(DataMouthListItem result) {
                        // Hiding before the code check keeps the dialog from staying open when the
                        // response is not 200 or carries no data.
                        getV().hideDialog();
                        if (result.getCode() == 200) {
                            L.i(JSON.toJSONString(result));
                            // Braceless guard: a 200 result with null data is skipped here, and no
                            // other callback is made.
                            if (result.getData() != null)
                                getV().getMonthStudyList(result);
                        }
                    }
                });
    }




}
