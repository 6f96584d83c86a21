/*
 * Logs in from the welcome guide screen and sends the user either on through the view's login
 * callback or to its errorGo path. The dialog is shown for the length of the request and hidden on
 * both success and failure.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.launcher.WelcomeGuideActivity;
import com.brabevik.student.model.LoginItem;
import com.brabevik.student.utils.L;

import okhttp3.RequestBody;

public class WelcomeGuidePresent extends BasePresent<WelcomeGuideActivity> {
    public void login(RequestBody requestBody) {
        getV().showDialog();
        RetrofitManager.getInstance().
                getApiService("http://api.example").
                login(requestBody)
                .compose(XApi.<LoginItem>getScheduler())
                .compose(XApi.<LoginItem>getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<LoginItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().hideDialog();
                        // A failed request falls back to errorGo after closing the dialog.
                        getV().errorGo();
                    }

                    @Override
                    protected void onSuccess(LoginItem data) {
                        getV().hideDialog();
                        if (data.getCode() == 200) {
                            L.i(JSON.toJSONString(data));
                            // When the code is 200 but the data is null, neither login nor errorGo
                            // is called, so the screen stays where it is.
                            if (data.getData() != null) {
                                getV().login(data);
                            }
                        } else {
                            L.showShort(getV(), data.getMsg());
                            // Rejected replies show the server's message and then take the same
                            // errorGo route as network failures.
                            getV().errorGo();
                        }
                    }
                });
    }
}
