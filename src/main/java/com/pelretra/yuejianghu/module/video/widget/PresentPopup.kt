package com.pelretra.yuejianghu.module.video.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.support.v4.view.ViewPager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.PopupPresentBinding
import com.pelretra.yuejianghu.helper.CommonHelper
import com.pelretra.yuejianghu.module.client.WalletActivity
import com.pelretra.yuejianghu.module.video.PresentVpAdapter
import com.pelretra.yuejianghu.module.video.bean.PresentBean
import com.pelretra.yuejianghu.module.video.bean.PresentGroupBean

/**
 * Gift panel: three pages of presents (hot, rich, noble) chosen by the radio tabs, the user's coin
 * balance, send and recharge.
 */
class PresentPopup(val context: Context, group: PresentGroupBean) {
    private val mWindow = PopupWindow(context)
    private val mBinding: PopupPresentBinding
    private val mAdapter = PresentVpAdapter(context, group)
    var onOperateListener: OnPresentOperateListener? = null

    init {
        mWindow.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isFocusable = true
            animationStyle = R.style.PopupAnimation
            CommonHelper.fitPopupWindowOverStatusBar(this, true)
        }
        mBinding = PopupPresentBinding.inflate(LayoutInflater.from(context)).apply {
            vBlank.setOnClickListener { mWindow.dismiss() }
            tvCoin.text = group.jhCoin.toString()
            vp.adapter = mAdapter
            // The page order of PresentVpAdapter is hot, rich, noble.
            vp.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    rg.check(
                        when (position) {
                            1 -> R.id.rb_rich
                            2 -> R.id.rb_noble
                            else -> R.id.rb_hot
                        }
                    )
                }
            })
            rg.setOnCheckedChangeListener { _, checkedId ->
                vp.currentItem = when (checkedId) {
                    R.id.rb_rich -> 1
                    R.id.rb_noble -> 2
                    else -> 0
                }
            }
            rbHot.isChecked = true
            tvSend.setOnClickListener {
                val present = mAdapter.currentBean
                if (present == null) {
                    ToastUtils.showShort("请选择礼物")
                    return@setOnClickListener
                }
                mWindow.dismiss()
                onOperateListener?.send(present)
            }
            tvRecharge.setOnClickListener {
                mWindow.dismiss()
                ActivityUtils.startActivity(WalletActivity::class.java)
                onOperateListener?.recharge()
            }
        }
        mWindow.contentView = mBinding.root
    }

    fun show() {
        mWindow.showAtLocation(mBinding.root, Gravity.NO_GRAVITY, 0, 0)
    }

    interface OnPresentOperateListener {
        fun send(present: PresentBean)
        fun recharge()
    }
}
