/*
 * Shows a full-screen popup that offers a fixed list of coupons to claim. Every row is built once
 * in init from the constructor's list, so later changes to that list do not appear. Clicking a row
 * dismisses the window and then passes that coupon to onNext. Clicking the close icon only
 * dismisses. showPopup just puts the prepared window on screen.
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

class CouponGetPopup(
    val context: Context,
    val list: List<CouponBean>,
    val onNext: (CouponBean) -> Unit
) {
    private val mWindow = PopupWindow(context)
    private val mBinding: PopupCouponBinding
    /**
     * Accent colours for the left strip of each row, used in order by row index.
     */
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
        // An empty list leaves the container empty but still gives a showable popup with only the
        // close icon.
        for ((index, temp) in list.withIndex()) {
            val tempBinding = ItemCouponBinding.inflate(LayoutInflater.from(context))
            val holder = CouponHolder(tempBinding)
            holder.tvName.text = temp.name
            holder.tvMoney.text = temp.price.toString()
            holder.tvCondition.text = "满${temp.fullPrice}可用"
            holder.tvDate.text = "${temp.startDate}至${temp.endDate}"
            holder.tvOption.text = "立即领取"
            // The colours repeat every five rows, so the coupon at index 5 gets the first colour
            // again and index 7 gets the third.
            val color = mColors[index % 5]
            holder.vLeft.setBackgroundColor(color)
            // The window is dismissed before onNext runs, so the callback works with the popup
            // already gone.
            tempBinding.root.setOnClickListener {
                mWindow.dismiss()
                onNext(temp)
            }
            binding.ll.addView(tempBinding.root)
        }

        // The binding is first held in a local and assigned here, after all rows are added,
        // because mBinding is a val that is set once in init.
        mBinding = binding
        mWindow.contentView = mBinding.root
    }

    fun showPopup() {
        mWindow.showAtLocation(mBinding.root, Gravity.NO_GRAVITY, 0, 0)
    }
}
