/*
 * Requests the demo list from the API service and passes successful results back to the activity
 * acting as the view.
 */
package com.brabevik.student.demo.DemoRecyclerView;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.demo.DemoModel;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.utils.L;

import okhttp3.RequestBody;

public class DemoRecyclerViewPresent extends BasePresent<DemoRecyclerViewActivity> {


    public void getDemoListInfo(RequestBody requestBody) {
        // The chain applies the framework scheduler, then its API transformer, then the view's
        // lifecycle binding, which ties the subscription to the activity's lifecycle.
        RetrofitManager.getInstance().getApiService("http://api.example").getData(requestBody)
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<DemoModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Failures are only logged; the view is not called, so its refresh spinner
                        // is left as it was.
                        L.i(error + "error");
                    }

                    @Override
                    protected void onSuccess(final DemoModel model) {
                        // Only a response code of 200 reaches the view; any other code is dropped
                        // without a log entry.
                        if (model.getCode() == 200) {
                            L.i(JSON.toJSONString(model));
                            getV().getDemoListInfo(model);
                        }
                    }
                });
    }

}
