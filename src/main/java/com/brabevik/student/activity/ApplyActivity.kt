/*
 * Collects an applicant's name, institution name, phone number and SMS code, validates them and
 * submits them through the presenter; getApplyMoldel then opens ApplyResultActivity. The code
 * button asks the presenter for a code, and getCodeSuccess starts a 60-second countdown label
 * whose subscription is kept in disponsable and disposed in onDestroy. The first time each of the
 * four fields gains focus, the form's container slides up by one fixed step, tracked in
 * currentPosition and per-field flags. Closing the soft keyboard slides the container back to zero
 * and clears all of them.
 */
package com.brabevik.student.activity

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.brabevik.student.R
import com.brabevik.student.base.BaseActivity
import com.brabevik.student.http.ToJsonFactory
import com.brabevik.student.model.ApplyCountModel
import com.brabevik.student.presenter.ApplyPresenterImpl
import com.brabevik.student.utils.RegexUtils
import com.brabevik.student.utils.SoftKeyboardStateHelper
import com.brabevik.student.utils.Utils
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_apply.*
import java.util.HashMap
import java.util.concurrent.TimeUnit

class ApplyActivity : BaseActivity<ApplyPresenterImpl>() {

    override fun newP(): ApplyPresenterImpl {

        return ApplyPresenterImpl()
    }

    /**
     * Opens ApplyResultActivity on top of this screen.
     */
    fun getApplyMoldel(model: ApplyCountModel) {

        startActivity(Intent(this, ApplyResultActivity::class.java))
    }

    /**
     * Starts the resend countdown once the code request has succeeded.
     */
    fun getCodeSuccess() {
        countDown()

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_apply
    }

    /**
     * Current countdown subscription, kept so a restart and onDestroy can cancel it.
     */
    private var disponsable: Disposable? = null

    private fun countDown() {
        // Cancels any running countdown first so two timers never write to get_code at once.
        disponsable?.dispose()
        // Emits 0 through 59, the first at once and then one per second, so the label reads 60, 59
        // … 1 seconds and switches to the retry text after the last value.
        disponsable = Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    get_code.text = "${60 - it}秒后重新发送"
                }
                .doOnComplete {
                    get_code.text = "重新获取"
                }.subscribe()
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun getNetData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    private fun doCommit() {


        // Checks name, institution, phone, phone format and code in that order; the first failure
        // shows a toast and returns, so nothing is sent until all of them pass.
        apply_commoit.setOnClickListener {
            val name = userNameEt.text.toString()
            val schoolName = schoolNameEt.text.toString()
            val phone = phoneEt.text.toString()
            if (name.isEmpty()) {
                showToast("请输入您的称呼")
                return@setOnClickListener
            }
            if (schoolName.isEmpty()) {
                showToast("请输入机构名称")
                return@setOnClickListener
            }
            if (phone.isEmpty()) {
                showToast("请输入手机号")
                return@setOnClickListener
            }
            if (!RegexUtils.isMobileSimple(phone)) {
                showToast("请输入正确的手机号")
                return@setOnClickListener
            }
            val code = codeEt.text.toString()
            if (code.isEmpty()) {
                showToast("请输入验证码")
                return@setOnClickListener
            }
            // Request fields. uuid is the MD5 of the phone followed by a fixed suffix, the same
            // value the code request in initView sends.
            val map = HashMap<String, String>().apply {
                this["instName"] = schoolName
                this["instPerson"] = name
                this["mobile"] = phone
                this["memo"] = "来自android"
                this["type"] = "2"
                this["channel"] = "安卓家长端"
                this["code"] = code
                this["uuid"] = Utils.getMd5("$phone!@#$")

            }
            // The map is serialized to JSON before it is handed to the presenter.
            p.commit("+JpRkCNZ1ilKweG7rQF14ul7VJ0xa9WMFBQjf7pxGVBpWrzf\$NQ2E7dd9IpgQI9g", ToJsonFactory.toJson(map))

        }

    }

    private var anim: ObjectAnimator? = null
    /**
     * Screen Y of input, filled in by getViewPosition.
     */
    private var oriPosition: Int = 0
    /**
     * Upward shift of the container in pixels, kept positive; the translationY it drives is its
     * negative.
     */
    private var currentPosition = 0
    /**
     * Each flag records that its field has already added a step, so focusing that field again adds
     * nothing until the keyboard closes.
     */
    private var nameIsTrans = false
    private var schoolIsTrans = false
    private var phoneTrans = false
    private var codeIsTrans = false

    fun getViewPosition() {

        val location = IntArray(2)
        // location[1] is the top Y of input on screen.
        input.getLocationOnScreen(location)

        oriPosition = location[1]
        Log.e("==", "old=$oriPosition")

    }

