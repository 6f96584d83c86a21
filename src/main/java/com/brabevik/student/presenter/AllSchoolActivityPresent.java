/*
 * Requests a filtered page of schools for AllSchoolActivity and forwards the user's filter choices
 * to it. The list request runs on XApi's scheduler, through its API transformer, and is bound to
 * the activity's lifecycle. Either outcome hides the progress view. A failure is logged, and a
 * success reaches the view only with code 200 and non-null data.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.activity.AllSchoolActivity;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.FindSchoolListItem;
import com.brabevik.student.utils.L;

public class AllSchoolActivityPresent extends BasePresent<AllSchoolActivity> {
    public void getSchoolList(String city, String longti, String lati, String page, String pageSize,
                              String organGrade, String distance, String ifArtstep, String type, String scope) {
        // All ten filters reach the service in the order received; none is checked or given a
        // default here.
        RetrofitManager.getInstance().getApiService("http://api.example").getSchoolList(city, longti, lati,
            page, pageSize, organGrade, distance, ifArtstep, type, scope)
            .compose(XApi.<FindSchoolListItem>getScheduler())
            .compose(XApi.<FindSchoolListItem>getApiTransformer())
            .compose(getV().<FindSchoolListItem>bindToLifecycle())
            .subscribe(new ApiSubscriber<FindSchoolListItem>() {
                @Override
                protected void onFail(NetError error) {
                    L.i(error + "error");
                    getV().hideProgress();
                }

                @Override
                protected void onSuccess(final FindSchoolListItem data) {
                    getV().hideProgress();
                    if (data.getCode() == 200) {
                        L.i(JSON.toJSONString(data));
                        if (data.getData() != null) {
                            getV().getSchoolList(data);
                        }
                    }
                }
            });
    }

    /**
     * The scope, subject and distance choices skip the network and hand the picked position
     * straight back to the view.
     */
    public void chooseScopeItem(String position) {
        getV().chooseScopeItem(position);
    }

    public void chooseSubjectItem(String position) {
        getV().chooseSubjectItem(position);
    }

    public void chooseDistanceItem(String position) {
        getV().chooseDistanceItem(position);
    }
}
