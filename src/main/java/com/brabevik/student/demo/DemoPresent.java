/*
 * Sends one request and routes its outcome back to DemoActivity. addAddress shows a dialog, posts
 * the body, and hides the dialog whether the call fails or succeeds; a 200 result is logged and
 * handed to getData.
 */
package com.brabevik.student.demo;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.utils.L;

import okhttp3.RequestBody;

public class DemoPresent extends BasePresent<DemoActivity> {

    public void addAddress(RequestBody body) {
        // Shown before the request so both callbacks below can hide it.
        getV().showDialog();
        RetrofitManager.getInstance()
                .getApiService("http://parent-api.example")
                .getData(body)
                .compose(XApi.<DemoModel>getScheduler())
                .compose(XApi.<DemoModel>getApiTransformer())
                .compose(getV().<DemoModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<DemoModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().hideDialog();
                    }

                    @Override
                    protected void onSuccess(DemoModel result) {
                        getV().hideDialog();
                        // Only code 200 reaches the activity; other codes still hide the dialog
                        // and show the message below.
                        if (result.getCode() == 200) {
                            L.i(JSON.toJSONString(result));
                            getV().getData(result);
                        } else {
                            result.getCode();
                        }
                        // The server's message is shown as a short toast for every successful
                        // response, whatever its code.
                        L.showShort(getV(), result.getMessage());
                    }
                });
    }

}
