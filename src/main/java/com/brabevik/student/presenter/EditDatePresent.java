/*
 * Serves the schedule edit screen. uploadDatePlan sends a plan built by the caller, and
 * getScheduleList fetches the student's schedule tags. Both keep the EditDateActivity dialog up
 * for the length of the request. Results travel through the shared XApi chain and reach the view
 * only when the response code is 200.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.activity.EditDateActivity;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.ScheduleTagItem;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.utils.L;

import okhttp3.RequestBody;

public class EditDatePresent extends BasePresent<EditDateActivity>{

    /**
     * The view's uploadDatePlan takes no argument, so the returned SuccessItem itself only goes to
     * L.i. On 200 a fixed upload-success message follows; otherwise the server's msg goes to
     * L.showShort.
     */
    public void uploadDatePlan (RequestBody params){
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://api.example").uploadDatePlan(params).compose(XApi.getScheduler())
                .compose(XApi.<SuccessItem>getApiTransformer())
                .compose(getV().<SuccessItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error+"error");
                        getV().hideDialog();
                    }

                    @Override
                    protected void onSuccess(SuccessItem successItem) {
                        getV().hideDialog();
                        if (successItem.getCode() == 200){

                            L.i(JSON.toJSONString(successItem));
                            getV().uploadDatePlan();
                            L.showShort(getV(),"上传成功");
                        }else {
                            L.showShort(getV(),successItem.getMsg());
                        }
                    }
                });
    }

    /**
     * Requires both code 200 and non-null data before calling the view. A non-200 code produces no
     * message, unlike uploadDatePlan, so the screen only sees the dialog close.
     */
    public void getScheduleList(String studentId){
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://api.example").getScheduleList(studentId).compose(XApi.getScheduler())
                .compose(XApi.<ScheduleTagItem>getApiTransformer())
                .compose(getV().<ScheduleTagItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<ScheduleTagItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideDialog();
                        L.i(error+"error");
                    }

                    @Override
                    protected void onSuccess(ScheduleTagItem scheduleTagItem) {
                        getV().hideDialog();
                        if (scheduleTagItem.getCode() == 200){
                            L.i(JSON.toJSONString(scheduleTagItem));
                            if (scheduleTagItem.getData() != null){
                                getV().getScheduleList(scheduleTagItem);
                            }
                        }
                    }
                });
    }
}
