/*
 * Binds balance records to rows showing each record's content, creation time and amount. The
 * activity either replaces the whole list through refreshData or appends a page through
 * addMoreData, and each sends its change notification after updating records.
 */
package com.pelretra.yuejianghu.module.client

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.pelretra.yuejianghu.databinding.ItemWalletRecordBinding
import com.pelretra.yuejianghu.module.client.bean.BalanceRecordBean

/**
 * 余额明细记录适配器
 * */
class BalanceRecordAdapter(val context: Context) : RecyclerView.Adapter<BalanceRecordAdapter.ItemHolder>() {

    /**
     * Backs getItemCount and onBindViewHolder; within this class only refreshData and addMoreData
     * change it, each followed by a notify call.
     */
    val records = ArrayList<BalanceRecordBean>()

    inner class ItemHolder(binding: ItemWalletRecordBinding) : RecyclerView.ViewHolder(binding.root) {
        val tvTime = binding.tvTime
        val tvName = binding.tvName
        val tvAmount = binding.tvAmount
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = ItemWalletRecordBinding.inflate(LayoutInflater.from(context), parent, false)
        return ItemHolder(binding)
    }

    override fun getItemCount() = records.size

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val bean = records[position]
        holder.tvName.text = bean.content
        holder.tvTime.text = bean.createTime
        // The amount is shown through toString with no number formatting.
        holder.tvAmount.text = bean.amount.toString()
    }

    // 替换内容
    fun refreshData(data: List<BalanceRecordBean>) {
        // Clears before adding, so a refresh never keeps old rows, and then notifies the whole set
        // because any row may have changed.
        records.clear()
        records.addAll(data)
        notifyDataSetChanged()
    }

    // 添加更多内容
    fun addMoreData(data: List<BalanceRecordBean>) {
        // After the append the new range starts at size minus the added count, e.g. 10 rows plus 5
        // gives size 15 and inserts positions 10 to 14.
        records.addAll(data)
        // 添加到指定位置
        notifyItemRangeInserted(records.size - data.size, data.size)
    }
}
