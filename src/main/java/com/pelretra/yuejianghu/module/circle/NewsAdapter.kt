/*
 * Keeps the notices in one list and binds each item's title, time, content and source text into an
 * ItemHolder built from ItemNewsBinding. refreshData replaces the whole list, while addMoreData
 * appends and notifies only the new range. NewsActivity uses refreshData for page 1 and
 * addMoreData for later pages.
 */
package com.pelretra.yuejianghu.module.circle

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.pelretra.yuejianghu.databinding.ItemNewsBinding

class NewsAdapter(val context: Context) : RecyclerView.Adapter<NewsAdapter.ItemHolder>() {
    val notices = ArrayList<NewsBean>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val itemBinding = ItemNewsBinding.inflate(LayoutInflater.from(context), parent, false)
        val itemHolder = ItemHolder(itemBinding)
        itemHolder.itemView.setOnClickListener {
        }
        return itemHolder
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val notice = notices[position]
        holder.tvTitle.text = notice.title
        holder.tvTime.text = notice.createTime
        holder.tvContent.text = notice.content
        holder.tvFrom.text = notice.fromContent
    }

    override fun getItemCount() = notices.size

    fun refreshData(data: List<NewsBean>) {
        notices.clear()
        notices.addAll(data)
        notifyDataSetChanged()
    }

    fun addMoreData(data: List<NewsBean>) {
        notices.addAll(data)
        // The start index is the old size: with 20 items and 10 added, positions 20 to 29 are
        // inserted.
        notifyItemRangeInserted(notices.size - data.size, data.size)
    }

    inner class ItemHolder(itemBinding: ItemNewsBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        val tvTitle = itemBinding.tvTitle
        val tvTime = itemBinding.tvTime
        val tvContent = itemBinding.tvContent
        val tvFrom = itemBinding.tvFrom
    }
}
