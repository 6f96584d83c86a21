/*
 * Loads one page of an organisation's comments for AllCommentListActivity. The request runs on
 * XApi's scheduler, passes through its API transformer and is bound to the activity's lifecycle,
 * so it ends with the screen. Both outcomes hide the progress view first. A failure is only
 * logged. A success reaches the view only when the code is 200 and data is non-null; any other
 * response is dropped without notice.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.activity.AllCommentListActivity;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.AllCommentListItem;
import com.brabevik.student.utils.L;

public class AllCommentListActivityPresent extends BasePresent<AllCommentListActivity> {
    /**
     * The organisation id and the paging values are passed to the service as strings, unchanged.
     */
    public void getAllCommentListInfo(String organId, String page, String pageSize){
        RetrofitManager.getInstance().getApiService("http://api.example").getAllCommentListInfo(organId, page, pageSize)
            .compose(XApi.<AllCommentListItem>getScheduler())
            .compose(XApi.<AllCommentListItem>getApiTransformer())
            .compose(getV().<AllCommentListItem>bindToLifecycle())
            .subscribe(new ApiSubscriber<AllCommentListItem>() {
                @Override
                protected void onFail(NetError error) {
                    getV().hideProgress();
                    L.i(error + "error");
                }

                @Override
                protected void onSuccess(final AllCommentListItem data) {
                    getV().hideProgress();
                    if (data.getCode() == 200){
                        L.i(JSON.toJSONString(data));
                        if (data.getData() != null){
                            getV().getAllCommentListInfo(data);
                        }
                    }
                }
            });
    }
}
