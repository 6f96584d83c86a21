/*
 * Presenter for CollectionArtcleFragment that loads a page of collected articles and removes one
 * collection entry, reporting each result to the fragment. Both calls use the RetrofitManager
 * service with the XApi scheduler and response transformers and the fragment's lifecycle binding.
 * The list load never shows a dialog and clears the progress indicator in both callbacks. The
 * removal shows the dialog before the call and hides it in both callbacks. Toasts use
 * getV().getActivity() as context because the view is a fragment, which is not a Context.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.CollectionArtcleListItem;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.otherfragment.CollectionArtcleFragment;
import com.brabevik.student.utils.L;

public class CollectionArtclePresent extends BasePresent<CollectionArtcleFragment> {

    /**
     * The list filters arrive as strings, including page number and page size, and go to the
     * article endpoint in the same order. The result arrives in the subscriber, not as a return
     * value.
     */
    public void getCollectionSchoolList(String userId,String pageCurrent,
                                        String pize,String cityCode,String sort,String schoolId){
        RetrofitManager.getInstance().getApiService("http://api.example")
                .getCollectionArtcleList(userId,pageCurrent,pize,cityCode,sort,schoolId)
                .compose(XApi.<CollectionArtcleListItem>getScheduler())
                .compose(XApi.<CollectionArtcleListItem>getApiTransformer())
                .compose(getV().<CollectionArtcleListItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<CollectionArtcleListItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().hideProgress();
                    }

                    @Override
                    protected void onSuccess(CollectionArtcleListItem collectionArtcleListItem) {
                        getV().hideProgress();
                        // Only a 200 code with non-null data reaches the fragment; anything else
                        // leaves the list as it was.
                        if (collectionArtcleListItem.getCode() == 200) {
                            L.i(JSON.toJSONString(collectionArtcleListItem));
                            if (collectionArtcleListItem.getData() != null) {
                                getV().getCollectionArtcleList(collectionArtcleListItem);
                            }
                        }
                    }
                });
    }

    /**
     * 取消收藏
     */
    public void deleteCollectionArtcle(String collectionId,String akProvideId){
        getV().showDialog();
        // Removal uses the deleteCollection endpoint, the same one the course and school
        // presenters call, keyed by collectionId and akProvideId.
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
                            // On 200 the fragment callback runs before the fixed success toast.
                            getV().deleteCollectionArtcle(successItem);
                            L.showShort(getV().getActivity(),"取消成功");
                        } else {
                            // Any other code shows the server's message instead.
                            L.showShort(getV().getActivity(),successItem.getMsg());
                        }
                    }
                });
    }
}
