/*
 * Loads the article feed for a fragment and hands each parsed reply to FindYzFragment. It fetches
 * three lists: a paged article list filtered by keyword, a carousel list, and a user's liked and
 * saved article list. The three methods share one chain through RetrofitManager's API service,
 * XApi's scheduler and API transformers and the view's lifecycle binding. Every onFail calls the
 * view's hideProgress and passes the error to L.i. On success, only a reply with code 200 and
 * non-null data reaches the view.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.ArticleLikeListItem;
import com.brabevik.student.model.ArticleListItem;
import com.brabevik.student.model.FindYzLoopItem;
import com.brabevik.student.otherfragment.FindYzFragment;
import com.brabevik.student.utils.L;

public class FindYzFragmentPresent extends BasePresent<FindYzFragment> {

    /* 获取文章列表 */
    public void getArticleList(int page, String pageSize, String keyword) {
        // page is an int here while pageSize and keyword are strings, and all three are forwarded
        // to getArticleList in that order.
        RetrofitManager.getInstance().getApiService("http://api.service.example")
                .getArticleList(page, pageSize, keyword)
                .compose(XApi.<ArticleListItem>getScheduler())
                .compose(XApi.<ArticleListItem>getApiTransformer())
                .compose((getV()).<ArticleListItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<ArticleListItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideProgress();
                        L.i(error + "error");
                    }

                    @Override
                    protected void onSuccess(ArticleListItem data) {
                        // A 200 reply with data is passed to the view's getArticleList. Any other
                        // reply leaves the view untouched, with nothing sent to L.
                        if (data.getCode() == 200) {
                            L.i(JSON.toJSONString(data));
                            if (data.getData() != null) {
                                getV().getArticleList(data);
                            }
                        }
                    }
                });

    }

    /* 获取轮播图列表 */
    public void getLoopList() {
        // Takes no arguments, so every call sends the same request for the carousel list.
        RetrofitManager.getInstance().getApiService("http://api.service.example")
                .getLoopList()
                .compose(XApi.<FindYzLoopItem>getScheduler())
                .compose(XApi.<FindYzLoopItem>getApiTransformer())
                .compose((getV()).<FindYzLoopItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<FindYzLoopItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideProgress();
                        L.i(error + "error");
                    }

                    @Override
                    protected void onSuccess(FindYzLoopItem data) {
                        // Uses the same filter as getArticleList: code 200 and non-null data, or
                        // the reply is dropped without a message.
                        if (data.getCode() == 200) {
                            L.i(JSON.toJSONString(data));
                            if (data.getData() != null) {
                                getV().getLoopList(data);
                            }
                        }
                    }
                });

    }

    /* 获取文章点赞收藏列表 */
    public void getArticleLikeList(String userId, String page, String pageSize, String keyword) {
        // All four values are forwarded to getArticleLikeList as strings in the order received.
        RetrofitManager.getInstance().getApiService("http://api.service.example")
                .getArticleLikeList(userId, page, pageSize, keyword)
                .compose(XApi.<ArticleLikeListItem>getScheduler())
                .compose(XApi.<ArticleLikeListItem>getApiTransformer())
                .compose((getV()).<ArticleLikeListItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<ArticleLikeListItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideProgress();
                        L.i(error + "error");
                    }

                    @Override
                    protected void onSuccess(ArticleLikeListItem data) {
                        // This is the only method in this presenter that hides progress in
                        // onSuccess, before checking the code. Any reply that arrives therefore
                        // ends the indicator, not just failures.
                        getV().hideProgress();
                        if (data.getCode() == 200) {
                            L.i(JSON.toJSONString(data));
                            if (data.getData()!=null){
                                getV().getArticleLikeList(data);
                            }
                        }
                    }
                });

    }
}
