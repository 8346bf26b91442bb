/*
 * A full-screen popup where the user picks one of a fixed list of refusal reasons, optionally adds
 * free text, and taps next. The radio buttons are built once at construction from mReasons.
 * showPopup stores the order id that the next handler passes to onNext together with the combined
 * reason. Showing it again for the same id keeps the earlier input, while a new id clears it.
 */
package com.pelretra.yuejianghu.module.admin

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
import com.pelretra.yuejianghu.databinding.PopupRefundRefuseBinding
import com.pelretra.yuejianghu.helper.CommonHelper

class RefundRefusePopup(val context: Context,
                        val onNext: (orderId: Int, content: String) -> Unit) {
    /**
     * Created once and reused by every showPopup call.
     */
    private val mWindow = PopupWindow(context)
    private lateinit var mBinding: PopupRefundRefuseBinding
    private val mReasons = arrayOf("已经影响到产品完好",
            "运费未协调一致",
            "退款原因未协调一致",
            "已过退款日期",
            "其他")

    /**
     * Null until the first showPopup; compared there to decide whether to reset the input.
     */
    private var mOrderId: Int? = null

    init {
        mWindow.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Focusable so the text field inside can take focus and keyboard input.
            isFocusable = true
            animationStyle = R.style.PopupAnimation
            CommonHelper.fitPopupWindowOverStatusBar(this, true)
            mBinding = PopupRefundRefuseBinding.inflate(LayoutInflater.from(context)).apply {
                tvCancel.setOnClickListener {
                    KeyboardUtils.hideSoftInput(it)
                    mWindow.dismiss()
                }
                tvNext.setOnClickListener {
                    // radio button ids are the indexes into mReasons
                    val index = rg.checkedRadioButtonId
                    // The value is -1 when nothing is checked, so the tap is ignored and the popup
                    // stays open.
                    if (index < 0) {
                        return@setOnClickListener
                    }
                    var reason = mReasons[index]
                    // others content
                    val content = et.text.toString().trim()
                    // For example, index 1 with text "x" yields mReasons[1] + ",x"; blank text
                    // leaves the reason unchanged.
                    if (content.isNotBlank()) {
                        reason += ",$content"
                    }
                    KeyboardUtils.hideSoftInput(it)
                    mWindow.dismiss()
                    onNext(mOrderId!!, reason)
                }
            }
            // One params object is shared by all buttons, giving each a 10dp bottom margin.
            val params = RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                bottomMargin = SizeUtils.dp2px(10F)
            }
            mReasons.forEachIndexed { index, reason ->
                RadioButton(context).apply {
                    // The id equals the array index, so checkedRadioButtonId maps straight into
                    // mReasons in the next handler.
                    id = index
                    // Hides the default radio circle; the register_box drawable on the left acts
                    // as the indicator.
                    setButtonDrawable(R.color.transparent)
                    background = null
                    gravity = Gravity.CENTER_VERTICAL
                    text = reason
                    setTextColor(ContextCompat.getColor(context, R.color.txt_black))
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
                    setCompoundDrawablesWithIntrinsicBounds(R.drawable.register_box, 0, 0, 0)
                    compoundDrawablePadding = SizeUtils.dp2px(10F)
                    mBinding.rg.addView(this, params)
                }
            }
            contentView = mBinding.root
        }
    }

    fun showPopup(id: Int) {
        val orderId = mOrderId
        // Reopening for the same order keeps typed text and selection; a different order clears
        // both.
        if (orderId == null || orderId != id) {
            mOrderId = id
            mBinding.et.text = null
            mBinding.rg.clearCheck()
        }
        mWindow.showAtLocation(mBinding.root,Gravity.NO_GRAVITY,0,0)
    }
}
