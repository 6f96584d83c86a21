/*
 * Handles the student profile edit screen: uploadImg sends a picture file as a multipart part,
 * sendPic posts a form for the given student, and sendStudentInfo saves profile data from a form.
 * Each shows the EditStudentActivity dialog, runs the shared XApi chain from RetrofitManager, and
 * hides the dialog in both callbacks. The three requests are independent here, and any chaining of
 * an uploaded image into a later form is up to the view.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.activity.EditStudentActivity;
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

public class EditStudentActivityPresent extends BasePresent<EditStudentActivity>{

    /**
     * Unlike the other methods, the Image result goes to setImg with no code check, so whatever
     * the server returns on a successful transport reaches the view.
     */
    public void uploadImg(File file){
        getV().showDialog();
        Map<String,RequestBody> map = new HashMap<>();
        // The part is labelled image/png whatever format the file actually holds.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);
        // The map key carries a filename into the part's Content-Disposition header. For a file
        // named photo.jpg the key becomes file"; filename="photo.jpg.png, so the server sees a
        // part named file with filename photo.jpg.png. The .png is always appended to the full
        // name.
        map.put("file\"; filename=\"" +file.getName()+".png", requestFile);
        RetrofitManager.getInstance().getApiService("http://api.example").uploadImage(map).compose(XApi.getScheduler())
                .compose(XApi.<Image>getApiTransformer())
                .compose(getV().<Image>bindToLifecycle())
                .subscribe(new ApiSubscriber<Image>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error+"error");
                        getV().hideDialog();
                    }

                    @Override
                    protected void onSuccess(Image image) {
                        getV().hideDialog();
                        L.i(JSON.toJSONString(image));
                        getV().setImg(image);
                    }
                });
    }

    /**
     * Posts the form for the given student. On code 200 the view's sendPic receives the result,
     * while any other code is neither shown nor passed on.
     */
    public void sendPic(String studentId, RequestBody formBody){
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://api.example").sendPic(studentId,formBody).compose(XApi.getScheduler())
                .compose(XApi.<SuccessItem>getApiTransformer())
                .compose(getV().<SuccessItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error+"error");
                        getV().hideDialog();
                    }

                    @Override
                    protected void onSuccess(SuccessItem successItem) {
                        getV().hideDialog();
                        if (successItem.getCode() == 200){
                            L.i(JSON.toJSONString(successItem));
                            getV().sendPic(successItem);
                        }
                    }
                });
    }

    /**
     * Follows the same flow as sendPic but adds feedback. Code 200 calls the view and then sends a
     * fixed saved message to L.showShort; any other code sends the server's msg there.
     */
    public void sendStudentInfo(String studentId, RequestBody formBody){
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://api.example").sendStudentInfo(studentId,formBody).compose(XApi.getScheduler())
                .compose(XApi.<SuccessItem>getApiTransformer())
                .compose(getV().<SuccessItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error+"error");
                        getV().hideDialog();
                    }

                    @Override
                    protected void onSuccess(SuccessItem successItem) {
                        getV().hideDialog();
                        if (successItem.getCode() == 200){
                            L.i(JSON.toJSONString(successItem));
                            getV().sendStudentInfo(successItem);
                            L.showShort(getV(),"保存成功");
                        }else{
                            L.showShort(getV(),successItem.getMsg());
                        }
                    }
                });
    }
}
