/*
 * Shows the same full-screen coupon popup, but here for choosing a coupon to use. Rows are built
 * on each showPopup call rather than in init, so one instance can be shown again with different
 * coupons. init only sets up the window and the close icon. Clicking a row dismisses the window
 * and hands that coupon to onNext.
 */
package com.pelretra.yuejianghu.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow

import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ItemCouponBinding
import com.pelretra.yuejianghu.databinding.PopupCouponBinding
import com.pelretra.yuejianghu.helper.CommonHelper
import com.pelretra.yuejianghu.module.buy.CouponBean

class CouponUsePopup(
    val context: Context,
    val onNext: (CouponBean) -> Unit
) {
    /**
     * Internal rather than private, so other code in the module can reach the window, for example
     * to dismiss it.
     */
    internal val mWindow = PopupWindow(context)
    private val mBinding: PopupCouponBinding
    private val mColors = arrayOf(0xFFF19F77.toInt(), 0xFF96C9F5.toInt(), 0xFFFFD658.toInt(), 0xFFA9D7AE.toInt(), 0xFFF99EA0.toInt()).toIntArray()

    inner class CouponHolder(binding: ItemCouponBinding) {
        val tvName = binding.tvName
        val tvMoney = binding.tvMoney
        val tvOption = binding.tvOption
        val tvCondition = binding.tvCondition
        val tvDate = binding.tvDate
        val vLeft = binding.vLeft
    }

    init {
        mWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
        mWindow.height = ViewGroup.LayoutParams.MATCH_PARENT
        mWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mWindow.isFocusable = true
        mWindow.animationStyle = R.style.PopupAnimation
        CommonHelper.fitPopupWindowOverStatusBar(mWindow, true)

        val binding = PopupCouponBinding.inflate(LayoutInflater.from(context))

        binding.ivClose.setOnClickListener {
            mWindow.dismiss()
        }

        mBinding = binding
        mWindow.contentView = mBinding.root
    }

    fun showPopup(name: String, list: List<CouponBean>) {
        // Clears the rows from an earlier call; without this, each showPopup would append another
        // copy of the list.
        mBinding.ll.removeAllViews()
        for ((index, temp) in list.withIndex()) {
            val tempBinding = ItemCouponBinding.inflate(LayoutInflater.from(context))
            val holder = CouponHolder(tempBinding)
            // Every row shows the passed-in name, not the coupon's own name field.
            holder.tvName.text = name
            holder.tvMoney.text = temp.price.toString()
            holder.tvCondition.text = "满${temp.fullPrice}可用"
            holder.tvDate.text = "${temp.startDate}至${temp.endDate}"
            holder.tvOption.text = "立即使用"
            // Colours cycle by index modulo 5, so a six-coupon list reuses the first colour for
            // its last row.
            val color = mColors[index % 5]
            holder.vLeft.setBackgroundColor(color)
            // The row captures its own coupon, so the callback receives the one that was tapped.
            tempBinding.root.setOnClickListener {
                mWindow.dismiss()
                onNext(temp)
            }
            mBinding.ll.addView(tempBinding.root)
        }

        // The window is MATCH_PARENT in both directions, so placing it at 0,0 with no gravity
        // covers the whole screen.
        mWindow.showAtLocation(mBinding.root, Gravity.NO_GRAVITY, 0, 0)
    }
}
