/*
 * Shows goods in a RecyclerView list. Each row has a cover image, a title led by a small icon, a
 * sold count, the price after the coupon, the coupon value and an earning figure. Tapping a row
 * opens TbDetailActivity with that goods item. The list gs backs every row, and clearData,
 * refreshData and addMoreData change it and notify the adapter together. One image span, built
 * when the adapter is created, is shared by all rows.
 */
package com.pelretra.yuejianghu.module.taobao

import android.content.Context
import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.support.v7.widget.RecyclerView
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SizeUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ItemTaobaoBinding
import com.pelretra.yuejianghu.helper.CommonHelper
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.helper.VerticalImageSpan
import com.pelretra.yuejianghu.widget.CornerImageView

class TbGoodsAdapter(val context: Context) : RecyclerView.Adapter<TbGoodsAdapter.ItemHolder>() {

    val gs = ArrayList<TbGoods>()
    /**
     * Built once in init and reused on every bind, so the icon bitmap is not decoded again for
     * each row.
     */
    private var mImageSpan: VerticalImageSpan

    init {
        // The icon is scaled to a 13dp square so it sits in line with the title text.
        val size = SizeUtils.dp2px(13f)
        val bitmap = ImageUtils.compressByScale(ImageUtils.getBitmap(R.drawable.home_taobao), size, size)
        mImageSpan = VerticalImageSpan(context, bitmap)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val itemBinding = ItemTaobaoBinding.inflate(LayoutInflater.from(context), parent, false)
        val itemHolder = ItemHolder(itemBinding)
        itemHolder.itemView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The position is read at click time because holders are reused. It is -1 when the
                // holder is not bound to a current item, and the click is then ignored.
                val position = itemHolder.adapterPosition
                if(position==-1) return
                val intent = Intent(context, TbDetailActivity::class.java)
                intent.putExtra("goods", gs[position])
                context.startActivity(intent)
            }
        })
        return itemHolder
    }

    override fun getItemCount() = gs.size

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val taobaoGoods = gs[position]
        GlideEngine.loadImage(context, taobaoGoods.pict_url, holder.ivCover, R.drawable.default_image)

        //商品名称
        val content = " "
        val toolbarTitle = SpannableStringBuilder(content)
        toolbarTitle.setSpan(mImageSpan, 0, content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        toolbarTitle.append(taobaoGoods.short_title)
        holder.tvName.text = toolbarTitle
        holder.tvCount.text = "已售: " + taobaoGoods.volume + "件"
        //券后价
        val amount = CommonHelper.mathSubtract(taobaoGoods.zk_final_price, taobaoGoods.coupon_amount).toString()
        holder.tvPrice.text = "${CommonHelper.mathRound(amount,2)}元"
        holder.tvCoupon.text = "${CommonHelper.mathRound(taobaoGoods.coupon_amount, 2)}元"
        // commission_rate is scaled by 0.0001 and then multiplied by zk_final_price, which is the
        // price before the coupon. For example, a rate of "1500" gives 0.15, and 29.9 * 0.15 =
        // 4.485 before mathRound takes it to 2 places.
        val earn = CommonHelper.mathMultiply(taobaoGoods.zk_final_price, CommonHelper.mathMultiply(taobaoGoods.commission_rate, "0.0001").toString())
        holder.tvEarn.text = "${CommonHelper.mathRound(earn.toString(),2)}元"
    }

    inner class ItemHolder(binding: ItemTaobaoBinding) : RecyclerView.ViewHolder(binding.root) {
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
        // Every position is removed, so the whole list is invalidated.
        notifyDataSetChanged()
    }

    fun refreshData(data: List<TbGoods>) {
        gs.clear()
        gs.addAll(data)
        notifyDataSetChanged()
    }

    fun addMoreData(data: List<TbGoods>) {
        gs.addAll(data)
        // New items take the last data.size positions. With 20 existing items and 10 added,
        // positions 20 to 29 are notified.
        notifyItemRangeInserted(gs.size - data.size, data.size)
    }
}
