/*
 * Fetches one page of a student's courses and gives the response to AllCourseActivity. The call is
 * scheduled and transformed by XApi and tied to the activity's lifecycle. Progress is hidden on
 * failure and on success. A failure is only logged. A success is forwarded only when its code is
 * 200 and its data is present; anything else is ignored.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.activity.AllCourseActivity;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.HomeMyCourseItem;
import com.brabevik.student.utils.L;

public class AllCourseActivityPresent extends BasePresent<AllCourseActivity> {

    /**
     * The student id and paging values go to the service exactly as received.
     */
    public void getMyCourseList(String stuId, String page, String pageSize) {
        RetrofitManager.getInstance().getApiService("http://api.example").getMyCourseList(stuId, page, pageSize)
            .compose(XApi.<HomeMyCourseItem>getScheduler())
            .compose(XApi.<HomeMyCourseItem>getApiTransformer())
            .compose(getV().<HomeMyCourseItem>bindToLifecycle())
            .subscribe(new ApiSubscriber<HomeMyCourseItem>() {
                @Override
                protected void onFail(NetError error) {
                    getV().hideProgress();
                    L.i(error + "error");
                }

                @Override
                protected void onSuccess(final HomeMyCourseItem data) {
                    getV().hideProgress();
                    if (data.getCode() == 200) {
                        L.i(JSON.toJSONString(data));
                        if (data.getData() != null) {
                            getV().getMyCourseList(data);
                        }
                    }
                }
            });
    }
}
