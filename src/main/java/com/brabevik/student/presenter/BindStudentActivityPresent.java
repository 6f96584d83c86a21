/*
 * Uploads the details entered on the bind-student screen and reports the server's answer back to
 * the activity. The call shows the activity's dialog and runs through RetrofitManager with the
 * scheduler, API-transformer and lifecycle transformers. It hides the dialog in both callbacks.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.activity.BindStudentActivity;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.BindStudentInfo;
import com.brabevik.student.utils.L;

import okhttp3.RequestBody;

public class BindStudentActivityPresent extends BasePresent<BindStudentActivity> {
    /**
     * The body is built by the activity, so its fields and encoding are chosen there; this method
     * only forwards it.
     */
    public void uploadStudentInfo(RequestBody requestBody){
        getV().showDialog();
        RetrofitManager
                .getInstance()
                .getApiService("http://cparent.example")
                .uploadStudentInfo(requestBody)
                .compose(XApi.<BindStudentInfo>getScheduler())
                .compose(XApi.<BindStudentInfo>getApiTransformer())
                .compose(getV().<BindStudentInfo>bindToLifecycle())
                .subscribe(new ApiSubscriber<BindStudentInfo>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Failure is logged before the dialog is hidden, and the activity gets no
                        // callback.
                        L.i(error+"error");
                        getV().hideDialog();
                    }

                    @Override
                    protected void onSuccess(BindStudentInfo studentInfoItem) {
                        getV().hideDialog();
                        // Code 200 hands the whole BindStudentInfo to the activity without a null
                        // check on its data; any other code toasts the server's msg.
                        if(studentInfoItem.getCode()==200){
                            L.i(JSON.toJSONString(studentInfoItem));
                            getV().uploadStudentInfo(studentInfoItem);
                        }else {
                            L.showShort(getV(),studentInfoItem.getMsg());
                        }
                    }
                });
    }
}
