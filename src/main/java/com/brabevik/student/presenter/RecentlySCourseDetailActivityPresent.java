/*
 * Loads a SaaS course's detail for RecentlySCourseDetailActivity. The dialog shown before the
 * request is hidden on failure and on every reply. The model reaches the view's
 * getCourseDetailInfo only when the code is 200 and data is non-null; other outcomes end silently.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.activity.RecentlySCourseDetailActivity;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.SaasCourseDetailItem;
import com.brabevik.student.utils.L;

public class RecentlySCourseDetailActivityPresent extends BasePresent<RecentlySCourseDetailActivity> {

    /**
     * 课程详情接口
     */
    public void getCourseDetailInfo(String id,
                                    String studentId,
                                    String phone) {
        getV().showDialog();
        // This sends the same id, studentId and phone as the non-SaaS detail presenter, but to
        // getSaasCourseDetail, and the reply is parsed as SaasCourseDetailItem.
        RetrofitManager.getInstance().getApiService("http://api.example")
                .getSaasCourseDetail(id, studentId,phone)
                .compose(XApi.<SaasCourseDetailItem>getScheduler())
                .compose(XApi.<SaasCourseDetailItem>getApiTransformer())
                .compose(getV().<SaasCourseDetailItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<SaasCourseDetailItem>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().hideDialog();
                        L.i(e + "error");
                    }

                    @Override
                    protected void onSuccess(final SaasCourseDetailItem saasCourseDetailItem) {
                        getV().hideDialog();
                        // A non-200 code or null data produces no message, so the screen keeps its
                        // prior state with the dialog closed.
                        if (saasCourseDetailItem.getCode() == 200){
                            L.i(JSON.toJSONString(saasCourseDetailItem));

                            if (saasCourseDetailItem.getData() != null){
                                getV().getCourseDetailInfo(saasCourseDetailItem);
                            }
                        }
                    }
                });
    }
}
