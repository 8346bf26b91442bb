/*
 * Shows a full-screen, focusable popup offering edit, off, delete and cancel actions, and reports
 * the chosen action to the caller as a number. The init block configures the window and binds
 * every button before showPopup can be called.
 */
package com.pelretra.yuejianghu.module.admin

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.PopupGoodsOperateBinding
import com.pelretra.yuejianghu.helper.CommonHelper

/**
 * onClick receives 1 for edit, 2 for off and 3 for delete; cancel never calls it.
 */
class GoodsOperatePopup(val context: Context, val onClick: (Int) -> Unit) {

    private val mWindow = PopupWindow(context)
    private lateinit var mBinding: PopupGoodsOperateBinding

    init {
        mWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
        mWindow.height = ViewGroup.LayoutParams.MATCH_PARENT
        mWindow.setBackgroundDrawable(ColorDrawable(0))
        mWindow.isFocusable = true
        mWindow.animationStyle = R.style.PopupAnimation
        CommonHelper.fitPopupWindowOverStatusBar(mWindow, true)

        val binding = PopupGoodsOperateBinding.inflate(LayoutInflater.from(context))
        binding.tvEdit.setOnClickListener {
            // Dismissing first means the callback runs with this popup already closed.
            mWindow.dismiss()
            onClick.invoke(1)
        }
        binding.tvOff.setOnClickListener {
            mWindow.dismiss()
            onClick.invoke(2)
        }
        binding.tvDelete.setOnClickListener {
            mWindow.dismiss()
            onClick.invoke(3)
        }
        binding.tvCancel.setOnClickListener {
            mWindow.dismiss()
        }
        mBinding = binding
        mWindow.contentView = mBinding.root
    }

    fun showPopup() {
        // Gravity 0 with zero offsets pins the match-parent window at the screen origin.
        mWindow.showAtLocation(mBinding.root, 0, 0, 0)
    }
}
