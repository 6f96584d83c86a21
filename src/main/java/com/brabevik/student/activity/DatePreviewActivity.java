/*
 * Displays one schedule plan, loaded by its "id" extra and the stored student id, and offers
 * finish, edit and delete. getNetData asks the presenter for the plan, and getScheduleEditDetail
 * keeps the whole reply so the edit button can pass it on, then fills the views. Finishing and
 * deleting both set the shared schedule-refresh flag, and finishing opens a completion screen with
 * the result. The top-bar back, the hardware back and a finished delete all go through goBack,
 * which also opens MainActivity when a push opened this screen.
 */
package com.brabevik.student.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.router.Router;

import com.brabevik.student.CApplication;
import com.brabevik.student.R;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.model.DateDetailItem;
import com.brabevik.student.model.DateFinishSchedule;
import com.brabevik.student.model.SuccessItem;
import com.brabevik.student.presenter.DatePreviewPresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.SpUtils;
import com.brabevik.student.utils.Utils;

/**
 * One schedule plan (the "id" extra): its title, target, dates, times, tag and reminder, with
 * finish, edit and delete. A "pushFlag" of "1" means a push opened it, so leaving goes to the main
 * screen.
 */
public class DatePreviewActivity extends BaseActivity<DatePreviewPresent> {

    /**
     * Stays null until the detail arrives, and the edit button does nothing before then.
     */
    private DateDetailItem dateDetailItem;

    @Override
    public int getLayoutId() {
        return R.layout.activity_date_preview;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topBar.setTitle("日程详情");
        topBar.addLeftImageButton(R.mipmap.arrow_back_black, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        findViewById(R.id.finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getP().finishSchedule(getIntent().getStringExtra("id"));
            }
        });
        findViewById(R.id.modify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dateDetailItem != null) {
                    // The editor gets the loaded plan itself, and this preview closes so it is not
                    // left behind the editor.
                    Router.newIntent(DatePreviewActivity.this).to(EditDateActivity.class).putSerializable("data", dateDetailItem).launch();
                    finish();
                }
            }
        });
        findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(DatePreviewActivity.this)
                        .setMessage("是否删除该日程")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getP().deleteSchedule(getIntent().getStringExtra("id"));
                            }
                        })
                        .show();
            }
        });
        getNetData();
    }

    @Override
    public DatePreviewPresent newP() {
        return new DatePreviewPresent();
    }

    @Override
    public void getNetData() {
        // Sends the plan id together with the student id read through SpUtils.
        getP().getScheduleEditDetail(getIntent().getStringExtra("id"), String.valueOf(SpUtils.get(this, Constants.StudentId, "")));
    }

    public void getScheduleEditDetail(DateDetailItem item) {
        dateDetailItem = item;
        DateDetailItem.DataBean data = item.getData();
        setText(R.id.title, data.getThem());
        setText(R.id.target, data.getTarget());
        // Start and end dates are timestamps, each formatted as yyyy-MM-dd and joined with " 至 ".
        setText(R.id.date, Utils.timeStamp2Date(String.valueOf(data.getStartDate()), "yyyy-MM-dd") + " 至 " + Utils.timeStamp2Date(String.valueOf(data.getEndDate()), "yyyy-MM-dd"));
        setText(R.id.time, data.getStartTime() + "-" + data.getEndTime());
        setText(R.id.type, data.getTagName());
        setText(R.id.tip, getAlarmText(data.getAlarmMinute()));
    }

    /**
     * Shared find-and-set step; id must name a TextView or the cast fails.
     */
    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    /**
     * The reminder choices of the plan editor.
     */
    private String getAlarmText(int alarmMinute) {
        // Only the listed minute values have labels, and 1440 minutes is one day. Any other value,
        // 0 included, shows as no reminder.
        switch (alarmMinute) {
            case 5:
                return "提前5分钟提醒";
            case 10:
                return "提前10分钟提醒";
            case 15:
                return "提前15分钟提醒";
            case 30:
                return "提前30分钟提醒";
            case 60:
                return "提前1小时提醒";
            case 1440:
                return "提前1天提醒";
            default:
                return "不提醒";
        }
    }

    public void deleteSchedule(SuccessItem item) {
        CApplication.datePageNeedRefresh = true;
        goBack();
    }

    /**
     * Shows the completion card, which offers sharing the result.
     */
    public void finishSchedule(DateFinishSchedule dateFinishSchedule) {
        CApplication.datePageNeedRefresh = true;
        // The completion screen receives the finish result and the same plan id.
        Router.newIntent(this)
                .to(DateCompleteDialogActivity.class)
                .putSerializable("data", dateFinishSchedule)
                .putString("id", getIntent().getStringExtra("id"))
                .launch();
        // Closes this preview so it does not stay beneath the completion screen.
        finish();
    }

    private void goBack() {
        // Comparing from the literal side means a missing extra (null) counts as not opened by a
        // push.
        if ("1".equals(getIntent().getStringExtra("pushFlag"))) {
            // MainActivity is started without clearing the task, with "index" 0, and then this
            // screen closes.
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("index", 0);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so it follows goBack; every other key keeps its default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
