/*
 * Shows a tip containing the phone extra and a button that opens CreatePortfolioActivity to create
 * a learning portfolio.
 */
package com.brabevik.student.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import com.brabevik.student.R
import com.brabevik.student.base.BaseActivity
import kotlinx.android.synthetic.main.activity_create_archives.*

class CreateArchivesActivity : BaseActivity<Void>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_create_archives
    }

    override fun getNetData() {
    }

    override fun initData(savedInstanceState: Bundle?) {
       initView()
    }

    // No presenter is used, so the Void type parameter has nothing to create.
    override fun newP(): Void? {
        return null
    }

    private fun showAlertDialog(){
        val builder = AlertDialog.Builder(this)
        val confirm = resources.getString(R.string.dialog_tip)
        val message = String.format(confirm, intent.getStringExtra("phone"))
        builder.setMessage(message)
        builder.setNegativeButton("创建学习档案", DialogInterface.OnClickListener { di, which ->
            startActivity(Intent(this, CreatePortfolioActivity::class.java))
            di.dismiss()
        })
        builder.setPositiveButton("重新绑定", DialogInterface.OnClickListener { di, which ->
            startActivity(Intent(this, PhoneGetInfoActivity::class.java))
            di.dismiss()
        })
    }

    private fun initView(){
        // The phone number from the intent is filled into the create_tip string resource through
        // getString's format arguments.
        val message = String.format(resources.getString(R.string.create_tip, intent.getStringExtra("phone")))
        tip_tv.text = message

        // Each tap starts a new CreatePortfolioActivity, and this screen stays on the back stack.
        create_btn.setOnClickListener {
            startActivity(Intent(this, CreatePortfolioActivity::class.java))
        }
    }
}
