/*
 * A dropdown popup offering four sort choices; tapping one closes the popup and reports the choice
 * to onClick as a string from "1" to "4". The window and its layout are set up once in init, and
 * show can be called repeatedly to reopen it under an anchor view.
 */
package com.pelretra.yuejianghu.module.circle.contacts.oa

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.pelretra.yuejianghu.databinding.PopOaSortBinding

class SortPop(
    val context: Context,
    val onClick: (String) -> Unit
) {
    private val mWindow = PopupWindow(context)
    private val mBinding: PopOaSortBinding
    private var mOffset: Int = 0

    init {
        mWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        mWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mWindow.isFocusable = true
        mWindow.isOutsideTouchable = true

        mBinding = PopOaSortBinding.inflate(LayoutInflater.from(context))

        mWindow.contentView = mBinding.root

        // Horizontal offset from the anchor's left edge: a sixth of the screen width minus half of
        // 58dp. For example, a screen 1080px wide at 3x density gives 180 - 87 = 93px.
        mOffset = ScreenUtils.getScreenWidth() / 6 - SizeUtils.dp2px(58f) / 2

        mBinding.run {

            tvA.setOnClickListener {
                mWindow.dismiss()
                onClick("1")
            }
            tvB.setOnClickListener {
                mWindow.dismiss()
                onClick("2")
            }
            tvC.setOnClickListener {
                mWindow.dismiss()
                onClick("3")
            }
            tvD.setOnClickListener {
                mWindow.dismiss()
                onClick("4")
            }
        }
    }

    fun show(v: View) {
        mWindow.showAsDropDown(v, mOffset, 0)
    }
}
