/*
 * Collects two trimmed text entries in a full-screen popup and hands them to onNext only when both
 * are non-blank. The constructor configures the window and wires both buttons once, and showPopup
 * clears both fields before each display, so a reused instance never shows the previous entry.
 * Cancel and a successful next both hide the soft keyboard and dismiss the window first, and the
 * callback runs only after dismissal.
 */
package com.pelretra.yuejianghu.module.admin.shop

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import com.blankj.utilcode.util.KeyboardUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.PopupShipBinding
import com.pelretra.yuejianghu.helper.CommonHelper

class ShipPopup(val context: Context, val onNext: (firm: String, number: String) -> Unit) {
    private val mWindow = PopupWindow(context)
    private var mBinding: PopupShipBinding

    init {
        mWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
        mWindow.height = ViewGroup.LayoutParams.MATCH_PARENT
        mWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Focusable so the popup's edit fields can take keyboard input.
        mWindow.isFocusable = true
        mWindow.animationStyle = R.style.PopupAnimation
        CommonHelper.fitPopupWindowOverStatusBar(mWindow, true)
        mBinding = PopupShipBinding.inflate(LayoutInflater.from(context))
        mBinding.tvCancel.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            mWindow.dismiss()
        }
        mBinding.tvNext.setOnClickListener {
            val companyName = mBinding.etFirm.text.toString().trim()
            val waybill = mBinding.etNumber.text.toString().trim()
            // Blank input leaves the popup open with no feedback; for example firm "abc" with
            // number "   " trims the number to empty, and nothing happens.
            if (!companyName.isNullOrBlank() && !waybill.isNullOrBlank()) {
                KeyboardUtils.hideSoftInput(it)
                mWindow.dismiss()
                onNext(companyName, waybill)
            }
        }
        mWindow.contentView = mBinding.root
    }


    fun showPopup() {
        mBinding.etFirm.setText(null)
        mBinding.etNumber.setText(null)
        mWindow.showAtLocation(mBinding.root, Gravity.NO_GRAVITY, 0, 0)
    }
}
