/*
 * Shows a list of JD goods rows in a RecyclerView and opens JdDetailActivity for the tapped row.
 * Each row shows the cover image, the goods name behind a small JD icon, the 30-day sales count,
 * and a price, coupon amount and earnings. These three values come from the first coupon when
 * there is one, and from the plain price and commission otherwise. The backing list gs is
 * replaced, cleared or extended through refreshData, clearData and addMoreData, and each of them
 * raises the matching change notification.
 */
package com.pelretra.yuejianghu.module.jingdong

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SizeUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ItemTaobaoBinding
import com.pelretra.yuejianghu.helper.CommonHelper
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.helper.VerticalImageSpan
import com.pelretra.yuejianghu.widget.CornerImageView

class JdGoodsAdapter : RecyclerView.Adapter<JdGoodsAdapter.ItemHolder> {

    val context: Context
    /**
     * Binding and click handling read rows from this list by adapter position, so it must always
     * match what the RecyclerView was last notified about.
     */
    val gs = ArrayList<JdGoods>()
    private var mImageSpan: VerticalImageSpan

    constructor(context: Context) {
        this.context = context
        // The JD icon is scaled to a 13dp square once, and that one span object is reused in every
        // row's name.
        val size = SizeUtils.dp2px(13F)
        val bitmap = ImageUtils.compressByScale(
            ImageUtils.getBitmap(R.drawable.icon_jd), size, size
        )
        mImageSpan = VerticalImageSpan(context, bitmap)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = ItemTaobaoBinding.inflate(LayoutInflater.from(context), parent, false)
        val holder = ItemHolder(binding)
        holder.itemView.setOnClickListener {
            // The position is read when the tap happens, not when the row is bound, so the correct
            // goods is opened even after rows were inserted. NO_POSITION occurs while the row is
            // being removed or laid out again, and such taps are ignored.
            val position = holder.adapterPosition
            if (position == RecyclerView.NO_POSITION) {
                return@setOnClickListener
            }
            val intent = Intent(context, JdDetailActivity::class.java)
            intent.putExtra("goods", gs[position])
            context.startActivity(intent)
        }
        return holder
    }

    override fun getItemCount(): Int {
        return gs.size
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val g = gs[position]
        // Every goods item needs at least one image, because index 0 of imageList is read.
        GlideEngine.loadImage(
            context,
            g.imageInfo.imageList[0].url, holder.ivCover, R.drawable.default_image
        )

        // The single space at index 0 is a placeholder that the icon span draws over, so the icon
        // comes before the appended name.
        val sp = SpannableStringBuilder(" ")
        sp.setSpan(mImageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sp.append(g.skuName)
        holder.tvName.text = sp
        holder.tvCount.text = "已售: ${g.inOrderCount30Days}件"
        var price = 0.0
        var discount = 0.0
        var earn = 0.0
        // The coupon branch runs only when couponList exists and has at least one entry, and then
        // only the first coupon is used.
        if (null != g.couponInfo && null != g.couponInfo.couponList && g.couponInfo.couponList.isNotEmpty()) {
            val couponItem = g.couponInfo.couponList[0]
            // 优惠券价格
            discount = couponItem.discount
            // 劵后价格
            price = g.priceInfo.lowestCouponPrice
            // 会员赚
            earn = g.commissionInfo.couponCommission
        } else {
            // A lowestPrice of zero or less counts as no promotion. For example, lowestPrice 0
            // with price 59.9 shows 59.9.
            price = if (g.priceInfo.lowestPrice <= 0) {
                // 无促销价
                g.priceInfo.price
            } else {
                g.priceInfo.lowestPrice
            }
            // 无优惠券
            discount = 0.0
            earn = g.commissionInfo.commission
        }

        holder.tvPrice.text = CommonHelper.mathRound(price.toString(), 2) + "元"
        holder.tvCoupon.text = CommonHelper.mathRound(discount.toString(), 2) + "元"
        holder.tvEarn.text = CommonHelper.mathRound(earn.toString(), 2) + "元"
    }

    inner class ItemHolder(binding: ItemTaobaoBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val ivCover: CornerImageView = binding.ivCover
        val tvName: TextView = binding.tvName
        val tvPrice: TextView = binding.tvPrice
        val tvCount: TextView = binding.tvCount
        val tvEarn: TextView = binding.tvEarn
        val tvCoupon: TextView = binding.tvCoupon

        init {
            ivCover.setRadius(5)
        }
    }

    fun clearData() {
        gs.clear()
        notifyDataSetChanged()
    }

    fun refreshData(data: List<JdGoods>) {
        gs.clear()
        gs.addAll(data)
        notifyDataSetChanged()
    }

    fun addMoreData(data: List<JdGoods>) {
        gs.addAll(data)
        // The insertion start is the new size minus the added count. For example, 20 rows plus 10
        // new ones gives size 30, so the range starts at 20 with a count of 10.
        notifyItemRangeInserted(gs.size - data.size, data.size)
    }

}
