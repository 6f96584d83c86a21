/*
 * Loads one homework task's detail and submits the student's learning action for that task to
 * HomeWorkDetailActivity. getHomeWorkDetail forwards the reply only when the code is 200 and data
 * is present. doLearnHandler posts a prepared RequestBody behind a blocking dialog and, on
 * success, returns both the result and the task id it was given. The two requests are independent,
 * and neither keeps state in the presenter.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.activity.HomeWorkDetailActivity;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.HomeWorkDetail;
import com.brabevik.student.model.LearnHandlerItem;
import com.brabevik.student.utils.L;

import okhttp3.RequestBody;

/**
 * No fields: taskDetailId is carried into the doLearnHandler callback through the closure rather
 * than stored.
 */
public class HomeWorkDetailActivityPresent extends BasePresent<HomeWorkDetailActivity> {

    /**
     * 获取作业的详情
     * @param taskDetailId
     * @param userId
     * @param type
     */

    public void getHomeWorkDetail(String taskDetailId,String userId,String type){
        // taskDetailId, userId and type are passed through as strings with no checks here.
        RetrofitManager.getInstance().getApiService("http://api.example")
                .getHomeWorkDetail(taskDetailId,userId,type)
                .compose(XApi.<HomeWorkDetail>getScheduler())
                .compose(XApi.<HomeWorkDetail>getApiTransformer())
                .compose(getV().<HomeWorkDetail>bindToLifecycle())
                .subscribe(new ApiSubscriber<HomeWorkDetail>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A failed detail load is only logged, and the activity receives no
                        // callback.
                        L.i(error+"error");
                    }

                    @Override
                    protected void onSuccess(HomeWorkDetail homeWorkDetail) {
                        // A reply with a non-200 code or null data is silently ignored.
                        if (homeWorkDetail.getCode()==200){
                            L.i(JSON.toJSONString(homeWorkDetail));
                            if (homeWorkDetail.getData()!=null){
                                getV().getHomeWorkDetail(homeWorkDetail);
                            }
                        }
                    }
                });
    }


    /**
     * params must already be a complete request body, because this method only forwards it.
     * taskDetailId is never sent but is handed back so the view knows which task the reply belongs
     * to.
     */
    public void doLearnHandler(RequestBody params, String taskDetailId){
        // The dialog is shown before the request starts and hidden in both callbacks, so it is
        // closed whatever the outcome.
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://api.example")
                .doLearnHandler(params)
                .compose(XApi.<LearnHandlerItem>getScheduler())
                .compose(XApi.<LearnHandlerItem>getApiTransformer())
                .compose(getV().<LearnHandlerItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<LearnHandlerItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideDialog();
                        L.i(error+"error");
                    }

                    @Override
                    protected void onSuccess(LearnHandlerItem learnHandlerItem) {
                        // The dialog is closed before the result is checked, so a rejected
                        // submission also clears it.
                        getV().hideDialog();
                        // Success is judged by isSuccess() rather than a code of 200, unlike the
                        // detail request above.
                        if (learnHandlerItem.isSuccess()){
                            L.i(JSON.toJSONString(learnHandlerItem));
                            getV().doLearnHandler(learnHandlerItem,taskDetailId);
                        }
                    }
                });
    }

}
