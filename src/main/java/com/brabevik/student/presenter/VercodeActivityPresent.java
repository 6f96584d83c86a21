/*
 * Requests SMS verification codes and performs password-free login for VercodeActivity. Each call
 * shows the view's dialog first, sends the request through the shared service with the XApi
 * scheduler, transformer and lifecycle binding, and hides the dialog on every completion path.
 * Only a reply code of 200 is passed on to the view.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.activity.VercodeActivity;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.LoginItem;
import com.brabevik.student.model.VercodeItem;
import com.brabevik.student.utils.L;

import okhttp3.RequestBody;

public class VercodeActivityPresent extends BasePresent<VercodeActivity> {

    public void getVercode(String mobile, String areaCode, String sign) {
        // The dialog is shown before the request starts and hidden in onFail and onSuccess alike,
        // so every request that completes ends with the dialog closed.
        getV().showDialog();
        RetrofitManager.getInstance().
                getApiService("http://api.example").
                getVercode(mobile, areaCode, sign)
                .compose(XApi.<VercodeItem>getScheduler())
                .compose(XApi.<VercodeItem>getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<VercodeItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideDialog();
                        L.i(error + "error");
                    }

                    @Override
                    protected void onSuccess(VercodeItem data) {
                        getV().hideDialog();
                        // Any other code shows the server's message as a toast, and getVercode on
                        // the view is not called.
                        if (data.getCode() == 200) {
                            L.i(JSON.toJSONString(data));
                            getV().getVercode(data);
                        } else {
                            L.showToast(data.getMsg());
                        }
                    }
                });
    }

    public void login(RequestBody requestBody) {
        getV().showDialog();
        RetrofitManager.getInstance().
                getApiService("http://api.example").
                noPasswordLogin(requestBody)
                .compose(XApi.<LoginItem>getScheduler())
                .compose(XApi.<LoginItem>getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<LoginItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().hideDialog();
                    }

                    @Override
                    protected void onSuccess(LoginItem data) {
                        getV().hideDialog();
                        if (data.getCode() == 200) {
                            L.i(JSON.toJSONString(data));
                            // When the code is 200 but the data is null, the dialog is hidden and
                            // nothing else happens: there is no callback and no message.
                            if (data.getData() != null) {
                                getV().login(data);
                                L.showShort(getV(), "登录成功");
                            }
                        } else {
                            // For a non-200 code, the server's message is shown as a short notice
                            // tied to the view.
                            L.showShort(getV(), data.getMsg());
                        }
                    }
                });
    }
}
