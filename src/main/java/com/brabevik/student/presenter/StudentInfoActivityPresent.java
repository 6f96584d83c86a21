/*
 * Loads and changes data for the student profile screen: one student's details, the list of
 * students linked to a parent, the student's medals, and unbinding a student from a parent. Each
 * method calls the shared API service through the same chain of scheduler, API-error and lifecycle
 * transformers. Each reports back to the activity through a view method of the same name.
 * getStudentInfo, getStudentList and unBindStudent show the loading dialog before the call, and
 * every callback here hides it, so it closes on either outcome.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.activity.StudentInfoActivity;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.MedalListItem;
import com.brabevik.student.model.StudentInfoItem;
import com.brabevik.student.model.StudentListInfo;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.utils.L;

public class StudentInfoActivityPresent  extends BasePresent<StudentInfoActivity> {

    /**
     * Only a 200 reply with non-null data reaches the view. A failed request or any other code
     * only closes the dialog, so the screen gets no error message from this call.
     */
    public void getStudentInfo(String studentId) {
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://api.example").getStudentInfo(studentId)
                .compose(XApi.<StudentInfoItem>getScheduler())
                .compose(XApi.<StudentInfoItem>getApiTransformer())
                .compose(getV().<StudentInfoItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<StudentInfoItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideDialog();
                        L.i(error + "error");
                    }
                    @Override
                    protected void onSuccess(StudentInfoItem result) {
                        getV().hideDialog();
                        if (result.getCode() == 200) {
                            L.i(JSON.toJSONString(result));
                            if (result.getData() != null) {
                                getV().getStudentInfo(result);
                            }
                        }
                    }
                });
    }

    /**
     * Unlike the loaders, a non-200 reply is shown to the user as a toast of the server's msg,
     * while a network failure is only logged.
     */
    public void unBindStudent(String parentId, String studentId) {
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://api.example").unBindStudent(parentId,studentId)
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
                    protected void onSuccess(SuccessItem result) {
                        getV().hideDialog();
                        if (result.getCode() == 200) {
                            L.i(JSON.toJSONString(result));
                            // The whole reply object is passed to the view, not just its data.
                            getV().unBindStudent(result);
                        }else{
                            L.showShort(getV(), result.getMsg());
                        }
                    }
                });
    }

    /**
     * Fetches the students bound to this parent id; the same 200-and-non-null rule decides whether
     * the view is updated.
     */
    public void getStudentList(String parentId) {
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://api.example").getStudentList(parentId)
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
                    protected void onSuccess(StudentListInfo result) {
                        getV().hideDialog();
                        if (result.getCode() == 200) {
                            L.i(JSON.toJSONString(result));
                            if (result.getData() != null) {
                                getV().getStudentList(result);
                            }
                        }
                    }
                });
    }

    /**
     * Medals load without the loading dialog being shown here.
     */
    public void getMedalList(String studentId) {
        RetrofitManager.getInstance().getApiService("http://api.example").getMedalList(studentId)
                .compose(XApi.<MedalListItem>getScheduler())
                .compose(XApi.<MedalListItem>getApiTransformer())
                .compose(getV().<MedalListItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<MedalListItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideDialog();
                        L.i(error + "error");
                    }
                    @Override
                    protected void onSuccess(MedalListItem result) {
                        getV().hideDialog();
                        // The code is compared as text, so only the exact string "200" passes; a
                        // reply carrying "0200" or " 200" would not reach the view.
                        if (result.getCode().equals("200")) {
                            L.i(JSON.toJSONString(result));
                            getV().getMedalList(result);
                        }
                    }
                });
    }

}
