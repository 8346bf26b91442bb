/*
 * Shows a video's author, caption, music line, like state and counters in a layout inflated into
 * this view, and forwards taps to an external listener. setVideoInfo stores the bean and fills the
 * static fields, then calls refreshState for the parts that change. Every click handler passes the
 * stored bean, so setVideoInfo must run before any tap or any direct refreshState call.
 */
package com.pelretra.yuejianghu.module.video.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.pelretra.yuejianghu.BaseApplication
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ViewVideoInfoBinding
import com.pelretra.yuejianghu.helper.CommonHelper
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.module.video.bean.VideoBean

class VideoInfoView : RelativeLayout {

    /**
     * Inflated in a field initializer, which runs before either constructor body, so initView
     * already finds the bound child views; passing true attaches them to this layout.
     */
    private val mViewBinding = ViewVideoInfoBinding.inflate(LayoutInflater.from(context), this, true)
    private var mVideoBean: VideoBean? = null
    /**
     * Null is allowed, in which case taps are ignored.
     */
    var onInfoItemClickListener: OnInfoItemClickListener? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    /**
     * Both the avatar and the nickname report clickAvatar, and tvShot reports clickMusic.
     */
    private fun initView() {
        mViewBinding.root.setOnClickListener { onInfoItemClickListener?.clickRoot(mVideoBean!!) }
        mViewBinding.tvShop.setOnClickListener { onInfoItemClickListener?.clickShop(mVideoBean!!) }
        mViewBinding.tvStore.setOnClickListener { onInfoItemClickListener?.clickStore(mVideoBean!!) }
        mViewBinding.tvShot.setOnClickListener { onInfoItemClickListener?.clickMusic(mVideoBean!!) }
        mViewBinding.ivAvatar.setOnClickListener { onInfoItemClickListener?.clickAvatar(mVideoBean!!) }
        mViewBinding.tvNickname.setOnClickListener { onInfoItemClickListener?.clickAvatar(mVideoBean!!) }
        mViewBinding.ivFocus.setOnClickListener { onInfoItemClickListener?.clickFocus(mVideoBean!!) }
        mViewBinding.llComment.setOnClickListener { onInfoItemClickListener?.clickComment(mVideoBean!!) }
        mViewBinding.llShare.setOnClickListener { onInfoItemClickListener?.clickShare(mVideoBean!!) }
        mViewBinding.llLike.setOnClickListener { onInfoItemClickListener?.clickLike(mVideoBean!!) }
        mViewBinding.llPresent.setOnClickListener { onInfoItemClickListener?.clickPresent(mVideoBean!!) }
    }

    fun setVideoInfo(bean: VideoBean) {
        mVideoBean = bean
        // Only the value 1 shows these labels; any other value hides them and frees their space.
        mViewBinding.tvShop.visibility = if (bean.isShop == 1) View.VISIBLE else View.GONE
        mViewBinding.tvStore.visibility = if (bean.isStore  == 1) View.VISIBLE else View.GONE
        mViewBinding.tvContent.text = bean.introduction
        GlideEngine.loadRoundImage(this, bean.avatar!!, mViewBinding.ivAvatar, R.drawable.default_avatar)
        mViewBinding.tvNickname.text = "@" + bean.nickname
        // Without a music name, fall back to the author's original sound
        val musicName = if (bean.musicName.isNullOrEmpty()) bean.nickname + "创作的原声" else bean.musicName
        mViewBinding.tvMusic.text = musicName
        refreshState()
    }

    /**
     * Rereads the stored bean, so a caller can change its counts or flags and call this again
     * without reloading the avatar or text.
     */
    fun refreshState() {
        mViewBinding.ivLike.setImageResource(if (mVideoBean!!.isLove == 1) R.drawable.video_like_y else R.drawable.video_like_n)
        mViewBinding.tvPresent.text =
            CommonHelper.convert2w(mVideoBean!!.presentCount.toString(), "w")
        mViewBinding.tvShare.text =
            CommonHelper.convert2w(mVideoBean!!.shareCount.toString(), "w")
        mViewBinding.tvComment.text =
            CommonHelper.convert2w(mVideoBean!!.replyCount.toString(), "w")
        mViewBinding.tvLike.text =
            CommonHelper.convert2w(mVideoBean!!.loveCount.toString(), "w")
        // The follow icon appears only when isFocus is 0.
        mViewBinding.ivFocus.visibility = if (mVideoBean!!.isFocus == 0) VISIBLE else GONE

        // No follow button on the current user's own videos
        val userBean = BaseApplication.baseApplication.userBean
        // Runs after the isFocus check so that it overrides it; with no logged-in user the earlier
        // result stands.
        if (null != userBean && userBean.id == mVideoBean!!.userId)
            mViewBinding.ivFocus.visibility = GONE
    }
}
