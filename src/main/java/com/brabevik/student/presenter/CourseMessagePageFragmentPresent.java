/*
 * Loads one page of course reminders for a user and passes it to CourseMessagePageFragment. The
 * fragment's progress view is hidden once the request ends, either way. The chain matches the
 * other presenters: a RetrofitManager service, the XApi transformers, then the fragment's
 * lifecycle binding.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.CourseRemind;
import com.brabevik.student.otherfragment.CourseMessagePageFragment;
import com.brabevik.student.utils.L;

public class CourseMessagePageFragmentPresent extends BasePresent<CourseMessagePageFragment> {


    /**
     * The page code comes first and the user id second, and the service is called in that same
     * order.
     */
    public void getCourseRemindList(String pageCode, String userId) {
        RetrofitManager.getInstance().getApiService("http://api.example").getCourseRemindList(pageCode, userId)
                .compose(XApi.<CourseRemind>getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<CourseRemind>bindToLifecycle())
                .subscribe(new ApiSubscriber<CourseRemind>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideProgress();
                        L.i(error + "error");
                    }

                    @Override
                    protected void onSuccess(CourseRemind data) {
                        getV().hideProgress();
                        if (data.getCode() == 200) {
                            L.i(JSON.toJSONString(data));

                            if (data.getData() != null) {
                                // The reply is delivered through getSchoolRemindList, not through
                                // a method named after the request.
                                getV().getSchoolRemindList(data);
                            }
                        }
                    }
                });
    }
}
