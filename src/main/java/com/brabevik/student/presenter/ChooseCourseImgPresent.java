/*
 * Presenter for ChooseCourseImgActivity that runs two network calls: it loads a course list by
 * type and sends a course tag change, then hands each result back to the activity. Both calls
 * follow the same path. Each shows the dialog, builds the service from RetrofitManager, applies
 * the XApi scheduler and response transformers, binds to the activity's lifecycle, then
 * subscribes. Each callback hides the dialog first, so the dialog closes on success and on failure
 * alike. Only a response whose code is 200 is passed to the activity.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.activity.ChooseCourseImgActivity;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.ChooseCourseListItem;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.utils.L;

import okhttp3.RequestBody;

public class ChooseCourseImgPresent extends BasePresent<ChooseCourseImgActivity> {

    /**
     * The type string goes to the endpoint unchanged, and the result arrives later in the
     * subscriber below rather than as a return value.
     */
    public void getChooseCourseList(String type){
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://api.example")
                .getChooseCourseList(type)
                .compose(XApi.<ChooseCourseListItem>getScheduler())
                .compose(XApi.<ChooseCourseListItem>getApiTransformer())
                .compose(getV().<ChooseCourseListItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<ChooseCourseListItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideDialog();
                        L.i(error + "error");
                    }

                    @Override
                    protected void onSuccess(ChooseCourseListItem chooseCourseListItem) {
                        getV().hideDialog();
                        // A non-200 code, or a 200 with null data, ends here with nothing shown to
                        // the user.
                        if (chooseCourseListItem.getCode() == 200) {
                            L.i(JSON.toJSONString(chooseCourseListItem));
                            if (chooseCourseListItem.getData() != null) {
                                getV().getChooseCourseList(chooseCourseListItem);
                            }
                        }
                    }
                });
    }

    /**
     * 修改课程标签
     */
    public void modifyCourseTag(RequestBody body){
        // The request body is built by the caller; this method only forwards it.
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://api.example")
                .modifyCourseTag(body)
                .compose(XApi.<SuccessItem>getScheduler())
                .compose(XApi.<SuccessItem>getApiTransformer())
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
                        if (successItem.getCode() == 200) {
                            L.i(JSON.toJSONString(successItem));
                            getV().modifyCourseTag(successItem);
                        } else {
                            // Unlike the list call, a non-200 code here shows the server's message
                            // as a toast.
                            L.showToast(successItem.getMsg());
                        }
                    }
                });
    }

}
