/*
 * Presenter for CollectionCourseFragment that fetches a page of collected courses and cancels one
 * collection entry, handing results to the fragment. Each request uses the RetrofitManager
 * service, applies the XApi scheduler and response transformers, and binds to the fragment's
 * lifecycle. Loading the list only clears a progress indicator in its callbacks and never shows a
 * dialog. Cancelling opens the dialog first and closes it on both success and failure. The
 * fragment's host activity serves as the toast context, since a fragment is not a Context.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.CollectionCourseListItem;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.otherfragment.CollectionCourseFragment;
import com.brabevik.student.utils.L;

public class CollectionCoursePresent extends BasePresent<CollectionCourseFragment> {

    /**
     * Despite its name, this calls the course endpoint, passing the six string filters, page
     * number and size included, in the order received.
     */
    public void getCollectionSchoolList(String userId,String pageCurrent,
                                        String pize,String cityCode,String sort,String schoolId){
        RetrofitManager.getInstance().getApiService("http://api.example")
                .getCollectionCourseList(userId,pageCurrent,pize,cityCode,sort,schoolId)
                .compose(XApi.<CollectionCourseListItem>getScheduler())
                .compose(XApi.<CollectionCourseListItem>getApiTransformer())
                .compose(getV().<CollectionCourseListItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<CollectionCourseListItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().hideProgress();
                    }

                    @Override
                    protected void onSuccess(CollectionCourseListItem collectionCourseListItem) {
                        getV().hideProgress();
                        // A non-200 code, or a 200 with null data, leaves the fragment's list
                        // untouched and shows nothing.
                        if (collectionCourseListItem.getCode() == 200) {
                            L.i(JSON.toJSONString(collectionCourseListItem));
                            if (collectionCourseListItem.getData() != null) {
                                // The fragment is called through its getCollectionSchoolList
                                // method, with the course list item as the argument.
                                getV().getCollectionSchoolList(collectionCourseListItem);
                            }
                        }
                    }
                });
    }

    /**
     * 取消收藏
     */
    public void deleteCollectionCourse(String collectionId,String akProvideId){
        getV().showDialog();
        // Cancellation calls deleteCollection, the same endpoint used by the article and school
        // presenters, keyed by collectionId and akProvideId.
        RetrofitManager.getInstance().getApiService("http://api.example")
                .deleteCollection(collectionId,akProvideId)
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
                    protected void onSuccess(SuccessItem successItem) {
                        getV().hideDialog();
                        if (successItem.getCode() == 200) {
                            L.i(JSON.toJSONString(successItem));
                            // On 200 the fragment is updated first, then a fixed success toast
                            // appears.
                            getV().deleteCollectionCourse(successItem);
                            L.showShort(getV().getActivity(),"取消成功");
                        } else {
                            // Other codes surface the server's message as the toast.
                            L.showShort(getV().getActivity(),successItem.getMsg());
                        }
                    }
                });
    }
}
