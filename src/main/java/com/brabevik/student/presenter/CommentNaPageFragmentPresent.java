/*
 * Fetches comment data for one of the comment-page fragments: the teacher's comment score, one
 * page of comments, and the appointment check. Each reply goes back to the fragment through a
 * method of the same name. Every request gets its service from RetrofitManager, composes XApi's
 * scheduler and API transformers and then the fragment's bindToLifecycle, and subscribes with an
 * ApiSubscriber. The three methods share no fields, so they may run in any order or together.
 * getV() is called again inside each callback when the reply arrives.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.CommentList;
import com.brabevik.student.model.CommentScoreItem;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.otherfragment.CommentNaPageFragment;
import com.brabevik.student.utils.L;

/**
 * 其他评论中间层
 */

public class CommentNaPageFragmentPresent extends BasePresent<CommentNaPageFragment> {

    /**
     * 获取老师评论
     */
    public void getCommentScore(String id) {

        RetrofitManager.getInstance().getApiService("http://api.example").getCommentScore(id)
                .compose(XApi.<CommentScoreItem>getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<CommentScoreItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<CommentScoreItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Only the failure path calls hideProgress here; the success path hands
                        // the data over without touching the progress view.
                        getV().hideProgress();
                        L.i(error + "error");

                    }

                    @Override
                    protected void onSuccess(CommentScoreItem data) {

                        // A reply whose code is not 200 arrives in onSuccess, not onFail, and is
                        // dropped with no callback. A 200 reply with null data is dropped as well,
                        // so in both cases the fragment hears nothing.
                        if (data.getCode() == 200) {
                            L.i(JSON.toJSONString(data));

                            if (data.getData() != null) {
                                getV().getCommentScore(data);
                            }
                        }

                    }
                });
    }

    public void getCommentList(String id, String page) {

        RetrofitManager.getInstance().getApiService("http://api.example").getCommentList(id, page)
                .compose(XApi.<CommentList>getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<CommentList>bindToLifecycle())
                .subscribe(new ApiSubscriber<CommentList>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideProgress();
                        L.i(error + "error");

                    }

                    @Override
                    protected void onSuccess(CommentList data) {

                        if (data.getCode() == 200) {
                            L.i(JSON.toJSONString(data));

                            if (data.getData() != null) {
                                getV().getCommentList(data);
                            }
                        }

                    }
                });
    }

    public void isAppointment(String id) {

        RetrofitManager.getInstance().getApiService("http://api.example").isAppointment(id)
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
                            // The SuccessItem reaches the fragment on code 200 without a null-data
                            // check, and onFail above does not hide the progress view.
                            getV().isAppointment(data);
                        }


                    }
                });
    }
}
