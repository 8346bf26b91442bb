/*
 * Shows a full-screen popup that lists a product's SKU options as chips and lets the user pick
 * one, set a quantity and then buy or add to the cart. The init block inflates the layout once: it
 * builds one chip per data entry, fills the header from the entry flagged isCurrent == 1 and wires
 * every click handler. Chip taps go to refreshSelected, which rewrites isCurrent on the shared
 * beans and refreshes the header. show sets the mode, and the action button reports the quantity
 * through OnSkuOptionListener only when a login exists.
 */
package com.pelretra.yuejianghu.module.buy.shop

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.support.v4.content.ContextCompat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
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
 * sku规格选择弹窗
 */
class SkuSelectPopup(
        val context: Context,
        val data : List<GoodsSkuBean>
) {

    companion object {
        const val TYPE_BUY = -1
        const val TYPE_CART = -2
    }

    private lateinit var mBinding: PopupSkuSelectBinding

    /**
     * The window fills the screen with a transparent background and is focusable, so it takes
     * touches and the back key while shown.
     */
    private val mWindow : PopupWindow = PopupWindow(context).apply {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isFocusable = true
        animationStyle = R.style.PopupAnimation
    }

    /**
     * This holds one chip per data entry, in the same order, so refreshSelected can find a bean's
     * chip by its position in data.
     */
    private val mTvs : ArrayList<TextView> = ArrayList()
    /**
     * The default matches TYPE_BUY; show overwrites it before the popup appears.
     */
    var type : Int = -1
    var onSkuOptionListener : OnSkuOptionListener? = null

    init {
        CommonHelper.fitPopupWindowOverStatusBar(mWindow,true)
        initView()
    }

    /**
     * Any type other than TYPE_BUY is treated as add-to-cart, both for the button label and for
     * the callback.
     */
    fun show(type : Int){
        this.type = type
        mBinding.tvBtn.text = if (this.type == TYPE_BUY) "立即购买" else "加入购物车"
        mWindow.showAtLocation(mBinding.root, Gravity.NO_GRAVITY, 0, 0)
    }


    fun dismiss(){
        mWindow.dismiss()
    }

    private fun initView(){
        val binding=PopupSkuSelectBinding.inflate(LayoutInflater.from(context))

        // 初始化选择的sku
        val margin = SizeUtils.dp2px(5f)
        // With a 5dp margin the chips get 10dp of horizontal padding, 5dp top and bottom margins
        // and a 10dp right margin.
        val padding = margin * 2
        binding.fl.removeAllViews()

        // Each chip is a fixed 26dp tall and as wide as its text.
        val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, SizeUtils.dp2px(26f))
        params.apply {
            topMargin = padding / 2
            bottomMargin = padding / 2
            rightMargin = padding
        }

        data.indices.forEach { i ->
            val bean=data[i]
            val tv= TextView(context).apply {
                gravity = Gravity.CENTER_VERTICAL
                setPadding(padding, 0, padding, 0)
                textSize = 13f
                text = bean.spuContent
                // If several beans are flagged, the header shows the last one. If none is flagged,
                // the header keeps the layout's defaults.
                if (bean.isCurrent == 1) {
                    setTextColor(ContextCompat.getColor(context, R.color.txt_red))
                    setBackgroundResource(R.drawable.red_stroke_20)
                    // 初始化选中项
                    GlideEngine.loadImage(context, bean.imageUrl, binding.ivPic, R.drawable.default_image)
                    binding.tvPrice.text = bean.buyPrice.toString()
                    binding.tvNumber.text = "编号: ${bean.number}"
                    binding.tvName.text = bean.title
                } else {
                    setTextColor(ContextCompat.getColor(context, R.color.txt_gray))
                    setBackgroundResource(R.drawable.gray_20)
                }
                setOnClickListener {
                    // The lambda captures index i, so a tap selects the entry at that position.
                    refreshSelected(i)
                }

            }
            binding.fl.addView(tv, params)
            mTvs.add(tv)
        }

        binding.ivClose.setOnClickListener {
            dismiss()
        }

        binding.ivMinus.setOnClickListener {
            // The stepper parses the displayed count; minus never goes below 1.
            val count=binding.tvCount.text.toString().toInt()
            if (count>1){
                binding.tvCount.text=(count-1).toString()
            }
        }
        binding.ivPlus.setOnClickListener {
            val count=binding.tvCount.text.toString().toInt()
            binding.tvCount.text=(count+1).toString()
        }

        binding.tvBtn.setOnClickListener {
            // Without a logged-in user, the button opens the login screen and no callback fires.
            if (BaseApplication.baseApplication.loginBean == null) {
                ActivityUtils.startActivity(LoginRegisterActivity::class.java)
            } else {
                onSkuOptionListener?.let { l ->
                    val count = binding.tvCount.text.toString()
                    // The quantity is passed as the raw text of tvCount.
                    if (type == TYPE_BUY) l.onBuy(count) else l.onAddCart(count)
                }
            }
        }

        // show and refreshSelected rely on mBinding, which is set only after the layout is fully
        // wired.
        mBinding=binding
        mWindow.contentView=binding.root
    }

    /**
     * Every chip is greyed out and every bean's isCurrent is set to 0. Then only position p is
     * marked, shown in the header and reported through onSelected. p must be a valid index into
     * data.
     */
    fun refreshSelected(p: Int) {
        data.indices.forEach { i ->
            val tv = mTvs[i]
            // 未选中
            tv.setTextColor(ContextCompat.getColor(tv.context, R.color.txt_gray))
            tv.setBackgroundResource(R.drawable.gray_20)
            data[i].isCurrent = 0
        }
        val tv = mTvs[p]
        // 选中
        tv.setTextColor(ContextCompat.getColor(tv.context, R.color.txt_red))
        tv.setBackgroundResource(R.drawable.red_stroke_20)
        val bean = data[p]
        bean.isCurrent = 1
        GlideEngine.loadImage(context, bean.imageUrl, mBinding.ivPic, R.drawable.default_image)
        mBinding.tvPrice.text = bean.buyPrice.toString()
        mBinding.tvNumber.text = "编号: ${bean.number}"
        mBinding.tvName.text = bean.title
        onSkuOptionListener?.onSelected(bean)
    }


    interface OnSkuOptionListener{
        fun onSelected(sku : GoodsSkuBean)
        fun onBuy(count : String)
        fun onAddCart(count : String)
    }



}
