/*
 * Shows a course record for the stored student: a header with finish and total counts, a circular
 * progress view and four statistics, above a list of study entries. The course id and type come
 * from fragment arguments, so initData reads them before initRecyclerView sends the first request.
 * Loading happens in two steps. getNetData asks for the summary, then getRecordAll fills the
 * header and requests the study list. getAllStudyList writes that list's statistics into the
 * header and its rows into the adapter.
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
import com.brabevik.student.adapter.RecordAllFragmentAdapter;
import com.brabevik.student.base.BaseLazyFragment;
import com.brabevik.student.model.RecordAllItem;
import com.brabevik.student.model.RecordAllList;
import com.brabevik.student.presenter.RecordAllFragmentPresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.SpUtils;
import com.brabevik.student.widget.CircleProgressView;

public class RecordAllFragment extends BaseLazyFragment<RecordAllFragmentPresent> {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private BaseViewHolder headerViewHolder;
    private RecordAllFragmentAdapter adapter;
    private String courseId = "";
    private String type = "";
    /**
     * Looked up from the header again on every getRecordAll call rather than once.
     */
    CircleProgressView circleProgressView;

    /**
     * Used when the system restores this page; the ids come back from the arguments.
     */
    public RecordAllFragment() {
    }

    /**
     * The ids go into a Bundle because initData reads them from the arguments. Fields set here
     * would be lost when the page is recreated.
     */
    public RecordAllFragment(String courseId, String type) {
        Bundle arguments = new Bundle();
        arguments.putString("courseId", courseId);
        arguments.putString("type", type);
        setArguments(arguments);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // getArguments is null unless arguments were set, so an instance made with the empty
        // constructor needs setArguments before this runs.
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
        adapter = new RecordAllFragmentAdapter(R.layout.record_all_view_item_layout, null);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // The header exists before getNetData runs, so getRecordAll can fill headerViewHolder when
        // the summary arrives.
        View headerView = View.inflate(context, R.layout.record_all_header_layout, null);
        headerViewHolder = new BaseViewHolder(headerView);
        adapter.addHeaderView(headerView);
        recyclerView.setAdapter(adapter);
        getNetData();
    }

    @Override
    public RecordAllFragmentPresent newP() {
        return new RecordAllFragmentPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.record_all_view_fragment;
    }

    @Override
    public void getNetData() {
        getP().getRecordAll(String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")), courseId, type);
    }

    public void getRecordAll(RecordAllItem recordAllItem) {
        // Float.valueOf followed by intValue truncates: a finish of "7.8" shows as 7, and a total
        // of "20.0" shows as /20. A string that does not parse throws NumberFormatException.
        headerViewHolder.setText(R.id.finish, "" + Float.valueOf(recordAllItem.getData().getFinish()).intValue());
        headerViewHolder.setText(R.id.total, "/" + Float.valueOf(recordAllItem.getData().getTotal()).intValue());
        circleProgressView = headerViewHolder.getView(R.id.circle_view);
        // The progress view gets the unrounded floats, so a fractional part dropped from the text
        // above still counts here.
        circleProgressView.setValue(Float.parseFloat(recordAllItem.getData().getFinish()),
                Float.parseFloat(recordAllItem.getData().getTotal()),
                0xFF08AAA4);
        // The study list is requested only after the summary has been shown, so if getRecordAll is
        // never reached, the list and statistics stay empty.
        getP().getAllStudyList(String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")), courseId, type);
    }

    public void getAllStudyList(RecordAllList recordAllList) {
        headerViewHolder.setText(R.id.hour, "" + recordAllList.getData().getStatists().getHour());
        headerViewHolder.setText(R.id.finish_tv, "" + recordAllList.getData().getStatists().getFinish());
        headerViewHolder.setText(R.id.leav, "" + recordAllList.getData().getStatists().getLeav());
        headerViewHolder.setText(R.id.absence, "" + recordAllList.getData().getStatists().getAbsence());

        // setNewData replaces the rows below the header, and the header itself stays.
        adapter.setNewData(recordAllList.getData().getList());
    }
}
