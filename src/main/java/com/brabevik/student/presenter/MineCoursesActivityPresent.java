/*
 * Loads one page of a student's courses and passes it to MineCoursesActivity, with page and
 * pageSize forwarded as strings straight to the service. Both callbacks call hideProgress before
 * anything else, so the progress indicator ends on failure, on a non-200 code and on null data.
 * Only code 200 with data reaches getMyCourseList.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.activity.MineCoursesActivity;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.MineMyCourseItem;
import com.brabevik.student.utils.L;

public class MineCoursesActivityPresent extends BasePresent<MineCoursesActivity> {
    public void getMyCourseList(String studentId, String page, String pageSize) {
        RetrofitManager.getInstance().getApiService("http://api.example").getMineCourseList(studentId, page, pageSize)
                .compose(XApi.<MineMyCourseItem>getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<MineMyCourseItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<MineMyCourseItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideProgress();
                        L.i(error + "error");
                    }

                    @Override
                    protected void onSuccess(MineMyCourseItem mineMyCourseItem) {
                        getV().hideProgress();
                        // For example, code 200 with null data still hides progress but skips
                        // getMyCourseList.
                        if (mineMyCourseItem.getCode() == 200) {
                            L.i(JSON.toJSONString(mineMyCourseItem));
                            if (mineMyCourseItem.getData() != null) {
                                getV().getMyCourseList(mineMyCourseItem);
                            }
                        }
                    }
                });
    }
}
