/*
 * Presenter for ChooseIdentityActivity that uploads student info from a prepared request body and
 * checks a user's appointment status. It forwards each 200-coded response to the activity. Both
 * requests use the RetrofitManager service with the XApi scheduler and response transformers and
 * the activity's lifecycle binding. uploadStudentInfo shows the dialog before the call and hides
 * it in both callbacks. isAppointment never shows the dialog but still hides it in both callbacks.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.activity.ChooseIdentityActivity;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.BindStudentInfo;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.utils.L;

import okhttp3.RequestBody;

public class ChooseIdentityActivityPresent extends BasePresent<ChooseIdentityActivity> {

    /**
     * The body is assembled by the caller; this method only sends it and routes the reply.
     */
    public void uploadStudentInfo(RequestBody body){
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://api.example")
                .uploadStudentInfo(body)
                .compose(XApi.<BindStudentInfo>getScheduler())
                .compose(XApi.<BindStudentInfo>getApiTransformer())
                .compose(getV().<BindStudentInfo>bindToLifecycle())
                .subscribe(new ApiSubscriber<BindStudentInfo>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().hideDialog();
                    }

                    @Override
                    protected void onSuccess(BindStudentInfo bindStudentInfo) {
                        getV().hideDialog();
                        if (bindStudentInfo.getCode() == 200) {
                            L.i(JSON.toJSONString(bindStudentInfo));
                            getV().uploadStudentInfo(bindStudentInfo);
                        } else {
                            // The server's message is shown as a toast, with the activity itself
                            // as the context.
                            L.showShort(getV(), bindStudentInfo.getMsg());
                        }
                    }
                });
    }

    /**
     * No dialog is shown before this request.
     */
    public void isAppointment(String userId){
        RetrofitManager.getInstance().getApiService("http://api.example")
                .isAppointment(userId)
                .compose(XApi.<SuccessItem>getScheduler())
                .compose(XApi.<SuccessItem>getApiTransformer())
                .compose(getV().<SuccessItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideDialog();
                        L.i(error + "error");
                        // A failed appointment check hides the dialog, logs, then closes the
                        // screen, so the activity never receives a status.
                        getV().finish();
                    }

                    @Override
                    protected void onSuccess(SuccessItem successItem) {
                        getV().hideDialog();
                        // Non-200 codes are ignored silently; the activity is only called on 200.
                        if (successItem.getCode() == 200) {
                            L.i(JSON.toJSONString(successItem));
                            getV().isAppointment(successItem);
                        }
                    }
                });
    }

}
