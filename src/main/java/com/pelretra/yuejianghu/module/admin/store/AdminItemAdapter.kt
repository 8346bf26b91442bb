/*
 * Shows ItemSkuBean rows in a RecyclerView, each with a cover image, title, price, sold count and
 * an optional VIP price. Tapping a row opens ItemDetailActivity with that row's id. Tapping the
 * row's button stores its position in current and then calls onPop, so the caller can later remove
 * that row with deleteCurrent. refreshData, addMoreData and clearData replace, append to or empty
 * the backing list sbs, and each one notifies the adapter.
 */
package com.pelretra.yuejianghu.module.admin.store

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ItemAdminGoodsBinding
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.module.buy.store.ItemDetailActivity
import com.pelretra.yuejianghu.module.buy.store.ItemSkuBean
import com.pelretra.yuejianghu.widget.CornerImageView

class AdminItemAdapter(
    val context: Context,
    val onPop: () -> Unit
) :
    RecyclerView.Adapter<AdminItemAdapter.ItemHolder>() {

    /**
     * Backing list for every row. Change it only through the data methods below, so their notify
     * calls stay in step with its contents.
     */
    val sbs = arrayListOf<ItemSkuBean>()
    /**
     * Position of the row whose button was last tapped. deleteCurrent removes this row, so a
     * button tap must set it before that call.
     */
    var current = 0
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = ItemAdminGoodsBinding.inflate(LayoutInflater.from(context), parent, false)
        return ItemHolder(binding).apply {
            itemView.setOnClickListener {
                val pos = adapterPosition
                // A position of -1 means the holder is no longer bound to a row, so the click is
                // dropped instead of being used to index sbs.
                if (pos == -1) return@setOnClickListener
                Intent().apply {
                    setClass(context, ItemDetailActivity::class.java)
                    putExtra("id", sbs[pos].id)
                }.also { context.startActivity(it) }
            }
            tvBtn.setOnClickListener {
                val pos = adapterPosition
                if (pos == -1) return@setOnClickListener
                // remember the row the popup acts on
                current = pos
                onPop()
            }
        }
    }

    override fun getItemCount() = sbs.size

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val bean = sbs[position]
        GlideEngine.loadImage(
            context,
            bean.imageUrl, holder.ivCover,
            R.drawable.default_image
        )
        holder.tvName.text = bean.title
        holder.tvSellPrice.text = bean.priceDesc
        holder.tvCount.text = "已售" + bean.sellCount
        // A vipPrice of 0 hides the VIP label. INVISIBLE keeps its space, so the row layout does
        // not shift.
        if (bean.vipPrice == 0) {
            holder.tvVipPrice.visibility = View.INVISIBLE
        } else {
            holder.tvVipPrice.visibility = View.VISIBLE
            holder.tvVipPrice.text = "会员价" + bean.vipPrice
        }
    }

    inner class ItemHolder(binding: ItemAdminGoodsBinding) : RecyclerView.ViewHolder(binding.root) {
        val ivCover: CornerImageView = binding.ivCover
        val tvName: TextView = binding.tvName
        val tvSellPrice: TextView = binding.tvSellPrice
        val tvCount: TextView = binding.tvCount
        val tvVipPrice: TextView = binding.tvVipPrice
        val tvBtn: TextView = binding.tvBtn

        init {
            ivCover.setRadius(5)
        }
    }

    fun clearData() {
        sbs.clear()
        notifyDataSetChanged()
    }

    fun refreshData(data: List<ItemSkuBean>) {
        sbs.clear()
        sbs.addAll(data)
        notifyDataSetChanged()
    }

    fun addMoreData(data: List<ItemSkuBean>) {
        sbs.addAll(data)
        // The inserted range starts at the old size: with 10 rows and 5 new items, rows 10 to 14
        // are announced.
        notifyItemRangeInserted(sbs.size - data.size, data.size)
    }

    fun deleteCurrent() {
        notifyItemRemoved(current)
        sbs.removeAt(current)
        // Rows from current onward are rebound so the holders after the removed row show their
        // shifted data.
        notifyItemRangeChanged(current, itemCount - 1)
    }
}
