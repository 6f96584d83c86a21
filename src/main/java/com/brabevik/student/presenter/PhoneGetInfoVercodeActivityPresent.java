/*
 * Handles the phone lookup flow for PhoneGetInfoVercodeActivity: requesting a verification code,
 * then fetching the students bound to the submitted details. Both methods wrap the request in the
 * view's dialog and hide it on every outcome. Only code-200 replies with non-null data go to the
 * view, and the server's message is shown when the code is anything else.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.activity.PhoneGetInfoVercodeActivity;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.BindStudentList;
import com.brabevik.student.model.VercodeItem;
import com.brabevik.student.utils.L;

import okhttp3.RequestBody;

public class PhoneGetInfoVercodeActivityPresent extends BasePresent<PhoneGetInfoVercodeActivity> {

    /**
     * 获取验证码接口
     */
    public void getVercode(String Phone,
                              String Code,
                              String State
    ) {
        getV().showDialog();
        // Phone, Code and State go to the service in that order, without checks here.
        RetrofitManager.getInstance().getApiService("http://api.example").getVercode(Phone,Code,State)
                .compose(XApi.<VercodeItem>getScheduler())
                .compose(XApi.<VercodeItem>getApiTransformer())
                .compose(getV().<VercodeItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<VercodeItem>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().hideDialog();
                        L.i(e + "error");
                    }

                    @Override
                    protected void onSuccess(final VercodeItem vercodeItem) {
                        getV().hideDialog();
                        if (vercodeItem.getCode() == 200){
                            L.i(JSON.toJSONString(vercodeItem));

                            if (vercodeItem.getData() != null){
                                getV().getVercode(vercodeItem);
                            }
                        }else {
                            // L.showToast takes no view, unlike the L.showShort used in getInfo,
                            // so the two error paths reach the user through different helpers.
                            L.showToast(vercodeItem.getMsg());
                        }
                    }
                });
    }

    /**
     * 获取绑定学生列表接口
     */
    public void getInfo(RequestBody body) {
        getV().showDialog();
        // The body is built by the caller and sent unchanged.
        RetrofitManager.getInstance().getApiService("http://api.example")
                .getInfo(body)
                .compose(XApi.<BindStudentList>getScheduler())
                .compose(XApi.<BindStudentList>getApiTransformer())
                .compose(getV().<BindStudentList>bindToLifecycle())
                .subscribe(new ApiSubscriber<BindStudentList>() {
                    @Override
                    protected void onFail(NetError e) {
                        L.i(e + "error");
                        getV().hideDialog();
                    }

                    @Override
                    protected void onSuccess(final BindStudentList bindStudentList) {
                        // The dialog closes before the code check, so it never outlives the reply.
                        // A 200 with null data gives neither a view call nor a message.
                        getV().hideDialog();
                        if (bindStudentList.getCode() == 200){
                            L.i(JSON.toJSONString(bindStudentList));

                            if (bindStudentList.getData() != null){
                                getV().getInfo(bindStudentList);
                            }
                        }else {
                            L.showShort(getV(), bindStudentList.getMsg());
                        }
                    }
                });
    }
}
