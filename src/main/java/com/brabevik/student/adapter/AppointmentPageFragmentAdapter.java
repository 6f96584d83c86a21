/*
 * Binds one booked-course card: the summary comes from the first course entry, and each session
 * under it gets its own inflated row. Taps on the booking button, the "more" link and the tip go
 * through the adapter's child-click registration. A cancel tap on a session calls the fragment's
 * doCancelAppointment with that session's appointment id.
 */
package com.brabevik.student.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabevik.student.R;
import com.brabevik.student.model.AppointmentListItem;
import com.brabevik.student.otherfragment.AppointmentPageFragment;

import java.util.List;

public class AppointmentPageFragmentAdapter extends BaseQuickAdapter<AppointmentListItem.DataBean, BaseViewHolder> {
    /**
     * Kept so that cancel buttons inside session rows can call back into the fragment.
     */
    private AppointmentPageFragment appointmentPageFragment;

    public AppointmentPageFragmentAdapter(int layoutResId, List<AppointmentListItem.DataBean> data, AppointmentPageFragment appointmentPageFragment) {
        super(layoutResId, data);
        this.appointmentPageFragment = appointmentPageFragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, AppointmentListItem.DataBean item) {
        // Only element 0 of getAppointmentCourseVos is read, so that list must be non-empty or
        // get(0) throws.
        helper.setText(R.id.courseName, item.getAppointmentCourseVos().get(0).getCourseName());
        helper.setText(R.id.remainHour, "剩余", item.getAppointmentCourseVos().get(0).getRemainHour(), "课时, 已上", item.getAppointmentCourseVos().get(0).getConsumeHour(), "课时");
        helper.setText(R.id.expirationdate, "有效期至:", item.getAppointmentCourseVos().get(0).getExpirationdate());
        // A courseStatus of 0 shows the booking button and registers it for child clicks. Any
        // other status hides it.
        if (item.getAppointmentCourseVos().get(0).getCourseStatus() == 0) {
            helper.setGone(R.id.appointment, true);
            helper.addOnClickListener(R.id.appointment);
        } else {
            helper.setGone(R.id.appointment, false);
        }

        // When the detail list is null, the session container is not touched.
        if (item.getAppointmentCourseDetailVos() != null) {
            addView(helper, item.getAppointmentCourseDetailVos());
        }
        // These two are registered on every bind, whatever the course status.
        helper.addOnClickListener(R.id.go_more);
        helper.addOnClickListener(R.id.appoint_tip);
    }

    /**
     * Rebuilds the session rows in the holder's container, one inflated row per detail entry, in
     * list order.
     */
    private void addView(BaseViewHolder helper, final List<AppointmentListItem.DataBean.AppointmentCourseDetailVosBean> appointmentCourseDetailVos) {
        LinearLayout linearLayout = helper.getView(R.id.view);
        // Clearing first stops a recycled card from piling new sessions on top of the rows from
        // its last binding.
        linearLayout.removeAllViews();
        for (int i = 0; i < appointmentCourseDetailVos.size(); i++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The view is inflated with no parent, so its layout params are set explicitly: full
            // width, wrap-content height.
            View view = LayoutInflater.from(mContext).inflate(R.layout.appointment_list_add_view_item, null);
            view.setLayoutParams(layoutParams);
            // A throwaway holder gives the inflated row the same setter helpers; it is never given
            // to the RecyclerView.
            BaseViewHolder helper1 = new BaseViewHolder(view);
            helper1.setText(R.id.className, appointmentCourseDetailVos.get(i).getClassName());
            helper1.setText(R.id.classRoomName, appointmentCourseDetailVos.get(i).getClassRoomName());
            helper1.setText(R.id.schoolTime, appointmentCourseDetailVos.get(i).getSchoolTime());
            helper1.setText(R.id.teacherName, appointmentCourseDetailVos.get(i).getTeacherName());
            helper1.setText(R.id.schoolDay, appointmentCourseDetailVos.get(i).getSchoolDay());
            helper1.setText(R.id.schoolDate, appointmentCourseDetailVos.get(i).getSchoolDate());
            // isSubstitute 0 makes the substitute tag visible, and any other value removes it from
            // the layout.
            if (appointmentCourseDetailVos.get(i).getIsSubstitute() == 0) {
                helper1.setVisible(R.id.replace_tv, true);
            } else {
                helper1.setGone(R.id.replace_tv, false);
            }

            // Status 0 shows a bookable label and status 1 a cancel label, both in the same
            // colour. Only status 1 gets a click listener. Status 2 shows a grey not-cancellable
            // label, and other values keep the layout's defaults.
            if (appointmentCourseDetailVos.get(i).getCourseDetailStatus() == 0) {
                helper1.setText(R.id.cancel_appointment, "允许预约");
                helper1.setTextColor(R.id.cancel_appointment, 0xff08aaa4);
            } else if (appointmentCourseDetailVos.get(i).getCourseDetailStatus() == 1) {
                helper1.setText(R.id.cancel_appointment, "取消预约");
                helper1.setTextColor(R.id.cancel_appointment, 0xff08aaa4);
                // The loop index is copied into a final local so the anonymous listener can
                // capture it.
                final int finalP = i;
                helper1.getView(R.id.cancel_appointment).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The id is read from the list when the tap happens, using the captured
                        // index.
                        appointmentPageFragment.doCancelAppointment(appointmentCourseDetailVos.get(finalP).getAppointmentCourseId());
                    }
                });
            } else if (appointmentCourseDetailVos.get(i).getCourseDetailStatus() == 2) {
                helper1.setText(R.id.cancel_appointment, "不可取消");
                helper1.setTextColor(R.id.cancel_appointment, 0xffbababa);
            }
            // Rows are added in list order, so the first detail appears at the top.
            linearLayout.addView(view);
        }
    }
}
