/*
 * Binds a list of `CoinRecordBean` into rows that show each record's content, creation time and
 * coin amount. `CoinRecordActivity` calls `refreshData` to replace the whole list with page 1 and
 * `addMoreData` to append each later page.
 */
package com.pelretra.yuejianghu.module.client

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.pelretra.yuejianghu.databinding.ItemWalletRecordBinding
import com.pelretra.yuejianghu.module.client.bean.CoinRecordBean

class CoinRecordAdapter(val context: Context) : RecyclerView.Adapter<CoinRecordAdapter.ItemHolder>() {
    val records = ArrayList<CoinRecordBean>()

    /**
     * `ItemHolder` keeps the three text views from the row binding so that binding a row does not
     * look them up again.
     */
    inner class ItemHolder(binding: ItemWalletRecordBinding) : RecyclerView.ViewHolder(binding.root) {
        val tvTime: TextView
        val tvName: TextView
        val tvAmount: TextView

        init {
            tvTime = binding.tvTime
            tvName = binding.tvName
            tvAmount = binding.tvAmount
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {

        val binding = ItemWalletRecordBinding.inflate(LayoutInflater.from(context), parent, false)
        return ItemHolder(binding)
    }

    override fun getItemCount(): Int {
        return records.size
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        records[position].apply {
            holder.apply {
                tvName.text = content
                tvTime.text = createTime
                // `jhCoin` is shown as text through `toString`.
                tvAmount.text = jhCoin.toString()
            }
        }
    }

    fun refreshData(data: List<CoinRecordBean>) {
        records.apply {
            clear()
            addAll(data)
        }
        // Because the whole list is replaced, every row is redrawn.
        notifyDataSetChanged()
    }

    fun addMoreData(data: List<CoinRecordBean>) {
        records.addAll(data)
        // The insert starts at the old size. For example, with 10 existing records and 5 new ones,
        // it inserts at position 10 with a count of 5.
        notifyItemRangeInserted(records.size - data.size, data.size)
    }
}
