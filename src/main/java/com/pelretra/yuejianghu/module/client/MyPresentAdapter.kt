/*
 * Binds gift records to list rows. Each row loads the sender avatar and the gift icon through
 * GlideEngine with placeholder drawables, and shows nickname, time and a "送我 name xcount" line.
 * The presents list is the only backing store. refreshData replaces its contents and redraws every
 * row, while addMoreData appends and notifies only the inserted range.
 */
package com.pelretra.yuejianghu.module.client

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ItemPresentRecordBinding
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.module.client.bean.MyPresentBean
import com.pelretra.yuejianghu.widget.CornerImageView

class MyPresentAdapter(val context: Context) : RecyclerView.Adapter<MyPresentAdapter.ItemHolder>() {

    inner class ItemHolder(binding: ItemPresentRecordBinding) : RecyclerView.ViewHolder(binding.root) {
        val ivAvatar: ImageView = binding.ivAvatar
        val tvNickname: TextView = binding.tvNickname
        val tvTime: TextView = binding.tvTime
        val tvContent: TextView = binding.tvContent
        val ivIcon: CornerImageView = binding.ivIcon

        init {
            ivIcon.setRadius(5)
        }
    }

    /**
     * Item order here is the adapter position order. In this file it changes only in refreshData
     * and addMoreData.
     */
    val presents = ArrayList<MyPresentBean>()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val holder = ItemHolder(ItemPresentRecordBinding.inflate(LayoutInflater.from(context), parent, false))
        holder.itemView.setOnClickListener {
            // adapterPosition can be NO_POSITION when the row has been removed or is not yet laid
            // out. The guard stops presents from being indexed with -1.
            val position = holder.adapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            var bean = presents[position]
        }
        return holder
    }

    override fun getItemCount(): Int {
        return presents.size
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val bean = presents[position]
        GlideEngine.loadRoundImage(context, bean.fromUserAvatar, holder.ivAvatar, R.drawable.default_avatar)
        holder.tvNickname.text = bean.fromUserNickname
        holder.tvTime.text = bean.createTime
        // For example, presentName 花 and sendCount 3 give "送我 花 x3".
        holder.tvContent.text = "送我 ${bean.presentName} x${bean.sendCount}"
        GlideEngine.loadImage(context, bean.presentIcon, holder.ivIcon, R.drawable.default_image)
    }

    fun refreshData(data: List<MyPresentBean>) {
        presents.clear()
        presents.addAll(data)
        // The whole list is replaced, so every row is invalidated instead of a range.
        notifyDataSetChanged()
    }

    fun addMoreData(data: List<MyPresentBean>) {
        presents.addAll(data)
        val size = data.size
        // The inserted range starts at the old size. For example, 20 existing items plus 10 new
        // ones give size 30, so the range starts at 20 with count 10. Empty data notifies a count
        // of 0.
        notifyItemRangeInserted(presents.size - size, size)
    }

}
