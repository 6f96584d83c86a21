/*
 * Posts a request body through the service's getData call for the record info list activity. On
 * code 200 it logs the reply as JSON and passes it to the activity's getDemoListInfo, with the
 * subscription tied to the activity's lifecycle through bindToLifecycle.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.activity.GrowRecordInfoListActivity;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.demo.DemoModel;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.utils.L;

import okhttp3.RequestBody;

public class GrowRecordInfoListPresent extends BasePresent<GrowRecordInfoListActivity> {
    public void getDemoListInfo(RequestBody body) {
        RetrofitManager.getInstance().getApiService("http://parent.school.example")
                .getData(body)
                .compose(XApi.<DemoModel>getScheduler())
                .compose(XApi.<DemoModel>getApiTransformer())
                .compose(getV().<DemoModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<DemoModel>() {
                    // No dialog or progress indicator is touched here. Failures are only logged
                    // and non-200 replies are dropped, so the activity gets no call for either.
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error+"error");
                    }

                    @Override
                    protected void onSuccess(DemoModel  demoModel) {
                        if (demoModel.getCode() == 200) {
                            String jsonString = JSON.toJSONString( demoModel);
                            L.i(jsonString);
                            getV().getDemoListInfo( demoModel);
                        }
                    }
                });
    }
}
