/*
 * Handles the home fragment's requests: a generic data post and the list of a parent's children.
 * Both chain XApi's scheduler and response transformers with the fragment's bindToLifecycle before
 * subscribing. Only the child list call reports back to the fragment, after hiding its dialog.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.demo.DemoModel;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.mainfragment.HomeFragment;
import com.brabevik.student.model.StudentListInfo;
import com.brabevik.student.utils.L;

import okhttp3.RequestBody;

public class HomeFragmentPresent extends BasePresent<HomeFragment> {
    /**
     * On code 200 this only logs the reply as JSON. Nothing is passed to the fragment and failures
     * are only logged, so the call changes nothing on screen.
     */
    public void getDemoListInfo(RequestBody body) {
        RetrofitManager.getInstance().getApiService("http://parent.school.example")
                .getData(body)
                .compose(XApi.<DemoModel>getScheduler())
                .compose(XApi.<DemoModel>getApiTransformer())
                .compose(getV().<DemoModel>bindToLifecycle())
                .subscribe(new ApiSubscriber<DemoModel>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error+"error");
                    }

                    @Override
                    protected void onSuccess(DemoModel  demoModel) {
                        if (demoModel.getCode() == 200) {
                            String jsonString = JSON.toJSONString( demoModel);
                            L.i(jsonString);
                        }
                    }
                });
    }

    /**
         * 获取孩子列表
         */

    public void getStudentList(String  parentId) {
        // The dialog is hidden in both callbacks but is not shown by this method.
        RetrofitManager.getInstance().getApiService("http://parent.school.example")
                .getStudentList( parentId)
                .compose(XApi.<StudentListInfo>getScheduler())
                .compose(XApi.<StudentListInfo>getApiTransformer())
                .compose(getV().<StudentListInfo>bindToLifecycle())
                .subscribe(new ApiSubscriber<StudentListInfo>() {
                    // A failure is logged and not reported to the fragment.
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideDialog();
                        L.i(error+"error");
                    }

                    @Override
                    protected void onSuccess(StudentListInfo  studentListInfo) {

                        getV().hideDialog();
                        // The child list reaches the fragment only for code 200 with non-null
                        // data; any other reply just closes the dialog.
                        if (studentListInfo.getCode() == 200) {
                            String jsonString = JSON.toJSONString( studentListInfo);
                            L.i(jsonString);
                            if (studentListInfo.getData() != null) {
                                getV().getStudentList(studentListInfo);
                            }
                        }
                    }
                });
    }

}
