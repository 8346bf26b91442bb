/*
 * Shows withdrawal records in a RecyclerView, caching each row's three text views in ItemHolder so
 * binding only sets text. The records list is the only source for the item count and for binding.
 * refreshData replaces the list and redraws everything, while addMoreData appends and reports only
 * the new range.
 */
package com.pelretra.yuejianghu.module.client

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.pelretra.yuejianghu.databinding.ItemWalletRecordBinding
import com.pelretra.yuejianghu.module.client.bean.WithdrawRecordBean

class WithdrawRecordAdapter(val context: Context):RecyclerView.Adapter<WithdrawRecordAdapter.ItemHolder>() {

    val records = ArrayList<WithdrawRecordBean>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = ItemWalletRecordBinding.inflate(LayoutInflater.from(context),parent,false)
        return ItemHolder(binding)
    }

    override fun getItemCount(): Int {
        return records.size
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val bean = records[position]
        // Type 2 gets the first label; every other value, including unknown ones, gets the second.
        holder.tvName.text = if (bean.type == 2) "微信提现" else "支付宝提现"
        holder.tvTime.text = bean.createTime
        holder.tvAmount.text = bean.amount.toString()
    }

    fun refreshData(data:List<WithdrawRecordBean>){
        records.clear()
        records.addAll(data)
        notifyDataSetChanged()
    }

    fun addMoreData(data:List<WithdrawRecordBean>){
        records.addAll(data)
        // The start index is taken after appending: with 10 old and 5 new records, size is 15, so
        // positions 10 to 14 are announced.
        notifyItemRangeInserted(records.size-data.size,data.size)
    }


    inner class ItemHolder(binding:ItemWalletRecordBinding):RecyclerView.ViewHolder(binding.root){
        val tvTime = binding.tvTime
        val tvName = binding.tvName
        val tvAmount = binding.tvAmount
    }
}
