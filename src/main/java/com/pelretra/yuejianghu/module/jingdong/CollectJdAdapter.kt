/*
 * Shows a list of JdGoods as cards and tracks a per-item selection for an edit mode. The list
 * lives in gs, which refreshData replaces and addMoreData extends. Tapping a card opens
 * JdDetailActivity with that goods item, while tapping its box flips isChecked, redraws only that
 * box and reports through onCheck whether every item is now checked. Integer payloads drive
 * partial rebinds: 1 shows the boxes, 0 hides them and clears every selection, and 2 only redraws
 * one box; a full bind lays out the row from the current mState.
 */
package com.pelretra.yuejianghu.module.jingdong

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SizeUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ItemTaobaoBinding
import com.pelretra.yuejianghu.helper.CommonHelper
import com.pelretra.yuejianghu.helper.EditModeObserver
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.helper.VerticalImageSpan
import com.pelretra.yuejianghu.widget.CornerImageView

class CollectJdAdapter(val context: Context, edit: Boolean, val onCheck:(Boolean)->Unit) : RecyclerView.Adapter<CollectJdAdapter.ItemHolder>() {
    val gs = ArrayList<JdGoods>()
    /**
     * mState is 1 while in edit mode (checkboxes shown) and 0 otherwise; it is updated from the
     * mode payloads.
     */
    private var mState = if (edit) 1 else 0
    /**
     * One span is shared by every row's title; init builds it once from the icon bitmap, scaled to
     * 13dp square.
     */
    private var mImageSpan: VerticalImageSpan

    init {
        val w = SizeUtils.dp2px(13f)
        var bitmap = ImageUtils.getBitmap(R.drawable.icon_jd)
        bitmap = ImageUtils.compressByScale(bitmap, w, w)
        mImageSpan = VerticalImageSpan(context, bitmap)
        // The registered observer's callback writes its value into mState, so the mode can follow
        // data-change events as well as the payload binds below.
        registerAdapterDataObserver(EditModeObserver { mState = it })
    }
    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): ItemHolder {
        val inflater = LayoutInflater.from(context)
        val itemBinding = ItemTaobaoBinding.inflate(inflater, p0, false)
        val holder = ItemHolder(itemBinding)
        holder.itemView.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View) {
                // The position is read when the click happens rather than captured at bind time,
                // so it stays correct after inserts; NO_POSITION while a layout is pending is
                // ignored.
                val position = holder.adapterPosition
                if (position == RecyclerView.NO_POSITION) {
                    return
                }
                val intent = Intent(context, JdDetailActivity::class.java)
                intent.putExtra("goods", gs[position])
                context.startActivity(intent)
            }
        })
        holder.ivBox.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val position = holder.adapterPosition
                if (position == RecyclerView.NO_POSITION) {
                    return
                }
                val g = gs[position]
                g.isChecked = !g.isChecked
                // Payload 2 makes the payload overload redraw just the box, skipping the cover
                // image reload and price formatting.
                notifyItemChanged(position, 2)
                checkAll()
            }

        })
        return holder
    }

    override fun getItemCount(): Int {
        return gs.size
    }



    override fun onBindViewHolder(holder: ItemHolder, position:Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            // Only the first queued payload is read, and it is cast to Int.
            val state = payloads[0] as Int
            if (state == 1) {
                holder.ivBox.visibility = View.VISIBLE
                mState = state
            } else if (state == 0) {
                // Leaving edit mode clears the selection on every goods item, so re-entering edit
                // mode starts with every box unchecked.
                for (g in gs) {
                    g.isChecked = false
                }
                holder.ivBox.setImageResource(R.drawable.work_box_n)
                holder.ivBox.visibility = View.GONE
                mState = state
            } else if (state == 2) {
                holder.ivBox.setImageResource(if (gs[position].isChecked) R.drawable.work_box_y else R.drawable.work_box_n)
            }
        }
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val g = gs[position]
        GlideEngine.loadImage(context, g.imageInfo.imageList[0].url, holder.ivCover, R.drawable.default_image)
        // The single space is a placeholder that the image span covers (range 0 to 1), so the icon
        // sits in front of the name.
        val ssb = SpannableStringBuilder(" ")
        ssb.setSpan(mImageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.append(g.skuName);
        holder.tvName.text = ssb
        holder.tvCount.text = "已售: ${g.inOrderCount30Days}件"
        val couponInfo = g.couponInfo
        var discount: Double = 0.0
        var price: Double = 0.0
        var commission:Double = 0.0
        // With a coupon, the price is lowestCouponPrice, the commission is couponCommission and
        // the discount comes from the first coupon. Otherwise discount stays 0.0 and the price
        // falls back: lowestPrice 0 with price 59.9 shows 59.9, while lowestPrice 49.9 shows 49.9.
        if (couponInfo != null && couponInfo.couponList != null && couponInfo.couponList.isNotEmpty()) {
            val coupon = couponInfo.couponList[0]
            discount = coupon.discount
            price = g.priceInfo.lowestCouponPrice
            commission = g.commissionInfo.couponCommission
        } else {
            price = if (g.priceInfo.lowestPrice <= 0) {
                g.priceInfo.price
            } else {
                g.priceInfo.lowestPrice
            }
            commission = g.commissionInfo.commission
        }
        holder.tvPrice.text = CommonHelper.mathRound(price.toString(), 2)+"元"
        holder.tvCoupon.text = CommonHelper.mathRound(discount.toString(), 2)+"元"
        holder.tvEarn.text = CommonHelper.mathRound(commission.toString(), 2)+"元"
        // A recycled view may carry the other mode's visibility, so the full bind reapplies it
        // from mState.
        holder.ivBox.visibility = if (mState == 1) View.VISIBLE else View.GONE
        holder.ivBox.setImageResource(if (g.isChecked) R.drawable.work_box_y else R.drawable.work_box_n)
    }

    /**
     * An empty list reports true, because no item fails the check.
     */
    internal fun checkAll() {
        var all: Boolean = true
        for (g in gs) {
            if (!g.isChecked) {
                all = false
                break
            }
        }
        onCheck(all)
    }

    fun refreshData(data:List<JdGoods>) {
        gs.clear()
        gs.addAll(data)
        notifyDataSetChanged()
    }

    fun addMoreData(data:List<JdGoods>) {
        gs.addAll(data)
        // The inserted range starts at the old size: 20 items plus 10 new gives start 20 and count
        // 10.
        notifyItemRangeInserted(gs.size - data.size, data.size)
    }


    inner class ItemHolder(binding:ItemTaobaoBinding) : RecyclerView.ViewHolder(binding.root) {
        val ivCover:CornerImageView = binding.ivCover
        val tvName:TextView = binding.tvName
        val tvPrice:TextView = binding.tvPrice
        val tvCount:TextView = binding.tvCount
        val tvEarn:TextView = binding.tvEarn
        val tvCoupon:TextView = binding.tvCoupon
        val ivBox:ImageView = binding.ivBox
        init {
            // The corner radius is set once per holder at creation, not on each bind.
            ivCover.setRadius(5)
        }
    }
}
