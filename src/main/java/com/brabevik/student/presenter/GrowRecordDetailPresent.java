/*
 * Runs the record detail screen's network calls: loading the comment list for one record, posting
 * a comment, and posting a learn-handling request. Each method shows the view's dialog and builds
 * the API service from RetrofitManager. It chains XApi's scheduler and response transformers and
 * the view's bindToLifecycle, so the subscription is tied to the view's lifecycle, then subscribes
 * an ApiSubscriber. Both callbacks hide the dialog. Only a reply that passes its success check is
 * logged as JSON and handed to the view method of the same name.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.activity.GrowRecordDetailActivity;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.GrowRecordSingleListItem;
import com.brabevik.student.model.LearnHandlerItem;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.utils.L;

import okhttp3.RequestBody;

public class GrowRecordDetailPresent extends BasePresent<GrowRecordDetailActivity> {

    /**
     * Fetches the comments for recordId. The view receives them through getCommentList only when
     * the code is 200 and data is present; in every other case the dialog just closes.
     */
    public void getCommentList(String recordId) {
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://parent.school.example")
                .getCommentList(recordId)
                .compose(XApi.<GrowRecordSingleListItem>getScheduler())
                .compose(XApi.<GrowRecordSingleListItem>getApiTransformer())
                .compose(getV().<GrowRecordSingleListItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<GrowRecordSingleListItem>() {
                    // A network or transformer error only closes the dialog and logs; the view is
                    // not told about the failure.
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideDialog();
                        L.i(error+"error");
                    }

                    @Override
                    protected void onSuccess(GrowRecordSingleListItem growRecordSingleListItem) {

                        // The dialog is hidden before the code check, so it closes for every
                        // delivered reply, including non-200 ones that are then dropped.
                        getV().hideDialog();
                        if (growRecordSingleListItem.getCode() == 200) {
                            String jsonString = JSON.toJSONString(growRecordSingleListItem);
                            L.i(jsonString);
                            // A 200 reply with null data is also dropped, so the view's
                            // getCommentList never receives a null payload.
                            if (growRecordSingleListItem.getData() != null) {
                                getV().getCommentList(growRecordSingleListItem);
                            }
                        }
                    }
                });
    }

    /**
     * Posts a comment body built by the caller. Unlike doComment in the fragment presenters, a
     * non-200 reply gets no toast here and is silently ignored.
     */
    public void doComment(final RequestBody body) {
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://parent.school.example")
                .doComment(body)
                .compose(XApi.<SuccessItem>getScheduler())
                .compose(XApi.<SuccessItem>getApiTransformer())
                .compose(getV().<SuccessItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error+"error");
                        getV().hideDialog();
                    }

                    @Override
                    protected void onSuccess(SuccessItem success) {

                        getV().hideDialog();
                        if (success.getCode() == 200) {
                            String jsonString = JSON.toJSONString(success);
                            L.i(jsonString);
                            getV().doComment(success);
                        }
                    }
                });
    }

    /**
     * Sends a learn-handling request. Success is judged by isSuccess() on the reply, not by a 200
     * code as in the other two calls.
     */
    public void doLearnHandler(final RequestBody body) {
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://parent.school.example")
                .doLearnHandler(body)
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
                    protected void onSuccess(LearnHandlerItem success) {

                        getV().hideDialog();
                        if (success.isSuccess()) {
                            String jsonString = JSON.toJSONString(success);
                            L.i(jsonString);
                            getV().doLearnHandler(success);
                        }
                    }
                });
    }
}
