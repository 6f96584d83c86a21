/*
 * Sends a caller-built request body to the server to generate a share picture for
 * DateCompleteShareActivity, and hands the outcome back to the activity. A loading dialog is shown
 * before the call and hidden in both callbacks. A 200 response goes to the activity's
 * createPicture. Any other code has the server's msg passed to L.showShort with the activity as
 * the first argument.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.activity.DateCompleteShareActivity;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.utils.L;

import okhttp3.RequestBody;

public class DateCompleteShareActivityPresent extends BasePresent<DateCompleteShareActivity> {


    /**
     * 生成分享图片
     */
    public void createPicture(RequestBody requestBody) {
        // The RequestBody is built by the caller, so its content and fields are decided outside
        // this method and passed through untouched.
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://app.example").createPicture(requestBody)
                .compose(XApi.<SuccessItem>getScheduler())
                .compose(XApi.<SuccessItem>getApiTransformer())
                .compose(getV().<SuccessItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().hideDialog();
                    }

                    @Override
                    protected void onSuccess(SuccessItem result) {
                        // Hiding first means the dialog closes whichever branch follows.
                        getV().hideDialog();
                        if (result.getCode() == 200) {
                            L.i(JSON.toJSONString(result));
                            getV().createPicture(result);
                        } else {
                            L.showShort(getV(), result.getMsg());
                        }
                    }
                });
    }




}
