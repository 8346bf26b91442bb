/*
 * Binds BannerBean entries to icon-and-label cells and reports clicks by position through
 * onItemClick. At most the first five entries are shown. Each bind sets the title, loads imageUrl
 * into the icon through GlideEngine and replaces the cell's click listener.
 */
package com.pelretra.yuejianghu.module.buy

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.pelretra.yuejianghu.databinding.ItemEntranceBinding
import com.pelretra.yuejianghu.helper.GlideEngine
import kotlin.math.min

class EntranceAdapter(
    val context: Context,
    val data: List<BannerBean>,
    val onItemClick: (data: Int) -> Unit
) :
    RecyclerView.Adapter<EntranceAdapter.ItemHolder>() {
    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): ItemHolder {
        return ItemHolder(ItemEntranceBinding.inflate(LayoutInflater.from(context),p0 ,false))
    }

    /**
     * The count is capped at five. With 8 banners, min(8, 5) shows indices 0..4; with 3, all three
     * show; an empty list shows nothing.
     */
    override fun getItemCount() = min(data.size, 5)

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        holder.run {
            val bean = data[position]
            tvName.text = bean.title
            GlideEngine.loadImage(context, bean.imageUrl, ivIcon)
            itemView.setOnClickListener {
                // Sends the position captured at bind time. It indexes data directly, since cells
                // map to entries from index 0 with no filtering.
                onItemClick(position)
            }
        }
    }

    inner class ItemHolder(mViewBinding: ItemEntranceBinding) :
        RecyclerView.ViewHolder(mViewBinding.root) {
        val ivIcon: ImageView = mViewBinding.ivIcon
        val tvName: TextView = mViewBinding.tvName
    }
}
