/*
 * Drives the article detail screen: it loads an article and toggles its collection and like states
 * through five requests. Every method shows the activity's dialog, builds a call through
 * RetrofitManager, composes the scheduler, API-transformer and lifecycle transformers, and hides
 * the dialog in both callbacks. Results go back through activity methods named after each request.
 * The four toggle methods share one shape: on code 200 they pass the SuccessItem to the view, and
 * otherwise they toast the server's msg.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.activity.ArtcleDetailActivity;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.ArtcleDetailInfoItem;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.utils.L;

import okhttp3.RequestBody;

public class ArtcleDetailActivityPresent extends BasePresent<ArtcleDetailActivity> {
    /**
     * Loads the article artId for the user oid; the activity is updated only when the code is 200
     * and data is non-null.
     */
    public void getArtcleDetailInfo(String oid, String artId) {
        getV().showDialog();
        RetrofitManager
                .getInstance()
                .getApiService("http://cparent.example")
                .getArtcleDetailInfo(oid, artId)
                .compose(XApi.<ArtcleDetailInfoItem>getScheduler())
                .compose(XApi.<ArtcleDetailInfoItem>getApiTransformer())
                .compose(getV().<ArtcleDetailInfoItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<ArtcleDetailInfoItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideDialog();
                        L.i(error + "error");
                    }

                    @Override
                    protected void onSuccess(ArtcleDetailInfoItem buyClassListItem) {
                        getV().hideDialog();
                        // Non-200 codes are dropped without a toast here, unlike the four toggle
                        // requests below.
                        if (buyClassListItem.getCode() == 200) {
                            L.i(JSON.toJSONString(buyClassListItem));
                            if (buyClassListItem.getData() != null) {
                                getV().getArtcleDetailInfo(buyClassListItem);
                            }
                        }
                    }
                });
    }

    /**
     * Takes a prebuilt RequestBody rather than ids, so the caller decides the body's fields and
     * content type.
     */
    public void addCollection(RequestBody requestBody) {
        getV().showDialog();
        RetrofitManager
                .getInstance()
                .getApiService("http://cparent.example")
                .addCollection(requestBody)
                .compose(XApi.<SuccessItem>getScheduler())
                .compose(XApi.<SuccessItem>getApiTransformer())
                .compose(getV().<SuccessItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideDialog();
                        L.i(error + "error");
                    }

                    @Override
                    protected void onSuccess(SuccessItem buyClassListItem) {
                        getV().hideDialog();
                        if (buyClassListItem.getCode() == 200) {
                            L.i(JSON.toJSONString(buyClassListItem));
                            // No success toast is shown; the activity's addCollection callback
                            // decides how the new state appears.
                            getV().addCollection(buyClassListItem);
                        } else {
                            // The view is passed straight in as the toast's context because it is
                            // an Activity, not a fragment.
                            L.showShort(getV(), buyClassListItem.getMsg());
                        }
                    }
                });
    }

    /**
     * Marks the article artId as liked by oid; the result is delivered like addCollection.
     */
    public void addLike(String oid, String artId) {
        getV().showDialog();
        RetrofitManager
                .getInstance()
                .getApiService("http://cparent.example")
                .addLike(oid, artId)
                .compose(XApi.<SuccessItem>getScheduler())
                .compose(XApi.<SuccessItem>getApiTransformer())
                .compose(getV().<SuccessItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideDialog();
                        L.i(error + "error");
                    }

                    @Override
                    protected void onSuccess(SuccessItem buyClassListItem) {
                        getV().hideDialog();
                        if (buyClassListItem.getCode() == 200) {
                            L.i(JSON.toJSONString(buyClassListItem));
                            // Passing the SuccessItem lets the activity flip its like state only
                            // after the server confirms it.
                            getV().addLike(buyClassListItem);
                        } else {
                            L.showShort(getV(), buyClassListItem.getMsg());
                        }
                    }
                });
    }
    /**
     * Removes artId from oid's collection; the structure mirrors addCollection but takes ids
     * instead of a body.
     */
    public void deleteCollection(String oid, String artId) {
        getV().showDialog();
        RetrofitManager
                .getInstance()
                .getApiService("http://cparent.example")
                .deleteCollection(oid, artId)
                .compose(XApi.<SuccessItem>getScheduler())
                .compose(XApi.<SuccessItem>getApiTransformer())
                .compose(getV().<SuccessItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideDialog();
                        L.i(error + "error");
                    }

                    @Override
                    protected void onSuccess(SuccessItem buyClassListItem) {
                        getV().hideDialog();
                        if (buyClassListItem.getCode() == 200) {
                            L.i(JSON.toJSONString(buyClassListItem));
                            // Only a confirmed 200 reaches the view, so on failure the activity
                            // keeps showing the item as collected.
                            getV().deleteCollection(buyClassListItem);
                        } else {
                            L.showShort(getV(), buyClassListItem.getMsg());
                        }
                    }
                });
    }

    /**
     * Removes oid's like from artId; the dialog is hidden before the code is checked.
     */
    public void deleteLike(String oid, String artId) {
        getV().showDialog();
        RetrofitManager
                .getInstance()
                .getApiService("http://cparent.example")
                .deleteLike(oid, artId)
                .compose(XApi.<SuccessItem>getScheduler())
                .compose(XApi.<SuccessItem>getApiTransformer())
                .compose(getV().<SuccessItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideDialog();
                        L.i(error + "error");
                    }

                    @Override
                    protected void onSuccess(SuccessItem buyClassListItem) {
                        getV().hideDialog();
                        if (buyClassListItem.getCode() == 200) {
                            L.i(JSON.toJSONString(buyClassListItem));
                            getV().deleteLike(buyClassListItem);
                        } else {
                            // The server's msg explains a refused unlike; network failures are
                            // only logged, with no toast.
                            L.showShort(getV(), buyClassListItem.getMsg());
                        }
                    }
                });
    }

}
