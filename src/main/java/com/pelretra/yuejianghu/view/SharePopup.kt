/*
 * Full-screen share sheet with four share targets, an optional download row and cancel. Each
 * target first dismisses the window, then calls the matching method on the listener, if one is set
 * at click time. The download row is made visible only when download is true. Window setup matches
 * the other full-screen popups: transparent background, focusable, animated, and fitted over the
 * status bar.
 */
package com.pelretra.yuejianghu.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.PopupShareBinding
import com.pelretra.yuejianghu.helper.CommonHelper

class SharePopup(val context: Context, private val download: Boolean) {
    private val mWindow = PopupWindow(context)
    private val mBinding: PopupShareBinding

    /**
     * Read at each click, so it may be assigned after construction; if it is left null, clicks
     * only close the window.
     */
    var onShareItemClickListener: OnShareItemClickListener? = null

    init {
        mWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
        mWindow.height = ViewGroup.LayoutParams.MATCH_PARENT
        mWindow.setBackgroundDrawable(ColorDrawable(0))
        mWindow.isFocusable = true
        mWindow.animationStyle = R.style.PopupAnimation
        CommonHelper.fitPopupWindowOverStatusBar(mWindow, true)

        val inflate = PopupShareBinding.inflate(LayoutInflater.from(context))
        // Only ever sets the row visible; when download is false, the row keeps the visibility
        // from its layout.
        if (download) inflate.tvDownload.visibility = View.VISIBLE

        inflate.tvCancel.setOnClickListener {
            mWindow.dismiss()
        }
        inflate.tvQq.setOnClickListener {
            mWindow.dismiss()
            onShareItemClickListener?.onQQ()
        }
        inflate.tvZone.setOnClickListener {
            mWindow.dismiss()
            onShareItemClickListener?.onZone()
        }
        inflate.tvWx.setOnClickListener {
            mWindow.dismiss()
            onShareItemClickListener?.onWX()
        }
        inflate.tvCircle.setOnClickListener {
            mWindow.dismiss()
            onShareItemClickListener?.onCircle()
        }
        inflate.tvDownload.setOnClickListener {
            mWindow.dismiss()
            onShareItemClickListener?.onDownload()
        }
        mBinding = inflate

        mWindow.contentView = mBinding.root
    }

    fun showPopup() {
        // Positioned at offset 0,0 with no gravity, so the MATCH_PARENT window covers the screen
        // from its origin.
        mWindow.showAtLocation(mBinding.root, Gravity.NO_GRAVITY, 0, 0)
    }

    interface OnShareItemClickListener {
        fun onQQ()
        fun onZone()
        fun onWX()
        fun onCircle()
        fun onDownload()
    }

}
