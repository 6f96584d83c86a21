/*
 * Presenter for ChooseSchoolActivity that queries schools by province, city, county, keyword and
 * page size. It passes a result to the activity only when the code is 200 and the data is
 * non-null. The request goes through the XApi scheduler and response transformers and the
 * activity's lifecycle binding. No dialog is shown here, and both callbacks call hideProgress, so
 * the indicator is cleared whatever the outcome.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.activity.ChooseSchoolActivity;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.FindSchoolListItem;
import com.brabevik.student.utils.L;

public class ChooseSchoolActivityPresent extends BasePresent<ChooseSchoolActivity> {

    public void getSchoolList(String fullProvinceName,String fullCityName,
                              String fullCountyName,String keyword,String pageSize){
        // All five strings go to the endpoint as given and in this order; pageSize stays a String.
        RetrofitManager.getInstance().getApiService("http://api.example")
                .getChooseSchoolList(fullProvinceName, fullCityName, fullCountyName, keyword, pageSize)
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
                    protected void onSuccess(FindSchoolListItem findSchoolListItem) {
                        getV().hideProgress();
                        if (findSchoolListItem.getCode() == 200) {
                            L.i(JSON.toJSONString(findSchoolListItem));
                            // A 200 code with null data leaves the activity's list untouched and
                            // shows nothing.
                            if (findSchoolListItem.getData() != null) {
                                getV().getSchoolList(findSchoolListItem);
                            }
                        }
                    }
                });
    }


}
