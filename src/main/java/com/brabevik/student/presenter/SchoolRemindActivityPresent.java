/*
 * Fetches a SchoolRemind list for SchoolRemindActivity through the service's getSchoolRemindList,
 * keyed by userId and stuId. The XApi scheduler, the API transformer and the activity's lifecycle
 * binding are composed before subscribing. Both callbacks call the activity's hideProgress, and
 * this presenter itself never calls a show method. The result is forwarded only when its code is
 * 200 and its data is not null.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.activity.SchoolRemindActivity;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.SchoolRemind;
import com.brabevik.student.utils.L;

public class SchoolRemindActivityPresent extends BasePresent<SchoolRemindActivity> {

    /**
     * The service call receives userId and stuId in that order. Failure produces only a
     * hideProgress call and an L.i call, with nothing passed to the activity.
     */
    public void getSchoolRemindList(String userId,String stuId,String startIndex) {
        RetrofitManager.getInstance().getApiService("https://student-api.example").getSchoolRemindList(userId,stuId)
                .compose(XApi.<SchoolRemind>getScheduler())
                .compose(XApi.<SchoolRemind>getApiTransformer())
                .compose(getV().<SchoolRemind>bindToLifecycle())
                .subscribe(new ApiSubscriber<SchoolRemind>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().hideProgress();
                        L.i(error+"error");
                    }

                    @Override
                    protected void onSuccess(SchoolRemind schoolRemind) {
                        // hideProgress comes before the code check, so it runs for every reply,
                        // including non-200 or null-data replies that the activity's
                        // getSchoolRemindList never sees.
                        getV().hideProgress();
                        if (schoolRemind.getCode() == 200) {
                            L.i( JSON.toJSONString(schoolRemind));
                            if (schoolRemind.getData() != null) {
                                getV().getSchoolRemindList(schoolRemind);
                            }
                        }
                    }
                });
    }
}
