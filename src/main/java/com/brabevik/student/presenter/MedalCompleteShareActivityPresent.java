/*
 * Sends two requests for the medal share screen: creating the medal picture, whose result goes
 * back to MedalCompleteShareActivity, and integral_add, whose result is not passed on.
 * createPicture wraps its call in the view's dialog and passes the server's msg to L.showShort on
 * any non-200 code. integral_add builds its own JSON body from three fields through ToJsonFactory
 * and never touches the view after subscribing.
 */
package com.brabevik.student.presenter;

import android.content.Context;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.activity.MedalCompleteShareActivity;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.http.ToJsonFactory;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.utils.L;

import java.util.HashMap;

import okhttp3.RequestBody;

public class MedalCompleteShareActivityPresent extends BasePresent<MedalCompleteShareActivity> {
    //生成勋章图片
    public void createPicture(RequestBody requestBody) {
        // The dialog is shown before the request and hidden first in both callbacks, so it closes
        // on failure and on any code.
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://api.example").createMedalPicture(requestBody)
                .compose(XApi.<SuccessItem>getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<SuccessItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().hideDialog();
                    }

                    @Override
                    protected void onSuccess(SuccessItem successItem) {
                        getV().hideDialog();
                        if (successItem.getCode() == 200) {
                            L.i(JSON.toJSONString(successItem));
                            getV().createPicture(successItem);
                        } else {
                            L.showShort((Context) getV(), successItem.getMsg());
                        }
                    }
                });
    }

    public void integral_add(String studnetid, int code, String taskId) {
        // All values go in as strings, so the int code is converted first: for example, code 3 is
        // sent as "3".
        HashMap<String, String> params = new HashMap<>();
        params.put("studentId", studnetid); // 学生id
        params.put("code", String.valueOf(code)); // 任务code
        params.put("taskId", taskId);
        // The map becomes the request body through ToJsonFactory.toJson, so the three keys above
        // are exactly what the server receives.
        RequestBody body = ToJsonFactory.toJson(params);
        RetrofitManager.getInstance().getApiService("http://api.example").integral_add(body)
                .compose(XApi.<SuccessItem>getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<SuccessItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                    }

                    // The response's code is read but not acted on, and neither callback reaches
                    // the view.
                    @Override
                    protected void onSuccess(SuccessItem successItem) {
                        successItem.getCode();
                    }
                });
    }
}
