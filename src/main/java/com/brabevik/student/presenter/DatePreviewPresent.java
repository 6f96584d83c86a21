/*
 * Drives the schedule preview screen by loading a schedule's edit details, deleting it, or marking
 * it finished, each through one network request whose result goes back to the DatePreviewActivity
 * view. Every method follows the same path: show the view's dialog, fetch the API service from the
 * RetrofitManager singleton, compose the XApi scheduler and API transformers plus the view's
 * lifecycle binding, then subscribe. Both callbacks hide the dialog, so each request pairs one
 * showDialog with one hideDialog. Only a response whose code is 200 reaches the view's matching
 * callback, and the class holds no fields of its own.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.activity.DatePreviewActivity;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.DateDetailItem;
import com.brabevik.student.model.DateFinishSchedule;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.utils.L;

public class DatePreviewPresent extends BasePresent<DatePreviewActivity>{

    /**
     * Requests details for one schedule and user. The view's getScheduleEditDetail runs only when
     * the code is 200 and the data is non-null, so a 200 with empty data changes nothing on screen
     * beyond closing the dialog.
     */
    public void getScheduleEditDetail(String scheduleId, String userId){
        getV().showDialog();
        // bindToLifecycle ties the subscription to the activity, so a response that arrives after
        // the activity is gone is dropped instead of calling into it.
        RetrofitManager.getInstance().getApiService("http://api.example").getScheduleEditDetail(scheduleId, userId).compose(XApi.getScheduler())
                .compose(XApi.<DateDetailItem>getApiTransformer())
                .compose(getV().<DateDetailItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<DateDetailItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error+"error");
                        getV().hideDialog();
                    }

                    @Override
                    protected void onSuccess(DateDetailItem dateDetailItem) {
                        getV().hideDialog();
                        if (dateDetailItem.getCode() == 200){
                            L.i(JSON.toJSONString(dateDetailItem));
                            if (dateDetailItem.getData() != null){
                                getV().getScheduleEditDetail(dateDetailItem);
                            }
                        }else{
                            dateDetailItem.getCode();
                        }
                    }
                });
    }

    /**
     * Deletes a schedule by id. On code 200 the view is told and a fixed success message goes to
     * L.showShort; any other code sends the server's msg there instead.
     */
    public void deleteSchedule(String scheduleId){
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://api.example").deleteSchedule(scheduleId).compose(XApi.getScheduler())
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
                            getV().deleteSchedule(successItem);
                            L.showShort(getV(),"删除成功");
                        }else{
                            L.showShort(getV(),successItem.getMsg());
                        }
                    }
                });
    }

    /**
     * Marks a schedule finished. Unlike deleteSchedule, the view callback and success message also
     * require non-null data, so a 200 without data ends silently.
     */
    public void finishSchedule(String scheduleId){
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://api.example").finishSchedule(scheduleId).compose(XApi.getScheduler())
                .compose(XApi.<DateFinishSchedule>getApiTransformer())
                .compose(getV().<DateFinishSchedule>bindToLifecycle())
                .subscribe(new ApiSubscriber<DateFinishSchedule>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error+"error");
                        getV().hideDialog();
                    }

                    @Override
                    protected void onSuccess(DateFinishSchedule dateFinishSchedule) {
                        getV().hideDialog();
                        if (dateFinishSchedule.getCode() == 200){
                            L.i(JSON.toJSONString(dateFinishSchedule));
                            if (dateFinishSchedule.getData() != null){
                                getV().finishSchedule(dateFinishSchedule);
                                L.showShort(getV(),"操作成功");
                            }
                        }else{
                            L.showShort(getV(),dateFinishSchedule.getMsg());
                        }
                    }
                });
    }
}
