/*
 * Fetches two kinds of record data from the student API and gives each successful result to the
 * RecordAllFragment returned by getV(). Both methods follow the same path. RetrofitManager builds
 * the service for the base URL, then the XApi scheduler and API transformers and the fragment's
 * bindToLifecycle are composed onto the stream, and an ApiSubscriber receives the outcome. A
 * result reaches the fragment only when its code is 200 and its data is not null. The two requests
 * share no state other than the view, so they can run in any order.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.RecordAllItem;
import com.brabevik.student.model.RecordAllList;
import com.brabevik.student.otherfragment.RecordAllFragment;
import com.brabevik.student.utils.L;

public class RecordAllFragmentPresent extends BasePresent<RecordAllFragment> {

    /**
     * No loading dialog is used here, so neither callback has a dialog to close. On failure the
     * error text goes only to L.i, and the fragment is not told.
     */
    public void getRecordAll(String departmentId,String stuId,String yearClazzId) {
        RetrofitManager.getInstance().getApiService("https://student-api.example").getRecordAll(departmentId,stuId,yearClazzId)
                .compose(XApi.<RecordAllItem>getScheduler())
                .compose(XApi.<RecordAllItem>getApiTransformer())
                .compose(getV().<RecordAllItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<RecordAllItem>() {

                    @Override
                    protected void onFail(NetError error) {
                        L.i(error+"error");
                    }

                    @Override
                    protected void onSuccess(RecordAllItem recordAllItem) {
                        // Any code other than 200, or a 200 with null data, ends here without
                        // calling the fragment, so the fragment keeps whatever it showed before.
                        if (recordAllItem.getCode() == 200) {
                            L.i( JSON.toJSONString(recordAllItem));
                            if (recordAllItem.getData() != null) {
                                getV().getRecordAll(recordAllItem);
                            }
                        }
                    }
                });
    }

    public void getAllStudyList(String semesterId, String organizationId, String studentId) {
        // The dialog opens before subscribing. Both onFail and onSuccess call hideDialog as their
        // first step, so it closes on every outcome the subscriber receives, including non-200
        // codes.
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("https://student-api.example").getRecordAllList(semesterId, organizationId, studentId)
                .compose(XApi.<RecordAllList>getScheduler())
                .compose(XApi.<RecordAllList>getApiTransformer())
                .compose(getV().<RecordAllList>bindToLifecycle())
                .subscribe(new ApiSubscriber<RecordAllList>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().hideDialog();
                        L.i(error+"error");
                    }

                    @Override
                    protected void onSuccess(RecordAllList recordAllList) {
                        getV().hideDialog();
                        if (recordAllList.getCode() == 200) {
                            L.i( JSON.toJSONString(recordAllList));
                            if (recordAllList.getData() != null) {
                                getV().getAllStudyList(recordAllList);
                            }
                        }
                    }
                });
    }
}
