/*
 * Sends an account application and requests a registration verification code for ApplyActivity,
 * both against the account host. Each call shows the activity's dialog before the request and
 * hides it on failure and on success. A failure is only logged. A non-200 response shows the
 * server's message through L.showShort, and a 200 response goes to the view.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.activity.ApplyActivity;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.ApplyBaseModel;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.utils.L;

import okhttp3.RequestBody;

public class ApplyPresenterImpl extends BasePresent<ApplyActivity> {
    /**
     * The token and the prepared request body are passed on unchanged.
     */
    public void commit(String token,RequestBody body) {
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://account.example/").doApplyAccount(token,body)
            .compose(XApi.<ApplyBaseModel>getScheduler())
            .compose(XApi.<ApplyBaseModel>getApiTransformer())
            .compose(getV().<ApplyBaseModel>bindToLifecycle())
            .subscribe(new ApiSubscriber<ApplyBaseModel>() {
                @Override
                protected void onFail(NetError error) {
                    L.i(error + "error");
                    getV().hideDialog();
                }

                @Override
                protected void onSuccess(final ApplyBaseModel data) {
                    getV().hideDialog();
                    if (data.getCode() == 200) {
                        L.i(JSON.toJSONString(data));
                        // The payload goes to getApplyMoldel without a null check, so the view may
                        // receive null data.
                        getV().getApplyMoldel(data.getData());
                    }else {
                        L.showShort(getV(),data.getMessage());
                    }
                }
            });
    }

    /**
     * The phone number and uuid go to the code service; on a 200 reply the view gets only a
     * getCodeSuccess call, not the response.
     */
    public void getCode(String phone,String uuid) {
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://account.example/").getVercodeForRegist(phone, uuid)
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
                protected void onSuccess(final SuccessItem data) {
                    getV().hideDialog();
                    if (data.getCode() == 200) {
                        L.i(JSON.toJSONString(data));
                        getV().getCodeSuccess();
                    }else {
                        L.showShort(getV(),data.getMessage());
                    }
                }
            });
    }
}
