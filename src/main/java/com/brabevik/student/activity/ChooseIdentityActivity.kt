/*
 * Lets a parent pick one relationship to the students passed in as the bindList extra, then
 * submits a bind request through the presenter. A three-column grid lists eight Identity choices
 * with the first preselected, and item clicks keep a single one selected. The button turns every
 * bindList entry into a BindStudentItem carrying the stored parent id and the chosen relationship,
 * serialises them to JSON and uploads them. uploadStudentInfo and isAppointment each store state
 * in SpUtils and restart MainActivity in a fresh task.
 */
package com.brabevik.student.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.util.Log
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.brabevik.student.CApplication
import com.brabevik.student.R
import com.brabevik.student.adapter.IdentityAdapter
import com.brabevik.student.base.BaseActivity
import com.brabevik.student.event.RxBus
import com.brabevik.student.http.JsonToRequestBodyFactory
import com.brabevik.student.model.BindStudentInfo
import com.brabevik.student.model.BindStudentItem
import com.brabevik.student.model.BindStudentList
import com.brabevik.student.model.Identity
import com.brabevik.student.model.SuccessItem
import com.brabevik.student.presenter.ChooseIdentityActivityPresent
import com.brabevik.student.utils.Constants
import com.brabevik.student.utils.L
import com.brabevik.student.utils.SpUtils
import com.brabevik.student.utils.Utils
import kotlinx.android.synthetic.main.activity_choose_identity.*

class ChooseIdentityActivity : BaseActivity<ChooseIdentityActivityPresent>() {

    // Read once from the intent on first use; the extra must hold a list of
    // BindStudentList.DataBean or the cast fails.
    private val bindList: List<BindStudentList.DataBean> by lazy {
        intent.getSerializableExtra("bindList") as List<BindStudentList.DataBean>
    }

    private val adapter: IdentityAdapter by lazy {
        IdentityAdapter(ArrayList())
    }

    override fun getNetData() {

    }

    override fun initData(savedInstanceState: Bundle?) {
        initRecycle()
    }

    override fun newP(): ChooseIdentityActivityPresent {
        return ChooseIdentityActivityPresent()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_choose_identity
    }

    private fun initRecycle() {
        identity_recycle.adapter = this.adapter
        identity_recycle.layoutManager = GridLayoutManager(this, 3)
        identity_recycle.addItemDecoration(GridSpacingItemDecoration(3, Utils.dp2px(this, 20f), false))
        setAdapterData()
        // Clears every flag before setting the clicked one, so one Identity stays selected and a
        // repeat click on the same item leaves it selected.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.data.forEach {
                (it as Identity).isSelected = false
            }
            (adapter.data[position] as Identity).isSelected = true
            adapter.notifyDataSetChanged()
        }
        bind_btn.setOnClickListener {
            val bind = ArrayList<BindStudentItem>()
            // Only list[0] is used below; the click handler keeps the selection to one item.
            val list = adapter.data.filter { (it as Identity).isSelected }

            if (list.isEmpty()) {
                ToastUtils.showShort("请选择身份")
                return@setOnClickListener
            }

            if (bindList.isEmpty()) {
                ToastUtils.showShort("绑定数据为空，请重新选择")
                return@setOnClickListener
            }

            // One request item per student in bindList; all of them share the same parentId and
            // relationship.
            bindList.forEach {
                val item = BindStudentItem()
                item.bindStatus = it.bindStatus
                item.studentId = it.studentId
                item.type = it.type
                // The stored user id must be numeric text, since toLong throws on anything else,
                // including the empty default.
                item.parentId = SpUtils.get(this, Constants.UserId, "").toString().toLong()
                item.relationship = (list[0] as Identity).call
                bind.add(item)
            }

            // Gson serialises the whole list as one JSON array, which goes through
            // JsonToRequestBodyFactory to the presenter's uploadStudentInfo.
            p.uploadStudentInfo(JsonToRequestBodyFactory.toJson(Gson().toJson(bind)))
        }
    }

    private fun setAdapterData() {
        adapter.addData(Identity("妈妈", true))
        adapter.addData(Identity("爸爸", false))
        adapter.addData(Identity("爷爷", false))
        adapter.addData(Identity("奶奶", false))
        adapter.addData(Identity("外公", false))
        adapter.addData(Identity("外婆", false))
        adapter.addData(Identity("保姆", false))
        adapter.addData(Identity("本人", false))
    }

    // Handles a successful bind. The flags mark the other screens' data as stale, and the first
    // bindList entry with bindStatus 1 becomes the current student in SpUtils; the model is not
    // read. first throws if no entry has bindStatus 1.
    fun uploadStudentInfo(model: BindStudentInfo) {
        CApplication.homeNaNeedRefresh = true
        CApplication.homeNeedRefresh = true
        CApplication.mineNeedRefresh = true
        CApplication.homePageNeedRefresh = true
        CApplication.datePageNeedRefresh = true
        CApplication.homeworkPageNeedRefresh = true
        CApplication.commentNeedRefresh = true
        CApplication.growNeedRefresh = true
        CApplication.appointNeedRefresh = true
        L.showShort(this, "绑定成功")
        val bind = bindList.first { item -> item.bindStatus == 1 }
        Log.e("==", bind.studentName)
        SpUtils.put(this, Constants.StudentId, bind.studentId.toString())
        SpUtils.put(this, Constants.StudentPic, bind.url)
        SpUtils.put(this, Constants.StudentName, bind.studentName)
        SpUtils.put(this, Constants.type, bind.type.toString())
        val intent = Intent(this, MainActivity::class.java)
        // Assigning flags replaces any existing ones. CLEAR_TASK only takes effect together with
        // NEW_TASK, so MainActivity starts in a new task with this screen and its back stack
        // removed.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    // Stores model.data as the appointment flag, notifies RxBus subscribers with the
    // "changeAppoint" message, then restarts MainActivity the same way as after binding.
    fun isAppointment(model: SuccessItem) {
        SpUtils.put(this, Constants.isAppointment, model.data)
        RxBus.getInstance().send("changeAppoint")
        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

}
