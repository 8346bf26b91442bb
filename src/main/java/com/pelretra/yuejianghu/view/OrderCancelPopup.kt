/*
 * Shows a full-screen popup where the user picks a reason for cancelling an order and may add free
 * text, then hands the order id and the combined reason to the onNext callback. The constructor
 * builds the window and a radio button for each entry of mReasons once, and showPopup is called
 * each time to display it for a given order. The order id is kept between shows, so the selection
 * and text survive reopening for the same order and are cleared when the order changes.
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
import com.pelretra.yuejianghu.databinding.PopupOrderCancelBinding
import com.pelretra.yuejianghu.helper.CommonHelper

class OrderCancelPopup(val context: Context, val onNext: (orderId: Int, reason: String) -> Unit) {

    private val mWindow = PopupWindow(context)
    private lateinit var mBinding: PopupOrderCancelBinding
    private val mReasons = arrayOf(
        "商品无货", "不想要了", "商品信息填写错误",
        "收货地址填写错误", "商品降价", "其他"
    )

    /**
     * Order the popup was last shown for; null until the first showPopup, and read by the Next
     * handler as the id passed to onNext.
     */
    private var mOrderId: Int? = null

    init {
        mWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
        mWindow.height = ViewGroup.LayoutParams.MATCH_PARENT
        mWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mWindow.isFocusable = true
        mWindow.animationStyle = R.style.PopupAnimation
        CommonHelper.fitPopupWindowOverStatusBar(mWindow, true)

        val binding = PopupOrderCancelBinding.inflate(LayoutInflater.from(context))
        binding.tvCancel.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            mWindow.dismiss()
        }
        binding.tvNext.setOnClickListener {
            // Because each button's id is its reason's index, this id is the array index directly,
            // for example a checked third button gives 2 and mReasons[2]; it is -1 when nothing is
            // checked, so Next then does nothing.
            val checkedReasonIndex = binding.rg.checkedRadioButtonId
            if (checkedReasonIndex < 0) return@setOnClickListener
            var reason = mReasons[checkedReasonIndex]

            val detail = binding.et.text.toString().trim()
            // Non-blank extra text is joined after a comma, so a chosen reason R and text "abc"
            // give "R,abc"; blank text leaves only the reason.
            if (!detail.isBlank()) {
                reason += ",$detail"
            }

            KeyboardUtils.hideSoftInput(it)
            // The popup is closed and the keyboard hidden before onNext runs, so the callback
            // starts with the popup already gone.
            mWindow.dismiss()

            onNext.invoke(mOrderId!!, reason)
        }
        // Must be set before the loop below, which adds the buttons through mBinding.rg; reading
        // the lateinit field earlier would throw.
        mBinding = binding

        val params = RadioGroup.LayoutParams(
            RadioGroup.LayoutParams.WRAP_CONTENT,
            RadioGroup.LayoutParams.WRAP_CONTENT
        )
        // One params object is shared by every button, giving each the same 10dp gap below it.
        params.bottomMargin = SizeUtils.dp2px(10f)
        // each radio button's id is the index of its reason
        mReasons.forEachIndexed { index, s ->
            val radio = RadioButton(context)
            radio.id = index
            // The standard radio circle is hidden and register_box, drawn to the left of the text,
            // acts as the visible indicator.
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
       // Inputs are reset only when a different order id arrives; reopening for the same order
       // keeps the earlier choice and text.
       if (mOrderId == null || mOrderId != id) {
           mOrderId = id
           mBinding.et.setText(null)
           mBinding.rg.clearCheck()
       }
        mWindow.showAtLocation(mBinding.root, Gravity.NO_GRAVITY, 0, 0)
    }
}
