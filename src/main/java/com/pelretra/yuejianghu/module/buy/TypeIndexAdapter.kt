/*
 * Shows the first-level categories as an index list, styling each row's name from its checked
 * flag. Clicks report the row's adapter position to onItemClick. The adapter never changes checked
 * itself, so the highlight moves only after the caller updates the beans and the rows are rebound.
 */
package com.pelretra.yuejianghu.module.buy

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ItemBuyTypeIndexBinding

class TypeIndexAdapter(val context: Context, val data: List<FirstTypeBean>, val onItemClick: (Int) -> Unit) : RecyclerView.Adapter<TypeIndexAdapter.ItemHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = ItemBuyTypeIndexBinding.inflate(LayoutInflater.from(context), parent, false)
        val holder = ItemHolder(binding)
        // The listener is attached once per holder and reads adapterPosition at click time, so a
        // recycled holder reports the row it currently shows.
        holder.itemView.setOnClickListener(View.OnClickListener {
            val adapterPosition = holder.adapterPosition;
            // NO_POSITION occurs while the row is being removed or before a data change is laid
            // out; the click is dropped in that case.
            if (adapterPosition == RecyclerView.NO_POSITION) return@OnClickListener
            onItemClick.invoke(adapterPosition)
        })
        return holder
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        holder.tvName.text = data[position].name
        // Both branches set the colour, the text size and vLine visibility, so a recycled holder
        // never keeps the previous row's style.
        if (data[position].checked) {
            holder.tvName.setTextColor(ContextCompat.getColor(context, R.color.txt_red))
            holder.tvName.setTextSize(14f)
            holder.vLine.visibility = View.VISIBLE
        } else {
            holder.tvName.setTextColor(ContextCompat.getColor(context, R.color.txt_gray))
            holder.tvName.setTextSize(13f)
            holder.vLine.visibility = View.INVISIBLE
        }
    }

    inner class ItemHolder(binding: ItemBuyTypeIndexBinding) : RecyclerView.ViewHolder(binding.root) {
        val tvName = binding.tvName
        val vLine = binding.vLine
    }

}
