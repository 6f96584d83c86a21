/*
 * Shows the student's overall study summary: a header with today's progress against a maximum in a
 * circular gauge, header totals, and a list of study entries below. Loading runs in two steps.
 * getNetData asks the presenter for study time, and getAllStudyTime fills the gauge from that
 * result and then requests the list. getAllStudyList fills the header totals and replaces the list
 * rows. Both result methods reach the header views through headerViewHolder, which is created once
 * when the list is built.
 */
package com.brabevik.student.otherfragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabevik.student.R;
import com.brabevik.student.adapter.DataAllFragmentAdapter;
import com.brabevik.student.base.BaseLazyFragment;
import com.brabevik.student.model.DataAllItem;
import com.brabevik.student.model.DataAllListItem;
import com.brabevik.student.presenter.DataAllFragmentPresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.SpUtils;
import com.brabevik.student.widget.CircleProgressView;
import butterknife.BindView;

public class DataAllFragment extends BaseLazyFragment<DataAllFragmentPresent> {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private DataAllFragmentAdapter adapter;
    /**
     * Wraps the inflated header so its child views can be set by id.
     */
    private BaseViewHolder headerViewHolder;
    CircleProgressView circleProgressView;
    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    public void initView() {
        initRecyclerView();
    }

    public void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new DataAllFragmentAdapter(R.layout.data_all_view_item_layout, null);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // The header is inflated with no parent and added to the adapter before the adapter is
        // attached, so it is shown above the rows.
        View view = View.inflate(context, R.layout.data_all_header_layout, null);
        headerViewHolder = new BaseViewHolder(view);
        adapter.addHeaderView(view);
        recyclerView.setAdapter(adapter);
        // The first fetch starts only after headerViewHolder exists, because the result methods
        // write through it.
        getNetData();
    }

    @Override
    public DataAllFragmentPresent newP() {
        return new DataAllFragmentPresent();
    }

    @Override
    public void getNetData() {
        getP().getAllStudyTime(String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")));
    }

    public void getAllStudyTime(DataAllItem item) {
        // The strings are parsed as floats and cast to int, which truncates, so "12.7" shows as
        // 12. A non-numeric string throws NumberFormatException.
        headerViewHolder.setText(R.id.finish, "" + (int)Float.valueOf(item.getData().getToday()).floatValue());
        headerViewHolder.setText(R.id.total, "/" + (int)Float.valueOf(item.getData().getMax()).floatValue());
        circleProgressView = (CircleProgressView) headerViewHolder.getView(R.id.circle_view);
        // The gauge gets the unrounded values and a fully opaque color (alpha 255).
        circleProgressView.setValue(Float.parseFloat(item.getData().getToday()), Float.parseFloat(item.getData().getMax()), Color.argb(255, 8, 170, 164));
        // The list request is chained here, so it is sent only after a study-time result has been
        // handled.
        getP().getAllStudyList(String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")));
    }

    public void getAllStudyList(DataAllListItem item) {
        headerViewHolder.setText(R.id.taskCnt,""+item.getData().getStatists().getTaskCnt());
        headerViewHolder.setText(R.id.courseCnt,""+item.getData().getStatists().getCourseCnt());
        headerViewHolder.setText(R.id.minute,""+item.getData().getStatists().getMinute());
        headerViewHolder.setText(R.id.subject,""+item.getData().getStatists().getSubject());
        // Replaces all rows, while the header added earlier stays in place.
        adapter.setNewData(item.getData().getList());
    }

    @Override
    public int getLayoutId() {
        return R.layout.data_all_view_fragment;
    }

}
