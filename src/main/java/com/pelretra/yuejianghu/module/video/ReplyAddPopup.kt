/*
 * Provides a full-screen popup with one input field that serves both for a new comment and for a
 * reply to a comment. The mode is held in mType: addCommentShow sets it to 1, and addReplyShow
 * sets it to 2 and stores the reply target ids. Submitting trims the text, ignores it if blank,
 * and otherwise hides the keyboard and hands the text to commentPop.addReplyTask or
 * addCommentTask. Tapping the blank area clears the text and dismisses the popup, and a dismiss in
 * comment mode also calls commentPop.resetVideo.
 */
package com.pelretra.yuejianghu.module.video

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import com.blankj.utilcode.util.KeyboardUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivityBlogReplyAddBinding

class ReplyAddPopup(mContext: Context, val commentPop: CommentListPopup) {
    private val mWindow: PopupWindow = PopupWindow(mContext)
    private lateinit var mBinding: ActivityBlogReplyAddBinding
    /**
     * 1 means comment mode and 2 means reply mode; the default of 1 treats a popup as comment mode
     * until addReplyShow runs.
     */
    var mType = 1
    var mCommentId: Int ?= null
    var mReplyId: String? = null
    var mClientId: String? = null
    var mContent: String? = null

    init {
        mWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
        mWindow.height = ViewGroup.LayoutParams.MATCH_PARENT
        mWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mWindow.isFocusable = true
        mWindow.animationStyle = R.style.PopupAnimation
        // Lets the popup work alongside the soft keyboard, so the input field can receive typing.
        mWindow.inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        mWindow.setOnDismissListener(object : PopupWindow.OnDismissListener{
            override fun onDismiss() {
                // Only comment mode resets the video; a dismiss in reply mode skips it.
                if (mType == 1) {
                    commentPop.resetVideo()
                }
            }

        })
        mBinding = ActivityBlogReplyAddBinding.inflate(LayoutInflater.from(mContext))
        mBinding.vBlank.setOnClickListener {
            clearEditFocus()
            KeyboardUtils.hideSoftInput(it)
            dismiss()
        }
        mBinding.tvAdd.setOnClickListener {
            mContent = mBinding.et.text.toString().trim()
            // Trimming runs first, so input of only spaces becomes empty and returns without
            // hiding the keyboard or sending anything.
            if (mContent?.isBlank() == true) {
                return@setOnClickListener
            }
            KeyboardUtils.hideSoftInput(it)
            if (mType == 2) {
                // mCommentId is only non-null once addReplyShow has run, and that is also the only
                // place mType becomes 2.
                commentPop.addReplyTask(mCommentId!!, mContent!!, mReplyId, mClientId)
            } else {
                commentPop.addCommentTask(mContent!!)
            }
        }
        mWindow.contentView = mBinding.root
    }
    fun clearEditFocus() {
        // Text is cleared only on a blank-area tap, so a show method called after a submit keeps
        // any earlier text.
        mBinding.et.setText(null)
        mBinding.et.clearFocus()
    }
    fun dismiss() {
        mWindow.dismiss()
    }
    fun addCommentShow() {
        mType = 1
        mBinding.et.hint = "在这里可以添加您的评论"
        mWindow.showAtLocation(mBinding.root, Gravity.NO_GRAVITY, 0, 0)
        // Posting the call delays the keyboard request until after the window is shown and the
        // field can take focus.
        mBinding.et.post {
            KeyboardUtils.showSoftInput(mBinding.et)
        }
    }
    fun addReplyShow(commentId: Int, toNickname: String, replyId: String? = null, clientId: String? = null) {
        mType = 2
        mCommentId = commentId
        mReplyId = replyId
        mClientId = clientId
        // For example, a toNickname of A gives the hint "回复 A".
        mBinding.et.hint = "回复 $toNickname"
        mWindow.showAtLocation(mBinding.root, Gravity.NO_GRAVITY, 0, 0)
        mBinding.et.post {
            KeyboardUtils.showSoftInput(mBinding.et)
        }
    }
}
