/*
 * Reads and toggles the push-notification setting for one user. queryJPushStatus fetches the
 * current state and passes its data to the view. JPushOff and JPushOn send the caller's request
 * body. On code 200 they toast a confirmation and tell the view to switch its display; any other
 * code toasts the server's message instead. None of these methods opens a dialog itself, so the
 * hideDialog calls on success close one the view opened earlier.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.activity.SettingActivity;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.NotifyStatus;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.utils.L;

import okhttp3.RequestBody;

public class SettingPresent extends BasePresent<SettingActivity> {

    public void queryJPushStatus(String userId, RequestBody requestBody){
        // The request body is built by the caller and passed through as is; the chain threads the
        // call, maps errors into NetError for onFail, and ties the subscription to the activity's
        // lifecycle.
        RetrofitManager.getInstance().getApiService("http://api.example").queryJPushStatus(userId,requestBody)
                .compose(XApi.<NotifyStatus>getScheduler())
                .compose(XApi.<NotifyStatus>getApiTransformer())
                .compose(getV().<NotifyStatus>bindToLifecycle())
                .subscribe(new ApiSubscriber<NotifyStatus>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A failed status query only logs, so showNotifyStatus is not called and
                        // the view is left unchanged by this request.
                        L.i(error + "error");
                    }

                    @Override
                    protected void onSuccess(NotifyStatus result) {
                        if (result.getCode() == 200) {
                            L.i(JSON.toJSONString(result) );
                            // Only a code of 200 reaches the view, and the data goes to it exactly
                            // as returned.
                            getV().showNotifyStatus(result.getData());
                        }
                    }
                });
    }

    public void JPushOff(String userId, RequestBody requestMsg){
        RetrofitManager.getInstance().getApiService("http://api.example").JPushOff(userId,requestMsg)
                .compose(XApi.<SuccessItem>getScheduler())
                .compose(XApi.<SuccessItem>getApiTransformer())
                .compose(getV().<SuccessItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                    }

                    @Override
                    protected void onSuccess(SuccessItem result) {
                        getV().hideDialog();
                        // On code 200 the toast comes before closeNotifySuccess; on any other code
                        // the server's msg text is toasted and the view's state callback is
                        // skipped.
                        if (result.getCode() == 200) {
                            L.i(JSON.toJSONString(result) );
                            L.showShort(getV(), "取消成功" );
                            getV().closeNotifySuccess();
                        }else{
                            L.showShort(getV(), result.getMsg());
                        }
                    }
                });
    }

    public void JPushOn(String userId, RequestBody requestMsg){
        RetrofitManager.getInstance().getApiService("http://api.example").JPushOn(userId,requestMsg)
                .compose(XApi.<SuccessItem>getScheduler())
                .compose(XApi.<SuccessItem>getApiTransformer())
                .compose(getV().<SuccessItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                    }

                    @Override
                    protected void onSuccess(SuccessItem result) {
                        getV().hideDialog();
                        // Mirrors JPushOff with the opposite outcome: success calls
                        // openNotifySuccess, and other codes show the server's message.
                        if (result.getCode() == 200) {
                            L.i(JSON.toJSONString(result) );
                            L.showShort(getV(), "开启成功" );
                            getV().openNotifySuccess();
                        }else{
                            L.showShort(getV(), result.getMsg());
                        }
                    }
                });
    }
}
