/*
 * Loads data for a school-finding fragment and passes each parsed reply to FindSchoolFragment. One
 * request fetches a filtered, paged school list; the other fetches a carousel list chosen by type.
 * Neither method opens a dialog; both call the view's hideProgress in their callbacks instead.
 * Both requests go through RetrofitManager's API service, XApi's scheduler and API transformers
 * and the view's lifecycle binding. Only replies with code 200 and non-null data reach the view.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.FindSchoolLoopItem;
import com.brabevik.student.model.SchoolListItem;
import com.brabevik.student.otherfragment.FindSchoolFragment;
import com.brabevik.student.utils.L;

public class FindScoolFragmentPresent extends BasePresent<FindSchoolFragment> {

    /* 获取学校列表 */
    public void getSchoolList(String currentRegion, String grade, String schoolName, String page, String pageSize) {
        // The three filters and the two paging values go to getSchoolList as strings in the order
        // they are received; page and pageSize are not checked here.
        RetrofitManager.getInstance().getApiService("http://api.service.example")
                .getSchoolList(currentRegion, grade, schoolName,page,pageSize)
                .compose(XApi.<SchoolListItem>getScheduler())
                .compose(XApi.<SchoolListItem>getApiTransformer())
                .compose((getV()).<SchoolListItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<SchoolListItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideProgress();
                        L.i(error + "error");
                    }

                    @Override
                    protected void onSuccess(SchoolListItem data) {
                        // Progress is hidden before the code check, so it closes for every
                        // successful reply. The view only gets the list when the code is 200 and
                        // the data is present.
                        getV().hideProgress();
                        if (data.getCode() == 200) {
                            L.i(JSON.toJSONString(data));
                            if (data.getData()!=null){
                                getV().getSchoolList(data);
                            }

                        }
                    }
                });

    }

    /* 获取学校轮播图列表 */
    public void getLoopList(String type) {
        RetrofitManager.getInstance().getApiService("http://api.service.example")
                .getSchoolLoopList(type)
                .compose(XApi.<FindSchoolLoopItem>getScheduler())
                .compose(XApi.<FindSchoolLoopItem>getApiTransformer())
                .compose((getV()).<FindSchoolLoopItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<FindSchoolLoopItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideProgress();
                        L.i(error + "error");
                    }

                    @Override
                    protected void onSuccess(FindSchoolLoopItem data) {
                        // A 200 reply with data goes to the view's getLoopList; for any other code
                        // only the progress indicator is closed.
                        if (data.getCode() == 200) {
                            L.i(JSON.toJSONString(data));
                            if (data.getData()!=null){
                                getV().getLoopList(data);
                            }
                        }else {
                            getV().hideProgress();
                        }

                    }
                });

    }


}
