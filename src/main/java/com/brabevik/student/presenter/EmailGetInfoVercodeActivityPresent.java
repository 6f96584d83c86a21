/*
 * Drives the email verification step. getVercode asks the server for a code tied to an email
 * address, and getInfo submits the caller's form to get a BindStudentList back. Both show the
 * EmailGetInfoVercodeActivity dialog, run the shared XApi chain, and hide the dialog in either
 * callback. Each passes the response to the view's same-named method only on code 200.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.activity.EmailGetInfoVercodeActivity;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.BindStudentList;
import com.brabevik.student.model.VercodeItem;
import com.brabevik.student.utils.L;

import okhttp3.RequestBody;

public class EmailGetInfoVercodeActivityPresent extends BasePresent<EmailGetInfoVercodeActivity> {

    /**
     * The email, type and action strings go into the request as given. On a non-200 code the
     * server's msg goes to L.showToast rather than to the view.
     */
    public void getVercode(String email, String type, String action){
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://api.example").getEmailVercode(email,type,action).compose(XApi.getScheduler())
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
                        if (vercodeItem.getCode() == 200){
                            L.i(JSON.toJSONString(vercodeItem));
                            getV().getVercode(vercodeItem);
                        }else{
                            L.showToast(vercodeItem.getMsg());
                        }
                    }
                });
    }

    /**
     * Requires code 200 and non-null data before calling the view's getInfo. A non-200 code sends
     * the server's msg to L.showShort with the view as first argument, and a 200 with null data
     * ends with only the dialog closed.
     */
    public void getInfo(RequestBody params){
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://api.example").getInfo(params).compose(XApi.getScheduler())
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
                        if (bindStudentList.getCode() == 200){
                            L.i(JSON.toJSONString(bindStudentList));
                            if (bindStudentList.getData() != null){
                                getV().getInfo(bindStudentList);
                            }
                        }else{
                            L.showShort(getV(),bindStudentList.getMsg());
                        }
                    }
                });
    }
}
