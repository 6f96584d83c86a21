/*
 * Fetches list data through a Retrofit service from RetrofitManager, passing cityName, key and
 * page unchanged to getData1. XApi transformers set the threads and unwrap the reply.
 * bindToLifecycle ties the request to the activity's lifecycle. A reply with code 200 is logged as
 * JSON and handed to the activity's getDemoListInfo.
 */
package com.brabevik.student.demo.DemoMultiHeaderRecyclerView;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.demo.DemoModel;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.utils.L;

public class DemoMultiHeaderRecyclerViewPresent extends BasePresent<DemoMultiHeaderRecyclerViewActivity> {

    public void getDemoListInfo(String cityName, String key, String page) {
        RetrofitManager.getInstance().getApiService("http://parent.example")
                .getData1(cityName, key, page)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<DemoModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<DemoModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Failures are only logged, and the view is not called.
                        L.i(error + "error");
                    }

                    @Override
                    protected void onSuccess(DemoModel demoModel) {
                        // Replies with any other code are dropped without calling the view.
                        if (demoModel.getCode() == 200) {
                            L.i(JSON.toJSONString(demoModel));
                            getV().getDemoListInfo(demoModel);
                        }
                    }
                });
    }
}
