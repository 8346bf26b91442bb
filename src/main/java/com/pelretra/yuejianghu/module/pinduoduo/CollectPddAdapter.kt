/*
 * Binds saved goods into rows with a cover, an icon-prefixed name, sales, price, coupon and
 * earning, and supports an edit mode that shows a checkbox on each row. mState holds the mode (0
 * normal, 1 edit). It is set from the constructor, from the registered observer, and from partial
 * rebinds. Integer payloads drive those partial rebinds: 0 leaves edit mode and unchecks
 * everything, 1 shows the boxes, and 2 redraws one row's box. Each checkbox tap flips that item's
 * flag and then reports through onCheck whether every item is now checked.
 */
package com.pelretra.yuejianghu.module.pinduoduo

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SizeUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ItemTaobaoBinding
import com.pelretra.yuejianghu.helper.CommonHelper
import com.pelretra.yuejianghu.helper.EditModeObserver
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.helper.VerticalImageSpan

/**
 * edit picks the starting mode, and onCheck receives true only when all items in gs are checked.
 */
class CollectPddAdapter(val context: Context, edit: Boolean, val onCheck: (isAll: Boolean) -> Unit) :
        RecyclerView.Adapter<CollectPddAdapter.ItemHolder>() {

    val gs = ArrayList<PddGoods>()
    private var mState: Int = if (edit) 1 else 0 // 0 正常状态 1 编辑状态
    /**
     * One span is built in init and shared by every row's name prefix.
     */
    private var mImageSpan: VerticalImageSpan

    init {
        // The platform icon is scaled to a 13dp square before it is wrapped in the span.
        val d = SizeUtils.dp2px(13F);
        mImageSpan = VerticalImageSpan(context,
                ImageUtils.compressByScale(ImageUtils.getBitmap(R.drawable.icon_pdd), d, d))
        // The observer's callback overwrites mState with the value it delivers.
        registerAdapterDataObserver(EditModeObserver { mState = it })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val holder = ItemHolder(ItemTaobaoBinding.inflate(LayoutInflater.from(context), parent, false))
        holder.itemView.setOnClickListener {
            val p = holder.adapterPosition
            if (p == RecyclerView.NO_POSITION) return@setOnClickListener
            context.startActivity(
                    Intent(context, PddDetailActivity::class.java)
                            .putExtra("goods", gs[p])
            )
        }
        holder.ivBox.setOnClickListener {
            val p = holder.adapterPosition
            if (p == RecyclerView.NO_POSITION) return@setOnClickListener
            gs[p].isChecked = !gs[p].isChecked
            // Payload 2 redraws only the checkbox image instead of rebinding the whole row.
            notifyItemChanged(p, 2)
            // 检测全选或全部取消全选
            checkAll()
        }
        return holder
    }

    override fun getItemCount() = gs.size

    override fun onBindViewHolder(holder: ItemHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            // Only the first payload is read, and it must be an Int.
            when (val state = payloads[0] as Int) {
                0 -> {
                    // Every item's flag is cleared, not just this row's, so rows bound in full
                    // later also show unchecked.
                    for (g in gs) g.isChecked = false
                    holder.ivBox.setImageResource(R.drawable.work_box_n)
                    holder.ivBox.visibility = View.GONE
                    mState = state
                }
                1 -> {
                    holder.ivBox.visibility = View.VISIBLE
                    mState = state
                }
                2 -> holder.ivBox.setImageResource(if (gs[position].isChecked) R.drawable.work_box_y else R.drawable.work_box_n)
            }
        }
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val goods = gs[position]

        holder.ivBox.visibility = if (mState == 1) View.VISIBLE else View.GONE
        holder.ivBox.setImageResource(if (goods.isChecked) R.drawable.work_box_y else R.drawable.work_box_n)
        GlideEngine.loadImage(context, goods.goodsThumbnailUrl, holder.ivCover, R.drawable.default_image)
        holder.tvName.text = SpannableStringBuilder(" ").apply {
            // The leading space at index 0 is covered by the icon span, and the name is appended
            // after it.
            setSpan(mImageSpan, 0, 1, android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            append(goods.goodsName)
        }
        holder.tvCount.text = "已售: ${goods.salesTip}件"
        // price = (minGroupPrice - couponDiscount) * 0.01, earn = price * promotionRate * 0.001
        var price = CommonHelper.mathMultiply(goods.minGroupPrice.toString(), "0.01")
        var coupon = 0.0
        // Without a coupon, coupon stays 0.0 and price is just minGroupPrice scaled, so the coupon
        // text shows zero.
        if (goods.isHasCoupon) {
            coupon = CommonHelper.mathMultiply(goods.couponDiscount.toString(), "0.01")
            price = CommonHelper.mathSubtract(price.toString(), coupon.toString())
        }
        val earnRate = CommonHelper.mathMultiply(goods.promotionRate.toString(), "0.001")
        // Earning uses the price after the coupon. For example, minGroupPrice 1990, couponDiscount
        // 500 and promotionRate 200 give 19.9 − 5.0 = 14.9, then 14.9 × 0.2 = 2.98.
        val earn = CommonHelper.mathMultiply(price.toString(), earnRate.toString())
        holder.tvPrice.text = "${CommonHelper.mathRound(price.toString(), 2)}元"
        holder.tvCoupon.text = "${CommonHelper.mathRound(coupon.toString(), 2)}元"
        holder.tvEarn.text = "${CommonHelper.mathRound(earn.toString(), 2)}元"
    }

    inner class ItemHolder(binding: ItemTaobaoBinding) : RecyclerView.ViewHolder(binding.root) {
        val ivCover = binding.ivCover
        val tvName = binding.tvName
        val tvPrice = binding.tvPrice
        val tvCount = binding.tvCount
        val tvEarn = binding.tvEarn
        val tvCoupon = binding.tvCoupon
        val ivBox = binding.ivBox

        init {
            ivCover.setRadius(5)
        }
    }

    fun refreshData(data: List<PddGoods>) {
        gs.clear()
        gs.addAll(data)
        notifyDataSetChanged()
    }

    // 判断是否全选
    fun checkAll() {
        // An empty list leaves isAll true, so onCheck(true) is reported.
        var isAll = true
        for (info in gs) {
            if (!info.isChecked) {
                isAll = false
                break
            }
        }
        onCheck(isAll)
    }

    fun addMoreData(data: List<PddGoods>) {
        gs.addAll(data)
        // The inserted range starts at the old size. For example, 10 items plus 5 new ones
        // notifies positions 10 to 14.
        notifyItemRangeInserted(gs.size - data.size, data.size)
    }
}
