/*
 * Small dropdown menu anchored under a view, offering scan plus five navigation shortcuts. Every
 * item dismisses the window first. Scan hands control back to the caller through onScan. Four
 * items open screens through ActivityUtils, and the video item builds an explicit intent on
 * context with an extra "from" set to 2.
 */
package com.pelretra.yuejianghu.view

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.blankj.utilcode.util.ActivityUtils
import com.pelretra.yuejianghu.databinding.PopupShortcutBinding
import com.pelretra.yuejianghu.module.circle.blog.BlogAddActivity
import com.pelretra.yuejianghu.module.client.FanActivity
import com.pelretra.yuejianghu.module.client.SignActivity
import com.pelretra.yuejianghu.module.client.VipActivity
import com.pelretra.yuejianghu.module.video.VideoRecordActivity

class ShortcutPopup(val context: Context, val onScan: () -> Unit) {
    private val mWindow = PopupWindow(context)
    private val mBinding: PopupShortcutBinding

    init {
        // Sized to its content rather than the screen, unlike the full-screen popups.
        mWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
        mWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mWindow.setBackgroundDrawable(ColorDrawable(0))
        mWindow.isFocusable = true
        // Together with the background drawable, a touch outside the menu dismisses it.
        mWindow.isOutsideTouchable = true

        val inflate = PopupShortcutBinding.inflate(LayoutInflater.from(context))

        inflate.llScan.setOnClickListener {
            mWindow.dismiss()
            onScan()
        }

        inflate.llFriend.setOnClickListener {
            mWindow.dismiss()
            ActivityUtils.startActivity(FanActivity::class.java)
        }

        inflate.llVip.setOnClickListener {
            mWindow.dismiss()
            ActivityUtils.startActivity(VipActivity::class.java)
        }

        inflate.llSign.setOnClickListener {
            mWindow.dismiss()
            ActivityUtils.startActivity(SignActivity::class.java)
        }

        inflate.llVideo.setOnClickListener {
            mWindow.dismiss()
            val intent = Intent()
            intent.setClass(context, VideoRecordActivity::class.java)
            intent.putExtra("from", 2)
            // No new-task flag is added, so this relies on context being an Activity; starting an
            // activity from a non-Activity context without that flag fails on recent Android
            // versions.
            context.startActivity(intent)
        }

        inflate.llBlog.setOnClickListener {
            mWindow.dismiss()
            ActivityUtils.startActivity(BlogAddActivity::class.java)
        }

        mBinding = inflate

        mWindow.contentView = mBinding.root
    }

    fun show(v: View) {
        // Shows the menu with its top-left corner just below the anchor's bottom-left, with no
        // extra offset.
        mWindow.showAsDropDown(v)
    }

}
