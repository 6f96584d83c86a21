/*
 * Shows a progress dialog, asks the server for the detail of one teacher comment or cancels that
 * comment, and closes the dialog when the reply arrives. Both requests are keyed by orderTimeId
 * and teacherId and use the same chain: a service from RetrofitManager, the XApi scheduler and API
 * transformers, then the activity's lifecycle binding. Replies with code 200 go to the activity
 * method of the same name.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.activity.CommentTeacherDetailActivity;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.CommentDetail;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.utils.L;

/**
 * 评论老师详情中间层
 */

public class CommentTeacherDetailActivityPresent extends BasePresent<CommentTeacherDetailActivity> {

    /**
     * 获取评论老师详细
     */
    public void getCommentTeacherDetail(String orderTimeId, String teacherId) {
        // The dialog opens before subscribing. Each callback closes it as its first step, before
        // any code check, so a non-200 reply still dismisses it.
        getV().showProgressDialog();
        RetrofitManager.getInstance().getApiService("http://api.example").getCommentTeacherDetail(orderTimeId, teacherId)
                .compose(XApi.<CommentDetail>getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<CommentDetail>bindToLifecycle())
                .subscribe(new ApiSubscriber<CommentDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Failure closes the dialog and passes the error text to L.i; the activity
                        // gets no result callback.
                        getV().hidProgressDialog();
                        L.i(error + "error");
                    }

                    @Override
                    protected void onSuccess(CommentDetail data) {
                        getV().hidProgressDialog();
                        if (data.getCode() == 200) {
                            L.i(JSON.toJSONString(data));

                            // A 200 reply with null data closes the dialog but calls nothing on
                            // the activity.
                            if (data.getData() != null) {
                                getV().getCommentTeacherDetail(data);
                            }
                        }
                    }
                });
    }

    /**
     * 取消评论
     */
    public void cancelComment(String orderTimeId, String teacherId) {
        getV().showProgressDialog();
        RetrofitManager.getInstance().getApiService("http://api.example").cancelComment(orderTimeId, teacherId)
                .compose(XApi.<SuccessItem>getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<SuccessItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hidProgressDialog();
                        L.i(error + "error");
                    }

                    @Override
                    protected void onSuccess(SuccessItem data) {
                        getV().hidProgressDialog();
                        if (data.getCode() == 200) {
                            L.i(JSON.toJSONString(data));
                            // The activity callback runs before the fixed success text is passed
                            // to L.showShort. A non-200 code passes the server's msg to
                            // L.showShort instead.
                            getV().cancelComment(data);
                            L.showShort(getV(), "取消成功");
                        } else {
                            L.showShort(getV(), data.getMsg());
                        }
                    }
                });
    }


}
