/*
 * Shows stores in rows, each with a rounded logo, a name and a follow count, and opens
 * StoreItemActivity with the store's id when a row is tapped. The stores list is the only data
 * source. clearData and refreshData replace its contents and notify a full change, while
 * addMoreData appends to it and notifies only the inserted range.
 */
package com.pelretra.yuejianghu.module.search

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ItemSearchClientBinding
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.module.buy.store.StoreBean
import com.pelretra.yuejianghu.module.buy.store.StoreItemActivity

class SearchStoreAdapter(val context: Context) : RecyclerView.Adapter<SearchStoreAdapter.ItemHolder>() {
    val stores: ArrayList<StoreBean> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val root = ItemSearchClientBinding.inflate(LayoutInflater.from(context), parent, false)
        val holder = ItemHolder(root)
        // The listener is attached once per holder and reads adapterPosition at click time, so a
        // row that has moved still opens the right store, and a holder with no position is
        // ignored.
        holder.itemView.setOnClickListener {
            val position = holder.adapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            context.startActivity(Intent(context, StoreItemActivity::class.java).apply {
                putExtra("id", stores[position].id)
            })
        }
        return holder
    }

    override fun getItemCount(): Int = stores.size

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val data = stores[position]
        // R.drawable.default_image is passed to GlideEngine.loadRoundImage alongside the logo.
        GlideEngine.loadRoundImage(context,data.logo,holder.ivAvatar,R.drawable.default_image)
        holder.tvName.text=data.name
        holder.tvNumber.text="关注: ${data.focusCount}"
    }

    fun clearData() {
        stores.clear()
        notifyDataSetChanged()
    }

    fun refreshData(data: List<StoreBean>) {
        stores.apply {
            clear()
            addAll(data)
        }
        notifyDataSetChanged()
    }

    fun addMoreData(data: List<StoreBean>) {
        stores.addAll(data)
        // The range starts at the old size: with 10 stores and 5 added, positions 10 to 14 are
        // reported as inserted.
        notifyItemRangeInserted(stores.size - data.size, data.size)
    }

    inner class ItemHolder(binding: ItemSearchClientBinding) : RecyclerView.ViewHolder(binding.root) {
        val ivAvatar: ImageView = binding.ivAvatar
        val tvName: TextView = binding.tvName
        val tvNumber: TextView = binding.tvNumber
    }
}
