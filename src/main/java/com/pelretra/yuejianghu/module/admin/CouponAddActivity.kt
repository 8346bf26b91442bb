/*
 * Collects a coupon's face value, usage condition and start and end dates from a form, checks
 * them, and sends them as a store or shop coupon. The title bar's option button runs checkNext,
 * which reads each field in turn and only then calls addTask. One TimePopup fills both date
 * fields, and mClick, set just before it opens, decides which one. mCallback shows progress during
 * the request, and on success returns RESULT_OK and closes after one second.
 */
package com.pelretra.yuejianghu.module.admin

import android.app.Activity
import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.databinding.ActivityCouponAddBinding
import com.pelretra.yuejianghu.helper.CommonHelper
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.SimpleResponse
import com.pelretra.yuejianghu.view.TimePopup

class CouponAddActivity : BaseActivity() {

    /**
     * 1 means the popup fills the start date; any other value (set to 2) fills the end date.
     */
    private var mClick = 0
    private var mFee: String? = null
    private var mCondition: String? = null
    private var mStart: String? = null
    private var mEnd: String? = null
    /**
     * Read from the intent, 0 if absent, and passed unchanged to the add request.
     */
    private var mId = 0
    // 2 adds the coupon for a store, anything else for a shop
    private var mFrom = 1

    private lateinit var mViewBinding: ActivityCouponAddBinding
    private var mDatePop: TimePopup? = null

    override fun getLayoutRoot(): View {
        mViewBinding = ActivityCouponAddBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.barTitle.flTitle)
    }

    override fun afterCreate() {
        mId = intent.getIntExtra("id", 0)
        mFrom = intent.getIntExtra("from", 1)
        val title = mViewBinding.barTitle
        title.ivBack.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            finish()
        }
        title.tvTitle.text = "添加优惠券"
        title.tvOption.text = "确定"
        title.tvOption.visibility = View.VISIBLE
        title.tvOption.setOnClickListener {
            checkNext()
        }

        CommonHelper.fixEditTextForMoney(mViewBinding.etValue)
        CommonHelper.fixEditTextForMoney(mViewBinding.etCondition)

        mViewBinding.tvStart.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            mClick = 1
            showPop()
        }
        mViewBinding.tvEnd.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            mClick = 2
            showPop()
        }
    }

    private fun showPop() {
        // Built once and reused, so its callback reads mClick at the moment a time is picked, not
        // when the popup was created.
        if (mDatePop == null) {
            mDatePop = TimePopup(this, {
                // A value ending in " 00:00:00" keeps only the part before it; any other time
                // stays whole.
                val time = it.replace(" 00:00:00", "")
                if (mClick == 1) {
                    mStart = time
                    mViewBinding.tvStart.text = time
                } else {
                    mEnd = time
                    mViewBinding.tvEnd.text = time
                }
            })
        }
        mDatePop!!.showPopup()
    }

    private fun checkNext() {
        // Inputs are trimmed, so whitespace-only text counts as missing; the first missing field
        // shows its toast and stops the check.
        mFee = mViewBinding.etValue.text.toString().trim()
        if (mFee.isNullOrBlank()) {
            ToastUtils.showShort("请输入面值")
            return
        }
        mCondition = mViewBinding.etCondition.text.toString().trim()
        if (mCondition.isNullOrBlank()) {
            ToastUtils.showShort("请输入使用条件")
            return
        }
        if (mStart.isNullOrBlank()) {
            ToastUtils.showShort("请选择开始时间")
            return
        }
        if (mEnd.isNullOrBlank()) {
            ToastUtils.showShort("请选择结束时间")
            return
        }
        KeyboardUtils.hideSoftInput(this)
        addTask()
    }

    private fun addTask() {
        if (mFrom == 2) {
            // The non-null assertions rely on checkNext having filled all four values; if
            // netSubscriber is null, no request is sent and no callback runs.
            netSubscriber?.storeCouponAdd(mEnd!!, mCondition!!, mFee!!, mStart!!, mId, mCallback)
        } else {
            netSubscriber?.shopCouponAdd(mEnd!!, mCondition!!, mFee!!, mStart!!, mId, mCallback)
        }
    }

    private val mCallback = object : NetStateCallback<SimpleResponse> {
        override fun onStart() {
            super.onStart()
            progressBar?.show()
        }

        override fun onFinish() {
            super.onFinish()
            progressBar?.dismiss()
        }

        override fun onSuccess(t: SimpleResponse) {
            ToastUtils.showShort("添加成功")
            // The delay lets the success toast show before the result is set and the screen
            // closes.
            mViewBinding.root.postDelayed({
                setResult(Activity.RESULT_OK)
                finish()
            }, 1000)
        }

        // Only the default failure handling runs, and the form stays open for another try.
        override fun onFail(e: Throwable) {
            super.onFail(e)
        }

    }
}
