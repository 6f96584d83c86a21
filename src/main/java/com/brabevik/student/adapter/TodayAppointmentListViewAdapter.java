/*
 * A plain RecyclerView adapter for a list of appointments, each row showing the class name, one
 * summary line and a status view. onCreateViewHolder inflates the row layout, and MyViewHolder
 * binds its three text views through ButterKnife. onBindViewHolder fills them from mDatas at the
 * given position. setDatas swaps the list and redraws every row, and getItemCount treats a null
 * list as empty.
 */
package com.brabevik.student.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brabevik.student.R;
import com.brabevik.student.model.AppointmentListFragmentItem;
import com.brabevik.student.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class TodayAppointmentListViewAdapter extends RecyclerView.Adapter<TodayAppointmentListViewAdapter.MyViewHolder> {
    /**
     * The adapter holds the caller's list reference itself. Changes made to that list appear only
     * after a notify call such as the one in setDatas.
     */
    protected List<AppointmentListFragmentItem.DataBean> mDatas;
    private Context mContext;
    private List<String> choses;
    private LayoutInflater minflater;

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.course_name)
        TextView courseName;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.appointment_status)
        TextView appointmentStatus;

        /**
         * The fields are assigned by ButterKnife.bind, which has run by the time onBindViewHolder
         * reads them.
         */
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * 刷新数据
     *
     * @param datas
     */
    public void setDatas(List<AppointmentListFragmentItem.DataBean> datas) {
        // The list reference is replaced, not copied. notifyDataSetChanged rebinds every row
        // because no per-item changes are tracked.
        mDatas = datas;
        notifyDataSetChanged();
    }

    private OnItemClickListener mOnItemClickListener;

    public void setmOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public TodayAppointmentListViewAdapter(Context context, List<AppointmentListFragmentItem.DataBean> mDatas) {
        this.mContext = context;
        this.mDatas = mDatas;
        minflater = LayoutInflater.from(context);
        choses = new ArrayList<String>();
    }

    @Override
    public TodayAppointmentListViewAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The row is inflated against the parent for its layout params but not attached, because
        // RecyclerView attaches rows itself.
        View view = minflater.inflate(R.layout.appointment_list_item_view_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TodayAppointmentListViewAdapter.MyViewHolder holder, final int position) {
        holder.courseName.setText(mDatas.get(position).getClassName());
        // The summary is the week label from Utils.getWeek directly followed by the school time,
        // then the classroom and the teacher separated by |.
        holder.content.setText(Utils.getWeek(mDatas.get(position).getWeek()) + mDatas.get(position).getSchoolTime()+"|"+mDatas.get(position).getClassRoomName()+"|"+mDatas.get(position).getTeacherName());
        holder.appointmentStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list, as before any data is set, yields zero rows instead of an exception.
        if (mDatas != null) {
            return mDatas.size();
        } else {
            return 0;
        }
    }


}
