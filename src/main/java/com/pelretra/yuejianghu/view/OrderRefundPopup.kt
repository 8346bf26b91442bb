/*
 * Shows a full-screen popup for choosing why an order is being refunded, with optional extra text,
 * and passes the order id and the combined reason to onNext. The init block sets up the window,
 * wires the Cancel and Next buttons and adds one radio button per reason, and showPopup displays
 * it for an order. The last order id is remembered, and the inputs are cleared only when a
 * different id is shown.
 */
package com.pelretra.yuejianghu.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.support.v4.content.ContextCompat
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.PopupOrderRefundBinding
import com.pelretra.yuejianghu.helper.CommonHelper

class OrderRefundPopup(val context: Context, val onNext: (orderId: Int, reason: String) -> Unit) {

    private val mWindow = PopupWindow(context)
    private lateinit var mBinding: PopupOrderRefundBinding
    private val mReasons = arrayOf("不想要了", "快递/物流一直未送到", "快递/物流太慢了", "货物破损", "其他")

    /**
     * Id of the order currently being refunded; it stays null until showPopup sets it, and the
     * Next handler passes it to onNext.
     */
    private var mOrderId: Int? = null

    init {
        mWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
        mWindow.height = ViewGroup.LayoutParams.MATCH_PARENT
        mWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mWindow.isFocusable = true
        mWindow.animationStyle = R.style.PopupAnimation
        CommonHelper.fitPopupWindowOverStatusBar(mWindow, true)

        val binding = PopupOrderRefundBinding.inflate(LayoutInflater.from(context))
        binding.tvCancel.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            mWindow.dismiss()
        }
        binding.tvNext.setOnClickListener {
            // The checked id equals the reason's index, so for example the second button gives
            // mReasons[1]; with no selection the id is -1 and the click is ignored.
            val checkedReasonIndex = binding.rg.checkedRadioButtonId
            if (checkedReasonIndex < 0) return@setOnClickListener
            var reason = mReasons[checkedReasonIndex]

            val detail = binding.et.text.toString().trim()
            // Extra text is trimmed and, only if non-blank, appended after a comma to the chosen
            // reason.
            if (!detail.isBlank()) {
                reason += ",$detail"
            }

            KeyboardUtils.hideSoftInput(it)
            // Dismissing first means onNext runs after the keyboard and popup are gone.
            mWindow.dismiss()

            onNext.invoke(mOrderId!!, reason)
        }
        // Assigned here because the button loop below reaches the RadioGroup through mBinding.
        mBinding = binding

        val params = RadioGroup.LayoutParams(
            RadioGroup.LayoutParams.WRAP_CONTENT,
            RadioGroup.LayoutParams.WRAP_CONTENT
        )
        params.bottomMargin = SizeUtils.dp2px(10f)
        // each radio button's id is the index of its reason
        mReasons.forEachIndexed { index, s ->
            val radio = RadioButton(context)
            // Ids run 0 to 4, matching mReasons; clearCheck in showPopup returns the group to -1.
            radio.id = index
            // The default radio circle is hidden, and register_box next to the text serves as the
            // check indicator.
            radio.setButtonDrawable(R.color.transparent)
            radio.background = null
            radio.gravity = Gravity.CENTER_VERTICAL
            radio.text = s
            radio.setTextColor(ContextCompat.getColor(context, R.color.txt_black))
            radio.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            radio.setCompoundDrawablesWithIntrinsicBounds(R.drawable.register_box, 0, 0, 0)
            radio.compoundDrawablePadding = SizeUtils.dp2px(10f)
            mBinding.rg.addView(radio, params)
        }

        mWindow.contentView = mBinding.root
    }

    fun showPopup(id: Int) {
        // A new order id resets the text and selection, while the same id keeps what the user
        // entered before.
        if (mOrderId == null || mOrderId != id) {
            mOrderId = id
            mBinding.et.setText(null)
            mBinding.rg.clearCheck()
        }
        mWindow.showAtLocation(mBinding.root, Gravity.NO_GRAVITY, 0, 0)
    }
}
