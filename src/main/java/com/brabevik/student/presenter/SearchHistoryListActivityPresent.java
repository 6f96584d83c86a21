/*
 * Runs the two searches behind the search history screen: articles by title, and schools by name
 * with type and area filters, each with paging. Both methods follow one pattern. They show the
 * view's loading dialog, call the shared API service, and chain the library's scheduler, API-error
 * and lifecycle transformers. The dialog is then hidden in whichever callback fires. Only a reply
 * whose code is 200 and whose data is non-null is handed back to the view; any other reply or an
 * error is just logged or dropped.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.activity.SearchHistoryListActivity;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.ArticleLikeListItem;
import com.brabevik.student.model.FindSchoolLikeList;
import com.brabevik.student.utils.L;

public class SearchHistoryListActivityPresent  extends BasePresent<SearchHistoryListActivity> {

    //文章-搜索
    public void getArticleLikeList(String studentId, String title,String pageNumber,String pageSize) {
        // The dialog is shown before subscribing so it covers the whole request, and both
        // callbacks hide it, so it closes on success and on failure alike.
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://api.example").getArticleLikeList(studentId,title,pageNumber,pageSize)
                .compose(XApi.<ArticleLikeListItem>getScheduler())
                .compose(XApi.<ArticleLikeListItem>getApiTransformer())
                .compose(getV().<ArticleLikeListItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<ArticleLikeListItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideDialog();
                        L.i(error + "error");
                    }
                    @Override
                    protected void onSuccess(ArticleLikeListItem result) {
                        getV().hideDialog();
                        // A reply with, say, code 500 makes this check false, so the dialog closes
                        // but the view's getArticleLikeList is never called and no message is
                        // shown.
                        if (result.getCode() == 200) {
                            L.i(JSON.toJSONString(result));
                            if (result.getData() != null) {
                                getV().getArticleLikeList(result);
                            }
                        }
                    }
                });
    }

    //学校-搜索
    public void getSchoolLikeList(String studentId,String name,String page , String pageSize, String schoolType, String schoolArea) {
        // Paging values and filters go to the server as the given strings; nothing here checks for
        // an empty name or page number.
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://api.example").getSchoolLikeList(studentId,name, page, pageSize, schoolType, schoolArea)
                .compose(XApi.<FindSchoolLikeList>getScheduler())
                .compose(XApi.<FindSchoolLikeList>getApiTransformer())
                .compose(getV().<FindSchoolLikeList>bindToLifecycle())
                .subscribe(new ApiSubscriber<FindSchoolLikeList>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideDialog();
                        L.i(error + "error");
                    }
                    @Override
                    protected void onSuccess(FindSchoolLikeList result) {
                        getV().hideDialog();
                        if (result.getCode() == 200) {
                            L.i(JSON.toJSONString(result));
                            if (result.getData() != null) {
                                getV().getSchoolLikeList(result);
                            }
                        }
                    }
                });
    }
}
