/*
 * Sends a password update for RestNewPasswordActivity and reports the result. updatePassword posts
 * the caller's RequestBody, shows the activity's dialog during the request and hides it in both
 * callbacks.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.activity.RestNewPasswordActivity;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.utils.L;

import okhttp3.RequestBody;

public class ResetNewPasswordActivityPresent extends BasePresent<RestNewPasswordActivity> {

    /**
     * The caller builds the body. This method neither reads nor checks it.
     */
    public void updatePassword(RequestBody requestBody) {

        getV().showDialog();
        RetrofitManager.getInstance().getApiService("https://student-api.example").updatePassword( requestBody)
                .compose(XApi.<SuccessItem>getScheduler())
                .compose(XApi.<SuccessItem>getApiTransformer())
                .compose(getV().<SuccessItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessItem>() {

                    @Override
                    protected void onFail(NetError error) {
                        L.i(error+"error");
                        getV().hideDialog();
                    }

                    @Override
                    protected void onSuccess(SuccessItem successItem) {

                        getV().hideDialog();
                        // Only code 200 reaches the activity's updatePassword, followed by a fixed
                        // text passed to L.showShort. Any other code passes the server's getMsg to
                        // L.showShort instead. A failed request only hides the dialog and gives
                        // the error to L.i.
                        if (successItem.getCode() == 200) {
                            L.i( JSON.toJSONString(successItem));
                            getV().updatePassword(successItem);
                            L.showShort(getV(),"成功");
                        } else {
                            L.showShort(getV(), successItem.getMsg());
                        }
                    }
                });
    }
}
