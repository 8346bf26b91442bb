/*
 * Full-screen popup for choosing between two payment options before continuing. Tapping either
 * option row swaps the right-hand checkbox drawable on both rows and records the choice in mType
 * as "1" or "2". The next button closes the window and passes that code to onNext. showPopup fills
 * in the fee with two decimals and shows the window at the screen origin.
 */
package com.pelretra.yuejianghu.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.PopupPayBinding
import com.pelretra.yuejianghu.helper.CommonHelper

class PayPopup(
    val context: Context, val onNext: (String) -> Unit
) {
    private val mWindow = PopupWindow(context)
    private val mBinding: PopupPayBinding

    /**
     * Stays "1" if neither option is tapped; internal, so other code in the module can read or
     * preset it.
     */
    internal var mType = "1"

    init {
        mWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
        mWindow.height = ViewGroup.LayoutParams.MATCH_PARENT
        // A transparent background drawable; together with focusable, the window takes focus and
        // touch input while it is shown.
        mWindow.setBackgroundDrawable(ColorDrawable(0))
        mWindow.isFocusable = true
        mWindow.animationStyle = R.style.PopupAnimation
        CommonHelper.fitPopupWindowOverStatusBar(mWindow, true)

        val inflate = PopupPayBinding.inflate(LayoutInflater.from(context))
        inflate.ivClose.setOnClickListener {
            mWindow.dismiss()
        }

        inflate.tvNext.setOnClickListener {
            // The window is dismissed before onNext runs, so the callback sees the popup already
            // closing.
            mWindow.dismiss()
            onNext(mType)
        }

        inflate.tvAli.setOnClickListener {
            inflate.tvAli.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.pay_ali, 0, R.drawable.pay_box_y, 0
            )
            inflate.tvWx.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.pay_wx, 0, R.drawable.pay_box_n, 0
            )

            mType = "1"
        }

        inflate.tvWx.setOnClickListener {
            inflate.tvAli.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.pay_ali, 0, R.drawable.pay_box_n, 0
            )
            inflate.tvWx.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.pay_wx, 0, R.drawable.pay_box_y, 0
            )

            mType = "2"
        }

        mBinding = inflate

        mWindow.contentView = mBinding.root
    }

    fun showPopup(fee: String) {
        // The fee string goes through CommonHelper.mathRound with scale 2 before display; the raw
        // value is not shown.
        mBinding.tvMoney.text = CommonHelper.mathRound(fee, 2)
        mWindow.showAtLocation(mBinding.root, Gravity.NO_GRAVITY, 0, 0)
    }
}
