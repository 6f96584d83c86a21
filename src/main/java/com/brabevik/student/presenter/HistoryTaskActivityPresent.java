/*
 * Loads past tasks for a student, grade and term and hands a successful reply with non-null data
 * to the history task activity's getHistoryTaskList. The request is chained through XApi's
 * scheduler and response transformers and the activity's bindToLifecycle. The activity's progress
 * indicator is hidden whichever way the request ends.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.activity.HistoryTaskActivity;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.HistoryTaskListItem;
import com.brabevik.student.utils.L;

public class HistoryTaskActivityPresent extends BasePresent<HistoryTaskActivity> {

    /**
     * Does not show progress itself, but both callbacks hide it. A failure, a non-200 code or null
     * data all end with the indicator gone and no list update.
     */
    public void getHistoryTaskList(String studentId, String grade, String term) {
        RetrofitManager.getInstance().getApiService("http://parent.school.example")
                .getHistoryTaskList(studentId, grade, term)
                .compose(XApi.<HistoryTaskListItem>getScheduler())
                .compose(XApi.<HistoryTaskListItem>getApiTransformer())
                .compose(getV().<HistoryTaskListItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<HistoryTaskListItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideProgress();
                        L.i(error+"error");
                    }

                    @Override
                    protected void onSuccess(HistoryTaskListItem historyTaskListItem) {

                        getV().hideProgress();
                        // The code is checked only after hiding progress, so a rejected reply
                        // still clears the indicator.
                        if (historyTaskListItem.getCode() == 200) {
                            String jsonString = JSON.toJSONString(historyTaskListItem);
                            L.i(jsonString);
                            if (historyTaskListItem.getData() != null) {
                                getV().getHistoryTaskList(historyTaskListItem);
                            }
                        }
                    }
                });
    }
}
