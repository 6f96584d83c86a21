/*
 * Fetches one medal's current state for a student and hands it to MedalListActivity. The single
 * request runs through the shared Retrofit and XApi chain bound to the view's lifecycle, and no
 * dialog is shown. Failures only reach L.i, and the view is called only when the code is "200" and
 * data is non-null.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.activity.MedalListActivity;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.CurrentMedalItem;
import com.brabevik.student.utils.L;

public class MedalListActivityPresent extends BasePresent<MedalListActivity> {
    /**
     * 勋章详情
     */
    public void getCurrentMedal(String studentId, String medalCode) {
        RetrofitManager.getInstance().getApiService("http://api.example").getCurrentMedal(studentId, medalCode)
                .compose(XApi.<CurrentMedalItem>getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<CurrentMedalItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<CurrentMedalItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                    }

                    @Override
                    protected void onSuccess(CurrentMedalItem currentMedalItem) {
                        // The code is compared with the string "200" rather than an int, so this
                        // model holds the code as text. Any other code, or null data, leaves the
                        // view untouched.
                        if (currentMedalItem.getCode().equals("200")) {
                            L.i(JSON.toJSONString(currentMedalItem));
                            if (currentMedalItem.getData() != null) {
                                getV().getCurrentMedal(currentMedalItem);
                            }
                        }
                    }
                });
    }
}
