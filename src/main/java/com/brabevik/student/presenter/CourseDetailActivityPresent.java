/*
 * Loads one page of the article list for a course and user and gives it to CourseDetailActivity.
 * The request passes course id, user id, page and page size through unchanged and composes the
 * XApi transformers and lifecycle binding. The activity's progress view is hidden however the
 * request ends.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.activity.CourseDetailActivity;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.CourseDetailListItem;
import com.brabevik.student.utils.L;

/**
 * 课程详情列表
 */

public class CourseDetailActivityPresent extends BasePresent<CourseDetailActivity> {
    public void getArticleListInfo(String courseid, String userid, String page, String pagesize) {

        RetrofitManager.getInstance().getApiService("http://api.example").getArticleListInfo(courseid, userid, page, pagesize)
                .compose(XApi.<CourseDetailListItem>getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<CourseDetailListItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<CourseDetailListItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideProgress();
                        L.i(error + "error");

                    }

                    @Override
                    protected void onSuccess(CourseDetailListItem data) {
                        // hideProgress runs before the code check. A non-200 reply or null data
                        // still clears the progress view but never calls getArticleListInfo on the
                        // activity.
                        getV().hideProgress();
                        if (data.getCode() == 200) {
                            L.i(JSON.toJSONString(data));

                            if (data.getData() != null) {
                                getV().getArticleListInfo(data);
                            }
                        }
                    }
                });
    }
}
