/*
 * Binds a list of goods to cards showing a cover, a title led by a small logo, sales, the price
 * after the coupon, the coupon and an earning, plus a check box used in edit mode. mState (1 =
 * edit, 0 = normal) starts from the constructor flag. It is updated by the EditModeObserver
 * callback and by payload binds 0 and 1. Tapping the box flips the item's isChecked, rebinds only
 * that box with payload 2, and reports through onCheck whether every item is checked. Tapping
 * anywhere else on the card opens TbDetailActivity for that item.
 */
package com.pelretra.yuejianghu.module.taobao

import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.support.v7.widget.RecyclerView

import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SizeUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ItemTaobaoBinding
import com.pelretra.yuejianghu.helper.CommonHelper
import com.pelretra.yuejianghu.helper.EditModeObserver
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.helper.VerticalImageSpan


class CollectTbAdapter(val context: Context, edit: Boolean, val onCheck: (Boolean) -> Unit) : RecyclerView.Adapter<CollectTbAdapter.ItemHolder>() {
    val gs = ArrayList<TbGoods>()
    private var mState = if (edit) 1 else 0
    /**
     * Built once in init and shared by the title span of every row.
     */
    private val mImageSpan: VerticalImageSpan
    init {
        // The logo bitmap is scaled to a 13dp square before it is wrapped in the span.
        SizeUtils.dp2px(13f).let { size ->
            val tbLogo = ImageUtils.getBitmap(R.drawable.home_taobao)
            val scaled = ImageUtils.compressByScale(tbLogo, size, size)
            mImageSpan = VerticalImageSpan(context, scaled)
        }
        registerAdapterDataObserver(EditModeObserver { mState = it })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val bind = ItemTaobaoBinding.inflate(LayoutInflater.from(context), parent, false)
        return ItemHolder(bind).also { holder ->
            holder.itemView.setOnClickListener {
                // Clicks that arrive while the holder has no adapter position, such as during a
                // removal, are ignored.
                val pos = holder.adapterPosition
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                Intent(context, TbDetailActivity::class.java).apply {
                    putExtra("goods", gs[pos])
                }.also {
                    context.startActivity(it)
                }
            }
            holder.ivBox.setOnClickListener {
                val pos = holder.adapterPosition
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                val g = gs[pos]
                g.isChecked = !g.isChecked
                // Payload 2 makes only the box image rebind instead of the whole row.
                notifyItemChanged(pos, 2)

                checkAll()
            }
        }
    }

    override fun getItemCount(): Int {
        return gs.size
    }

    // payload: 0 = leave edit mode, 1 = enter edit mode, 2 = refresh check box
    override fun onBindViewHolder(holder: ItemHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            // Only the first payload is used. Leaving edit mode also unchecks every item and resets
            // the box image.
            when (val state = payloads[0] as Int) {
                0 -> {
                    // This clears the flag on every item, not just this row, so the next full bind
                    // shows all of them unchecked.
                    gs.forEach { it.isChecked = false }
                    holder.ivBox.apply {
                        setImageResource(R.drawable.work_box_n)
                        visibility = View.GONE
                    }

                    mState = state
                }
                1 -> {
                    holder.ivBox.visibility = View.VISIBLE
                    mState = state
                }
                2 -> {
                    val g = gs[position]
                    holder.ivBox.setImageResource(if (g.isChecked) R.drawable.work_box_y else R.drawable.work_box_n)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val g = gs[position]

        GlideEngine.loadImage(context, g.pict_url, holder.ivCover, R.drawable.default_image)

        holder.ivBox.visibility = if (mState == 1) View.VISIBLE else View.GONE
        holder.ivBox.setImageResource(if (g.isChecked) R.drawable.work_box_y else R.drawable.work_box_n)

        // The single space is a placeholder that the image span covers, from index 0 to 1. The
        // title follows it.
        val sb = SpannableStringBuilder(" ").apply {
            setSpan(mImageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            append(g.short_title)
        }
        holder.tvName.text = sb

        holder.tvCount.text = "已售: ${g.volume}件"

        val finalPrice = g.zk_final_price
        val couponAmount = g.coupon_amount
        // The shown price is the final price minus the coupon, rounded to 2 places. For example,
        // 30 minus 5 gives 25.
        val priceAfterCoupon = CommonHelper.mathSubtract(finalPrice, couponAmount)
        holder.tvPrice.text = "${CommonHelper.mathRound(priceAfterCoupon.toString(), 2)}元"
        holder.tvCoupon.text = "${g.coupon_amount}元 "

        // The commission rate is scaled by 0.0001, so 2000 becomes 0.2. The earning is the
        // pre-coupon final price times that, so 30 × 0.2 = 6.
        val extra = CommonHelper.mathMultiply(g.commission_rate, "0.0001")
        val earn = CommonHelper.mathMultiply(g.zk_final_price, extra.toString())
        holder.tvEarn.text = "${CommonHelper.mathRound(earn.toString(), 2)}元 "
    }

    fun checkAll() {
        // all returns true for an empty list, so onCheck(true) is reported when there are no
        // goods.
        val check = gs.all { it.isChecked }
        onCheck(check)
    }

    /**
     * Replaces the whole list and redraws every row.
     */
    fun refreshData(data: List<TbGoods>) {
        gs.clear()
        gs.addAll(data)
        notifyDataSetChanged()
    }

    fun addMoreData(data: List<TbGoods>) {
        val size = gs.size
        gs.addAll(data)
        // The notification covers only the new rows. With 20 existing items and 10 added,
        // positions 20 to 29 are inserted.
        notifyItemRangeInserted(size, data.size)
    }

    inner class ItemHolder(bind: ItemTaobaoBinding) : RecyclerView.ViewHolder(bind.root) {
        /**
         * The corner radius is set once when the holder is created, not on each bind.
         */
        val ivCover = bind.ivCover.apply {
            setRadius(5)
        }
        val tvName = bind.tvName
        val tvPrice = bind.tvPrice
        val tvCount = bind.tvCount
        val tvEarn = bind.tvEarn
        val tvCoupon = bind.tvCoupon
        val ivBox = bind.ivBox
    }
}
