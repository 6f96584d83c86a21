/*
 * Shows one schedule task and lets the user delete it, both keyed by the "id" extra of the
 * launching intent. initData wires the back and delete buttons, then calls getNetData, which asks
 * the presenter for the task. getScheduleDetail fills the title, target and time views from the
 * reply. Deletion passes through a confirmation dialog to the presenter, and deleteSchedule sets
 * the shared schedule-refresh flag before closing.
 */
package com.brabevik.student.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.brabevik.student.CApplication;
import com.brabevik.student.R;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.model.DatePlanDetailItem;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.presenter.DateDetailPresent;

/**
 * One schedule task (the "id" extra): its title, target and time, with delete.
 */
public class DateDetailActivity extends BaseActivity<DateDetailPresent> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_date_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("任务详情");
        topBar.addLeftImageButton(R.mipmap.arrow_back_black, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(DateDetailActivity.this)
                        .setMessage("是否删除该任务")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the positive button deletes; the negative button has no
                                // listener and just dismisses the dialog.
                                getP().deleteSchedule(getIntent().getStringExtra("id"));
                            }
                        })
                        .show();
            }
        });
        // Loading starts after the click handlers are set, and the result comes back through
        // getScheduleDetail.
        getNetData();
    }

    @Override
    public DateDetailPresent newP() {
        return new DateDetailPresent();
    }

    @Override
    public void getNetData() {
        getP().getScheduleDetail(getIntent().getStringExtra("id"));
    }

    public void getScheduleDetail(DatePlanDetailItem item) {
        // The time shows as start and end joined by a hyphen, so "09:00" and "10:00" give
        // "09:00-10:00".
        DatePlanDetailItem.DataBean data = item.getData();
        ((TextView) findViewById(R.id.title)).setText(data.getThem());
        ((TextView) findViewById(R.id.target)).setText(data.getTarget());
        ((TextView) findViewById(R.id.time)).setText(data.getStartTime() + "-" + data.getEndTime());
    }

    public void deleteSchedule(SuccessItem item) {
        // Sets the app-wide schedule flag before closing; the reply body itself is not used.
        CApplication.datePageNeedRefresh = true;
        finish();
    }
}
