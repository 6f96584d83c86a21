/*
 * Lists bookable course sessions and lets the student book one. getInstance stores type and
 * courseId as arguments, initData reads them back, and each lazy resume binds the list and fetches
 * through the presenter. Results come back through getAppointmentList, which fills the adapter, or
 * through doAppointment, which sets a refresh flag, fetches again and closes the host activity.
 */
package com.brabevik.student.otherfragment

import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import com.brabevik.student.CApplication
import com.brabevik.student.R
import com.brabevik.student.adapter.TodayAppointmentFragmentAdapter
import com.brabevik.student.base.BaseLazyFragment
import com.brabevik.student.model.AppointmentListFragmentItem
import com.brabevik.student.model.SuccessItem
import com.brabevik.student.presenter.AppointmentFragmentPresent
import com.brabevik.student.utils.Constants
import com.brabevik.student.utils.SpUtils
import com.brabevik.student.widget.CustomProgress
import kotlinx.android.synthetic.main.fragment_appointment.*

class AppointmentFragment :
    BaseLazyFragment<AppointmentFragmentPresent>() {
    // The adapter is created once on first use, so the same instance survives repeated resumes.
    private val adapter by lazy {
        TodayAppointmentFragmentAdapter(
            R.layout.appointment_list_item_view_item,
            ArrayList()
        )
    }

    private var type: Int = 0
    private var courseId: String = ""

    companion object {
        /**
         * Only fragments built here carry the arguments that initData reads with a non-null
         * assertion.
         */
        fun getInstance(type: Int, courseId: String): AppointmentFragment {
            val fragment = AppointmentFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putString("courseId", courseId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getNetData() {
        // The student id falls back to an empty string when nothing is stored.
        p.getAppointmentList("", SpUtils.get(activity!!, Constants.StudentId, "").toString(), courseId, type.toString())
    }


    override fun initData(savedInstanceState: Bundle?) {
        arguments!!.apply {
            type = getInt("type", 0)
            // A missing key gives the text "null", since toString on a null String? returns that.
            courseId = getString("courseId").toString()
        }
    }

    override fun onResumeLazy() {
        super.onResumeLazy()
        // Binding runs on every lazy resume, before the fetch whose result lands in this adapter.
        initRecycleView()
        getNetData()
    }

    private fun initRecycleView() {
        setRetryView("暂无可预约的课程")
        appoint_recycle.adapter = adapter
        appoint_recycle.layoutManager = LinearLayoutManager(activity)
        adapter.setOnItemChildClickListener { adapter1, view, position ->
            val model = adapter1.getItem(position) as AppointmentListFragmentItem.DataBean?
            when (view.id) {
                // Only the status view reacts, and the item is asserted non-null before its id is
                // read.
                R.id.appointment_status -> showDialog(
                    "消息提示",
                    "是否预约当前课程",
                    model!!.courseTimeDetailId
                )
            }
        }
    }

    override fun newP(): AppointmentFragmentPresent {
        return AppointmentFragmentPresent()
    }

    private fun showDialog(titleMessage: String, content: String, courseTimeDetailId: Long) {
        val builder: AlertDialog.Builder =
            AlertDialog.Builder(
                activity!!,
                R.style.Theme_AppCompat_Light_Dialog_MinWidth
            )
        builder.setTitle(titleMessage).setMessage(content)
        // Confirming sends the session id as a string, and the negative button just closes the
        // dialog.
        builder.setPositiveButton("是") { _, _ ->
            p!!.doAppointment("", SpUtils.get(activity!!, Constants.StudentId, "").toString(), courseTimeDetailId.toString())
        }
        builder.setNegativeButton("否", null).show()
    }

    fun showProgressDialog() {
        CustomProgress.showProgress(activity, "获取数据中...", false, null)
    }

    fun hidProgressDialog() {
        CustomProgress.dissmiss()
    }

    fun showError(error: String) {
        // The message is ignored, and only the progress dialog is closed.
        CustomProgress.dissmiss()
    }

    fun getAppointmentList(model: AppointmentListFragmentItem) {
        // Null data and empty data both show the empty-list retry view.
        if (model.data.isNullOrEmpty()) {
            setRetryView("暂无可预约的课程")
        } else {
            hideRetryView()
        }
        adapter.setNewData(model.data)
    }

    fun doAppointment(model: SuccessItem) {
        CApplication.appointNeedRefresh = true
        getNetData()
        // requireActivity throws when the fragment is detached, so the let block always receives a
        // host.
        requireActivity()?.let {
            if (!it.isFinishing) {
                it.finish()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_appointment
    }
}
