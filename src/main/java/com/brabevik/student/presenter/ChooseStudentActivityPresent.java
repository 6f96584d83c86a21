/*
 * Presenter for ChooseStudentActivity covering three requests for a user: loading the bound
 * student list, unbinding one student, and checking appointment status. Each request shows the
 * dialog, builds the service from RetrofitManager, and applies the XApi scheduler and response
 * transformers plus the activity's lifecycle binding. Each callback hides the dialog before doing
 * anything else. Results reach the activity only when the response code is 200. What happens
 * otherwise differs per call, from silence to a toast to closing the screen.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.activity.ChooseStudentActivity;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.StudentListInfo;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.utils.L;

public class ChooseStudentActivityPresent extends BasePresent<ChooseStudentActivity> {

    public void getStudentList(String userId){
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://api.example")
                .getStudentList(userId)
                .compose(XApi.<StudentListInfo>getScheduler())
                .compose(XApi.<StudentListInfo>getApiTransformer())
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
                        // A non-200 code and a 200 with null data both leave the activity
                        // unchanged and show nothing.
                        if (studentListInfo.getCode() == 200) {
                            L.i(JSON.toJSONString(studentListInfo));
                            if (studentListInfo.getData() != null) {
                                getV().getStudentList(studentListInfo);
                            }
                        }
                    }
                });
    }

    public void unBindStudent(String userId,String studentId){
        getV().showDialog();
        // userId and studentId are both sent in a single request.
        RetrofitManager.getInstance().getApiService("http://api.example")
                .unBindStudent(userId,studentId)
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
                            // On 200 the activity gets the result first, then a fixed success
                            // toast is shown with the activity as context.
                            getV().unBindStudent(successItem);
                            L.showShort(getV(), "解绑成功");
                        } else {
                            // Any other code shows the server's message instead of the success
                            // text.
                            L.showShort(getV(), successItem.getMsg());
                        }
                    }
                });
    }

    public void isAppointment(String userId){
        // Unlike the same check in ChooseIdentityActivityPresent, this one shows the dialog before
        // the request.
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://api.example")
                .isAppointment(userId)
                .compose(XApi.<SuccessItem>getScheduler())
                .compose(XApi.<SuccessItem>getApiTransformer())
                .compose(getV().<SuccessItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideDialog();
                        L.i(error + "error");
                        // A failed check closes this screen rather than leaving it open without a
                        // status.
                        getV().finish();
                    }

                    @Override
                    protected void onSuccess(SuccessItem successItem) {
                        getV().hideDialog();
                        // Non-200 codes are dropped without any feedback.
                        if (successItem.getCode() == 200) {
                            L.i(JSON.toJSONString(successItem));
                            getV().isAppointment(successItem);
                        }
                    }
                });
    }

}
