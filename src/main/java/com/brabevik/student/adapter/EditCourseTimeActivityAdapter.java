/*
 * Shows one weekly course rule per row. Utils.getWeek turns the week number into a weekday label,
 * and the start and end times are shown as the stored strings.
 */
package com.brabevik.student.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabevik.student.R;
import com.brabevik.student.model.UploadCourseInfo;
import com.brabevik.student.utils.Utils;

import java.util.List;

public class EditCourseTimeActivityAdapter extends BaseQuickAdapter<UploadCourseInfo.CourseRuleBean, BaseViewHolder> {
    public EditCourseTimeActivityAdapter(int layoutResId, List<UploadCourseInfo.CourseRuleBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UploadCourseInfo.CourseRuleBean item) {
        helper.setText(R.id.week, Utils.getWeek(item.getWeek()));
        helper.setText(R.id.start_time, item.getStartTime());
        helper.setText(R.id.end_time, item.getEndTime());
        // Registering the delete view sends its taps to the adapter's item-child-click handler,
        // which receives the row position.
        helper.addOnClickListener(R.id.delete);

    }
}