    private fun initView() {
        // Delayed half a second so layout has placed input before its position is read.
        Handler().postDelayed({
            getViewPosition()
        }, 500)
        back.setOnClickListener { finish() }
        doCommit()
        // Validates the phone the same way as submit, then requests a code with the same
        // MD5-derived uuid.
        get_code.setOnClickListener {
            var phone = phoneEt.text.toString()
            if (phone.isEmpty()) {
                showToast("请输入手机号")
                return@setOnClickListener
            }
            if (!RegexUtils.isMobileSimple(phoneEt.text.toString())) {
                showToast("请输入正确的手机号")
                return@setOnClickListener
            }
            p.getCode(phoneEt.text.toString(), Utils.getMd5("$phone!@#$"))
        }

        // Container that every slide animation moves.
        val parentView = input.parent as View
        //监听高度变化
        SoftKeyboardStateHelper(parentView).addSoftKeyboardStateListener(object : SoftKeyboardStateHelper.SoftKeyboardStateListener {
            override fun onSoftKeyboardOpened(keyboardHeightInPx: Int) {

            }

            override fun onSoftKeyboardClosed() {
                // Animates from the current shift back to 0, then clears the shift and all four
                // flags so each field can shift once more after the keyboard reopens.
                val animator = ObjectAnimator.ofFloat((input.parent as View), "translationY", -currentPosition.toFloat(), 0f)
                animator.interpolator = AccelerateDecelerateInterpolator()
                animator.duration = 400
                animator.start()

                currentPosition = 0
                nameIsTrans = false
                schoolIsTrans = false
                phoneTrans = false
                codeIsTrans = false
            }
        })
        userNameEt.setOnFocusChangeListener { view, hasFocus ->
            Log.e("==", "ppp=$currentPosition")
            // Adds a step only on gaining focus, only the first time for this field, and only
            // while fewer than four steps are applied. For example, with a step of 100 px,
            // focusing name and then phone animates 0 to -100, then -100 to -200.
            if (hasFocus && !nameIsTrans && currentPosition < Utils.dip2px(this, 62f) * 4) {
                var fromY = -currentPosition.toFloat()
                currentPosition += Utils.dip2px(this, 62f)
                nameIsTrans = true
                val animator = ObjectAnimator.ofFloat((input.parent as View), "translationY", fromY, -currentPosition.toFloat())
                animator.interpolator = AccelerateDecelerateInterpolator()
                animator.duration = 400
                animator.start()

            }
        }
        schoolNameEt.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                Log.e("==", "ppp=$currentPosition")
                // Same rule as the name field, with its own flag.
                if (hasFocus && !schoolIsTrans && currentPosition < Utils.dip2px(this@ApplyActivity, 62f) * 4) {
                    var fromY = -currentPosition.toFloat()
                    currentPosition += Utils.dip2px(this@ApplyActivity, 62f)
                    schoolIsTrans = true
                    Log.e("==", "ppp=$currentPosition" + "fromY=$fromY")
                    val animator = ObjectAnimator.ofFloat((input.parent as View), "translationY", fromY, -currentPosition.toFloat())
                    animator.interpolator = AccelerateDecelerateInterpolator()
                    animator.duration = 400
                    animator.start()

                }
            }

        })
        phoneEt.setOnFocusChangeListener { view, hasFocus ->
            Log.e("==", "ppp=$currentPosition")
            // Same rule, guarded by phoneTrans.
            if (hasFocus && !phoneTrans && currentPosition < Utils.dip2px(this, 62f) * 4) {
                var fromY = -currentPosition.toFloat()
                currentPosition += Utils.dip2px(this, 62f)
                phoneTrans = true
                val animator = ObjectAnimator.ofFloat((input.parent as View), "translationY", fromY, -currentPosition.toFloat())
                animator.interpolator = AccelerateDecelerateInterpolator()
                animator.duration = 400
                animator.start()

            }
        }
        codeEt.setOnFocusChangeListener { view, hasFocus ->
            Log.e("==", "ppp=$currentPosition")
            // Same rule, guarded by codeIsTrans; with four fields and one step each, the shift can
            // reach at most four steps.
            if (hasFocus && !codeIsTrans && currentPosition < Utils.dip2px(this, 62f) * 4) {
                var fromY = -currentPosition.toFloat()
                currentPosition += Utils.dip2px(this, 62f)
                codeIsTrans = true
                Log.e("==", "ppp=$currentPosition" + "fromY=$fromY")
                val animator = ObjectAnimator.ofFloat((input.parent as View), "translationY", fromY, -currentPosition.toFloat())
                animator.interpolator = AccelerateDecelerateInterpolator()
                animator.duration = 400
                animator.start()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so its callbacks don't update views after the activity is destroyed.
        disponsable?.dispose()
    }
}
