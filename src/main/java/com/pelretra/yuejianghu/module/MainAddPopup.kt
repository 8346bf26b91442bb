/*
 * Builds a full-screen, focusable, transparent popup with two entries that pass a numeric choice
 * to the caller's callback, and a cancel entry that closes it. The window is set up and its
 * content inflated once in init, so showPopup and dismiss can reuse the same window.
 */
package com.pelretra.yuejianghu.module

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.PopupMainAddBinding
import com.pelretra.yuejianghu.helper.CommonHelper

class MainAddPopup(val context: Context, val onClick:(id:Int)->Unit) {

    private val mWindow: PopupWindow = PopupWindow(context)
    private var mBinding: PopupMainAddBinding

    init {
        mWindow.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isFocusable = true
            animationStyle = R.style.PopupAnimation
        }
        CommonHelper.fitPopupWindowOverStatusBar(mWindow, true)
        val binding = PopupMainAddBinding.inflate(LayoutInflater.from(context))
        // Video passes 1 and blog passes 2. The popup stays open after either tap, so the callback
        // must call dismiss to close it.
        binding.tvVideo.setOnClickListener {
            onClick(1)
        }
        binding.tvBlog.setOnClickListener {
            onClick(2)
        }
        binding.tvCancel.setOnClickListener {
            mWindow.dismiss()
        }
        mBinding = binding
        mWindow.contentView = mBinding.root
    }

    fun showPopup() {
        // NO_GRAVITY with zero offsets puts the match-parent window at the top-left corner, so it
        // covers the screen.
        mWindow.showAtLocation(mBinding.root, Gravity.NO_GRAVITY, 0, 0)
    }

    fun dismiss() {
        mWindow.dismiss()
    }

}
