/*
 * Binds the history task list, where each adapter row is one day with a date header and a stack of
 * task views built by hand rather than by a nested adapter. convert writes the day heading, then
 * addView clears the row's container and inflates one child view per task. Each task's icon, title
 * wording and click target come from its type, and its status badge comes from the complete flag
 * compared against the current time. Click handlers either route to a detail screen through Router
 * or post a string event on RxBus and finish the host screen, so the host context must be an
 * Activity, and for two types a HistoryTaskActivity.
 */
package com.brabevik.student.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.droidlover.xdroidmvp.router.Router;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.brabevik.student.R;
import com.brabevik.student.activity.DatePreviewActivity;
import com.brabevik.student.activity.HistoryTaskActivity;
import com.brabevik.student.activity.RecentlyCourseDetailActivity;
import com.brabevik.student.activity.RecentlySCourseDetailActivity;
import com.brabevik.student.event.RxBus;
import com.brabevik.student.model.HistoryTaskListItem;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.GlideUtils;
import com.brabevik.student.utils.SpUtils;
import com.brabevik.student.utils.Utils;

import java.util.Calendar;
import java.util.List;

public class HistoryTaskActivityAdapter extends BaseQuickAdapter<HistoryTaskListItem.DataBean, BaseViewHolder> {

    public HistoryTaskActivityAdapter(int layoutResId, List<HistoryTaskListItem.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryTaskListItem.DataBean item) {
        // The day value is formatted twice, once as a year-month-day string with Chinese unit
        // characters and once as a weekday name from Utils.getWeekFormCalendar, and the two are
        // joined by two spaces.
        helper.setText(R.id.date, Utils.timeStamp2Date(String.valueOf(item.getDate()), "yyyy年MM月dd") + "  " + Utils.getWeekFormCalendar(Long.valueOf(item.getDate())));
        addView(helper, item.getList());
    }

