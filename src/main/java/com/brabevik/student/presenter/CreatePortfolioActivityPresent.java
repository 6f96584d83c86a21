/*
 * Uploads an image file and then the portfolio details for CreatePortfolioActivity. Each upload
 * runs behind a dialog that is shown before the request and hidden in both callbacks. The image
 * reply is handed to setImg, and the info request sends whatever RequestBody the activity builds.
 * The two calls are linked only through the activity, never through state kept here.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.activity.CreatePortfolioActivity;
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

/**
 * 作品中间层
 */

public class CreatePortfolioActivityPresent extends BasePresent<CreatePortfolioActivity> {
    public void uploadImg(File file) {
        getV().showDialog();
        Map<String, RequestBody> bodyMap = new HashMap<>();
        RequestBody body = RequestBody.create(MediaType.parse("image/png"), file);
        // The map key carries a filename into the part header. For a file named photo.jpg the key
        // is file"; filename="photo.jpg.png, and when it is sent as a multipart part name it
        // closes the name quote and adds filename="photo.jpg.png". ".png" is always appended and
        // the body is always typed image/png, whatever the file really holds.
        bodyMap.put("file\"; filename=\"" + file.getName() + ".png", body);
        RetrofitManager.getInstance().getApiService("http://api.example").uploadImage(bodyMap)
                .compose(XApi.<Image>getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<Image>bindToLifecycle())
                .subscribe(new ApiSubscriber<Image>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().hideDialog();

                    }

                    @Override
                    protected void onSuccess(Image data) {
                        // The Image reply goes to setImg without any code check, unlike the info
                        // upload below.
                        getV().hideDialog();
                        L.i(JSON.toJSONString(data));
                        getV().setImg(data);
                    }
                });
    }


    /**
     * 上传
     */
    public void uploadInfo(RequestBody request) {
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://api.example").uploadInfo(request)
                .compose(XApi.<SuccessItem>getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<SuccessItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error + "error");
                        getV().hideDialog();

                    }

                    @Override
                    protected void onSuccess(SuccessItem data) {
                        getV().hideDialog();
                        if (data.getCode() == 200) {
                            L.i(JSON.toJSONString(data));
                            // On 200 the activity callback runs, then the fixed success text goes
                            // to L.showShort. Other codes pass the server's msg to L.showShort
                            // instead.
                            getV().uploadInfo(data);
                            L.showShort(getV(), "创建成功");
                        } else {
                            L.showShort(getV(), data.getMsg());
                        }

                    }
                });

    }

}
