/*
 * Shows a two-tab data overview in a ViewPager linked to a TabLayout under a dark top bar. The
 * month tab is backed by DataMouthFragment and the overall tab by DataAllFragment. getLayoutId
 * also tints the status bar, and initView builds the tabs and the pager. onCreate runs
 * super.onCreate and ButterKnife binding inside ScreenAspect's around advice, the same way as
 * AllCourseActivity. The activity itself fetches nothing, since getNetData is empty.
 */
package com.brabevik.student.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import cn.leo.magic.screen.ScreenAspect;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.brabevik.student.R;
import com.brabevik.student.adapter.MyAdapter;
import com.brabevik.student.base.BaseActivity;
import com.brabevik.student.otherfragment.DataAllFragment;
import com.brabevik.student.otherfragment.DataMouthFragment;
import com.brabevik.student.presenter.CourseRecordPresent;
import com.brabevik.student.widget.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AllDataActivity extends BaseActivity<CourseRecordPresent> {
    /**
     * Built once by the static initializer; each onCreate uses it to create its JoinPoint.
     */
    private static JoinPoint.StaticPart onCreateStaticPart = null;

    QMUITopBar qmTopbar;
    TabLayout tabLayout;
    ViewPager viewPager;
    private MyAdapter work_Adapter;
    private List<Fragment> fragments;
    private List<String> tabs;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("AllDataActivity.java", AllDataActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.brabevik.student.activity.AllDataActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 87);
    }

    @Override
    public int getLayoutId() {
        // The status bar colour matches the top bar background set in initView. These calls run
        // whenever the base class asks for the layout id.
        StatusBarUtils.setWindowStatusBarColor(this, 0xFF353B50);
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        return R.layout.course_record_activity;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        qmTopbar.setTitle("数据总览");
        qmTopbar.setBackgroundColor(0xFF353B50);
        qmTopbar.setTitleColor(0xFFFFFFFF);
        // The back arrow only finishes, with no result code.
        qmTopbar.addLeftImageButton(R.mipmap.arrow_back, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The tab titles and the fragments are built in the same order, 月 then 总, and handed to
        // MyAdapter together.
        tabs = new ArrayList<>();
        tabs.add("月");
        tabs.add("总");
        fragments = new ArrayList<>();
        fragments.add(new DataMouthFragment());
        fragments.add(new DataAllFragment());
        work_Adapter = new MyAdapter(getSupportFragmentManager(), tabs, fragments);
        viewPager.setAdapter(work_Adapter);
        // Fills the tabs from the pager adapter set just above.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void getNetData() {

    }

    @Override
    public CourseRecordPresent newP() {
        return new CourseRecordPresent();
    }

    // body of onCreate, run through the ScreenAspect around advice
    static final void onCreateAroundBody(AllDataActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // Calls the base onCreate through the superOnCreate bridge, then binds the views.
        activity.superOnCreate(savedInstanceState);
        ButterKnife.bind(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            ScreenAspect aspect = ScreenAspect.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            aspect.around(new AllDataActivityOnCreateClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the advice threw, checked exceptions included, without wrapping
            // it.
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
