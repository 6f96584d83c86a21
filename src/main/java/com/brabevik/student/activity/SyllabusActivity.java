/*
 * Shows the year and month of shownMonth in the header. The previous and next buttons move it by
 * one month, and back-to-today resets it to the current time. No presenter and no network load are
 * used.
 */
package com.brabevik.student.activity;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabevik.student.R;
import com.brabevik.student.base.BaseActivity;
import com.ldf.calendar.view.MonthPager;

import java.util.Calendar;

/**
 * Month calendar of the timetable with previous/next month and back-to-today.
 */
public class SyllabusActivity extends BaseActivity {

    TextView tvMonth;
    TextView tvYear;
    LinearLayout chooseDateView;
    TextView backToday;
    TextView scrollSwitch;
    TextView themeSwitch;
    TextView nextMonthBtn;
    TextView lastMonthBtn;
    MonthPager monthPager;
    RecyclerView rvToDoList;
    CoordinatorLayout content;

    /**
     * Starts at the current date. Calendar.add carries over the year, so January minus one month
     * gives December of the previous year.
     */
    private final Calendar shownMonth = Calendar.getInstance();

    @Override
    public int getLayoutId() {
        return R.layout.activity_syllabus;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        lastMonthBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shownMonth.add(Calendar.MONTH, -1);
                showMonth();
            }
        });
        nextMonthBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shownMonth.add(Calendar.MONTH, 1);
                showMonth();
            }
        });
        backToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shownMonth.setTimeInMillis(System.currentTimeMillis());
                showMonth();
            }
        });
        showMonth();
    }

    private void showMonth() {
        tvYear.setText(shownMonth.get(Calendar.YEAR) + "年");
        // Calendar.MONTH counts from 0, so January (0) shows as "1月".
        tvMonth.setText((shownMonth.get(Calendar.MONTH) + 1) + "月");
    }

    @Override
    public Object newP() {
        // No presenter, so getP() has nothing to return here.
        return null;
    }

    @Override
    public void getNetData() {
    }
}
