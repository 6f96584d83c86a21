/*
 * Submits edited course timing as a caller-built RequestBody and reports the outcome to
 * EditCourseTimeActivity, wrapping the request in the view's dialog.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.activity.EditCourseTimeActivity;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.utils.L;

import okhttp3.RequestBody;

public class EditCourseTimePresent extends BasePresent<EditCourseTimeActivity>{

    /**
     * The dialog shown here is hidden in both callbacks. A code of 200 hands the SuccessItem to
     * the view's uploadCourseInfo, and any other code sends the server's msg to L.showShort. A
     * network failure only reaches L.i and does not notify the view.
     */
    public void uploadCourseInfo(RequestBody params){
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://api.example").uploadCourseInfo(params).compose(XApi.getScheduler())
                .compose(XApi.<SuccessItem>getApiTransformer())
                .compose(getV().<SuccessItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideDialog();
                        L.i(error+"error");
                    }

                    @Override
                    protected void onSuccess(SuccessItem successItem) {
                        getV().hideDialog();
                        if (successItem.getCode() == 200){
                            L.i(JSON.toJSONString(successItem));
                            getV().uploadCourseInfo(successItem);
                        }else{
                            L.showShort(getV(),successItem.getMsg());
                        }
                    }
                });
    }

}
