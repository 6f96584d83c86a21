/*
 * Drives the login screen's three network calls (password login, getWXData and Wx login) and hands
 * each result back to the LoginActivity view. Each method shows the view's dialog and builds the
 * request through RetrofitManager. It then composes the XApi scheduler and API transformers plus
 * the view's lifecycle binding, and subscribes. Both callbacks hide the dialog first, so it is
 * closed after every response or failure. The two login calls treat code 200 as success and
 * otherwise pass the server's msg to L.showShort, while getWXData forwards whatever it receives
 * without checking a code.
 */
package com.brabevik.student.presenter;

import android.content.Context;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.activity.LoginActivity;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.LoginItem;
import com.brabevik.student.model.WxInfoItem;
import com.brabevik.student.model.WxLoginItem;
import com.brabevik.student.utils.L;

import okhttp3.RequestBody;

public class LoginPresent extends BasePresent<LoginActivity> {
    /**
     * 登录
     */
    public void login(RequestBody requestBody) {
        // The dialog is shown before subscribing and every callback below hides it, so any new
        // exit path must hide it too.
        getV().showDialog();
        // bindToLifecycle ends the subscription with the view's lifecycle, so callbacks do not run
        // against a view that is gone.
        RetrofitManager.getInstance().getApiService("http://api.example").login(requestBody)
                .compose(XApi.<LoginItem>getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<LoginItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<LoginItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().hideDialog();
                    }

                    @Override
                    protected void onSuccess(LoginItem loginItem) {
                        getV().hideDialog();
                        // A response can reach onSuccess and still be rejected: only code 200
                        // calls back into the view, and a reply with any other code only hands its
                        // msg to L.showShort.
                        if (loginItem.getCode() == 200) {
                            L.i(JSON.toJSONString(loginItem));
                            getV().login(loginItem);
                            // The cast requires the view to be a Context.
                            L.showShort((Context) getV(), "\u767b\u5f55\u6210\u529f");
                        } else {
                            L.showShort((Context) getV(), loginItem.getMsg());
                        }
                    }
                });
    }

    /**
     * 获取微信信息
     */
    public void getWXData(String appId, String code) {
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://api.example").getWXData(appId, code)
                .compose(XApi.<WxInfoItem>getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<WxInfoItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<WxInfoItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().hideDialog();
                    }

                    @Override
                    protected void onSuccess(WxInfoItem wxInfoItem) {
                        // Unlike the two login calls, there is no code check here: any response
                        // that reaches onSuccess goes straight to getWxData.
                        getV().hideDialog();
                        getV().getWxData(wxInfoItem);
                    }
                });
    }

    /**
     * 微信登录
     */
    public void doWXLogin(RequestBody requestBody) {
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://api.example").doWXLogin(requestBody)
                .compose(XApi.<WxLoginItem>getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<WxLoginItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<WxLoginItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().hideDialog();
                    }

                    @Override
                    protected void onSuccess(WxLoginItem wxLoginItem) {
                        getV().hideDialog();
                        // Same rule as login: code 200 forwards to doWXLogin and passes the fixed
                        // string to L.showShort, and anything else passes the server's msg
                        // instead.
                        if (wxLoginItem.getCode() == 200) {
                            L.i(JSON.toJSONString(wxLoginItem));
                            getV().doWXLogin(wxLoginItem);
                            L.showShort((Context) getV(), "\u767b\u5f55\u6210\u529f");
                        } else {
                            L.showShort((Context) getV(), wxLoginItem.getMsg());
                        }
                    }
                });
    }

}
