/*
 * Runs two network steps for RegisterPhoneActivity. getWXData sends appid and secret and receives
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
import com.brabevik.student.activity.RegisterPhoneActivity;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.WxInfoItem;
import com.brabevik.student.model.WxLoginItem;
import com.brabevik.student.utils.L;

import okhttp3.RequestBody;

public class RegisterPhonePresent extends BasePresent<RegisterPhoneActivity> {

    /**
     * The success path checks no code: any WxInfoItem that reaches onSuccess is handed to the
     * activity's getWxData right after the dialog is hidden.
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
     * The body comes from the caller. Nothing here reads or checks it before it goes to the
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
                        // Code 200 calls the activity's doWXLogin and then passes a fixed text to
                        // L.showShort. Any other code passes getMsg to L.showShort and skips the
                        // activity.
                        if (wxLoginItem.getCode() == 200) {
                            L.i( JSON.toJSONString(wxLoginItem));
                            getV().doWXLogin(wxLoginItem);
                            L.showShort(getV(),"登录成功");
                        } else {
                            L.showShort(getV(), wxLoginItem.getMsg());
                        }
                    }
                });
    }


}
