/*
 * Requests a verification code and binds a phone number for PhoneVercodeActivity. Both methods
 * show the dialog first and hide it on failure and on every reply. Each then forwards a code-200
 * model to the matching view method, without checking its data for null.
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

public class PhoneVercodeActivityPresent extends BasePresent<PhoneVercodeActivity> {

    /**
     * 获取验证码接口
     */
    public void getVercode(String Phone,
                              String Code,
                              String State
    ) {
        getV().showDialog();
        // The subscription is tied to the activity's lifecycle, so a reply arriving after the
        // activity ends reaches neither callback.
        RetrofitManager.getInstance().getApiService("http://api.example").getVercode(Phone,Code,State)
                .compose(XApi.<VercodeItem>getScheduler())
                .compose(XApi.<VercodeItem>getApiTransformer())
                .compose(getV().<VercodeItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<VercodeItem>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().hideDialog();
                        L.i(e + "error");
                    }

                    @Override
                    protected void onSuccess(final VercodeItem vercodeItem) {
                        getV().hideDialog();
                        // Non-200 codes are ignored without a message, unlike
                        // PhoneGetInfoVercodeActivityPresent, which toasts the server text.
                        if (vercodeItem.getCode() == 200){
                            L.i(JSON.toJSONString(vercodeItem));

                            getV().getVercode(vercodeItem);
                        }
                    }
                });
    }

    /**
     * 绑定用户手机号接口
     */
    public void bindPhone(String id,RequestBody body) {
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://api.example")
                .bindPhone(id,body)
                .compose(XApi.<SuccessItem>getScheduler())
                .compose(XApi.<SuccessItem>getApiTransformer())
                .compose(getV().<SuccessItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessItem>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().hideDialog();
                        L.i(e + "error");
                    }

                    @Override
                    protected void onSuccess(final SuccessItem successItem) {
                        getV().hideDialog();
                        if (successItem.getCode() == 200){
                            L.i(JSON.toJSONString(successItem));

                            getV().bindPhone(successItem);
                        }
                        // The server's message is toasted on every reply. On success the user sees
                        // it right after bindPhone runs on the view; on a non-200 code it is the
                        // only feedback.
                        L.showToast(successItem.getMsg());
                    }
                });
    }
}
