/*
 * Fetches a student's overall study totals and overall study list from the server for
 * DataAllFragment, one request per method keyed by uid. Each request goes through the same chain:
 * XApi's scheduler and API transformer, then a binding to the fragment's lifecycle so the
 * subscription ends with it, then an ApiSubscriber. The subscriber's onSuccess hands the parsed
 * model to the view method of the same name only when the response code is 200. The two methods
 * share no state and can be called in any order.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.DataAllItem;
import com.brabevik.student.model.DataAllListItem;
import com.brabevik.student.otherfragment.DataAllFragment;
import com.brabevik.student.utils.L;

public class DataAllFragmentPresent extends BasePresent<DataAllFragment> {


    /**
     * 获取总学习时长
     */
    public void getAllStudyTime(String uid) {
        // No loading dialog is opened for this request, so neither callback has one to close.
        RetrofitManager.getInstance().getApiService("http://app.example").getAllStudyTime(uid)
                .compose(XApi.<DataAllItem>getScheduler())
                .compose(XApi.<DataAllItem>getApiTransformer())
                .compose(getV().<DataAllItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<DataAllItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                    }

                    @Override
                    protected void onSuccess(DataAllItem result) {
                        // Responses with any other code are dropped without notice. Data is not
                        // null-checked here, so the view receives a 200 result even when its data
                        // is null.
                        if (result.getCode() == 200) {
                            L.i(JSON.toJSONString(result));
                            getV().getAllStudyTime(result);
                        }
                    }
                });
    }

    /**
     * 获取总学习列表
     */
    public void getAllStudyList(String uid) {
        // The dialog opened here is closed in both callbacks before the code is checked, so it
        // also closes when the result is then ignored.
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://app.example").getAllStudyList(uid)
                .compose(XApi.<DataAllListItem>getScheduler())
                .compose(XApi.<DataAllListItem>getApiTransformer())
                .compose(getV().<DataAllListItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<DataAllListItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideDialog();
                        L.i(error + "error");
                    }

                    @Override
                    protected void onSuccess(DataAllListItem result) {
                        getV().hideDialog();
                        if (result.getCode() == 200) {
                            L.i(JSON.toJSONString(result));
                            // Only a 200 response with non-null data makes a view call; every
                            // other outcome leaves the view untouched apart from hideDialog.
                            if (result.getData() != null) {
                                getV().getAllStudyList(result);
                            }
                        }
                    }
                });
    }




}
