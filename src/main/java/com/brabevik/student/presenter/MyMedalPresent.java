/*
 * Loads the medal list for an id and hands it to MyMedalActivity. No dialog or progress is shown,
 * so failures and non-200 replies leave the screen unchanged apart from a log line.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.activity.MyMedalActivity;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.MedalListItem;
import com.brabevik.student.utils.L;

public class MyMedalPresent extends BasePresent<MyMedalActivity> {
    /**
     * 获取勋章列表的接口
     */
    public void getMedalList(String id) {
        RetrofitManager.getInstance().getApiService("http://api.example")
                .getMedalList(id)
                .compose(XApi.<MedalListItem>getScheduler())
                .compose(XApi.<MedalListItem>getApiTransformer())
                .compose(getV().<MedalListItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<MedalListItem>() {
                    @Override
                    protected void onFail(NetError e) {
                        L.i(e + "error");
                    }

                    @Override
                    protected void onSuccess(final MedalListItem medalListItem) {
                        // The code is compared as the string "200", not an int, so the reply must
                        // carry exactly that text. Null data is also filtered out before the view
                        // is called.
                        if (medalListItem.getCode().equals("200")){
                            L.i(JSON.toJSONString(medalListItem));

                            if (medalListItem.getData() != null){
                                getV().getMedalList(medalListItem);
                            }
                        }
                    }
                });
    }
}
