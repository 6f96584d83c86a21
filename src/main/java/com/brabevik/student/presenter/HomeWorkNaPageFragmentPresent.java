/*
 * Fetches a filtered, paged homework list and checks whether more classes can be booked, for
 * HomeWorkNaPageFragment. getHomeWorkList always hides the progress. On failure it passes null to
 * the view so the view can end its load, and on a 200 reply with data it passes the list.
 * isAppointment runs quietly and forwards only 200 replies. The presenter holds no state of its
 * own.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.HomeWorkList;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.otherfragment.HomeWorkNaPageFragment;
import com.brabevik.student.utils.L;

/**
 * Every call is an independent request. Results come back through getV() in whatever order the
 * server answers.
 */
public class HomeWorkNaPageFragmentPresent extends BasePresent<HomeWorkNaPageFragment> {


    /**
     * 获取作业列表
     * @param userId
     * @param status
     * @param keyWord
     * @param startDate
     * @param endDate
     * @param page
     */

    public void getHomeWorkList(String userId, String status, String keyWord, String startDate, String endDate, int page){
        // status, keyWord and the date range are strings passed through as given, while page is an
        // int.
        RetrofitManager.getInstance().getApiService("http://api.example")
                .getHomeWorkList(userId,status,keyWord,startDate,endDate,page)
                .compose(XApi.<HomeWorkList>getScheduler())
                .compose(XApi.<HomeWorkList>getApiTransformer())
                .compose(getV().<HomeWorkList>bindToLifecycle())
                .subscribe(new ApiSubscriber<HomeWorkList>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The progress is hidden first so the fragment stops loading even though
                        // no list arrived.
                        getV().hideProgress();
                        L.i(error+"error");
                        // A null list is the failure signal: the view's getHomeWorkList receives
                        // null only from this path.
                        getV().getHomeWorkList(null);
                    }

                    @Override
                    protected void onSuccess(HomeWorkList homeWorkList) {
                        // Hiding the progress before the code check stops the indicator for every
                        // reply.
                        getV().hideProgress();
                        // On a non-200 code or null data, the view gets no list call and no null
                        // signal either.
                        if (homeWorkList.getCode()==200){
                            L.i(JSON.toJSONString(homeWorkList));
                            if (homeWorkList.getData()!=null){
                                getV().getHomeWorkList(homeWorkList);
                            }
                        }
                    }
                });

    }


    /**
     * 是否预约更多课程
     * @param userId
     */

    public void isAppointment(String userId){
        // Neither callback touches progress, so this check can run alongside a list load.
        RetrofitManager.getInstance().getApiService("http://api.example")
                .isAppointment(userId)
                .compose(XApi.<SuccessItem>getScheduler())
                .compose(XApi.<SuccessItem>getApiTransformer())
                .compose(getV().<SuccessItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The error is only logged, and the view keeps its current booking state.
                        L.i(error+"error");
                    }

                    @Override
                    protected void onSuccess(SuccessItem successItem) {
                        if (successItem.getCode()==200){
                            L.i(JSON.toJSONString(successItem));
                            getV().isAppointment(successItem);
                        }
                    }
                });
    }



}