    /**
     * Rebuilds the task list inside the row's LinearLayout. removeAllViews must come first because
     * rows are recycled, so without it a reused row would keep the previous day's tasks and append
     * the new ones after them.
     */
    private void addView(BaseViewHolder helper, List<HistoryTaskListItem.DataBean.ListBean> detailVosBeanList) {
        LinearLayout view = helper.getView(R.id.view);
        view.removeAllViews();
        for (int i = 0; i < detailVosBeanList.size(); i++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The child is inflated with a null parent, so its layout params are set explicitly
            // before it is added at the end of the loop. Wrapping it in a BaseViewHolder only
            // reuses the holder's setText and getView helpers.
            View child_view = LayoutInflater.from(mContext).inflate(R.layout.history_task_child_view_item, null);
            BaseViewHolder holder = new BaseViewHolder(child_view);
            holder.setText(R.id.name, detailVosBeanList.get(i).getName());
            // Default title and an HH:mm start–end time range; the type branches below may
            // overwrite both.
            holder.setText(R.id.time, Utils.timeStamp2Date(String.valueOf(detailVosBeanList.get(i).getStartTime()), "HH:mm") + "-" + Utils.timeStamp2Date(String.valueOf(detailVosBeanList.get(i).getEndTime()), "HH:mm"));
            // Types 1 and 2 share the course icon and bracketed title but open different detail
            // screens. Type 2 also passes the student id read from SpUtils, which defaults to an
            // empty string.
            if (detailVosBeanList.get(i).getType() == 1) {
                GlideUtils.loadImageViewRes(R.mipmap.date_course, holder.getView(R.id.icon));
                holder.setText(R.id.name, "《" + detailVosBeanList.get(i).getName() + "》");
                holder.setText(R.id.time, Utils.timeStamp2Date(String.valueOf(detailVosBeanList.get(i).getStartTime()), "HH:mm") + "-" + Utils.timeStamp2Date(String.valueOf(detailVosBeanList.get(i).getEndTime()), "HH:mm"));
                // The loop index is copied into a final local so the click handler can read this
                // task's id from the list when tapped.
                final int finalP1 = i;
                holder.getView(R.id.r_date).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.newIntent((Activity) mContext)
                                .to(RecentlyCourseDetailActivity.class)
                                .putString("id", String.valueOf(detailVosBeanList.get(finalP1).getId()))
                                .putString("pushFlag", "0")
                                .launch();
                    }
                });
            } else if (detailVosBeanList.get(i).getType() == 2) {
                GlideUtils.loadImageViewRes(R.mipmap.date_course, holder.getView(R.id.icon));
                holder.setText(R.id.name, "《" + detailVosBeanList.get(i).getName() + "》");
                holder.setText(R.id.time, Utils.timeStamp2Date(String.valueOf(detailVosBeanList.get(i).getStartTime()), "HH:mm") + "-" + Utils.timeStamp2Date(String.valueOf(detailVosBeanList.get(i).getEndTime()), "HH:mm"));
                final int finalP1 = i;
                holder.getView(R.id.r_date).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.newIntent((Activity) mContext)
                                .to(RecentlySCourseDetailActivity.class)
                                .putString("studentId", String.valueOf(SpUtils.get(mContext, Constants.StudentId, "")))
                                .putString("id", String.valueOf(detailVosBeanList.get(finalP1).getId()))
                                .putString("pushFlag", "0")
                                .launch();
                    }
                });
            } else if (detailVosBeanList.get(i).getType() == 3) {
                // Types 3 and 4 do not open a screen directly: they send a fixed event string on
                // RxBus and finish the host, leaving the reaction to its subscribers. The cast
                // requires mContext to be a HistoryTaskActivity.
                GlideUtils.loadImageViewRes(R.mipmap.date_homework, holder.getView(R.id.icon));
                holder.setText(R.id.name, "作业 ·《" + detailVosBeanList.get(i).getName() + "》");
                holder.getView(R.id.r_date).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RxBus.getInstance().send("go_homeworkPage");
                        ((HistoryTaskActivity) mContext).finish();
                    }
                });
            } else if (detailVosBeanList.get(i).getType() == 4) {
                GlideUtils.loadImageViewRes(R.mipmap.date_comment, holder.getView(R.id.icon));
                holder.setText(R.id.name, "点评 |《" + detailVosBeanList.get(i).getName() + "》");
                holder.getView(R.id.r_date).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RxBus.getInstance().send("go_commentPage");
                        ((HistoryTaskActivity) mContext).finish();
                    }
                });
            } else {
                // Any other type loads its icon from a fixed base address plus the task's icon
                // path, and a tap opens DatePreviewActivity with the task id.
                GlideUtils.loadImageView("http://cparent.example/"+detailVosBeanList.get(i).getIcon(), holder.getView(R.id.icon));
                holder.setText(R.id.name, detailVosBeanList.get(i).getName());
                final int finalP1 = i;
                holder.getView(R.id.r_date).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.newIntent((Activity) mContext)
                                .to(DatePreviewActivity.class)
                                .putString("id", detailVosBeanList.get(finalP1).getId()+"")
                                .putString("pushFlag", "0")
                                .launch();
                    }
                });
            }
            // A task whose complete value is not 0 reads completed (已完成) in the complete colour.
            // Otherwise the current time decides, comparing millisecond epoch values. For example,
            // with start 09:00 and end 10:00, at 08:50 it reads not started, at 10:05 not
            // completed, and at 09:30 in progress, all three in the uncomplete colour.
            if (detailVosBeanList.get(i).getComplete() == 0) {
                if (Calendar.getInstance().getTimeInMillis() < detailVosBeanList.get(i).getStartTime()) {
                    Utils.setQmBgColor(mContext, holder.getView(R.id.complete_tv), R.color.uncomplete);
                    holder.setText(R.id.complete_tv, "未开始");
                } else if (Calendar.getInstance().getTimeInMillis() > detailVosBeanList.get(i).getEndTime()) {
                    Utils.setQmBgColor(mContext, holder.getView(R.id.complete_tv), R.color.uncomplete);
                    holder.setText(R.id.complete_tv, "未完成");
                } else {
                    Utils.setQmBgColor(mContext, holder.getView(R.id.complete_tv), R.color.uncomplete);
                    holder.setText(R.id.complete_tv, "进行中");
                }
            } else {
                Utils.setQmBgColor(mContext, holder.getView(R.id.complete_tv), R.color.complete);
                holder.setText(R.id.complete_tv, "已完成");
            }
            child_view.setLayoutParams(layoutParams);
            view.addView(child_view);
        }
    }
}
