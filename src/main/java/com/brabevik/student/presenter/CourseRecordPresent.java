/*
 * Shows a dialog, posts a caller-built request body through the getData service call, and closes
 * the dialog when the reply arrives. The reply is a DemoModel. Whatever its code, its message is
 * passed to L.showShort, and no result is handed back to CourseRecordActivity.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.activity.CourseRecordActivity;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.demo.DemoModel;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.utils.L;

import okhttp3.RequestBody;

public class CourseRecordPresent extends BasePresent<CourseRecordActivity> {

    public void addAddress(RequestBody requestBody) {
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://api.example").getData(requestBody)
                .compose(XApi.<DemoModel>getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<DemoModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<DemoModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().hideDialog();

                    }

                    @Override
                    protected void onSuccess(DemoModel data) {
                        // The dialog closes before the code is examined, so both accepted and
                        // refused replies dismiss it. Only a 200 reply is also passed to L.i as
                        // JSON.
                        getV().hideDialog();
                        if (data.getCode() == 200) {
                            L.i(JSON.toJSONString(data));
                        } else {
                            data.getCode();
                        }
                        L.showShort(getV(), data.getMessage());

                    }
                });
    }

}
