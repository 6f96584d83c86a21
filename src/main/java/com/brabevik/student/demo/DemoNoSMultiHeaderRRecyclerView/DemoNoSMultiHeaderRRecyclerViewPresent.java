/*
 * Requests data keyed by three strings from the API service that RetrofitManager provides, and
 * hands a successful DemoModel to the activity's getDemoListInfo. The chain applies XApi's
 * scheduler and API transformers, binds to the activity's lifecycle, and ends in an ApiSubscriber
 * whose failure path only logs.
 */
package com.brabevik.student.demo.DemoNoSMultiHeaderRRecyclerView;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.demo.DemoModel;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.utils.L;

public class DemoNoSMultiHeaderRRecyclerViewPresent extends BasePresent<DemoNoSMultiHeaderRRecyclerViewActivity> {
    public void getDemoListInfo(String type1, String type2, String type3) {
        // getV() is called while the chain is built, so the activity must be attached before this
        // runs.
        RetrofitManager.getInstance().getApiService("http://service.example").getData1(type1, type2, type3)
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
                        // Only code 200 reaches the activity; a response with code 500, for
                        // example, is neither logged nor passed on.
                        if (data.getCode() == 200) {
                            L.i(JSON.toJSONString(data));
                            getV().getDemoListInfo(data);
                        }
                    }
                });
    }
}
