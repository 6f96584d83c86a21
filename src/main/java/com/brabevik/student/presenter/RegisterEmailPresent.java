/*
 * Runs two network steps for RegisterEmailActivity. getWXData sends appid and secret and receives
 * a WxInfoItem. doWXLogin posts a RequestBody built by the caller and receives a WxLoginItem. Both
 * methods show the activity's dialog before the request and hide it in each callback, and both
 * bind the stream to the activity's lifecycle. Only doWXLogin looks at a response code before
 * handing the result on.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.activity.RegisterEmailActivity;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.WxInfoItem;
import com.brabevik.student.model.WxLoginItem;
import com.brabevik.student.utils.L;

import okhttp3.RequestBody;

public class RegisterEmailPresent extends BasePresent<RegisterEmailActivity> {

    /**
     * The success path checks no code: every WxInfoItem that reaches onSuccess goes straight to
     * the activity's getWxData once the dialog is hidden.
     */
    public void getWXData(String appid,String secret) {
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("https://student-api.example").getWXData( appid,secret)
                .compose(XApi.<WxInfoItem>getScheduler())
                .compose(XApi.<WxInfoItem>getApiTransformer())
                .compose(getV().<WxInfoItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<WxInfoItem>() {

                    @Override
                    protected void onFail(NetError error) {
                        L.i(error+"error");
                        getV().hideDialog();
                    }

                    @Override
                    protected void onSuccess(WxInfoItem wxInfoItem) {
                        getV().hideDialog();
                        getV().getWxData(wxInfoItem);
                    }
                });
    }

    /**
     * The caller builds the body. This method neither reads nor checks it and only sends it to the
     * service's doWXLogin.
     */
    public void doWXLogin(RequestBody requestBody) {
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("https://student-api.example").doWXLogin( requestBody)
                .compose(XApi.<WxLoginItem>getScheduler())
                .compose(XApi.<WxLoginItem>getApiTransformer())
                .compose(getV().<WxLoginItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<WxLoginItem>() {

                    @Override
                    protected void onFail(NetError error) {
                        L.i(error+"error");
                        getV().hideDialog();
                    }

                    @Override
                    protected void onSuccess(WxLoginItem wxLoginItem) {
                        getV().hideDialog();
                        // On code 200 the activity's doWXLogin gets the item, and then a fixed
                        // text goes to L.showShort. Any other code passes the server's getMsg text
                        // to L.showShort, and the activity is not called.
                        if (wxLoginItem.getCode() == 200) {
                            L.i(JSON.toJSONString(wxLoginItem));
                            getV().doWXLogin(wxLoginItem);
                            L.showShort(getV(),"登录成功");
                        } else {
                            L.showShort(getV(), wxLoginItem.getMsg());
                        }
                    }
                });
    }


}
