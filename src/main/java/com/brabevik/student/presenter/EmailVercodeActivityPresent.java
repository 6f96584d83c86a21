/*
 * Requests an email verification code and then signs in with that code, handing each parsed reply
 * back to RegisterEmailVercodeActivity. Each method first calls the view's showDialog. It then
 * builds a call through RetrofitManager's API service and runs it through XApi's scheduler and API
 * transformers and the view's lifecycle binding. The dialog is hidden in both the failure and the
 * success callback. Only a reply whose code equals 200 reaches the view; for any other code, the
 * server's msg is passed to an L helper instead.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.activity.RegisterEmailVercodeActivity;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.LoginItem;
import com.brabevik.student.model.VercodeItem;
import com.brabevik.student.utils.L;

import okhttp3.RequestBody;

public class EmailVercodeActivityPresent extends BasePresent<RegisterEmailVercodeActivity> {
    //    获取验证码
    public void getVercode(String email, String type, String captcha) {
        // The dialog opened here is closed by both callbacks below, so a failed or rejected
        // request does not leave it showing.
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://api.service.example").getEmailVercode(email, type, captcha)
                .compose(XApi.<VercodeItem>getScheduler())
                .compose(XApi.<VercodeItem>getApiTransformer())
                .compose((getV()).<VercodeItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<VercodeItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideDialog();
                        L.i(error + "error");
                    }

                    @Override
                    protected void onSuccess(VercodeItem data) {
                        getV().hideDialog();
                        // A 200 code hands the item to the view's getVercode. Any other code
                        // passes the server's msg to L.showToast and does not call the view.
                        if (data.getCode() == 200) {
                            L.i(JSON.toJSONString(data));
                            getV().getVercode(data);
                        } else {
                            L.showToast(data.getMsg());
                        }
                    }
                });
    }

    //    邮箱验证码登录
    public void login(RequestBody formBody) {
        getV().showDialog();
        // formBody is passed unchanged to noPasswordLogin, so the caller decides which form fields
        // are sent.
        RetrofitManager.getInstance().getApiService("http://api.service.example")
                .noPasswordLogin(formBody)
                .compose(XApi.<LoginItem>getScheduler())
                .compose(XApi.<LoginItem>getApiTransformer())
                .compose((getV()).<LoginItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<LoginItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().hideDialog();
                    }

                    @Override
                    protected void onSuccess(LoginItem data) {
                        getV().hideDialog();
                        // On code 200 the view's login runs before the fixed login-success text
                        // goes to L.showShort. Otherwise only the server's msg goes to
                        // L.showShort, and login is not called.
                        if (data.getCode() == 200) {
                            getV().login(data);
                            L.showShort(getV(), "登录成功");
                        } else {
                            L.showShort(getV(), data.getMsg());
                        }
                    }
                });
    }
}
