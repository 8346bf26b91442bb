/*
 * Shows a list of goods rows, each with a cover, a name prefixed by an icon, a sales count and
 * prices, and opens PddDetailActivity with the tapped goods as the "goods" extra. clearData,
 * refreshData and addMoreData change gs and send the matching change notification. Rows read gs by
 * position both when binding and when clicked.
 */
package com.pelretra.yuejianghu.module.pinduoduo

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SizeUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ItemTaobaoBinding
import com.pelretra.yuejianghu.helper.CommonHelper
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.helper.VerticalImageSpan

class PddGoodsAdapter(val context: Context) : RecyclerView.Adapter<PddGoodsAdapter.ItemHolder>() {
    val gs = ArrayList<PddGoods>()
    /**
     * Built once in init and set on every row's name, so the icon bitmap is scaled a single time
     * rather than on each bind.
     */
    private val mImageSpan: VerticalImageSpan

    init {
        // The icon is scaled to 13dp square so that it sits in line with the name text.
        val px = SizeUtils.dp2px(13f)
        val bitmap = ImageUtils.compressByScale(ImageUtils.getBitmap(R.drawable.icon_pdd), px, px)
        mImageSpan = VerticalImageSpan(context, bitmap)
    }

    inner class ItemHolder(dataBinding: ItemTaobaoBinding) : RecyclerView.ViewHolder(dataBinding.root) {
        val ivCover = dataBinding.ivCover.apply { setRadius(5) }
        val tvName = dataBinding.tvName
        val tvPrice = dataBinding.tvPrice
        val tvCount = dataBinding.tvCount
        val tvEarn = dataBinding.tvEarn
        val tvCoupon = dataBinding.tvCoupon
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val holder = ItemHolder(ItemTaobaoBinding.inflate(LayoutInflater.from(context), parent, false))
        holder.itemView.setOnClickListener {
            // The position is read at click time instead of being captured at creation, because a
            // holder is rebound to other rows. -1 is RecyclerView.NO_POSITION, which is seen while
            // the item is being removed or a layout is pending; indexing gs with it would throw.
            val position = holder.adapterPosition
            if (position == -1) {
                return@setOnClickListener
            }
            context.startActivity(Intent(context, PddDetailActivity::class.java).apply {
                putExtra("goods", gs[position])
            })
        }
        return holder
    }

    override fun getItemCount(): Int = gs.size

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val goods = gs[position]
        GlideEngine.loadImage(context, goods.goodsThumbnailUrl, holder.ivCover, R.drawable.default_image)

        // The single space is a placeholder that the span draws the icon over, so the name itself
        // starts at index 1.
        holder.tvName.text = SpannableStringBuilder(" ").apply {
            setSpan(mImageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            append(goods.goodsName)
        }
        holder.tvCount.text = "已售: ${goods.salesTip}件"

        // prices arrive in cents, the rate in per mille
        var curPrice = CommonHelper.mathMultiply(goods.minGroupPrice.toString(), "0.01")
        // Stays 0.0 for goods without a coupon, so the coupon field then shows a zero amount and
        // the price is left undiscounted.
        var coupon = 0.0
        if (goods.isHasCoupon) {
            coupon = CommonHelper.mathMultiply(goods.couponDiscount.toString(), "0.01")
            // Example: minGroupPrice 1990 and couponDiscount 500 give 19.9 - 5.0 = 14.9.
            curPrice = CommonHelper.mathSubtract(curPrice.toString(), coupon.toString())
        }
        // promotionRate is per mille, so 200 gives an earn ratio of 0.2. Profit is that ratio of
        // the price after the coupon: for example, 14.9 × 0.2 = 2.98.
        val earn = CommonHelper.mathMultiply(goods.promotionRate.toString(), "0.001")
        val profit = CommonHelper.mathMultiply(curPrice.toString(), earn.toString())

        holder.tvPrice.text = "${CommonHelper.mathRound(curPrice.toString(), 2)}元"
        holder.tvCoupon.text = "${CommonHelper.mathRound(coupon.toString(), 2)}元"
        holder.tvEarn.text = "${CommonHelper.mathRound(profit.toString(), 2)}元"
    }

    fun clearData() {
        gs.clear()
        notifyDataSetChanged()
    }

    fun refreshData(data: List<PddGoods>) {
        gs.clear()
        gs.addAll(data)
        notifyDataSetChanged()
    }

    fun addMoreData(data: List<PddGoods>) {
        gs.addAll(data)
        // The new rows start at the old size. For example, 20 existing rows plus 10 new ones
        // notify an insertion starting at 20 with a count of 10.
        notifyItemRangeInserted(gs.size - data.size, data.size)
    }
}
