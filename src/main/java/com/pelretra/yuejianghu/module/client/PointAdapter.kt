/*
 * Binds PointBean entries to rows that show content, point amount and time, and colors the row red
 * when isRed is 1. The activity decides when data changes. refreshData replaces the whole list for
 * a first page, while addMoreData appends a later page and notifies only the inserted range.
 */
package com.pelretra.yuejianghu.module.client

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ItemPointBinding
import com.pelretra.yuejianghu.module.client.bean.PointBean

class PointAdapter(val context: Context) : RecyclerView.Adapter<PointAdapter.ItemHolder>() {

    /**
     * Holds the rows in display order; changes made directly, rather than through the two data
     * methods, would not notify the RecyclerView.
     */
    val points = arrayListOf<PointBean>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        return ItemHolder(ItemPointBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun getItemCount(): Int {
        return points.size
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val bean = points[position]
        holder.tvContent.text = bean.content
        holder.tvCount.text = bean.point.toString()
        holder.tvTime.text = bean.createTime

        // Both branches set all three colors, so a recycled holder never keeps a color from its
        // previous row; in the normal case the time uses the hint color.
        if (bean.isRed == 1) {
            holder.tvContent.setTextColor(ContextCompat.getColor(context, R.color.txt_red))
            holder.tvCount.setTextColor(ContextCompat.getColor(context, R.color.txt_red))
            holder.tvTime.setTextColor(ContextCompat.getColor(context, R.color.txt_red))
        } else {
            holder.tvContent.setTextColor(ContextCompat.getColor(context, R.color.txt_black))
            holder.tvCount.setTextColor(ContextCompat.getColor(context, R.color.txt_black))
            holder.tvTime.setTextColor(ContextCompat.getColor(context, R.color.txt_hint))
        }
    }

    fun refreshData(data: List<PointBean>) {
        points.clear()
        points.addAll(data)
        notifyDataSetChanged()
    }

    fun addMoreData(data: List<PointBean>) {
        points.addAll(data)
        // The start index is the old size: with 20 rows and 10 added, positions 20 to 29 are
        // announced as inserted.
        notifyItemRangeInserted(points.size - data.size, data.size)
    }

    inner class ItemHolder(binding: ItemPointBinding) : RecyclerView.ViewHolder(binding.root) {
        val tvTime: TextView = binding.tvTime
        val tvContent: TextView = binding.tvContent
        val tvCount: TextView = binding.tvCount
    }
}
