/*
 * Handles the phone step of binding an account: requesting an SMS-style verification code for a
 * phone number, then submitting the binding. Each method shows the activity's dialog, runs through
 * RetrofitManager with the scheduler, API and lifecycle transformers, and hides the dialog in both
 * callbacks. Successes go to the activity's getVercode and bindPhone methods.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.activity.PhoneVercodeActivity;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.model.VercodeItem;
import com.brabevik.student.utils.L;

import okhttp3.RequestBody;

public class BindPhoneVercodeActivityPresent extends BasePresent<PhoneVercodeActivity> {
    /**
     * The phone, time and sign values are passed to getVercodeV1 unchanged; the caller produces
     * sign.
     */
    public void  getVercode(String phone, String time, String sign){
        getV().showDialog();
        RetrofitManager
                .getInstance()
                .getApiService("http://cparent.example")
                .getVercodeV1(phone, time,sign)
                .compose(XApi.<VercodeItem>getScheduler())
                .compose(XApi.<VercodeItem>getApiTransformer())
                .compose(getV().<VercodeItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<VercodeItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideDialog();
                        L.i(error+"error");
                    }

                    @Override
                    protected void onSuccess(VercodeItem vercodeItem) {
                        getV().hideDialog();
                        if(vercodeItem.getCode()==200){
                            L.i(JSON.toJSONString(vercodeItem));
                            // A code of 200 only reaches the view when data is non-null; otherwise
                            // nothing happens.
                            if(vercodeItem.getData()!=null) {
                                getV().getVercode(vercodeItem);
                            }
                        }else {
                            // This toast uses L.showToast with no context argument, unlike the
                            // other toasts in these presenters, which pass the view.
                            L.showToast(vercodeItem.getMsg());
                        }

                    }
                });
    }

    /**
     * Sends type and the prebuilt body to the shared bindPhone endpoint, which the email screen
     * also uses.
     */
    public void bindPhone(String type, RequestBody requestBody){
        getV().showDialog();
        RetrofitManager
                .getInstance()
                .getApiService("http://cparent.example")
                .bindPhone(type, requestBody)
                .compose(XApi.<SuccessItem>getScheduler())
                .compose(XApi.<SuccessItem>getApiTransformer())
                .compose(getV().<SuccessItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideDialog();
                        L.i(error+"error");
                    }

                    @Override
                    protected void onSuccess(SuccessItem vercodeItem) {
                        getV().hideDialog();
                        if(vercodeItem.getCode()==200){
                            L.i(JSON.toJSONString(vercodeItem));
                            // The callback runs before the fixed success toast, so the activity
                            // can act on the result first.
                            getV().bindPhone(vercodeItem);
                            L.showShort(getV(),"绑定成功");
                        }else {
                            L.showShort(getV(),vercodeItem.getMsg());
                        }
                    }
                });
    }
}
