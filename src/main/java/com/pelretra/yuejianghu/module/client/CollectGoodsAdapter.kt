/*
 * Shows collected goods in a RecyclerView, opening the goods detail screen when a row is tapped
 * and, in edit mode, letting each row be ticked. Edit mode is held in mState, which starts from
 * the constructor flag and is then set by the callback of an EditModeObserver registered on this
 * adapter and by payload binds. Partial binds with payload 1, 0 or 2 show the boxes, hide and
 * clear them, or redraw one box. After each tick, checkAll tells onCheck whether every row is
 * ticked.
 */
package com.pelretra.yuejianghu.module.client

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ItemCollectGoodsBinding
import com.pelretra.yuejianghu.helper.EditModeObserver
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.module.buy.shop.GoodsDetailActivity
import com.pelretra.yuejianghu.module.buy.shop.GoodsSkuBean

class CollectGoodsAdapter(val context: Context, edit: Boolean, val onCheck: (Boolean) -> Unit) : RecyclerView.Adapter<CollectGoodsAdapter.ItemHolder>() {
    val sbs = ArrayList<GoodsSkuBean>()
    /**
     * 1 means edit mode and 0 means normal; the full bind reads it to decide whether the box
     * shows.
     */
    private var mState = if (edit) 1 else 0
    init {
        registerAdapterDataObserver(EditModeObserver { mState = it })
    }

    inner class ItemHolder(binding: ItemCollectGoodsBinding) : RecyclerView.ViewHolder(binding.root) {
        val ivCover = binding.ivCover
        val tvCount = binding.tvCount
        val ivBox = binding.ivBox
        val tvName = binding.tvName
        val tvPrice = binding.tvPrice

        init {
            ivCover.setRadius(5)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = ItemCollectGoodsBinding.inflate(LayoutInflater.from(context), parent, false)
        val holder = ItemHolder(binding)
        holder.itemView.setOnClickListener {
            val adapterPosition = holder.adapterPosition
            // A holder with no current position reports -1, and indexing sbs with it would throw,
            // so the tap is ignored.
            if (adapterPosition == -1) return@setOnClickListener
            val intent = Intent(context, GoodsDetailActivity::class.java)
            intent.putExtra("id", sbs[adapterPosition].id)
            context.startActivity(intent)
        }
        holder.ivBox.setOnClickListener {
            val adapterPosition = holder.adapterPosition
            if (adapterPosition == -1) return@setOnClickListener
            val goodsSkuBean = sbs[adapterPosition]
            goodsSkuBean.checked = !goodsSkuBean.checked
            // Payload 2 makes the partial bind redraw only the box image, without reloading the
            // cover or the texts.
            notifyItemChanged(adapterPosition, 2)
            checkAll()
        }
        return holder
    }

    override fun getItemCount(): Int {
        return sbs.size
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            // Only the first payload is read, and it must be an Int or the cast throws.
            val t = payloads[0] as Int
            when (t) {
                1 -> {
                    holder.ivBox.visibility = View.VISIBLE
                    mState = t
                }
                0 -> {
                    // Leaving edit mode clears every mark, so a later full bind or a checkAll count
                    // never sees stale selections.
                    sbs.forEach { it.checked = false }
                    holder.ivBox.setImageResource(R.drawable.work_box_n)
                    holder.ivBox.visibility = View.GONE
                    mState = t
                }
                2 -> {
                    holder.ivBox.setImageResource(if (sbs[position].checked) R.drawable.work_box_y else R.drawable.work_box_n)
                }
            }
        }
    }

    override fun onBindViewHolder(p0: ItemHolder, p1: Int) {
        val goods = sbs[p1]
        GlideEngine.loadImage(context, goods.imageUrl, p0.ivCover, R.drawable.default_image)
        p0.tvName.text = goods.title
        p0.tvPrice.text = "￥${goods.price}"
        p0.tvCount.text = "已售${goods.sellCount}"
        if (mState == 1) {
            p0.ivBox.visibility = View.VISIBLE
            p0.ivBox.setImageResource(if (goods.checked) R.drawable.work_box_y else R.drawable.work_box_n)
        } else {
            p0.ivBox.visibility = View.GONE
            // Outside edit mode a full bind also drops any leftover mark, matching the payload 0
            // branch.
            goods.checked = false
        }
    }

    internal fun checkAll() {
        // all() on an empty list is true, so with no items onCheck receives true.
        val checkAll = sbs.all { it.checked }
        onCheck.invoke(checkAll)
    }

    fun refreshData(data: List<GoodsSkuBean>) {
        sbs.clear()
        sbs.addAll(data)
        notifyDataSetChanged()
    }

    fun addMoreData(data: List<GoodsSkuBean>) {
        sbs.addAll(data)
        // For example, 10 items plus 5 new ones gives an inserted range starting at 10 with count
        // 5.
        notifyItemRangeInserted(sbs.size - data.size, data.size)
    }
}
