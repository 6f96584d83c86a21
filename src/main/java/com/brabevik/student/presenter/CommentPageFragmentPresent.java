/*
 * Loads the teacher's comment score, a page of comments and an appointment check for
 * CommentPageFragment, in the same way as the presenter for the other comment page. Each method
 * builds its own chain from RetrofitManager through the scheduler, API and lifecycle transformers.
 * It forwards a parsed reply to the fragment method of the same name only when the code is 200. No
 * state is kept between calls, so a page request and a score request can overlap, and their
 * replies come back in whatever order the server answers.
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
import com.brabevik.student.otherfragment.CommentPageFragment;
import com.brabevik.student.utils.L;

public class CommentPageFragmentPresent extends BasePresent<CommentPageFragment> {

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
                        getV().hideProgress();
                        L.i(error + "error");

                    }

                    @Override
                    protected void onSuccess(CommentScoreItem data) {

                        // A 200 code with non-null data is the only case that reaches the
                        // fragment. Other codes are neither reported as errors nor forwarded, and
                        // the progress view stays as it was.
                        if (data.getCode() == 200) {
                            L.i(JSON.toJSONString(data));

                            if (data.getData() != null) {
                                getV().getCommentScore(data);
                            }
                        }


                    }
                });
    }

    /**
     * Passes id and the page value through unchanged. The fragment receives the whole CommentList,
     * and adding or replacing rows is its own job, since nothing here keeps earlier pages.
     */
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

                        // On code 200 the SuccessItem is forwarded without a data check. On
                        // failure, onFail above only passes the error to L.i and does not hide the
                        // progress view.
                        if (data.getCode() == 200) {
                            L.i(JSON.toJSONString(data));
                            getV().isAppointment(data);
                        }
                    }
                });
    }


}
