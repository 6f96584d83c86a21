/*
 * Loads one page of reminder messages for a student and gives the parsed DmRemind to the
 * DmMessagePageFragment view when the response code is 200 and data is present.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.DmRemind;
import com.brabevik.student.otherfragment.DmMessagePageFragment;
import com.brabevik.student.utils.L;

public class DmMessagePageFragmentPresent extends BasePresent<DmMessagePageFragment>{

    /**
     * The page is sent as the string it arrives as. No dialog is shown here, but both callbacks
     * call hideProgress, so the fragment's progress indicator ends on success, on a non-200 code
     * and on failure alike.
     */
    public void getDmRemindList(String studentId,String page){
        RetrofitManager.getInstance().getApiService("http://api.example").getDmRemindList(studentId,page).compose(XApi.getScheduler())
                .compose(XApi.<DmRemind>getApiTransformer())
                .compose(getV().<DmRemind>bindToLifecycle())
                .subscribe(new ApiSubscriber<DmRemind>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideProgress();
                        L.i(error+"error");
                    }

                    @Override
                    protected void onSuccess(DmRemind dmRemind) {
                        getV().hideProgress();
                        if (dmRemind.getCode() == 200){
                            L.i(JSON.toJSONString(dmRemind));
                            if (dmRemind.getData() != null){
                                getV().getDmRemindList(dmRemind);
                            }
                        }
                    }
                });
    }
}
