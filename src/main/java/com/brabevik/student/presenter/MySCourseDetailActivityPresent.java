/*
 * Fetches the SaaS course detail and its detail list for MySCourseDetailActivity, using the view's
 * progress indicator instead of a dialog. Neither method starts progress itself, and both hide it
 * on failure. The two calls are independent subscriptions. Each passes its model to the view only
 * when the code is 200 and data is non-null.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.activity.MySCourseDetailActivity;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.MyCourseDetailListItem;
import com.brabevik.student.model.MySCourseDetailItem;
import com.brabevik.student.utils.L;

public class MySCourseDetailActivityPresent extends BasePresent<MySCourseDetailActivity> {
    /**
     * SaaS课程详情接口
     */
    public void getCourseDetailInfo(String id,
                                    String studentId,
                                    String phone) {
        // The subscription is bound to the activity's lifecycle, so callbacks stop once it ends.
        // getScheduler delivers them on the main thread, where hideProgress can touch views.
        RetrofitManager.getInstance().getApiService("http://api.example")
                .getSCourseDetailInfo(id,studentId,phone)
                .compose(XApi.<MySCourseDetailItem>getScheduler())
                .compose(XApi.<MySCourseDetailItem>getApiTransformer())
                .compose(getV().<MySCourseDetailItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<MySCourseDetailItem>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().hideProgress();
                        L.i(e + "error");
                    }

                    @Override
                    protected void onSuccess(final MySCourseDetailItem mySCourseDetailItem) {

                        // Progress is hidden here only for a non-200 code. A 200 reply, even with
                        // null data, leaves it showing. getCourseDetailList differs: it hides
                        // progress before checking the code.
                        if (mySCourseDetailItem.getCode() == 200){
                            L.i(JSON.toJSONString(mySCourseDetailItem));
                            if (mySCourseDetailItem.getData() != null){
                                getV().getSCourseDetailInfo(mySCourseDetailItem);
                            }
                        }else {
                            getV().hideProgress();
                        }
                    }
                });
    }

    /**
     * SaaS课程详情列表接口
     */
    public void getCourseDetailList(String GUID,
                                    String StudentId,
                                    String Phone,
                                    String Type) {
        RetrofitManager.getInstance().getApiService("http://api.example")
                .getMyCourseDetailList(GUID,StudentId,Phone,Type)
                .compose(XApi.<MyCourseDetailListItem>getScheduler())
                .compose(XApi.<MyCourseDetailListItem>getApiTransformer())
                .compose(getV().<MyCourseDetailListItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<MyCourseDetailListItem>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().hideProgress();
                        L.i(e + "error");
                    }

                    @Override
                    protected void onSuccess(final MyCourseDetailListItem myCourseDetailListItem) {
                        // Progress is cleared first, so it ends on every reply regardless of code
                        // or data.
                        getV().hideProgress();
                        if (myCourseDetailListItem.getCode() == 200){
                            L.i(JSON.toJSONString(myCourseDetailListItem));
                            if (myCourseDetailListItem.getData() != null){
                                getV().getMyCourseDetailList(myCourseDetailListItem);
                            }
                        }
                    }
                });
    }
}
