/*
 * Shows a full-screen, focusable popup whose text is built from a VipWarnBean: every detail entry
 * followed by a blank line, then the explain text. The window, its transparent background and the
 * inflated binding are all set up in the constructor, so showPopup only needs to be called
 * afterwards. The tvNext button dismisses the window.
 */
package com.pelretra.yuejianghu.view

import android.app.ActionBar
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.PopupWindow
import com.pelretra.yuejianghu.databinding.PopupVipWarnBinding
import com.pelretra.yuejianghu.helper.CommonHelper
import com.pelretra.yuejianghu.module.client.bean.VipWarnBean

class VipWarnPopup(val context: Context, val data: VipWarnBean) {

    private val mWindow: PopupWindow = PopupWindow(context)
    private lateinit var mBinding: PopupVipWarnBinding

    init {
        mWindow.width = ActionBar.LayoutParams.MATCH_PARENT
        mWindow.height = ActionBar.LayoutParams.MATCH_PARENT
        mWindow.setBackgroundDrawable(ColorDrawable(0))
        mWindow.isFocusable = true
        CommonHelper.fitPopupWindowOverStatusBar(mWindow, true)
        mBinding = PopupVipWarnBinding.inflate(LayoutInflater.from(context))

        mBinding.tvNext.setOnClickListener { mWindow.dismiss() }
        val builder = StringBuilder()
        // With detailList ["a", "b"] and explain "c" the text becomes "a\n\nb\n\nc"; an empty list
        // leaves only the explain text.
        data.detailList.forEach { builder.append(it).append("\n\n") }
        builder.append(data.explain)
        mBinding.tvContent.text = builder.toString()

        mWindow.contentView = mBinding.root
    }

    fun showPopup() {
        mWindow.showAtLocation(mBinding.root, Gravity.NO_GRAVITY, 0, 0)
    }
}
