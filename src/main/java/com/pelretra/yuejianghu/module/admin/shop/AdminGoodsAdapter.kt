/*
 * Binds a list of goods SKUs for an admin list. Tapping a row opens GoodsDetailActivity with that
 * item's id. Tapping the row's button stores its position in current and calls onPop. sbs is the
 * backing list: refreshData replaces it, addMoreData appends to it, clearData empties it, and
 * deleteCurrent removes the entry at current. deleteCurrent therefore acts on the row whose button
 * was tapped last.
 */
package com.pelretra.yuejianghu.module.admin.shop

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ItemAdminGoodsBinding
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.module.buy.shop.GoodsDetailActivity
import com.pelretra.yuejianghu.module.buy.shop.GoodsSkuBean

class AdminGoodsAdapter(
    val context: Context,
    val onPop: () -> Unit
) : RecyclerView.Adapter<AdminGoodsAdapter.ItemHolder>() {

    val sbs = arrayListOf<GoodsSkuBean>()
    var current = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = ItemAdminGoodsBinding.inflate(LayoutInflater.from(context), parent, false)
        val holder = ItemHolder(binding)
        holder.itemView.setOnClickListener {
            val position = holder.adapterPosition
            // adapterPosition is -1 when the holder has no valid position, for example while a
            // change is waiting for layout, so the tap is ignored.
            if (position == -1) return@setOnClickListener
            context.startActivity(Intent().apply {
                setClass(context, GoodsDetailActivity::class.java)
                putExtra("id", sbs[position].id)
            })
        }
        holder.tvBtn.setOnClickListener {
            val position = holder.adapterPosition
            if (position == -1) return@setOnClickListener
            // onPop takes no arguments, so any later code that needs the tapped row reads it from
            // current.
            current = position
            onPop()
        }
        return holder
    }

    override fun getItemCount(): Int {
        return sbs.size
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val sb = sbs[position]
        GlideEngine.loadImage(context, sb.imageUrl, holder.ivCover, R.drawable.default_image)
        holder.tvName.text = sb.title
        holder.tvSellPrice.text = sb.priceDesc
        holder.tvCount.text = "已售" + sb.sellCount
        // A vipPrice of 0 hides the member price. INVISIBLE still keeps the view's space in the
        // layout.
        if (sb.vipPrice == 0) {
            holder.tvVipPrice.visibility = View.INVISIBLE
        } else {
            holder.tvVipPrice.visibility = View.VISIBLE
            holder.tvVipPrice.text = "会员价" + sb.vipPrice
        }
    }

    fun clearData() {
        sbs.clear()
        notifyDataSetChanged()
    }

    fun refreshData(data: List<GoodsSkuBean>) {
        sbs.clear()
        sbs.addAll(data)
        notifyDataSetChanged()
    }

    fun addMoreData(data: List<GoodsSkuBean>) {
        sbs.addAll(data)
        // For example, appending 10 items to 20 notifies an insert of 10 rows starting at position
        // 20.
        notifyItemRangeInserted(sbs.size - data.size, data.size)
    }

    fun deleteCurrent() {
        // Removes the row at current, the position stored by the last button tap, from both the
        // view and sbs, then marks the rows from that position on as changed.
        notifyItemRemoved(current)
        sbs.removeAt(current)
        notifyItemRangeChanged(current, itemCount-1)
    }

    inner class ItemHolder(binding: ItemAdminGoodsBinding) : RecyclerView.ViewHolder(binding.root) {
        val ivCover = binding.ivCover.apply {
            setRadius(5)
        }
        val tvName = binding.tvName
        val tvSellPrice = binding.tvSellPrice
        val tvCount = binding.tvCount
        val tvVipPrice = binding.tvVipPrice
        val tvBtn = binding.tvBtn
    }
}
