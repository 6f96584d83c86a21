/*
 * Confirmation screen shown after an application is sent. The back button closes it. The call
 * button requests CALL_PHONE through rxPermissions and, if permission is granted, opens the dialer
 * with a fixed number.
 */
package com.brabevik.student.activity

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.brabevik.student.R
import com.brabevik.student.base.BaseActivity
import com.brabevik.student.presenter.ApplyPresenterImpl
import kotlinx.android.synthetic.main.activity_apply_result.*

class ApplyResultActivity : BaseActivity<ApplyPresenterImpl>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_apply_result
    }

    override fun newP(): ApplyPresenterImpl {
        return ApplyPresenterImpl()
    }

    override fun getNetData() {

    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    private fun initView() {
        back.setOnClickListener { finish() }
        call_btn.setOnClickListener {
            // The dialer opens only when the permission is granted; a denial does nothing.
            rxPermissions.request(Manifest.permission.CALL_PHONE)
                .subscribe {
                    if (it) {
                        // ACTION_DIAL only fills in the number in the dialer, so the user still
                        // places the call.
                        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:12345678900"))
                        context.startActivity(
                            intent
                        )
                    }
                }
        }
    }
}
