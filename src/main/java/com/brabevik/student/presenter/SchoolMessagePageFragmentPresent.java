/*
 * Fetches a SchoolRemind list for SchoolMessagePageFragment with one request keyed by userId and
 * stuId. The XApi scheduler, the API transformer and the fragment's lifecycle binding are composed
 * before subscribing. Both callbacks call the fragment's hideProgress, but this presenter never
 * calls a show method. The result is handed to the fragment only when its code is 200 and its data
 * is not null.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.SchoolRemind;
import com.brabevik.student.otherfragment.SchoolMessagePageFragment;
import com.brabevik.student.utils.L;

public class SchoolMessagePageFragmentPresent extends BasePresent<SchoolMessagePageFragment> {

    /**
     * No dialog is opened here. On failure, the view's only call is hideProgress, and the error
     * text goes to L.i.
     */
    public void getSchoolRemindList(String userId,String stuId) {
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
                        // hideProgress runs before the code check, so it is called even for
                        // non-200 or empty replies that never reach the fragment's
                        // getSchoolRemindList.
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
