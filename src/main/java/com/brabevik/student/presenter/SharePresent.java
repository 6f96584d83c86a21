/*
 * Reports a points award for a shared item. integral_add packs the user id, a numeric code and the
 * item id into a string map, converts it to a JSON body and posts it. Failures are logged, and no
 * result is passed back to the dialog view.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.brabevik.student.activity.ShareDialogActivity;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.http.ToJsonFactory;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.utils.L;

import java.util.HashMap;
import java.util.Map;

public class SharePresent extends BasePresent<ShareDialogActivity> {

    public void integral_add(String userId,int code,String articleId) {
        Map<String, String> map = new HashMap<>();
        map.put("studentId",userId);
        // The int code is sent as text, so code 3 goes out as "3", while the item id travels under
        // the key taskId.
        map.put("code", String.valueOf(code));
        map.put("taskId", articleId);
        RetrofitManager.getInstance().getApiService("http://api.example").integral_add(ToJsonFactory.toJson(map))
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
                        result.getCode();
                    }
                });
    }
}
