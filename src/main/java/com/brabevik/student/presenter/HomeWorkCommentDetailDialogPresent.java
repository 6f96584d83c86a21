/*
 * Fetches the annotation details of one homework task for the comment-detail dialog activity and
 * passes them to the activity's getHomeWorkDetailList only when the reply has code 200 and
 * non-null data. Failures are just logged.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.activity.HomeWorkCommentDetailDialogActivity;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.HomeWorkDetailListItem;
import com.brabevik.student.utils.L;

/**
 * Presenter for the dialog activity. It has no fields, and each call issues a fresh request.
 */
public class HomeWorkCommentDetailDialogPresent extends BasePresent<HomeWorkCommentDetailDialogActivity> {


    /**
     * 作业批注详情
     * @param taskId
     */

    public void getHomeWorkDetailList(String taskId){
        // The lifecycle binding from the activity ends the stream when the dialog closes, so a
        // late reply is not delivered.
        RetrofitManager.getInstance().getApiService("http://api.example")
                .getHomeWorkDetailList(taskId)
                .compose(XApi.<HomeWorkDetailListItem>getScheduler())
                .compose(XApi.<HomeWorkDetailListItem>getApiTransformer())
                .compose(getV().<HomeWorkDetailListItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<HomeWorkDetailListItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The view gets no signal on failure, so whatever it showed before the
                        // request stays on screen.
                        L.i(error+"error");
                    }

                    @Override
                    protected void onSuccess(HomeWorkDetailListItem homeWorkDetailListItem) {
                        // A non-200 code or null data means the dialog is never filled. No else
                        // branch tells the view.
                        if (homeWorkDetailListItem.getCode()==200){
                            L.i(JSON.toJSONString(homeWorkDetailListItem));
                            if (homeWorkDetailListItem.getData()!=null){
                                getV().getHomeWorkDetailList(homeWorkDetailListItem);
                            }
                        }
                    }
                });
    }

}
