/*
 * Loads month-scoped record data for RecordMouthFragment through two requests that take the same
 * five arguments: departmentId, stuId, yearClazzId, studyMonth and type. Each method passes these
 * unchanged to its service call and composes the XApi scheduler, the API transformer and the
 * fragment's lifecycle binding. getRecordMouth returns a RecordMouthItem without any dialog.
 * getRecordMonthList returns a RecordMouthListItem and keeps the fragment's dialog open while it
 * runs. Each result reaches the fragment only when its code is 200 and its data is not null.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.RecordMouthItem;
import com.brabevik.student.model.RecordMouthListItem;
import com.brabevik.student.otherfragment.RecordMouthFragment;
import com.brabevik.student.utils.L;

public class RecordMouthFragmentPresent extends BasePresent<RecordMouthFragment> {

    /**
     * The arguments are forwarded in this exact order with no checks, so empty or null values go
     * to the service as given.
     */
    public void getRecordMouth(String departmentId,String stuId,String yearClazzId,String studyMonth,String type) {
        RetrofitManager.getInstance().getApiService("https://student-api.example").getRecordMouth(departmentId,stuId,yearClazzId,studyMonth,type)
                .compose(XApi.<RecordMouthItem>getScheduler())
                .compose(XApi.<RecordMouthItem>getApiTransformer())
                .compose(getV().<RecordMouthItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<RecordMouthItem>() {

                    @Override
                    protected void onFail(NetError error) {
                        L.i(error+"error");
                    }

                    @Override
                    protected void onSuccess(RecordMouthItem recordMouthItem) {
                        // A non-200 reply, or a 200 with null data, is dropped without calling the
                        // fragment. A failed request only passes the error to L.i.
                        if (recordMouthItem.getCode() == 200) {
                            L.i( JSON.toJSONString(recordMouthItem));
                            if (recordMouthItem.getData() != null) {
                                getV().getRecordMouth(recordMouthItem);
                            }
                        }
                    }
                });
    }


    public void getRecordMonthList(String departmentId,String stuId,String yearClazzId,String studyMonth,String type) {
        // showDialog runs before the call is built, so the dialog is already open while the
        // request is in flight.
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("https://student-api.example").getRecordMonthList(departmentId,stuId,yearClazzId,studyMonth,type)
                .compose(XApi.<RecordMouthListItem>getScheduler())
                .compose(XApi.<RecordMouthListItem>getApiTransformer())
                .compose(getV().<RecordMouthListItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<RecordMouthListItem>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().hideDialog();
                        L.i(error+"error");
                    }

                    @Override
                    protected void onSuccess(RecordMouthListItem recordMouthListItem) {
                        // hideDialog runs before the code check. A 200 reply with null data
                        // therefore still closes the dialog, even though the fragment's
                        // getRecordMonthList is never called.
                        getV().hideDialog();
                        if (recordMouthListItem.getCode() == 200) {
                            L.i( JSON.toJSONString(recordMouthListItem));
                            if (recordMouthListItem.getData() != null) {
                                getV().getRecordMonthList(recordMouthListItem);
                            }
                        }
                    }
                });
    }
}
