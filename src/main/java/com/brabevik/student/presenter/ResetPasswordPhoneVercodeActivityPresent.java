/*
 * Serves ResetPhonePasswordVercodeActivity with two requests. getVercode asks the service's
 * getVercode for a VercodeItem for a department, an organization and a phone. getInfo posts a
 * RequestBody built by the caller and receives a BindStudentList. Both show the activity's dialog
 * first and hide it as the first step of each callback. Results reach the activity only on code
 * 200. Other codes hand the server's message on through different L helpers, and this class
 * enforces no order between the calls.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.activity.ResetPhonePasswordVercodeActivity;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.BindStudentList;
import com.brabevik.student.model.VercodeItem;
import com.brabevik.student.utils.L;

import okhttp3.RequestBody;

public class ResetPasswordPhoneVercodeActivityPresent extends BasePresent<ResetPhonePasswordVercodeActivity> {

    /**
     * The three strings go to the service unchanged, in the order departmentId, organiztionId,
     * phone.
     */
    public void getVercode(String departmentId,String organiztionId,String phone) {

        getV().showDialog();
        RetrofitManager.getInstance().getApiService("https://student-api.example").getVercode( departmentId, organiztionId, phone)
                .compose(XApi.<VercodeItem>getScheduler())
                .compose(XApi.<VercodeItem>getApiTransformer())
                .compose(getV().<VercodeItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<VercodeItem>() {

                    @Override
                    protected void onFail(NetError error) {
                        getV().hideDialog();
                        L.i(error+"error");
                    }

                    @Override
                    protected void onSuccess(VercodeItem vercodeItem) {
                        getV().hideDialog();
                        // A 200 reply reaches the activity's getVercode with no null-data check,
                        // unlike getInfo below. Any other code passes getMsg to L.showToast and
                        // does not call the activity.
                        if (vercodeItem.getCode() == 200) {
                            L.i( JSON.toJSONString(vercodeItem));
                            getV().getVercode(vercodeItem);
                        } else {
                            L.showToast(vercodeItem.getMsg());
                        }
                    }
                });
    }

    /**
     * The caller supplies the body. It is sent to the service's getInfo without being read here.
     */
    public void getInfo(RequestBody requestBody) {
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("https://student-api.example").getInfo( requestBody)
                .compose(XApi.<BindStudentList>getScheduler())
                .compose(XApi.<BindStudentList>getApiTransformer())
                .compose(getV().<BindStudentList>bindToLifecycle())
                .subscribe(new ApiSubscriber<BindStudentList>() {

                    @Override
                    protected void onFail(NetError error) {
                        L.i(error+"error");
                        getV().hideDialog();
                    }

                    @Override
                    protected void onSuccess(BindStudentList bindStudentList) {

                        getV().hideDialog();
                        // There are three outcomes. A 200 with data forwards the list. A 200 with
                        // null data only leaves the dialog hidden. Any other code passes getMsg to
                        // L.showShort with the activity.
                        if (bindStudentList.getCode() == 200) {
                            L.i( JSON.toJSONString(bindStudentList));
                            if (bindStudentList.getData() != null) {
                                getV().getInfo(bindStudentList);
                            }
                        } else {
                            L.showShort(getV(), bindStudentList.getMsg());
                        }
                    }
                });
    }
}
