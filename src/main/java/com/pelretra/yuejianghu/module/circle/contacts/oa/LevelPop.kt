/*
 * Shows a dropdown beneath an anchor view offering levels A to D; tapping one dismisses the popup
 * first and then passes that letter to onClick.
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
import com.pelretra.yuejianghu.databinding.PopOaLevelBinding

/**
 * 级别选择
 * */
class LevelPop(val context: Context, val onClick: (level: String) -> Unit) {
    private val mWindow = PopupWindow(context).also {
        it.width = ViewGroup.LayoutParams.WRAP_CONTENT
        it.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Focusable plus outside-touchable lets a tap outside or the back key dismiss it; the
        // transparent background keeps the content's own look.
        it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        it.isFocusable = true
        it.isOutsideTouchable = true
    }
    private val mBinding = PopOaLevelBinding.inflate(LayoutInflater.from(context)).apply {
        tvA.setOnClickListener {
            mWindow.dismiss()
            onClick("A")
        }
        tvB.setOnClickListener {
            mWindow.dismiss()
            onClick("B")
        }
        tvC.setOnClickListener {
            mWindow.dismiss()
            onClick("C")
        }
        tvD.setOnClickListener {
            mWindow.dismiss()
            onClick("D")
        }
    }.also {
        mWindow.contentView = it.root
    }
    /**
     * Horizontal shift from the anchor's left edge that centres a 58dp-wide content on one sixth
     * of the screen width; for example, 1080px wide at density 3 gives 180 - 87 = 93px.
     */
    private val mOffset = ScreenUtils.getScreenWidth() / 6 - SizeUtils.dp2px(58f) / 2

    fun show(v: View) {
        mWindow.showAsDropDown(v, mOffset, 0)
    }
}
