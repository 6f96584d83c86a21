/*
 * Lists the bookable course times of one course for the next day and books one when the user
 * confirms. It follows the same path as the today list. initData reads courseId from the
 * arguments, takes the host's AppointmentDialogActivityPresent, creates the adapter and requests
 * the rows with day flag "1". A tap on a row's status view asks for confirmation. Confirming
 * clears the rows and sends the booking. doAppointment marks the application for refresh and
 * closes the host dialog. It reuses the today adapter and layout, so both lists look alike.
 */
package com.brabevik.student.otherfragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brabevik.student.CApplication;
import com.brabevik.student.R;
import com.brabevik.student.activity.AppointmentDialogActivity;
import com.brabevik.student.adapter.TodayAppointmentFragmentAdapter;
import com.brabevik.student.base.BaseLazyFragment;
import com.brabevik.student.model.AppointmentListFragmentItem;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.presenter.AppointmentDialogActivityPresent;
import com.brabevik.student.presenter.TomorrowAppointmentListFragmentPresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.L;
import com.brabevik.student.utils.SpUtils;
import com.brabevik.student.widget.CustomProgress;

import java.util.ArrayList;
import java.util.List;
import butterknife.BindView;

public class TomorrowAppointmentListFragment extends BaseLazyFragment<TomorrowAppointmentListFragmentPresent> {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private int mCount = 0;
    private String courseId;
    private TodayAppointmentFragmentAdapter adapter;
    private Intent tIntent;
    private List<String> dataList;
    private List<AppointmentListFragmentItem.DataBean> dataBeans;
    private AppointmentDialogActivityPresent appointmentDialogActivityPresent;

    /**
     * Used when the system restores this page; the course id comes back from the arguments and
     * the presenter from the host.
     */
    public TomorrowAppointmentListFragment() {
    }

    /**
     * The course id travels in the arguments so a recreated page can read it back; the presenter
     * stored here is overwritten in initData by the host's presenter.
     */
    public TomorrowAppointmentListFragment(String courseId, AppointmentDialogActivityPresent present) {
        Bundle arguments = new Bundle();
        arguments.putString("courseId", courseId);
        setArguments(arguments);
        this.appointmentDialogActivityPresent = present;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Arguments carrying courseId are required; without them there is nothing to read here.
        courseId = getArguments().getString("courseId");
        // Throws unless the hosting activity is an AppointmentDialogActivity.
        appointmentDialogActivityPresent = ((AppointmentDialogActivity) getActivity()).getP();
        dataList = new ArrayList<>();
        dataBeans = new ArrayList<>();
        // The adapter must exist before getNetData runs, because the list response is written
        // straight into it.
        initRecyclerView();
        initView();
    }

    public void initView() {
        getNetData();
    }

    public void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Created empty: BaseQuickAdapter turns null data into an empty list.
        adapter = new TodayAppointmentFragmentAdapter(R.layout.appointment_list_item_view_item, null);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AppointmentListFragmentItem.DataBean item = (AppointmentListFragmentItem.DataBean) adapter.getItem(position);
                switch (view.getId()) {
                    // Only taps on the status view lead to a booking; other child views are
                    // ignored.
                    case R.id.appointment_status:
                        // Logs a fixed tag before the confirmation dialog opens.
                        L.i("haha");
                        showDialog("消息提示", "是否预约当前课程", item.getCourseTimeDetailId());
                        break;
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public TomorrowAppointmentListFragmentPresent newP() {
        return new TomorrowAppointmentListFragmentPresent();
    }

    @Override
    public void getNetData() {
        // Sends the stored student id, or an empty string if none is saved, with day flag "1"; the
        // today list sends "0" instead.
        getP().getAppointmentList("", String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")),
            courseId, "1");
    }

    public void getAppointmentList(AppointmentListFragmentItem item) {
        L.i("okok");
        // The whole row list is replaced by the response's items; a null list just empties the
        // adapter.
        adapter.setNewData(item.getData());
    }

    public void doAppointment(SuccessItem item){
        // Marks the app for refresh, then closes the host via its presenter, whose finish calls
        // finishDialog on the activity.
        CApplication.appointNeedRefresh = true;
        appointmentDialogActivityPresent.finish();
    }

    private void showDialog(String title, String string, long courseTimeDetailId) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity(), R.style.Theme_AppCompat_Light_Dialog_MinWidth);
        dialog.setTitle(title);
        dialog.setMessage(string);
        dialog.setPositiveButton("是", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Rows are removed before the booking request goes out, so the same row cannot be
                // confirmed twice while waiting.
                adapter.setNewData(null);
                getP().doAppointment("", String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")),
                    String.valueOf(courseTimeDetailId));
            }
        });
        // A null listener makes "否" simply close the dialog.
        dialog.setNegativeButton("否", null);
        dialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        // Shares its layout with the today list.
        return R.layout.fragment_today_appointment_list;
    }

    public void showProgressDialog() {
        CustomProgress.showProgress(getActivity(), "获取数据中...", false, null);
    }

    public void hidProgressDialog() {
        CustomProgress.dissmiss();
    }

    public void showError(String string) {
        // Only dismisses the progress dialog; the error text is not shown.
        CustomProgress.dissmiss();
    }

}
