/*
 * Posts an OkHttp RequestBody to the API service from RetrofitManager and hands a successful
 * DemoModel to the activity's getDemoListInfo. The chain applies XApi's scheduler and API
 * transformers, binds to the activity's lifecycle, and ends in an ApiSubscriber whose failure path
 * only logs.
 */
package com.brabevik.student.demo.DemoNoSRecyclerView;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.demo.DemoModel;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.utils.L;

import okhttp3.RequestBody;

public class DemoNoSRecyclerViewPresent extends BasePresent<DemoNoSRecyclerViewActivity> {
    public void getDemoListInfo(RequestBody requestBody) {
        // getV() is called while the chain is built, so the activity must be attached before this
        // runs.
        RetrofitManager.getInstance().getApiService("http://service.example").getData(requestBody)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<DemoModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                    }

                    @Override
                    protected void onSuccess(DemoModel data) {
                        // Only code 200 reaches the activity; a response with code 404, for
                        // example, is dropped without a log line.
                        if (data.getCode() == 200) {
                            L.i(JSON.toJSONString(data));
                            getV().getDemoListInfo(data);
                        }
                    }
                });
    }
}
