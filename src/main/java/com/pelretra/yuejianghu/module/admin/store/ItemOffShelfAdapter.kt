/*
 * Shows item SKUs in a RecyclerView with image, title and price, and reports a tap on a row's tvOn
 * button by storing that row's position in current and then calling onClick. The owner is expected
 * to call deleteCurrent afterwards to drop that row, so current must still point at the tapped row
 * when it runs. refreshData replaces the whole list, while addMoreData appends a page to it.
 */
package com.pelretra.yuejianghu.module.admin.store

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ItemOffShelfBinding
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.module.buy.store.ItemSkuBean

class ItemOffShelfAdapter(val context: Context, val onClick: () -> Unit) :
    RecyclerView.Adapter<ItemOffShelfAdapter.ItemHolder>() {

    // Position of the item whose tvOn button was last tapped
    var current: Int = 0
    /**
     * Backing list for every row; only refreshData, addMoreData and deleteCurrent change it.
     */
    val sbs = ArrayList<ItemSkuBean>()

    inner class ItemHolder(binding: ItemOffShelfBinding) : RecyclerView.ViewHolder(binding.root) {
        val ivPic = binding.ivPic
        val tvName = binding.tvName
        val tvPrice = binding.tvPrice
        val tvOn = binding.tvOn

        init {
            ivPic.setRadius(5)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {

        val binding = ItemOffShelfBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        val holder = ItemHolder(binding)
        holder.tvOn.setOnClickListener {
            // The position is read at tap time, not at bind time, so it stays right after rows
            // shift; NO_POSITION taps, such as during a removal, are ignored.
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                current = position
                onClick.invoke()
            }
        }
        return holder
    }

    override fun getItemCount(): Int {
        return sbs.size
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val bean = sbs[position]

        GlideEngine.loadImage(	context, bean.imageUrl, holder.ivPic, R.drawable.default_image)
        holder.tvName.text = bean.title
        holder.tvPrice.text = "￥${bean.price}"

    }

    fun refreshData(data: List<ItemSkuBean>) {
        sbs.clear()
        sbs.addAll(data)
        notifyDataSetChanged()
    }

    fun addMoreData(data: List<ItemSkuBean>) {
        sbs.addAll(data)
        // The new rows start at the old size, e.g. 10 rows plus 5 new ones notifies an insert at
        // 10 with count 5.
        notifyItemRangeInserted(sbs.size - data.size, data.size)
    }

    fun deleteCurrent() {
        notifyItemRemoved(current)
        sbs.removeAt(current)
        // Rows from current onward are rebound so their positions match the list after the
        // removal.
        notifyItemRangeChanged(current, itemCount - 1)
    }
}
