/*
 * Uploads pictures and comment details for the NetCommentActivity screen through the shared API
 * service and passes each parsed reply to the view. Both methods use the same chain: request, XApi
 * scheduler and transformer, lifecycle binding, then view callbacks.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.activity.NetCommentActivity;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.Image;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.utils.L;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UploadNetCommentActivityPresent extends BasePresent<NetCommentActivity> {

    public void uploadImg(File file) {
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody videoBody = RequestBody.create(MediaType.parse("image/png"), file);
        // The quotes inside the key turn the part name into a name plus a filename, so a file
        // named a.jpg is sent as a.jpg.png with type image/png.
        params.put("file\"; filename=\"" + file.getName() + ".png", videoBody);
        RetrofitManager.getInstance().
                getApiService("http://api.example").
                uploadImage(params)
                .compose(XApi.<Image>getScheduler())
                .compose(XApi.<Image>getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Image>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideProgress();
                        L.i(error + "error");
                        // Unlike the homework screen, a failed upload shows a short message tied
                        // to the view instead of a global toast, and there is no dialog to hide.
                        L.showShort(getV(), "上传失败，请稍后重试");
                    }

                    @Override
                    protected void onSuccess(Image data) {
                        L.i(JSON.toJSONString(data));
                        // The returned Image goes straight to setImg, and progress is not cleared
                        // on this path.
                        getV().setImg(data);
                    }
                });
    }

    public void uploadNetCommentInfo(RequestBody requestBody) {
        RetrofitManager.getInstance().
                getApiService("http://api.example").
                uploadNetCommentInfo(requestBody)
                .compose(XApi.<SuccessItem>getScheduler())
                .compose(XApi.<SuccessItem>getApiTransformer())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A transport or transformer failure only hides progress and logs, with no
                        // message to the user.
                        getV().hideProgress();
                        L.i(error + "error");
                    }

                    @Override
                    protected void onSuccess(SuccessItem data) {
                        // Progress is hidden before the code is checked, so both the 200 branch
                        // and the error branch leave the screen unblocked.
                        getV().hideProgress();
                        if (data.getCode() == 200) {
                            L.i(JSON.toJSONString(data));
                            getV().uploadNetCommentInfo(data);
                            L.showShort(getV(), "上传成功");
                        } else {
                            // For any code other than 200, the server's msg text is shown as is.
                            L.showShort(getV(), data.getMsg());
                        }
                    }
                });
    }
}
