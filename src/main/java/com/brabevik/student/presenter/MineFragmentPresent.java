/*
 * Feeds the MineFragment page with four independent requests: the student's own info, grade, medal
 * list and integral detail. Each follows the same Retrofit and XApi chain tied to the fragment's
 * lifecycle. Each calls the matching fragment method only on a success code with non-null data.
 * The success check differs by model: MySelfItem and IntegralBean compare an int code with 200,
 * while MyGradeItem and MedalListItem compare a string with "200". Every failure calls
 * hideProgress, but only getMedalList also hides progress on success; the other three do not.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.mainfragment.MineFragment;
import com.brabevik.student.model.IntegralBean;
import com.brabevik.student.model.MedalListItem;
import com.brabevik.student.model.MyGradeItem;
import com.brabevik.student.model.MySelfItem;
import com.brabevik.student.utils.L;

public class MineFragmentPresent extends BasePresent<MineFragment> {
    /**
     * The three ids are forwarded unchanged, in the same order, to getMineInfo.
     */
    public void getMyselfInfo(String studentId, String studentName, String parentId) {
        RetrofitManager.getInstance().getApiService("http://api.example").getMineInfo(studentId, studentName, parentId)
                .compose(XApi.<MySelfItem>getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<MySelfItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<MySelfItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideProgress();
                        L.i(error + "error");
                    }

                    @Override
                    protected void onSuccess(MySelfItem mineItem) {
                        if (mineItem.getCode() == 200) {
                            L.i(JSON.toJSONString(mineItem));
                            if (mineItem.getData() != null) {
                                getV().getMyselfInfo(mineItem);
                            }
                        }
                    }
                });
    }

    //我的年级
    public void getMyGrade(String studentId) {
        // This is the same grade request that MyGradeActivityPresent makes, but with no dialog: a
        // failure hides progress instead.
        RetrofitManager.getInstance().getApiService("http://api.example").getMyGrade(studentId)
                .compose(XApi.<MyGradeItem>getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<MyGradeItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<MyGradeItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideProgress();
                        L.i(error + "error");
                    }

                    @Override
                    protected void onSuccess(MyGradeItem myGradeItem) {
                        if (myGradeItem.getCode().equals("200")) {
                            L.i(JSON.toJSONString(myGradeItem));
                            if (myGradeItem.getData() != null) {
                                getV().getMyGrade(myGradeItem);
                            }
                        }
                    }
                });
    }

    //获取勋章列表
    public void getMedalList(String studentId) {
        RetrofitManager.getInstance().getApiService("http://api.example").getMedalList(studentId)
                .compose(XApi.<MedalListItem>getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<MedalListItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<MedalListItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideProgress();
                        L.i(error + "error");
                    }

                    @Override
                    protected void onSuccess(MedalListItem medalListItem) {
                        // This is the only success path in this class that calls hideProgress.
                        getV().hideProgress();
                        if (medalListItem.getCode().equals("200")) {
                            L.i(JSON.toJSONString(medalListItem));
                            if (medalListItem.getData() != null) {
                                getV().getMedalList(medalListItem);
                            }
                        }
                    }
                });
    }

    public void integral_detail(String studentId, String schoolId) {
        // The last two arguments are always 1. A failure here hides progress without passing the
        // error to L.i, unlike the other methods in this class.
        RetrofitManager.getInstance().getApiService("http://api.example").integral_detail(studentId, schoolId, 1, 1)
                .compose(XApi.<IntegralBean>getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().<IntegralBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<IntegralBean>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideProgress();
                    }

                    @Override
                    protected void onSuccess(IntegralBean operationInfo) {
                        if (operationInfo.getCode() == 200) {
                            L.i(JSON.toJSONString(operationInfo));
                            // With no braces, the null check governs only the respIntegral call,
                            // while the L.i call above runs for any code 200.
                            if (operationInfo.getData() != null)
                                getV().respIntegral(operationInfo);
                        }
                    }
                });
    }

}
