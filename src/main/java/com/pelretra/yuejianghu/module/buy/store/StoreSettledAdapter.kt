/*
 * Binds a list of StoreBean entries to grid cells that show a logo, a name and a follow count.
 * Tapping a cell opens StoreItemActivity, and tapping its distance text opens a map app. The
 * owning screen feeds data through refreshData for a first page and addMoreData for later pages.
 */
package com.pelretra.yuejianghu.module.buy.store

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ItemBuySettledBinding
import com.pelretra.yuejianghu.helper.CommonHelper
import com.pelretra.yuejianghu.helper.GlideEngine

class StoreSettledAdapter(val context: Context) : RecyclerView.Adapter<StoreSettledAdapter.ItemHolder>() {
    /**
     * Backing list for every position; refreshData and addMoreData modify it and notify the view.
     */
    val stores = arrayListOf<StoreBean>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = ItemBuySettledBinding.inflate(LayoutInflater.from(context), parent, false)
        return ItemHolder(binding).apply {
            itemView.setOnClickListener {
                // Position is read at click time because listeners are set once per holder while
                // the holder is rebound to other rows; -1 (NO_POSITION) means it is not bound to a
                // row.
                val pos = adapterPosition
                if (pos == -1)
                    return@setOnClickListener
                context.startActivity(Intent(context, StoreItemActivity::class.java).apply {
                    putExtra("id", stores[pos].id)
                })
            }
            tvDistance.setOnClickListener {
                val pos = adapterPosition
                if (pos == -1)
                    return@setOnClickListener
                val bean = stores[pos]
                // Passes this store's coordinates and name to the map helper.
                CommonHelper.toMapApp(bean.lng, bean.lat, bean.name)
            }
        }
    }

    override fun getItemCount(): Int {
        return stores.size
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val bean = stores[position]
        GlideEngine.loadRoundImage(context, bean.logo, holder.ivLogo, R.drawable.default_image)
        holder.tvName.text = bean.name
        holder.tvCount.text = "关注:" + CommonHelper.convert2w(bean.focusCount.toString(), "w")
    }

    fun refreshData(data: List<StoreBean>) {
        stores.clear()
        stores.addAll(data)
        notifyDataSetChanged()
    }

    fun addMoreData(data: List<StoreBean>) {
        stores.addAll(data)
        // The range starts at the old size, e.g. 10 stores plus 5 new ones gives an insert at 10
        // of 5 items.
        notifyItemRangeInserted(stores.size - data.size, data.size)
    }

    inner class ItemHolder(binding: ItemBuySettledBinding) : RecyclerView.ViewHolder(binding.root) {
        val tvName: TextView = binding.tvName
        val tvCount: TextView = binding.tvCount
        val ivLogo: ImageView = binding.ivLogo
        val tvPlaceholder: TextView = binding.tvPlaceholder
        val tvDistance: TextView = binding.tvDistance

        init {
            // Both views are made visible once, when the holder is created, not on each bind.
            tvPlaceholder.visibility = View.VISIBLE
            tvDistance.visibility = View.VISIBLE
        }
    }
}
