/*
 * Shows a list of NodeBean rows in a RecyclerView, binding followInfo into the time view and
 * content into the content view. refreshData replaces the whole list, while addMoreData appends a
 * page and announces only the new range; both change the same nodes list the adapter reads from.
 */
package com.pelretra.yuejianghu.module.circle.contacts.oa

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.pelretra.yuejianghu.databinding.ItemCustomerNodeBinding

class NodeAdapter(val context: Context) : RecyclerView.Adapter<NodeAdapter.ItemHolder>() {

    val nodes = arrayListOf<NodeBean>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = ItemCustomerNodeBinding.inflate(LayoutInflater.from(context), parent, false)
        return ItemHolder(binding)
    }

    override fun getItemCount(): Int = nodes.size

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val bean = nodes[position]
        holder.time.text = bean.followInfo
        holder.content.text = bean.content
    }

    fun refreshData(data: List<NodeBean>) {
        nodes.clear()
        nodes.addAll(data)
        notifyDataSetChanged()
    }

    fun addMoreData(data: List<NodeBean>) {
        nodes.addAll(data)
        // The start index is the old size: with 10 rows and 5 appended, rows 10 to 14 are
        // announced as inserted; an empty page announces a range of 0.
        notifyItemRangeInserted(nodes.size - data.size, data.size)
    }

    inner class ItemHolder(binding: ItemCustomerNodeBinding) : RecyclerView.ViewHolder(binding.root) {
        val time: TextView = binding.tvTime
        val content: TextView = binding.tvContent
    }
}
