/*
 * Shows monthly records for the stored student and a given course: a header with a time chart of
 * hours per month and four statistics, above one month's entries. initRecyclerView sets year and
 * month to today's date and sends two requests: getNetData for chart data and getRecordMonthList
 * for that month's list. getRecordMouth keeps the latest chart response and passes its months to
 * the chart. Selecting a bar requests that bar's month list. The chart's load-more callback moves
 * year and month to one month before the first entry of the latest response and fetches again.
 * getRecordMonthList fills the statistics and replaces the list.
 */
package com.brabevik.student.otherfragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brabevik.student.R;
import com.brabevik.student.adapter.RecordMouthFragmentAdapter;
import com.brabevik.student.base.BaseLazyFragment;
import com.brabevik.student.model.ItemEntity;
import com.brabevik.student.model.RecordMouthItem;
import com.brabevik.student.model.RecordMouthListItem;
import com.brabevik.student.presenter.RecordMouthFragmentPresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.L;
import com.brabevik.student.utils.SpUtils;
import com.brabevik.student.utils.Utils;
import com.brabevik.student.widget.TimeCountChart;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class RecordMouthFragment extends BaseLazyFragment<RecordMouthFragmentPresent> {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    TimeCountChart timeChart;
    private BaseViewHolder headerViewHolder;
    private RecordMouthFragmentAdapter adapter;
    /**
     * year and month are the month that getNetData asks for. They start null and are set in
     * initRecyclerView before any request goes out.
     */
    private String year = null;
    private String month = null;
    /**
     * The latest chart response. onLoadMore reads its first entry, so load more needs at least one
     * response to have arrived.
     */
    private RecordMouthItem recordMouthItem;

    private String courseId = "";
    private String type = "";

    /**
     * Used when the system restores this page; the ids come back from the arguments.
     */
    public RecordMouthFragment() {
    }

    /**
     * The ids go into a Bundle because initData reads them from there rather than from fields.
     */
    public RecordMouthFragment(String courseId, String type) {
        Bundle arguments = new Bundle();
        arguments.putString("courseId", courseId);
        arguments.putString("type", type);
        setArguments(arguments);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getArguments is null unless arguments were set, so an instance made with the empty
        // constructor needs setArguments first.
        courseId = getArguments().getString("courseId");
        type = getArguments().getString("type");
        initView();
    }

    public void initView() {
        initRecyclerView();
    }

    public void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new RecordMouthFragmentAdapter(R.layout.record_mouth_view_item_layout, null);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        View headerView = View.inflate(context, R.layout.record_mouth_header_layout, null);
        headerViewHolder = new BaseViewHolder(headerView);
        adapter.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);

        Calendar calendar = Calendar.getInstance();
        year = String.valueOf(calendar.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0, so adding 1 makes March give "3"; year is the full year,
        // such as "2025".
        month = String.valueOf(calendar.get(Calendar.MONTH) + 1);

        timeChart = headerViewHolder.getView(R.id.time_chart);
        timeChart.setMode(TimeCountChart.Mode.CENTER_TO_LEFT);
        timeChart.setOnItemSelectedListener(new TimeCountChart.OnItemSelectedListener<ItemEntity>() {
            @Override
            public void onSelected(ItemEntity data, int position) {
                // The year and month are read from the Calendar that Utils.getYMonth builds out of
                // the selected bar's label, which is parsed once per field.
                getP().getRecordMonthList(String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")), courseId, type,
                        String.valueOf(Utils.getYMonth(data.content).get(Calendar.YEAR)),String.valueOf(Utils.getYMonth(data.content).get(Calendar.MONTH)));
            }

            @Override
            public void onLoadMore() {
                L.i("loadMore");
                Calendar calendar = Calendar.getInstance();
                // The entry's date is taken as epoch milliseconds. Entry 0 is the first entry of
                // the latest response, which reaches the chart last because getRecordMouth
                // reverses the order.
                calendar.setTime(new Date(Long.valueOf(recordMouthItem.getData().get(0).getDate())));
                // Steps back to the month before the anchor, so January 2026 gives 2025 and 12.
                calendar.add(Calendar.MONTH, -1);
                year = String.valueOf(calendar.get(Calendar.YEAR));
                month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
                // getNetData reads the updated year and month, so this request asks for the
                // earlier month.
                getNetData();
            }
        });
        // Two separate requests go out: one for the chart, and one for the current month's
        // statistics and list.
        getNetData();
        getP().getRecordMonthList(String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")), courseId, type, year,month);
    }

    @Override
    public RecordMouthFragmentPresent newP() {
        return new RecordMouthFragmentPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.record_mouth_view_fragment;
    }

    @Override
    public void getNetData() {
        getP().getRecordMouth(String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")), courseId, type, year, month);
    }

    public void getRecordMouth(RecordMouthItem recordMouthItem) {
        this.recordMouthItem = recordMouthItem;
        ArrayList<ItemEntity> datas = new ArrayList<>();
        // Walks the response backwards, so entries A, B, C reach the chart as C, B, A.
        for (int i = recordMouthItem.getData().size() - 1; i >= 0; i--) {
            // hour arrives as a string, and one that does not parse throws NumberFormatException.
            float hour = Float.parseFloat(recordMouthItem.getData().get(i).getHour());
            // Each bar's label is the entry's date formatted as yyyy-MM, which is the text
            // onSelected later passes to Utils.getYMonth.
            datas.add(new ItemEntity(Utils.timeStamp2Date(String.valueOf(recordMouthItem.getData().get(i).getDate()), "yyyy-MM"), hour));
        }
        timeChart.addData(datas);
    }

    public void getRecordMonthList(RecordMouthListItem recordMouthListItem) {
        headerViewHolder.setText(R.id.hour, "" + recordMouthListItem.getData().getStatists().getHour());
        headerViewHolder.setText(R.id.finish, "" + recordMouthListItem.getData().getStatists().getFinish());
        headerViewHolder.setText(R.id.leav, "" + recordMouthListItem.getData().getStatists().getLeav());
        headerViewHolder.setText(R.id.absence, "" + recordMouthListItem.getData().getStatists().getAbsence());

        // Replaces the rows below the header with the selected month's entries.
        adapter.setNewData(recordMouthListItem.getData().getList());
    }
}
