/*
 * Backs the GrowthRecordNaFragment with the same four requests as GrowRecordFragmentPresent: the
 * record list for a student, grade and term, a comment post, a learn-handling post and an
 * appointment check. Each request chains XApi's scheduler and response transformers with the
 * fragment's bindToLifecycle before subscribing. A reply that passes its success check is logged
 * as JSON and passed to the fragment method of the same name. The list call only hides the
 * progress indicator, the posts show and hide the dialog, and the appointment check touches
 * neither.
 */
package com.brabevik.student.presenter;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.alibaba.fastjson.JSON;
import com.brabevik.student.base.BasePresent;
import com.brabevik.student.http.RetrofitManager;
import com.brabevik.student.model.GrowRecordList;
import com.brabevik.student.model.LearnHandlerItem;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.otherfragment.GrowthRecordNaFragment;
import com.brabevik.student.utils.L;

import okhttp3.RequestBody;

public class GrowRecordNaFragmentPresent extends BasePresent<GrowthRecordNaFragment> {

    /**
     * The progress indicator is not shown here but is hidden in both callbacks, so it goes away
     * after a failure as well as after a reply.
     */
    public void getGrowthRecordList(String studentId, String grade, String term) {
        RetrofitManager.getInstance().getApiService("http://parent.school.example")
                .getGrowthRecordList(studentId, grade, term)
                .compose(XApi.<GrowRecordList>getScheduler())
                .compose(XApi.<GrowRecordList>getApiTransformer())
                .compose(getV().<GrowRecordList>bindToLifecycle())
                .subscribe(new ApiSubscriber<GrowRecordList>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideProgress();
                        L.i(error+"error");
                    }

                    @Override
                    protected void onSuccess(GrowRecordList growRecordList) {

                        getV().hideProgress();
                        // The fragment's getGrowthRecordList is called only for code 200 with
                        // non-null data; any other reply only ends the progress display.
                        if (growRecordList.getCode() == 200) {
                            String jsonString = JSON.toJSONString(growRecordList);
                            L.i(jsonString);
                            if (growRecordList.getData() != null) {
                                getV().getGrowthRecordList(growRecordList);
                            }
                        }
                    }
                });
    }

    /**
     * Shows the dialog, then closes it in both callbacks. A reply with any code other than 200 is
     * surfaced as a toast of the server's msg rather than forwarded.
     */
    public void doComment(RequestBody body) {
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://parent.school.example")
                .doComment(body)
                .compose(XApi.<SuccessItem>getScheduler())
                .compose(XApi.<SuccessItem>getApiTransformer())
                .compose(getV().<SuccessItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        L.i(error+"error");
                        getV().hideDialog();
                    }

                    @Override
                    protected void onSuccess(SuccessItem success) {

                        getV().hideDialog();
                        if (success.getCode() == 200) {
                            String jsonString = JSON.toJSONString(success);
                            L.i(jsonString);
                            // The fragment is updated before the fixed confirmation toast, which
                            // uses getActivity() as its context.
                            getV().doComment(success);
                            L.showShort(getV().getActivity(), "成功");
                        }else {
                            L.showShort(getV().getActivity(), success.getMsg());
                        }
                    }
                });
    }

    /**
     * The last three arguments never reach the server. They are declared final so the anonymous
     * subscriber can capture them, and they are returned to the fragment beside a successful
     * reply.
     */
    public void doLearnHandler(final RequestBody body, final String taskDetailId, final long time, final String teacherId) {
        getV().showDialog();
        RetrofitManager.getInstance().getApiService("http://parent.school.example")
                .doLearnHandler(body)
                .compose(XApi.<LearnHandlerItem>getScheduler())
                .compose(XApi.<LearnHandlerItem>getApiTransformer())
                .compose(getV().<LearnHandlerItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<LearnHandlerItem>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideDialog();
                        L.i(error+"error");
                    }

                    @Override
                    protected void onSuccess(LearnHandlerItem success) {

                        getV().hideDialog();
                        // isSuccess() decides here, not the 200 code used by the other calls; a
                        // reply failing it is dropped after the dialog closes.
                        if (success.isSuccess()) {
                            String jsonString = JSON.toJSONString(success);
                            L.i(jsonString);
                            getV().doLearnHandler(success,taskDetailId,time,teacherId);
                        }
                    }
                });
    }

    /**
     * No dialog is involved. A failure is only logged, and the fragment's isAppointment is called
     * only for a 200 reply.
     */
    public void isAppointment(final String studentId) {
        RetrofitManager.getInstance().getApiService("http://parent.school.example")
                .isAppointment(studentId)
                .compose(XApi.<SuccessItem>getScheduler())
                .compose(XApi.<SuccessItem>getApiTransformer())
                .compose(getV().<SuccessItem>bindToLifecycle())
                .subscribe(new ApiSubscriber<SuccessItem>() {
                    @Override
                    protected void onFail(NetError error) {

                        L.i(error+"error");
                    }

                    @Override
                    protected void onSuccess(SuccessItem success) {

                        if (success.getCode() == 200) {
                            String jsonString = JSON.toJSONString(success);
                            L.i(jsonString);
                            getV().isAppointment(success);
                        }
                    }
                });
    }
}
