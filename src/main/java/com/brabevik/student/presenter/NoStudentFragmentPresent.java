/*
 * Requests one page of articles, filtered by classify and type, and passes the result to
 * NoStudentFragment's getArticleList. The page index goes to the service unchanged; no paging
 * arithmetic is done here.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.ArticleListItem;
import com.brabevik.student.otherfragment.NoStudentFragment;
import com.brabevik.student.utils.L;

public class NoStudentFragmentPresent extends BasePresent<NoStudentFragment> {

    /**
     * 文章列表接口
     */
    public void getArticleList(int nowPageIndex,
                                   String classify,
                                   String type) {
        RetrofitManager.getInstance().getApiService("http://api.example")
                .getArticleList(nowPageIndex,classify,type)
                .compose(XApi.<ArticleListItem>getScheduler())
                .compose(XApi.<ArticleListItem>getApiTransformer())
                .compose(getV().<ArticleListItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<ArticleListItem>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().hideProgress();
                        L.i(e + "error");
                    }

                    @Override
                    protected void onSuccess(final ArticleListItem articleListItem) {
                        // Progress is hidden on every reply as well as on failure. Only code 200
                        // with non-null data reaches the fragment; other codes are dropped without
                        // a message.
                        getV().hideProgress();
                        if (articleListItem.getCode() == 200){
                            L.i(JSON.toJSONString(articleListItem));

                            if (articleListItem.getData() != null){
                                getV().getArticleList(articleListItem);
                            }
                        }
                    }
                });
    }
}
