/*
 * Backs a school detail screen: it loads one school's details for a user and adds or removes that
 * school from favourites, reporting results to FindSchoolDetailActivity. Each method shows the
 * view's dialog and sends the request through RetrofitManager's API service, with XApi's scheduler
 * and API transformers and the view's lifecycle binding. The dialog is hidden in both callbacks. A
 * failed load sends a fixed load-failure text to L.showShort. Favourite changes send a fixed
 * confirmation on code 200, or the server's msg otherwise.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.activity.FindSchoolDetailActivity;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.SchoolDetailInfoItem;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.utils.L;

import okhttp3.RequestBody;

public class FindSchoolDetailActivityPresent extends BasePresent<FindSchoolDetailActivity> {

    public void getSchoolDetailInfo(String schoolId, String userId) {
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://api.service.example")
                .getSchoolDetailInfo(schoolId, userId)
                .compose(XApi.<SchoolDetailInfoItem>getScheduler())
                .compose(XApi.<SchoolDetailInfoItem>getApiTransformer())
                .compose((getV()).<SchoolDetailInfoItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<SchoolDetailInfoItem>() {
                    // A failed request closes the dialog and still sends the load-failure text to
                    // L.showShort, even though no reply arrived.
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideDialog();
                        L.i(error + "error");
                        L.showShort(getV(), "加载失败");
                    }

                    @Override
                    protected void onSuccess(SchoolDetailInfoItem data) {
                        getV().hideDialog();
                        // There are three outcomes. A 200 with data passes the item to the view. A
                        // 200 with null data only goes to L.i. Any other code sends the same
                        // load-failure text as onFail.
                        if (data.getCode() == 200) {
                            L.i(JSON.toJSONString(data));
                            if (data.getData() != null) {
                                getV().getSchoolDetailInfo(data);
                            }
                        } else {
                            L.showShort(getV(), "加载失败");
                        }
                    }
                });

    }

    //    添加收藏
    public void addCollection(RequestBody formBody) {
        // The caller builds the RequestBody; this method only forwards it to addCollection and
        // reacts to the reply.
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://api.service.example")
                .addCollection(formBody)
                .compose(XApi.<SuccessItem>getScheduler())
                .compose(XApi.<SuccessItem>getApiTransformer())
                .compose((getV()).<SuccessItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessItem>() {
                    // Unlike getSchoolDetailInfo, a failure here only hides the dialog and passes
                    // the error to L.i, with no L.showShort call.
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideDialog();
                        L.i(error + "error");
                    }

                    @Override
                    protected void onSuccess(SuccessItem data) {
                        getV().hideDialog();
                        // On 200 the view is told first and the fixed favourite text follows.
                        // Other codes send the server's msg without calling the view.
                        if (data.getCode() == 200) {
                            L.i(JSON.toJSONString(data));
                            getV().addCollection(data);
                            L.showShort(getV(), "收藏成功");
                        } else {
                            L.showShort(getV(), data.getMsg());
                        }
                    }
                });
    }

    //    取消收藏
    public void deleteCollection(String id, String userId) {
        // Takes the favourite's id and the user id as strings and passes them straight to
        // deleteCollection.
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://api.service.example")
                .deleteCollection(id, userId)
                .compose(XApi.<SuccessItem>getScheduler())
                .compose(XApi.<SuccessItem>getApiTransformer())
                .compose((getV()).<SuccessItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideDialog();
                        L.i(error + "error");
                    }

                    @Override
                    protected void onSuccess(SuccessItem data) {
                        getV().hideDialog();
                        // Handles the reply the same way as addCollection: view callback then
                        // fixed text on 200, server msg otherwise.
                        if (data.getCode() == 200) {
                            L.i(JSON.toJSONString(data));
                            getV().deleteCollection(data);
                            L.showShort(getV(), "取消收藏");
                        } else {
                            L.showShort(getV(), data.getMsg());
                        }
                    }
                });
    }
}
