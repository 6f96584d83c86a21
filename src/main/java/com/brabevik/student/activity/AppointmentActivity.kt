/*
 * Builds a seven-tab day picker for booking: three tabs for today, tomorrow and the day after,
 * then four tabs dated three to six days ahead. Each tab gets an AppointmentFragment built from
 * its index and the courseId extra, and those fragments are paged in a ViewPager. Tab selection
 * drives the pager and pager scrolling drives the tab indicator, so the two stay in step.
 */
package com.brabevik.student.activity

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import com.brabevik.student.R
import com.brabevik.student.base.BaseActivity
import com.brabevik.student.otherfragment.AppointmentFragment
import com.brabevik.student.presenter.AppointmentDialogActivityPresent
import cn.droidlover.xdroidmvp.base.XFragmentAdapter
import kotlinx.android.synthetic.main.activity_appointment.*
import java.text.SimpleDateFormat
import java.util.Calendar

class AppointmentActivity : BaseActivity<AppointmentDialogActivityPresent>() {

    private val fragments: ArrayList<Fragment> by lazy {
        ArrayList<Fragment>()
    }

    /**
     * Built lazily on first access, which is the adapter assignment in initTab after the fragment
     * list is filled; it holds that same list.
     */
    private val pageAdapter: XFragmentAdapter by lazy {
        XFragmentAdapter(supportFragmentManager, fragments, null)
    }

    override fun getNetData() {

    }

    override fun initData(savedInstanceState: Bundle?) {
        topBar.setTitle("选择预约时间")
        initTab()
    }

    override fun newP(): AppointmentDialogActivityPresent {
        return AppointmentDialogActivityPresent()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_appointment
    }
    private fun initTab() {
        tab.addTab(tab.newTab().setText("今天"), true)
        tab.addTab(tab.newTab().setText("明天"))
        tab.addTab(tab.newTab().setText("后天"))
        // 0..3 is inclusive, so this adds four tabs with offsets 3 to 6 and tabCount ends at 7.
        for (i in 0..3) {
            tab.addTab(tab.newTab().setText(getDate( i + 3)))
        }

        val courseId = intent.getStringExtra("courseId")

        for (i in 0 until tab.tabCount) {
            // The index i matches the tab position, so fragment i is the page for tab i.
            val instance = AppointmentFragment.getInstance(i, courseId.toString())
            fragments.add(instance)
        }

        appoint_vp.adapter = pageAdapter

        tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(reselected: TabLayout.Tab?) {
                appoint_vp.currentItem = reselected!!.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabSelected(selected: TabLayout.Tab?) {
                appoint_vp.currentItem = selected!!.position

            }

        })

        appoint_vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Moves the tab indicator with the swipe, partway by positionOffset; tab taps go
                // the other way through currentItem, so the two listeners keep tab and page
                // aligned.
                tab.setScrollPosition(position, positionOffset, true)
            }

            override fun onPageSelected(position: Int) {

            }

        })
    }

    private fun getDate(position: Int): String {
        val ca = Calendar.getInstance()
        // Adds the offset to the day of month. Calendar is lenient by default, so overflow rolls
        // into the next month: January 30 plus 3 gives day 33, which becomes February 2 and
        // formats as 02.02.
        val selectDate = ca.get(Calendar.DATE) + position
        ca.set(Calendar.DATE, selectDate)
        val format = SimpleDateFormat("MM.dd")
        val date = format.format(ca.time)
        return date
    }

}
