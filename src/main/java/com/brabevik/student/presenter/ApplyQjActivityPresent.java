/*
 * Submits the body for doApplyQj and reports the outcome to ApplyQjActivity. The dialog is shown
 * before the request and hidden on every outcome. A failure is only logged. With code 200 the view
 * receives the response and the fixed message "操作成功" is shown. Any other code shows the server's
 * getMsg text.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.activity.ApplyQjActivity;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.utils.L;

import okhttp3.RequestBody;

public class ApplyQjActivityPresent extends BasePresent<ApplyQjActivity> {
    /**
     * The request body is built by the caller and sent without changes.
     */
    public void doApplyQj(RequestBody body) {
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://api.example").doApplyQj(body)
            .compose(XApi.<SuccessItem>getScheduler())
            .compose(XApi.<SuccessItem>getApiTransformer())
            .compose(getV().<SuccessItem>bindToLifecycle())
            .subscribe(new ApiSubscriber<SuccessItem>() {
                @Override
                protected void onFail(NetError error) {
                    getV().hideDialog();
                    L.i(error + "error");
                }

                @Override
                protected void onSuccess(final SuccessItem data) {
                    getV().hideDialog();
                    if (data.getCode() == 200){
                        L.i(JSON.toJSONString(data));
                        getV().doApplyQj(data);
                        // The success message appears only after the view has handled the
                        // response.
                        L.showShort(getV(),"操作成功");
                    }else {
                        L.showShort(getV(),data.getMsg());
                    }
                }
            });
    }
}
