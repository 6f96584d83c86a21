/*
 * Gets a page of a student's courses for one date and passes them to AllTimeTableActivity. The
 * request is scheduled and transformed by XApi and ends with the activity's lifecycle. Progress is
 * hidden whatever the outcome. Failures are only logged, and a success is forwarded only if the
 * code is 200 and the data is non-null.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.activity.AllTimeTableActivity;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.HomeRecentlyCourseItem;
import com.brabevik.student.utils.L;

public class AllTimeTableActivityPresent extends BasePresent<AllTimeTableActivity> {
    /**
     * The date and paging values are sent as strings, unchanged.
     */
    public void getRecentlyCourseList(String stuId,String date, String page,String pageSize){
        RetrofitManager.getInstance().getApiService("http://api.example").getRecentlyCourseList(stuId,date,page,pageSize)
            .compose(XApi.<HomeRecentlyCourseItem>getScheduler())
            .compose(XApi.<HomeRecentlyCourseItem>getApiTransformer())
            .compose(getV().<HomeRecentlyCourseItem>bindToLifecycle())
            .subscribe(new ApiSubscriber<HomeRecentlyCourseItem>() {
                @Override
                protected void onFail(NetError error) {
                    getV().hideProgress();
                    L.i(error + "error");
                }

                @Override
                protected void onSuccess(final HomeRecentlyCourseItem data) {
                    getV().hideProgress();
                    if (data.getCode() == 200){
                        L.i(JSON.toJSONString(data));
                        if (data.getData() != null){
                            getV().getRecentlyCourseList(data);
                        }
                    }
                }
            });
    }
}
