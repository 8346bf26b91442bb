/*
 * Shows a full-screen popup offering three visibility choices and passes the chosen code and label
 * to onClick. Each choice dismisses the window before invoking the callback, while cancel only
 * dismisses it. The window and its bound layout are built once in init and reused by every
 * showPopup call.
 */
package com.pelretra.yuejianghu.module.video.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow

import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.PopupVideoSecretBinding
import com.pelretra.yuejianghu.helper.CommonHelper

class SecretPopup(val context: Context, val onClick: (code: String, name: String) -> Unit) {
    private val mWindow: PopupWindow = PopupWindow(context)
    private val mBinding: PopupVideoSecretBinding

    init {
        mWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
        mWindow.height = ViewGroup.LayoutParams.MATCH_PARENT
        // A fully transparent background, so only the inflated layout is visible over the screen.
        mWindow.setBackgroundDrawable(ColorDrawable(0))
        // Focusable, so the window takes key input such as back presses.
        mWindow.isFocusable = true
        mWindow.animationStyle = R.style.PopupAnimation
        CommonHelper.fitPopupWindowOverStatusBar(mWindow, true)

        mBinding = PopupVideoSecretBinding.inflate(LayoutInflater.from(context))
        mBinding.tvAll.setOnClickListener {
            mWindow.dismiss()
            // Codes and labels pair as "1" public, "2" visible to friends, "3" private.
            onClick.invoke("1", "公开")
        }
        mBinding.tvPart.setOnClickListener {
            mWindow.dismiss()
            onClick.invoke("2", "好友可见")
        }
        mBinding.tvNo.setOnClickListener {
            mWindow.dismiss()
            onClick.invoke("3", "私密")
        }
        mBinding.tvCancel.setOnClickListener {
            mWindow.dismiss()
        }
        mWindow.contentView = mBinding.root
    }

    fun showPopup() {
        // Placed at the top-left with no offset; since the window is MATCH_PARENT, it fills the
        // screen.
        mWindow.showAtLocation(mBinding.root, Gravity.NO_GRAVITY, 0, 0)
    }
}
