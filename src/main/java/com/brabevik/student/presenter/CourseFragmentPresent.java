/*
 * Fetches a page of courses for CourseFragment and hands the parsed list back through
 * getCourseList. Each call sends user id, order, page code, page size and keyword unchanged and
 * runs through the XApi transformers and the fragment's lifecycle binding. The progress view is
 * hidden on both success and failure.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.CourseListItem;
import com.brabevik.student.otherfragment.CourseFragment;
import com.brabevik.student.utils.L;

public class CourseFragmentPresent extends BasePresent<CourseFragment> {
    public void getCourseList(String userid, String order, String pagecode, String pagesize, String keyword) {
        RetrofitManager.getInstance().getApiService("http://api.example").getCourseList(userid, order, pagecode, pagesize, keyword)
                .compose(XApi.<CourseListItem>getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<CourseListItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<CourseListItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideProgress();
                        L.i(error + "error");

                    }

                    @Override
                    protected void onSuccess(CourseListItem data) {
                        // The progress view is cleared before the code is checked. Only code 200
                        // with non-null data reaches the fragment, so a refused or empty reply
                        // leaves the fragment's list as it was.
                        getV().hideProgress();
                        if (data.getCode() == 200) {
                            L.i(JSON.toJSONString(data));

                            if (data.getData() != null) {
                                getV().getCourseList(data);
                            }
                        }
                    }
                });
    }
}
