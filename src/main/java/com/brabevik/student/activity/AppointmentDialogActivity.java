/*
 * Shows a full-width panel anchored to the bottom of the screen with two tabs, 今天 and 明天, each
 * backed by its own appointment-list fragment. Both fragments get the courseId extra from the
 * launching intent and share this activity's presenter. This activity makes no network request
 * itself, since getNetData is empty. Both finish paths slide out with pop_exit_anim.
 */
package com.brabevik.student.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.brabevik.student.R;
import com.brabevik.student.adapter.MyAdapter;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.otherfragment.TodayAppointmentListFragment;
import com.brabevik.student.otherfragment.TomorrowAppointmentListFragment;
import com.brabevik.student.presenter.AppointmentDialogActivityPresent;
import com.brabevik.student.utils.L;
import com.brabevik.student.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class AppointmentDialogActivity extends BaseActivity<AppointmentDialogActivityPresent> {
    TabLayout tabLayout;
    ViewPager viewPager;

    private List<String> tabs;
    private List<Fragment> fragments;
    private MyAdapter work_Adapter;
    private Intent tIntent;

    @Override
    public AppointmentDialogActivityPresent newP() {
        return new AppointmentDialogActivityPresent();
    }

    @Override
    public void getNetData() {

    }

    @Override
    public void initData(Bundle bundle) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Logs the same height that the next line assigns.
        L.i(Utils.getScreenHeight(this)*3/5+"");
        // The multiplication comes before the integer division. For a screen height of 1920,
        // 1920*3 = 5760 and 5760/5 = 1152 pixels, which is three fifths of the screen.
        params.height = Utils.getScreenHeight(this)*3/5;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.animationUp);

        tabs=new ArrayList<>();
        tabs.add("今天");
        tabs.add("明天");

        fragments =new ArrayList<>();
        L.i(getIntent().getStringExtra("courseId"));
        // getStringExtra returns null when the intent has no courseId, and both fragments then
        // receive null. Both fragments are given the same presenter instance.
        fragments.add(new TodayAppointmentListFragment(getIntent().getStringExtra("courseId"),getP()));
        fragments.add(new TomorrowAppointmentListFragment(getIntent().getStringExtra("courseId"),getP()));
        work_Adapter = new MyAdapter(getSupportFragmentManager(), tabs, fragments);
        viewPager.setAdapter(work_Adapter);
        // setupWithViewPager builds the tabs from the pager's adapter, so it must run after
        // setAdapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_appointment_dialog;
    }

    /**
     * Calls super.finish directly, so it skips the override below but plays the same exit
     * animation.
     */
    public void finishDialog() {
        super.finish();
        overridePendingTransition(0, R.anim.pop_exit_anim);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition must follow finish. A 0 enter animation means only this window
        // animates out.
        overridePendingTransition(0, R.anim.pop_exit_anim);
    }
}
