/*
 * Runs the profile screen's network calls: loading the user's info, uploading an image file,
 * sending a picture and saving edited info. Each method opens the view's dialog and builds a
 * request on the shared RetrofitManager service. The request then passes through the xdroidmvp
 * scheduler, the API transformer and the activity's lifecycle binding. Both callbacks close the
 * dialog, and the parsed model goes to a same-named method on MyInfoActivity. Results reach the
 * view only through these callbacks, never as return values.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.activity.MyInfoActivity;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.Image;
import com.brabevik.student.model.MyInfoItem;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.utils.L;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyInfoActivityPresent extends BasePresent<MyInfoActivity> {

    /**
     * 我的信息接口
     */
    public void getMyInfoInfo(String id,
                              String token
    ) {
        // The dialog opens before the request and is closed in both callbacks, so it covers the
        // whole round trip.
        getV().showDialog();
        // Nothing is sent until subscribe. XApi.getScheduler does the network work off the main
        // thread and delivers callbacks on it, so they may touch views. bindToLifecycle drops the
        // subscription when the activity's lifecycle ends.
        RetrofitManager.getInstance().getApiService("http://api.example")
                .getMyInfoInfo(id,token)
                .compose(XApi.<MyInfoItem>getScheduler())
                .compose(XApi.<MyInfoItem>getApiTransformer())
                .compose(getV().<MyInfoItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<MyInfoItem>() {
                    @Override
                    protected void onFail(NetError e) {
                        // Failures are only logged, and the view gets no call, so the screen keeps
                        // what it showed before.
                        L.i(e + "error");
                        getV().hideDialog();
                    }

                    @Override
                    protected void onSuccess(final MyInfoItem myInfoItem) {
                        getV().hideDialog();
                        // Only code 200 with non-null data reaches the view. Any other code, or
                        // 200 with null data, ends here with no message.
                        if (myInfoItem.getCode() == 200){
                            L.i(JSON.toJSONString(myInfoItem));

                            if (myInfoItem.getData() != null){
                                getV().getMyInfoInfo(myInfoItem);
                            }
                        }
                    }
                });
    }

    /**
     * 上传图片接口
     */
    public void uploadImg(File file) {
        getV().showDialog();
        Map<String, RequestBody> params = new HashMap<>();
        File imgfile = file;
        // The body is always labelled image/png, whatever the file's real format. The part name
        // appends .png to the full file name, so photo.jpg is sent as photo.jpg.png.
        RequestBody filebody = RequestBody.create(MediaType.parse("image/png"), imgfile);
        // the part name carries the file name for the multipart upload
        params.put("file\"; filename=\""+file.getName() + ".png", filebody);
        RetrofitManager.getInstance().getApiService("http://api.example").uploadImage(params)
                .compose(XApi.<Image>getScheduler())
                .compose(XApi.<Image>getApiTransformer())
                .compose(getV().<Image>bindToLifecycle())
                .subscribe(new ApiSubscriber<Image>() {
                    @Override
                    protected void onFail(NetError e) {
                        L.i(e + "error");
                        getV().hideDialog();
                    }

                    @Override
                    protected void onSuccess(final Image image) {
                        // This handler checks no response code or null data, and passes the Image
                        // straight to setImg.
                        getV().hideDialog();
                        L.i(JSON.toJSONString(image));
                        getV().setImg(image);
                    }
                });
    }

    /**
     * 发送图片接口
     */
    public void sendPic(String id, RequestBody body) {
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://api.example")
                .sendPic(id, body)
                .compose(XApi.<SuccessItem>getScheduler())
                .compose(XApi.<SuccessItem>getApiTransformer())
                .compose(getV().<SuccessItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessItem>() {
                    @Override
                    protected void onFail(NetError e) {
                        L.i(e + "error");
                        getV().hideDialog();
                    }

                    @Override
                    protected void onSuccess(final SuccessItem successItem) {
                        getV().hideDialog();
                        // A non-200 code is dropped without a message.
                        if (successItem.getCode() == 200){
                            L.i(JSON.toJSONString(successItem));

                            getV().sendPic(successItem);
                        }
                    }
                });
    }

    /**
     * 保存我的信息的接口
     */
    public void uploadMyInfo(String id, RequestBody body) {
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://api.example")
                .uploadMyInfo(id, body)
                .compose(XApi.<SuccessItem>getScheduler())
                .compose(XApi.<SuccessItem>getApiTransformer())
                .compose(getV().<SuccessItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessItem>() {
                    @Override
                    protected void onFail(NetError e) {
                        L.i(e + "error");
                        getV().hideDialog();
                    }

                    @Override
                    protected void onSuccess(final SuccessItem successItem) {
                        getV().hideDialog();
                        // On a 200 reply, the success toast follows the view callback. Any other
                        // code shows the server's own message instead, so every reply gives the
                        // user feedback.
                        if (successItem.getCode() == 200) {
                            L.i(JSON.toJSONString(successItem));

                            getV().uploadMyInfo(successItem);
                            L.showShort(getV(), "保存成功");
                        }else {
                            L.showShort(getV(), successItem.getMsg());
                        }
                    }
                });
    }
}
