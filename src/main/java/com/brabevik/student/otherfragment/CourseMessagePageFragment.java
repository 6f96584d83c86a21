/*
 * Shows a pull-to-refresh list of course reminders for the student whose id is stored in shared
 * preferences. Setup builds the list and the refresh layout, then starts the first fetch through
 * the presenter, and each pull repeats that fetch. Fetched data is applied by getSchoolRemindList,
 * which also toggles the empty-state retry view, and hideProgress stops the spinner.
 */
package com.brabevik.student.otherfragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brabevik.student.R;
import com.brabevik.student.adapter.CourseMessagePageFragmentAdapter;
import com.brabevik.student.base.BaseLazyFragment;
import com.brabevik.student.model.CourseRemind;
import com.brabevik.student.presenter.CourseMessagePageFragmentPresent;
import com.brabevik.student.utils.Constants;
import com.brabevik.student.utils.SpUtils;
import butterknife.BindView;

public class CourseMessagePageFragment extends BaseLazyFragment<CourseMessagePageFragmentPresent> {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private CourseMessagePageFragmentAdapter adapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    public void initView() {
        // The adapter is created before refresh() runs because getSchoolRemindList writes each
        // result into it.
        initRecyclerView();
        initRefreshLayout();
        refresh();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CourseMessagePageFragmentAdapter(R.layout.course_message_page_item_layout, null);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void initRefreshLayout() {
        // The spinner starts before the first fetch and stays on until hideProgress is called.
        mSwipeRefreshLayout.setRefreshing(true);
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_green_dark,
                android.R.color.holo_blue_dark, android.R.color.holo_orange_dark);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }


    @Override
    public CourseMessagePageFragmentPresent newP() {
        return new CourseMessagePageFragmentPresent();
    }

    @Override
    public void getNetData() {
        // A missing student id falls back to "" and is sent as that empty string, and the first
        // argument is always passed empty.
        getP().getCourseRemindList("",String.valueOf(SpUtils.get(getActivity(), Constants.StudentId, "")));
    }

    public void getSchoolRemindList(CourseRemind courseRemind) {
        // getData() must be non-null here. An empty list shows the retry view with the no-reminder
        // message, and any rows hide it.
        if(courseRemind.getData().size()==0){
            setRetryView("暂无上课提醒");
        }else{
            hideRetryView();
        }
        // The data is replaced even when it is empty, so rows from an earlier refresh are cleared.
        adapter.setNewData(courseRemind.getData());
    }


    public void hideProgress() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void refresh() {
        getNetData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_message;
    }

}
