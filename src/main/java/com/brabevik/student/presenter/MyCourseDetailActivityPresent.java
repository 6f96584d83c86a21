/*
 * Loads one course's detail and deletes a course for MyCourseDetailActivity. Both methods show the
 * view's dialog before the request and hide it first in each callback, so the dialog closes on
 * failure, on any code and before the view is called. Detail results reach getCourseDetailInfo
 * only on code 200 with data. Deletion calls deleteCourse on 200 and otherwise passes the server's
 * msg to L.showShort.
 */
package com.brabevik.student.presenter;

import android.content.Context;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.activity.MyCourseDetailActivity;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.MyCourseDetailItem;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.utils.L;

public class MyCourseDetailActivityPresent extends BasePresent<MyCourseDetailActivity> {
    /**
     * studentId, type and id are forwarded to the service in that order.
     */
    public void getCourseDetailInfo(String studentId, String type, String id) {
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://api.example").getCourseDetailInfo(studentId, type, id)
                .compose(XApi.<MyCourseDetailItem>getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<MyCourseDetailItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<MyCourseDetailItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideDialog();
                        L.i(error + "error");
                    }

                    @Override
                    protected void onSuccess(MyCourseDetailItem myCourseDetailItem) {
                        getV().hideDialog();
                        if (myCourseDetailItem.getCode() == 200) {
                            L.i(JSON.toJSONString(myCourseDetailItem));
                            // Code 200 with null data hides the dialog and stops there, and the
                            // view gets nothing.
                            if (myCourseDetailItem.getData() != null) {
                                getV().getCourseDetailInfo(myCourseDetailItem);
                            }
                        }
                    }
                });
    }

    public void deleteCourse(String id) {
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://api.example").deleteCourse(id)
                .compose(XApi.<SuccessItem>getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<SuccessItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideDialog();
                        L.i(error + "error");
                    }

                    @Override
                    protected void onSuccess(SuccessItem successItem) {
                        getV().hideDialog();
                        // Unlike the detail call, data is not checked here: code 200 alone counts
                        // as a completed delete.
                        if (successItem.getCode() == 200) {
                            L.i(JSON.toJSONString(successItem));
                            getV().deleteCourse(successItem);
                        } else {
                            // The cast requires the view to be a Context.
                            L.showShort((Context) getV(), successItem.getMsg());
                        }
                    }
                });
    }

}
