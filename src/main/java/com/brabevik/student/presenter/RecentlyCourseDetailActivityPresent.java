/*
 * Loads a course's detail and updates its status for RecentlyCourseDetailActivity. Both methods
 * open the view's dialog and close it on failure. The detail call also closes it on every reply,
 * while the status update closes it only when the code is not 200.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.activity.RecentlyCourseDetailActivity;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.CCourseDetailItem;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.utils.L;

public class RecentlyCourseDetailActivityPresent extends BasePresent<RecentlyCourseDetailActivity> {

    /**
     * 课程详情接口
     */
    public void getCourseDetailInfo(String id,
                                    String studentId,
                                    String phone) {
        getV().showDialog();
        // The id, studentId and phone are passed unchanged. Results come back only through the
        // callbacks below, on the main thread.
        RetrofitManager.getInstance().getApiService("http://api.example")
                .getCCourseDetail(id,studentId,phone)
                .compose(XApi.<CCourseDetailItem>getScheduler())
                .compose(XApi.<CCourseDetailItem>getApiTransformer())
                .compose(getV().<CCourseDetailItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<CCourseDetailItem>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().hideDialog();
                        L.i(e + "error");
                    }

                    @Override
                    protected void onSuccess(final CCourseDetailItem cCourseDetailItem) {
                        getV().hideDialog();
                        // Only code 200 with non-null data reaches the view. Other replies end
                        // here with the dialog already hidden and no message.
                        if (cCourseDetailItem.getCode() == 200){
                            L.i(JSON.toJSONString(cCourseDetailItem));
                            if (cCourseDetailItem.getData() != null){
                                getV().getCourseDetailInfo(cCourseDetailItem);
                            }
                        }
                    }
                });
    }

    /**
     * 更新课程状态接口
     */
    public void getUpdateCourseStatus(String id,
                                    String json) {
        getV().showDialog();
        // The status payload is passed as a JSON string built by the caller, not as a RequestBody.
        RetrofitManager.getInstance().getApiService("http://api.example")
                .updateCourseStatus(id,json)
                .compose(XApi.<SuccessItem>getScheduler())
                .compose(XApi.<SuccessItem>getApiTransformer())
                .compose(getV().<SuccessItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessItem>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().hideDialog();
                        L.i(e + "error");
                    }

                    @Override
                    protected void onSuccess(final SuccessItem successItem) {

                        // A 200 reply leaves the dialog open and calls updateCourseStatus on the
                        // view. Any other code hides the dialog and toasts the server message.
                        if (successItem.getCode() == 200){
                            L.i(JSON.toJSONString(successItem));

                            getV().updateCourseStatus(successItem);
                        }else {
                            getV().hideDialog();
                            L.showToast(successItem.getMsg());
                        }
                    }
                });
    }
}
