/*
 * Loads the data shown on a home-page fragment: efficiency gain, summary statistics, recent
 * classes, the user's courses, articles and whether more classes can be booked. Each public method
 * builds one request on the RetrofitManager service and runs it through the xdroidmvp scheduler
 * and API transformers and the view's lifecycle binding. It then subscribes with an ApiSubscriber
 * that hands the parsed reply to the HomeNaPageFragment method of the same name. The requests
 * share no state beyond the view reached through getV(), so they can be fired together and may
 * finish in any order.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.ArticleListItem;
import com.brabevik.student.model.HomeMyCourseItem;
import com.brabevik.student.model.HomePageStasticItem;
import com.brabevik.student.model.HomeRecentlyCourseItem;
import com.brabevik.student.model.IncreaseItem;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.otherfragment.HomeNaPageFragment;
import com.brabevik.student.utils.L;

/**
 * Holds no fields, so each call is a separate request, and nothing here stops the same request
 * from running twice.
 */
public class HomeNaPageFragmentPresent extends BasePresent<HomeNaPageFragment> {


    /**
     * 效率提升
     * @param userId
     */
    public void getIncreaseOfEfficiency(String userId){
        // The transformer order is deliberate. The scheduler sets the threads so the callbacks can
        // touch views. The API transformer lets the library route a reply it rejects to onFail.
        // The lifecycle binding from the view ends the stream when the fragment goes away, so no
        // callback reaches a dead view.
        RetrofitManager.getInstance().getApiService("http://api.example")
                .getIncreaseOfEfficiency(userId)
                .compose(XApi.<IncreaseItem>getScheduler())
                .compose(XApi.<IncreaseItem>getApiTransformer())
                .compose(getV().<IncreaseItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<IncreaseItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Network and transformer errors end up here, and hiding the progress
                        // keeps the loading indicator from running on after a failed load.
                        getV().hideProgress();
                        L.i(error+"error");
                    }

                    @Override
                    protected void onSuccess(IncreaseItem increaseItem) {
                        // Success means a body code of 200. Any other code only hides the progress
                        // and is not logged.
                        if (increaseItem.getCode()==200){
                            L.i(JSON.toJSONString(increaseItem));
                            // This reply is forwarded without checking getData(), unlike the list
                            // calls below.
                            getV().getIncreaseOfEfficiency(increaseItem);
                        }else {
                            getV().hideProgress();
                        }
                    }
                });

    }



    /**
     * 首页统计信息
     * @param userId
     */

    public void getHomePageStastic(String userId){
        // Summary statistics for the same user, fetched independently of the efficiency request.
        RetrofitManager.getInstance().getApiService("http://api.example")
                .getHomePageStastic(userId)
                .compose(XApi.<HomePageStasticItem>getScheduler())
                .compose(XApi.<HomePageStasticItem>getApiTransformer())
                .compose(getV().<HomePageStasticItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<HomePageStasticItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideProgress();
                        L.i(error+"error");
                    }

                    @Override
                    protected void onSuccess(HomePageStasticItem homePageStasticItem) {
                        // A 200 reply whose data is null reaches neither branch below. The view is
                        // not updated and its progress is not hidden by this call.
                        if (homePageStasticItem.getCode()==200){
                            L.i(JSON.toJSONString(homePageStasticItem));
                            if (homePageStasticItem.getData()!=null){
                                getV().getHomePageStastic(homePageStasticItem);
                            }
                        }else {
                            getV().hideProgress();
                        }
                    }
                });

    }



    /**
     * 最近上课列表
     * @param userId
     * @param page
     * @param size
     * @param type
     */

    public void getRecentlyCourseList(String userId,String page,String size,String type){
        // page, size and type are passed through unchanged as strings, so the caller does any
        // number formatting.
        RetrofitManager.getInstance().getApiService("http://api.example")
                .getRecentlyCourseList(userId,page,size,type)
                .compose(XApi.<HomeRecentlyCourseItem>getScheduler())
                .compose(XApi.<HomeRecentlyCourseItem>getApiTransformer())
                .compose(getV().<HomeRecentlyCourseItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<HomeRecentlyCourseItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideProgress();
                        L.i(error+"error");
                    }

                    @Override
                    protected void onSuccess(HomeRecentlyCourseItem homeRecentlyCourseItem) {
                        // Same rule as the other calls: only code 200 with non-null data reaches
                        // the view, and other codes just stop the progress.
                        if (homeRecentlyCourseItem.getCode()==200){
                            L.i(JSON.toJSONString(homeRecentlyCourseItem));
                            if (homeRecentlyCourseItem.getData()!=null){
                                getV().getRecentlyCourseList(homeRecentlyCourseItem);
                            }
                        }else {
                            getV().hideProgress();
                        }
                    }
                });
    }



    /**
     * 我的课程列表
     * @param userId
     * @param page
     * @param size
     */

    public void getMyCourseList(String userId,String page,String size){
        // Fetches the user's own courses. It takes the same paging strings as the recent-class
        // list but no type.
        RetrofitManager.getInstance().getApiService("http://api.example")
                .getMyCourseList(userId,page,size)
                .compose(XApi.<HomeMyCourseItem>getScheduler())
                .compose(XApi.<HomeMyCourseItem>getApiTransformer())
                .compose(getV().<HomeMyCourseItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<HomeMyCourseItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideProgress();
                        L.i(error+"error");
                    }

                    @Override
                    protected void onSuccess(HomeMyCourseItem homeMyCourseItem) {
                        // A 200 reply with null data leaves the view unchanged, because neither
                        // update nor hideProgress runs.
                        if (homeMyCourseItem.getCode()==200){
                            L.i(JSON.toJSONString(homeMyCourseItem));
                            if (homeMyCourseItem.getData()!=null){
                                getV().getMyCourseList(homeMyCourseItem);
                            }
                        }else {
                            getV().hideProgress();
                        }
                    }
                });
    }

    /**
     * 获取资讯列表
     * @param page
     */

    public void getArticleList(int page,String categoryId,String keyword){
        // Here page is an int, unlike the string paging above. categoryId and keyword are sent as
        // given.
        RetrofitManager.getInstance().getApiService("http://api.example")
                .getArticleList(page,categoryId,keyword)
                .compose(XApi.<ArticleListItem>getScheduler())
                .compose(XApi.<ArticleListItem>getApiTransformer())
                .compose(getV().<ArticleListItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<ArticleListItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideProgress();
                        L.i(error+"error");
                    }

                    @Override
                    protected void onSuccess(ArticleListItem articleListItem) {
                        // Progress is hidden first, so the indicator stops for every reply code,
                        // not only on failure.
                        getV().hideProgress();
                        // A non-200 reply falls through with nothing sent to the view.
                        if (articleListItem.getCode()==200){
                            L.i(JSON.toJSONString(articleListItem));
                            if (articleListItem.getData()!=null){
                                getV().getArticleList(articleListItem);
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
        // This check runs quietly: neither callback below touches the loading indicator.
        RetrofitManager.getInstance().getApiService("http://api.example")
                .isAppointment(userId)
                .compose(XApi.<SuccessItem>getScheduler())
                .compose(XApi.<SuccessItem>getApiTransformer())
                .compose(getV().<SuccessItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A failure is only logged. The view gets no isAppointment call and keeps
                        // whatever it showed before.
                        L.i(error+"error");
                    }

                    @Override
                    protected void onSuccess(SuccessItem successItem) {
                        if (successItem.getCode()==200){
                            L.i(JSON.toJSONString(successItem));
                            // Any 200 reply is passed on whole, and the view decides what to show
                            // from its contents.
                            getV().isAppointment(successItem);
                        }
                    }
                });
    }
}
