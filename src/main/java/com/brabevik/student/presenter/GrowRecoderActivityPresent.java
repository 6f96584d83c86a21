/*
 * Fetches one page of a user's growth-record list and passes it to GrowRecoderActivity. The
 * request goes through RetrofitManager's API service, XApi's scheduler and API transformers and
 * the view's lifecycle binding. Progress is closed in both callbacks. Only a reply whose code is
 * "200" and whose data is non-null reaches the view.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.activity.GrowRecoderActivity;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.GrowRecoderListItem;
import com.brabevik.student.utils.L;

public class GrowRecoderActivityPresent extends BasePresent<GrowRecoderActivity> {

    /* 获取成长记录列表 */
    public void getGrowRecordList(String userId, String page, String pageSize) {
        // userId, page and pageSize are forwarded to getGrowRecordList as strings, in that order.
        RetrofitManager.getInstance().getApiService("http://api.service.example")
                .getGrowRecordList(userId, page, pageSize)
                .compose(XApi.<GrowRecoderListItem>getScheduler())
                .compose(XApi.<GrowRecoderListItem>getApiTransformer())
                .compose((getV()).<GrowRecoderListItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<GrowRecoderListItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideProgress();
                        L.i(error + "error");
                    }

                    @Override
                    protected void onSuccess(GrowRecoderListItem data) {
                        getV().hideProgress();
                        // Here getCode is compared with equals against the text "200". A reply
                        // therefore matches only when its code string is exactly those three
                        // characters: "200" matches, but " 200" does not.
                        if (data.getCode().equals("200")) {
                            L.i(JSON.toJSONString(data));
                            if (data.getData()!=null){
                                getV().getGrowRecordList(data);
                            }

                        }
                    }
                });

    }

}
