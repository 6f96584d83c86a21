/*
 * Backs the course edit screen with three independent requests: load one course's info, load the
 * list of courses a student can choose from, and submit a tag change built by the caller as a
 * RequestBody. Each builds the same Rx chain from the RetrofitManager service. When the code is
 * 200, it passes the typed response to the EditCourseActivity method of the same name. The list
 * and modify calls wrap the request in showDialog and hideDialog, while getCourseInfo never
 * touches the dialog.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.activity.EditCourseActivity;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.ChooseCourseListItem;
import com.brabevik.student.model.CourseInfoItem;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.utils.L;

import okhttp3.RequestBody;

public class EditCoursePresent extends BasePresent<EditCourseActivity>{

    /**
     * Runs without a dialog, so there is nothing to hide. A failure only reaches L.i, and a
     * non-200 code or null data is ignored, leaving the view untouched.
     */
    public void getCourseInfo(String courseId){
        RetrofitManager.getInstance().getApiService("http://api.example").getCourseInfo(courseId).compose(XApi.getScheduler())
                .compose(XApi.<CourseInfoItem>getApiTransformer())
                .compose(getV().<CourseInfoItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<CourseInfoItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error+"error");

                    }

                    @Override
                    protected void onSuccess(CourseInfoItem courseInfoItem) {
                        if (courseInfoItem.getCode() == 200){
                            L.i(JSON.toJSONString(courseInfoItem));
                            if (courseInfoItem.getData() != null){
                                getV().getCourseInfo(courseInfoItem);
                            }
                        }
                    }
                });
    }

    /**
     * Hides the dialog first in both callbacks, so it closes even when the code is not 200 or the
     * data is null and the view receives nothing.
     */
    public void getChooseCourseList(String studentId){
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://api.example").getChooseCourseList(studentId).compose(XApi.getScheduler())
                .compose(XApi.<ChooseCourseListItem>getApiTransformer())
                .compose(getV().<ChooseCourseListItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<ChooseCourseListItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideDialog();
                        L.i(error+"error");
                    }

                    @Override
                    protected void onSuccess(ChooseCourseListItem chooseCourseListItem) {
                        getV().hideDialog();
                        if (chooseCourseListItem.getCode() == 200){
                            L.i(JSON.toJSONString(chooseCourseListItem));
                            if (chooseCourseListItem.getData() != null){
                                getV().getChooseCourseList(chooseCourseListItem);
                            }
                        }
                    }
                });
    }

    /**
     * The request body is passed through unchanged, so the caller decides its content type and
     * fields. On a non-200 code the server's msg goes to L.showToast, which takes no view
     * argument, and the view callback is skipped.
     */
    public void modifyCourseTag(RequestBody params){
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://api.example").modifyCourseTag(params).compose(XApi.getScheduler())
                .compose(XApi.<SuccessItem>getApiTransformer())
                .compose(getV().<SuccessItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideDialog();
                        L.i(error+"error");
                    }

                    @Override
                    protected void onSuccess(SuccessItem successItem) {
                        getV().hideDialog();
                        if (successItem.getCode() == 200){
                            L.i(JSON.toJSONString(successItem));
                            getV().modifyCourseTag(successItem);
                        }else{
                            L.showToast(successItem.getMsg());
                        }
                    }
                });
    }

}
