/*
 * Loads the data for the teacher comment dialog and submits a finished comment for
 * CommentTeacherDialogActivity. Both requests run through the same RetrofitManager chain with XApi
 * transformers and the activity's lifecycle binding. Neither request shows or hides a progress
 * view. Results with code 200 reach the activity method of the same name.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.activity.CommentTeacherDialogActivity;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.CommentTeacherDialog;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.utils.L;

import okhttp3.RequestBody;

public class CommentTeacherDialogActivityPresent extends BasePresent<CommentTeacherDialogActivity> {


    /**
     * Sends no parameters from here. A 200 reply with null data, like any non-200 reply, is
     * ignored without a callback.
     */
    public void getCommentInfo() {

        RetrofitManager.getInstance().getApiService("http://api.example").getCommentInfo()
                .compose(XApi.<CommentTeacherDialog>getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<CommentTeacherDialog>bindToLifecycle())
                .subscribe(new ApiSubscriber<CommentTeacherDialog>() {
                    @Override
                    protected void onFail(NetError error) {

                        L.i(error + "error");

                    }

                    @Override
                    protected void onSuccess(CommentTeacherDialog data) {

                        if (data.getCode() == 200) {
                            L.i(JSON.toJSONString(data));

                            if (data.getData() != null) {
                                getV().getCommentInfo(data);
                            }
                        }

                    }
                });
    }


    /**
     * 点评
     */
    public void uploadComment(RequestBody requestBody) {
        // The request body is built entirely by the caller and sent unchanged.
        RetrofitManager.getInstance().getApiService("http://api.example").uploadComment(requestBody)
                .compose(XApi.<SuccessItem>getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<SuccessItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                    }

                    @Override
                    protected void onSuccess(SuccessItem data) {
                        if (data.getCode() == 200) {
                            L.i(JSON.toJSONString(data));
                            // On 200 the activity callback runs first, and then the fixed success
                            // text goes to L.showShort. Any other code passes the server's msg to
                            // L.showShort instead, and a network failure only reaches L.i.
                            getV().uploadComment(data);
                            L.showShort(getV(), "点评成功");
                        } else {
                            L.showShort(getV(), data.getMsg());
                        }
                    }
                });
    }


}
