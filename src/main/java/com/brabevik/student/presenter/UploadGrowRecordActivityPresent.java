/*
 * Uploads a growth record and its media for the upload screen. uploadImg and uploadVideoImg each
 * send one file as a PNG multipart part and hand the returned Image to the view, through setImg or
 * setVideoImg respectively. uploadGrowRecordInfo posts a request body the caller builds. All three
 * share one failure path: logging, hiding the progress and the dialog, and a retry toast.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.activity.UploadGrowRecordActivity;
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

public class UploadGrowRecordActivityPresent extends BasePresent<UploadGrowRecordActivity>{
    public void uploadGrowRecordInfo(RequestBody mBody){
        // A failure hides the progress and the dialog and shows a retry toast.
        RetrofitManager.getInstance().getApiService("http://api.example").uploadGrowRecordInfo(mBody)
                .compose(XApi.<SuccessItem>getScheduler())
                .compose(XApi.<SuccessItem>getApiTransformer())
                .compose(getV().<SuccessItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().hideProgress();
                        getV().hideDialog();
                        L.showToast("上传失败，请稍后重试");
                    }

                    @Override
                    protected void onSuccess(SuccessItem result) {
                        // On code 200 the view gets the reply and a success toast. On any other
                        // code only the progress is hidden and the server's msg is shown, and the
                        // dialog is not touched here.
                        if (result.getCode() == 200) {
                            L.i(JSON.toJSONString(result) );
                            getV().uploadGrowRecordInfo(result);
                            L.showShort(getV(), "上传成功" );
                        }else{
                            getV().hideProgress();
                            L.showShort(getV(), result.getMsg());
                        }
                    }
                });

    }
    public void uploadImg(File file){
        // The map holds a single entry, this file's part.
        Map<String, RequestBody> params = new HashMap<>();
        // The part is always labelled image/png, whatever the file's real type.
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), file);
        // The key embeds quotes, so a multipart header written as name="key" becomes name="file";
        // filename="<name>.png". A file named photo.jpg is therefore sent as photo.jpg.png.
        params.put("file\"; filename=\"" + file.getName() + ".png", fileBody);
        RetrofitManager.getInstance().getApiService("http://api.example").uploadImage(params)
                .compose(XApi.<Image>getScheduler())
                .compose(XApi.<Image>getApiTransformer())
                .compose(getV().<Image>bindToLifecycle())
                .subscribe(new ApiSubscriber<Image>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().hideProgress();
                        getV().hideDialog();
                        L.showToast("上传失败，请稍后重试");
                    }

                    @Override
                    protected void onSuccess(Image result) {
                        // Any reply that arrives here goes to the view with no code check, unlike
                        // uploadGrowRecordInfo.
                        L.i(JSON.toJSONString(result) );
                        getV().setImg(result);
                    }
                });

    }

    /**
     * Same upload and part naming as uploadImg; only the view callback differs, setVideoImg
     * instead of setImg.
     */
    public void uploadVideoImg(File file){
        Map<String, RequestBody> params = new HashMap<>();
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/png"), file);
        params.put("file\"; filename=\"" + file.getName() + ".png", fileBody);
        RetrofitManager.getInstance().getApiService("http://api.example").uploadImage(params)
                .compose(XApi.<Image>getScheduler())
                .compose(XApi.<Image>getApiTransformer())
                .compose(getV().<Image>bindToLifecycle())
                .subscribe(new ApiSubscriber<Image>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().hideProgress();
                        getV().hideDialog();
                        L.showToast("上传失败，请稍后重试");
                    }

                    @Override
                    protected void onSuccess(Image result) {
                        L.i(JSON.toJSONString(result) );
                        getV().setVideoImg(result);
                    }
                });
    }
}
