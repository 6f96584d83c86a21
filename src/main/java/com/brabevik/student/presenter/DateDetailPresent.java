/*
 * Loads one schedule's details and deletes a schedule, both by scheduleId, for DateDetailActivity.
 * Each method opens the activity's loading dialog and sends its request through XApi's scheduler
 * and transformer, bound to the activity's lifecycle. The dialog is closed in either callback.
 * Details reach the activity only for code 200 with non-null data. A deletion result reaches it
 * for code 200 regardless of data, while any other code has its server message passed to
 * L.showShort.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.activity.DateDetailActivity;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.DatePlanDetailItem;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.utils.L;

public class DateDetailPresent extends BasePresent<DateDetailActivity> {


    /**
     * 获取行程详情
     */
    public void getScheduleDetail(String scheduleId) {
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://app.example").getScheduleDetail(scheduleId)
                .compose(XApi.<DatePlanDetailItem>getScheduler())
                .compose(XApi.<DatePlanDetailItem>getApiTransformer())
                .compose(getV().<DatePlanDetailItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<DatePlanDetailItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().hideDialog();
                    }

                    @Override
                    protected void onSuccess(DatePlanDetailItem result) {
                        getV().hideDialog();
                        if (result.getCode() == 200) {
                            L.i(JSON.toJSONString(result));
                            // A 200 response without data is dropped, so the activity's
                            // getScheduleDetail is never called with empty details.
                            if (result.getData() != null) {
                                getV().getScheduleDetail(result);
                            }
                        }
                    }
                });
    }

    /**
     * 删除行程
     */
    public void deleteSchedule(String scheduleId) {
        getV().showDialog();
        // The request goes to deleteDetailSchedule with the same id form used for the detail
        // query. Nothing is cached or shared between the two calls.
        RetrofitManager.getInstance().getApiService("http://app.example").deleteDetailSchedule(scheduleId)
                .compose(XApi.<SuccessItem>getScheduler())
                .compose(XApi.<SuccessItem>getApiTransformer())
                .compose(getV().<SuccessItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().hideDialog();
                    }

                    @Override
                    protected void onSuccess(SuccessItem result) {
                        getV().hideDialog();
                        if (result.getCode() == 200) {
                            L.i(JSON.toJSONString(result));
                            // The activity's deleteSchedule callback runs before the success text
                            // is passed to L.showShort, so its effects come first.
                            getV().deleteSchedule(result);
                            L.showShort(getV(), "删除成功");
                        } else {
                            // Any non-200 code passes the server's msg to L.showShort instead of
                            // calling the activity.
                            L.showShort(getV(), result.getMsg());
                        }
                    }
                });
    }




}
