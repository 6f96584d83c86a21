/*
 * Fetches the student's grade for MyGradeActivity and wraps the request in the view's dialog. It
 * uses the same service method as the grade request in MineFragmentPresent, but shows and hides a
 * dialog where that one hides progress. The code is compared with the string "200", and getMyGrade
 * runs only when that matches and data is non-null.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.activity.MyGradeActivity;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.MyGradeItem;
import com.brabevik.student.utils.L;

public class MyGradeActivityPresent extends BasePresent<MyGradeActivity> {

    public void getMyGrade(String studentId) {
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://api.example").getMyGrade(studentId)
                .compose(XApi.<MyGradeItem>getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<MyGradeItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<MyGradeItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideDialog();
                        L.i(error + "error");
                    }

                    @Override
                    protected void onSuccess(MyGradeItem myGradeItem) {
                        // Hiding first means the dialog closes even when the code or data check
                        // below fails.
                        getV().hideDialog();
                        if (myGradeItem.getCode().equals("200")) {
                            L.i(JSON.toJSONString(myGradeItem));
                            if (myGradeItem.getData() != null) {
                                getV().getMyGrade(myGradeItem);
                            }
                        }
                    }
                });
    }

}
