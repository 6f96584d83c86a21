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
    public void getSchoolList(String string, String string1, String string2, String string3, String string4,
                              String string5, String string6, String string7, String string8, String string9) {
        RetrofitManager.getInstance().getApiService("http://api.example").getSchoolList(string, string1, string2,
            string3, string4, string5, string6, string7, string8, string9)
            .compose(XApi.<FindSchoolListItem>getScheduler())
            .compose(XApi.<FindSchoolListItem>getApiTransformer())
            .compose(((AllSchoolActivity)getV()).<FindSchoolListItem>bindToLifecycle())
            .subscribe(new ApiSubscriber<FindSchoolListItem>() {
                @Override
                protected void onFail(NetError error) {
                    L.i(error + "error");
                    ((AllSchoolActivity)getV()).hideProgress();
                }

                @Override
                protected void onSuccess(final FindSchoolListItem data) {
                    ((AllSchoolActivity)getV()).hideProgress();
                    if (data.getCode() == 200) {
                        L.i(JSON.toJSONString(data));
                        if (data.getData() != null) {
                            ((AllSchoolActivity)getV()).getSchoolList(data);
                        }
                    }
                }
            });
    }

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
