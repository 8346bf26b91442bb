/*
 * Shows a full-screen popup where the user picks one SKU from a row of tags, sees that SKU's
 * picture, price, number and title, sets a quantity and presses one action button. The constructor
 * sets up the PopupWindow and calls initView once, so mBinding and mTvs are filled before show can
 * run. show stores type, which sets the button label and decides whether a press calls onBuy or
 * onAddCart. Tapping a tag runs refreshSelected, which rewrites the isCurrent flags in the shared
 * data list and reports the choice through onSelected. With no stored login, the button opens the
 * login screen instead.
 */
package com.pelretra.yuejianghu.module.buy.store

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.support.v4.content.ContextCompat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.pelretra.yuejianghu.BaseApplication
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.PopupSkuSelectBinding
import com.pelretra.yuejianghu.helper.CommonHelper
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.module.client.login.LoginRegisterActivity

/**
 * data is changed in place, because isCurrent is rewritten on every selection, so the caller's
 * list always shows the current choice.
 */
class SkuSelectPopup(val context: Context, val data: List<ItemSkuBean>) {

    private val mWindow = PopupWindow(context)
    // TYPE_BUY | TYPE_CART
    var type = -1
    /**
     * Holds one tag per data entry in the same order, so mTvs[i] belongs to data[i];
     * refreshSelected indexes both lists together.
     */
    private val mTvs = ArrayList<TextView>()
    /**
     * Assigned at the end of initView, which init runs, so show and refreshSelected can use it.
     */
    private lateinit var mBinding: PopupSkuSelectBinding

    var onSkuOptionListener: OnSkuOptionListener? = null

    init {
        mWindow.width = WindowManager.LayoutParams.MATCH_PARENT
        mWindow.height = WindowManager.LayoutParams.MATCH_PARENT
        mWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mWindow.isFocusable = true
        mWindow.animationStyle = R.style.PopupAnimation
        CommonHelper.fitPopupWindowOverStatusBar(mWindow, true)
        initView()
    }

    /**
     * Any value other than TYPE_BUY acts as cart, both for the label and for the button press.
     */
    fun show(type: Int) {
        this.type = type
        mBinding.tvBtn.text = when (type) {
            TYPE_BUY -> "立即购买"
            else -> "加入购物车"
        }
        mWindow.showAtLocation(mBinding.root, Gravity.NO_GRAVITY, 0, 0)
    }

    fun dismiss() {
        mWindow.dismiss()
    }

    private fun initView() {
        val binding = PopupSkuSelectBinding.inflate(LayoutInflater.from(context))

        // init sku options
        binding.fl.removeAllViews()
        // dp5 is 5dp in pixels; each tag is 26dp high, with 5dp top and bottom margins, a 10dp
        // right margin and 10dp side padding.
        val dp5 = SizeUtils.dp2px(5f)
        val lp = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, SizeUtils.dp2px(26f))
        lp.topMargin = dp5
        lp.bottomMargin = dp5
        lp.rightMargin = 2 * dp5
        for (i in data.indices) {
            val sku = data[i]
            val tv = TextView(context)
            tv.apply {
                gravity = Gravity.CENTER_VERTICAL
                setPadding(2 * dp5, 0, 2 * dp5, 0)
                textSize = 13f
                text = sku.spuContent
                // An entry with isCurrent == 1 starts out selected and fills the header. If no
                // entry has it, the header keeps its layout defaults. If several have it, all are
                // styled red and the last one fills the header.
                if (sku.isCurrent == 1) {
                    setTextColor(ContextCompat.getColor(context, R.color.txt_red))
                    setBackgroundResource(R.drawable.red_stroke_20)
                    GlideEngine.loadImage(context, sku.imageUrl, binding.ivPic, R.drawable.default_image)
                    binding.tvPrice.text = sku.buyPrice.toString()
                    binding.tvNumber.text = "编号: ${sku.number}"
                    binding.tvName.text = sku.title
                } else {
                    setTextColor(ContextCompat.getColor(context, R.color.txt_gray))
                    setBackgroundResource(R.drawable.gray_20)
                }
                // Each tag captures its own loop index i, so a tap selects the matching data
                // entry.
                setOnClickListener{
                    refreshSelected(i)
                }
            }
            binding.fl.addView(tv, lp)
            mTvs.add(tv)
        }
        // init sku options end

        // listeners
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.ivMinus.setOnClickListener {
            // 购买数量最少为1
            var count = binding.tvCount.text.toString().toInt()
            // The quantity cannot go below 1: a count of 2 becomes 1, and a count of 1 stays 1.
            if (count > 1)
                binding.tvCount.text = (--count).toString()
        }
        binding.ivPlus.setOnClickListener {
            var count = binding.tvCount.text.toString().toInt()
            binding.tvCount.text = (++count).toString()
        }
        binding.tvBtn.setOnClickListener {
            // With no login, the listener is not called at all.
            if (BaseApplication.baseApplication.loginBean == null) {
                ActivityUtils.startActivity(LoginRegisterActivity::class.java)
            } else if (onSkuOptionListener != null) {
                // The quantity is passed on as the text shown, without parsing.
                val count = binding.tvCount.text.toString()
                when (type) {
                    TYPE_BUY -> onSkuOptionListener!!.onBuy(count)
                    else -> onSkuOptionListener!!.onAddCart(count)
                }
            }
        }
        // listeners end

        mBinding = binding
        mWindow.contentView = mBinding.root
    }

    /**
     * Every tag is reset to gray and every isCurrent to 0, then only index is marked. Afterwards
     * exactly one entry has isCurrent 1, the header shows it, and onSelected receives it.
     */
    private fun refreshSelected(index: Int) {
        for (i in data.indices) {
            val tv = mTvs[i]
            tv.setTextColor(ContextCompat.getColor(tv.context, R.color.txt_gray))
            tv.setBackgroundResource(R.drawable.gray_20)
            data[i].isCurrent = 0
        }
        val tv = mTvs[index]
        tv.setTextColor(ContextCompat.getColor(tv.context, R.color.txt_red))
        tv.setBackgroundResource(R.drawable.red_stroke_20)
        data[index].isCurrent = 1
        // 刷新项目信息
        GlideEngine.loadImage(context, data[index].imageUrl, mBinding.ivPic, R.drawable.default_image)
        mBinding.tvPrice.text = data[index].buyPrice.toString()
        mBinding.tvNumber.text = "编号: ${data[index].number}"
        mBinding.tvName.text = data[index].title
        // 返回结果
        val bean = data[index]
        if (onSkuOptionListener != null) {
            onSkuOptionListener!!.onSelected(bean)
        }
    }

    interface OnSkuOptionListener {
        fun onSelected(sku: ItemSkuBean)
        fun onBuy(count: String)
        fun onAddCart(count: String)
    }

    companion object {
        /**
         * TYPE_BUY is -1, the same value type holds before show is first called.
         */
        const val TYPE_BUY = -1
        const val TYPE_CART = -2
    }
}
