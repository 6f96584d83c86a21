/*
 * Shows the students attached to a login result so the user can mark which ones to bind, then
 * passes the list on to ChooseIdentityActivity. The intent must carry a LoginItem under
 * "loginInfo", whose studentBinds fill QueryStudyAdapter. A "fromEmail" value of 1 switches the
 * header tip to the email wording. Tapping a row flips that entry's bindStatus in place, and the
 * continue button sends the whole list onward.
 */
package com.brabevik.student.activity

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import com.brabevik.student.R
import com.brabevik.student.adapter.QueryStudyAdapter
import com.brabevik.student.base.BaseActivity
import com.brabevik.student.model.BindStudentList
import com.brabevik.student.model.LoginItem
import com.brabevik.student.utils.Constants
import com.brabevik.student.utils.SpUtils
import kotlinx.android.synthetic.main.activity_query_study_archives.*
import java.io.Serializable

/**
 * 查询学员档案
 *
 */
class QueryStudyArchivesActivity : BaseActivity<Void>() {
    /**
     * Starts empty; initRecycle swaps in the login's student list.
     */
    private val adapter by lazy { QueryStudyAdapter(arrayListOf<BindStudentList.DataBean>()) }

    override fun newP(): Nothing? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_query_study_archives
    }

    override fun initData(savedInstanceState: Bundle?) {
        initRecycle()
    }

    override fun getNetData() {
    }

    private fun initRecycle() {
        // Any value other than 1, including a missing extra, falls back to the tip built from the
        // stored user name.
        if (intent.getIntExtra("fromEmail", 0) == 1) {
            tip_tv.text = String.format(resources.getString(R.string.query_email_tip, intent.getStringExtra("email")))
        } else {
            val s: String = SpUtils.get(this, Constants.UserName, "").toString()
            tip_tv.text = String.format(resources.getString(R.string.query_tip, s))
        }

        query_recycle.adapter = adapter
        query_recycle.layoutManager = LinearLayoutManager(this)
        val loginItem = intent.getSerializableExtra("loginInfo") as LoginItem

        adapter.setNewData(loginItem.data.studentBinds)
        adapter.setOnItemClickListener { _, view, position ->
            adapter.data[position].bindStatus = if (adapter.data[position].bindStatus == 0) 1 else 0
            adapter.notifyDataSetChanged()
        }

        choose_identity.setOnClickListener {
            if(adapter.data.isNullOrEmpty()){
                showToast("没有可绑定的学员")
                return@setOnClickListener
            }
            // The click goes ahead only if at least one entry has bindStatus 1.
            var isSlected = false
            adapter.data.forEach {
                if (it.bindStatus == 1) {
                    isSlected = true
                }
            }
            if(!isSlected){
                showToast("请选择要绑定的学员")
                return@setOnClickListener
            }
            // Every entry is sent, the unselected ones too, so each entry's selection is carried
            // in its bindStatus.
            startActivity(
                Intent(this, ChooseIdentityActivity::class.java).putExtra("bindList", adapter.data as Serializable)
            )
        }
    }
}
