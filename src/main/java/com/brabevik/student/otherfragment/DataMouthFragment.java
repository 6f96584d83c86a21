/*
 * Shows monthly study data: a header with a scrollable chart of minutes per month, totals for one
 * month, and that month's entries as a list. The year and month fields hold the month whose chart
 * data is requested next. They start at the current month and move back one month each time the
 * chart asks for more. Choosing a chart item requests the totals and list for that item's month.
 * getMonthStudyTime keeps its latest result in dataMouthStudentItem, and onLoadMore reads it to
 * find where to step back from.
 */
package com.brabevik.student.otherfragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabevik.student.R;
import com.brabevik.student.adapter.DataMouthFragmentAdapter;
import com.brabevik.student.base.BaseLazyFragment;
import com.brabevik.student.model.DataMouthListItem;
import com.brabevik.student.model.DataMouthStudentItem;
import com.brabevik.student.model.ItemEntity;
import com.brabevik.student.presenter.DataMouthFragmentPresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.L;
import com.brabevik.student.utils.SpUtils;
import com.brabevik.student.utils.Utils;
import com.brabevik.student.widget.TimeCountChart;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import butterknife.BindView;

public class DataMouthFragment extends BaseLazyFragment<DataMouthFragmentPresent> {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private DataMouthFragmentAdapter adapter;
    private BaseViewHolder headerViewHolder;
    /**
     * These are kept as strings in the form sent to the presenter and are rewritten by onLoadMore.
     */
    private String year;
    private String month;

    TimeCountChart timeChart;
    /**
     * This is null until getMonthStudyTime first runs.
     */
    private DataMouthStudentItem dataMouthStudentItem;

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    public void initView() {
        initRecyclerView();
    }

    public void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new DataMouthFragmentAdapter(R.layout.data_mouth_view_item_layout, null);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        View view = View.inflate(context, R.layout.data_mouth_header_layout, null);
        headerViewHolder = new BaseViewHolder(view);
        adapter.addHeaderView(view);
        recyclerView.setAdapter(adapter);

        //日期
        Calendar cal = Calendar.getInstance();
        year = String.valueOf(cal.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0, so the +1 turns March (2) into "3".
        month = String.valueOf(cal.get(Calendar.MONTH) + 1);
        timeChart = (TimeCountChart) headerViewHolder.getView(R.id.time_chart);
        timeChart.setMode(TimeCountChart.Mode.CENTER_TO_LEFT);
        timeChart.setOnItemSelectedListener(new TimeCountChart.OnItemSelectedListener<ItemEntity>() {
            @Override
            public void onSelected(ItemEntity item, int position) {
                // The item's label is the "yyyy-MM" string built in getMonthStudyTime, and
                // Utils.getYMonth parses it back to get the year and month for the totals and list
                // request.
                getP().getMonthStudyList(String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")), String.valueOf(Utils.getYMonth(item.content).get(Calendar.YEAR)),
                        String.valueOf(Utils.getYMonth(item.content).get(Calendar.MONTH)));
            }

            @Override
            public void onLoadMore() {
                L.i("loadMore");
                Calendar cal = Calendar.getInstance();
                // Needs a prior getMonthStudyTime result with at least one entry, because the date
                // of entry 0 is read as a millisecond timestamp and used as the anchor month.
                cal.setTime(new Date(Long.valueOf(dataMouthStudentItem.getData().get(0).getDate())));
                // Steps back to the month before the anchor, so January 2026 gives 2025 and 12.
                cal.add(Calendar.MONTH, -1);
                year = String.valueOf(cal.get(Calendar.YEAR));
                month = String.valueOf(cal.get(Calendar.MONTH) + 1);
                // When this result reaches getMonthStudyTime, it replaces dataMouthStudentItem, so
                // the next load steps back from the new anchor.
                getNetData();
            }
        });

        // Two requests start for the current month: chart minutes through getNetData, and totals
        // plus the list through getMonthStudyList.
        getNetData();
        getP().getMonthStudyList(String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")), year, month);
    }

    @Override
    public DataMouthFragmentPresent newP() {
        return new DataMouthFragmentPresent();
    }

    @Override
    public void getNetData() {
        getP().getMonthStudyTime(String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")), year, month);
    }

    public void getMonthStudyTime(DataMouthStudentItem item) {
        dataMouthStudentItem = item;
        ArrayList<ItemEntity> itemEntities = new ArrayList<>();
        // The loop walks the result from last to first, so data [A, B, C] becomes chart items [C,
        // B, A]. Each item is labelled with its date formatted as "yyyy-MM" and carries its
        // minutes.
        for (int i = item.getData().size() - 1; i >= 0; i--) {
            int min = item.getData().get(i).getMinute();
            ItemEntity entity = new ItemEntity(Utils.timeStamp2Date(String.valueOf(item.getData().get(i).getDate()), "yyyy-MM"), min);
            itemEntities.add(entity);
        }
        // An empty result adds an empty list and still becomes the anchor that onLoadMore reads.
        timeChart.addData(itemEntities);
    }

    public void getMonthStudyList(DataMouthListItem item) {

        L.i(item.getData().getStatists().getMinute() + "mm");
        headerViewHolder.setText(R.id.taskCnt, "" + item.getData().getStatists().getTaskCnt());
        headerViewHolder.setText(R.id.courseCnt, "" + item.getData().getStatists().getCourseCnt());
        headerViewHolder.setText(R.id.minute, "" + item.getData().getStatists().getMinute());
        headerViewHolder.setText(R.id.subject, "" + item.getData().getStatists().getSubject());
        // The rows and the header totals above them both come from the same result.
        adapter.setNewData(item.getData().getList());

    }

    @Override
    public int getLayoutId() {
        return R.layout.data_mouth_view_fragment;
    }

}
