/*
 * Loads the data the main screen needs and passes each result to a matching MainActivity method:
 * tags for a grade, an appointment check, whether to show a school prompt, the student list and a
 * school splash. Every request goes through the same chain: the RetrofitManager service, the XApi
 * scheduler and API transformers, then the view's lifecycle binding. Callbacks reach the view only
 * when the response code is 200, and for most calls only when data is also non-null. Other codes
 * are dropped silently, except the splash's 600 case. Failure handling differs per call: some hide
 * the dialog, isAppointment finishes the activity, and the rest only record the error.
 */
package com.brabevik.student.presenter;

import android.util.Log;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.activity.MainActivity;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.SplashInfo;
import com.brabevik.student.model.StudentListInfo;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.model.Tags;
import com.brabevik.student.utils.L;

import okhttp3.RequestBody;

public class MainActivityPresent extends BasePresent<MainActivity> {
    /**
     * No dialog is shown or hidden here, and a failure leaves the view untouched. Only a code of
     * 200 calls getTags, and data is not checked for null.
     */
    public void getTags(String gradeId, RequestBody requestBody) {
        RetrofitManager.getInstance().getApiService("http://api.example").getTags(gradeId, requestBody)
                .compose(XApi.<Tags>getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<Tags>bindToLifecycle())
                .subscribe(new ApiSubscriber<Tags>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                    }

                    @Override
                    protected void onSuccess(Tags tags) {
                        if (tags.getCode() == 200) {
                            L.i(JSON.toJSONString(tags));
                            getV().getTags(tags);
                        }
                    }
                });
    }

    // finishes the activity when the request fails
    public void isAppointment(String nickName) {
        // A success with any code other than 200 is ignored, so the view hears back only on 200.
        RetrofitManager.getInstance().getApiService("http://api.example").isAppointment(nickName)
                .compose(XApi.<SuccessItem>getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<SuccessItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().finish();
                    }

                    @Override
                    protected void onSuccess(SuccessItem successItem) {
                        if (successItem.getCode() == 200) {
                            L.i(JSON.toJSONString(successItem));
                            getV().isAppointment(successItem);
                        }
                    }
                });
    }

    /**
     * 判断是否显示学校弹框
     */
    public void isShowSchool(String studentId) {
        // The first argument passed to isShowSchool is always "1". Both callbacks hide the view's
        // dialog, though this method never shows one.
        RetrofitManager.getInstance().getApiService("http://api.example").isShowSchool("1", studentId)
                .compose(XApi.<SuccessItem>getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<SuccessItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideDialog();
                        L.i(error + "error");
                        Log.e("==", "error:" + error);
                    }

                    @Override
                    protected void onSuccess(SuccessItem successItem) {
                        getV().hideDialog();
                        // Any exception thrown by serialization or by the view's isShowSchool is
                        // caught and written to Log.e instead of escaping the callback.
                        try {
                            String str = JSON.toJSONString(successItem);
                            Log.e("==", str);
                            L.i(str);
                            // Both conditions must hold: for example, code 200 with null data does
                            // nothing.
                            if (successItem.getCode() == 200 && successItem.getData() != null) {
                                getV().isShowSchool(successItem);
                            }
                        } catch (Exception e) {
                            Log.e("==", e.toString());
                        }
                    }
                });
    }

    /**
     * Like isShowSchool, this hides a dialog on both paths without showing one. Success needs code
     * 200 and non-null data before getStudentList is called.
     */
    public void getStudentList(String studentId) {
        RetrofitManager.getInstance().getApiService("http://api.example").getStudentList(studentId)
                .compose(XApi.<StudentListInfo>getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<StudentListInfo>bindToLifecycle())
                .subscribe(new ApiSubscriber<StudentListInfo>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideDialog();
                        L.i(error + "error");
                    }

                    @Override
                    protected void onSuccess(StudentListInfo studentListInfo) {
                        getV().hideDialog();
                        if (studentListInfo.getCode() == 200) {
                            L.i(JSON.toJSONString(studentListInfo));
                            if (studentListInfo.getData() != null) {
                                getV().getStudentList(studentListInfo);
                            }
                        }
                    }
                });
    }

    public void getShoolSplash(String schoolId) {
        // Log.e with the tag "splash" records the id, any failure and the raw response, so one
        // request can be followed through all three steps under that tag.
        Log.e("splash", "id=" + schoolId);
        RetrofitManager.getInstance().getApiService("http://api.example").getSplashInfo(schoolId)
                .compose(XApi.<SplashInfo>getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<SplashInfo>bindToLifecycle())
                .subscribe(new ApiSubscriber<SplashInfo>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        Log.e("splash", "id=" + error);
                    }

                    @Override
                    protected void onSuccess(SplashInfo splashInfo) {
                        Log.e("splash", "spalash=" + splashInfo.toString());
                        // There are three outcomes. Code 200 with data passes only the data part
                        // to getSplashSuccess, and 600 calls splashInvalid. Any other code, or 200
                        // with null data, does nothing.
                        if (splashInfo.getCode() == 200) {
                            L.i(JSON.toJSONString(splashInfo));
                            if (splashInfo.getData() != null) {
                                getV().getSplashSuccess(splashInfo.getData());
                            }
                        } else if (splashInfo.getCode() == 600) {
                            getV().splashInvalid();
                        }
                    }
                });
    }
}
