/*
 * Adapts StoreRefundBean records for StoreRefundListFragment, with one row per refund. Each row
 * shows the refund number, status, item count, total and a nested RefundSkuAdapter list of its
 * items. refreshData replaces the records and addMoreData appends a page. Tapping a row opens
 * StoreRefundDetailActivity with the refund id. Tapping the right button, which is shown only on
 * pending rows, stores that record in `order` and then calls fragment.cancelTask().
 */
package com.pelretra.yuejianghu.module.buy.store.order

import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.bean.RefundSkuBean
import com.pelretra.yuejianghu.databinding.ItemOrderBinding
import com.pelretra.yuejianghu.module.buy.RefundSkuAdapter

class StoreRefundAdapter(val fragment: StoreRefundListFragment) : RecyclerView.Adapter<StoreRefundAdapter.ItemHolder>() {

    val orders = arrayListOf<StoreRefundBean>()
    /**
     * Set just before fragment.cancelTask() is called, to the record whose cancel button was
     * tapped; it is null until the first tap.
     */
    var order: StoreRefundBean? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = ItemOrderBinding.inflate(LayoutInflater.from(fragment.context), parent, false)
        val holder = ItemHolder(binding)
        holder.itemView.setOnClickListener {
            // adapterPosition is -1 while the item is being removed or the data has changed
            // without a new layout; such taps are dropped instead of indexing orders with -1.
            val position = holder.adapterPosition
            if (position == -1) return@setOnClickListener
            val intent = Intent(fragment.context, StoreRefundDetailActivity::class.java)
            intent.putExtra("id", orders[position].id)
            fragment.startActivity(intent)
        }
        holder.tvRight.setOnClickListener {
            // Same guard as the row click, so a stale tap cannot cancel the wrong record.
            val position = holder.adapterPosition
            if (position == -1) return@setOnClickListener
            order = orders[position]
            fragment.cancelTask()
        }
        return holder
    }

    override fun getItemCount(): Int = orders.size

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val bean = orders[position]
        holder.tvNumber.text = bean.number
        // For example, refundNum 2 reads "共2项".
        holder.tvCount.text = "共" + bean.refundNum + "项"
        holder.tvTotal.text = "合计:￥" + bean.refundPrice
        holder.data.clear()
        // Each holder keeps its own list that its nested adapter shares, so it is refilled rather
        // than replaced; a null itemList leaves it empty.
        bean.itemList?.let { holder.data.addAll(it) }
        // Each holder builds its nested adapter once; later binds reuse it and only update the
        // order id and reload.
        if (holder.adapter == null) {
            holder.adapter = RefundSkuAdapter(fragment.context!!, 1, 2, holder.data)
            holder.adapter!!.orderId = bean.id
            holder.rv.adapter = holder.adapter
        } else {
            holder.adapter!!.orderId = bean.id
            holder.adapter!!.notifyDataSetChanged()
        }
        // Holders are recycled, so the button is hidden first and shown again only for state 1.
        holder.tvRight.visibility = View.GONE
        // States 1, 2 and 3 have their own labels; any other value, including 0, shows the gray
        // cancelled label.
        when (bean.state) {
            1 -> {
                holder.tvStatus.text = "待审核"
                holder.tvStatus.setTextColor(ContextCompat.getColor(fragment.context!!, R.color.txt_red))
                holder.tvRight.visibility = View.VISIBLE
                holder.tvRight.text = "取消退款"
            }
            2 -> {
                holder.tvStatus.text = "处理中"
                holder.tvStatus.setTextColor(ContextCompat.getColor(fragment.context!!, R.color.txt_red))
            }
            3 -> {
                holder.tvStatus.text = "已退款"
                holder.tvStatus.setTextColor(ContextCompat.getColor(fragment.context!!, R.color.txt_green))
            }
            else -> {
                holder.tvStatus.text = "已取消"
                holder.tvStatus.setTextColor(ContextCompat.getColor(fragment.context!!, R.color.txt_gray))
            }
        }
    }

    /**
     * Replaces every row, so the list is redrawn from scratch.
     */
    fun refreshData(data: List<StoreRefundBean>) {
        orders.clear()
        orders.addAll(data)
        notifyDataSetChanged()
    }

    fun addMoreData(data: List<StoreRefundBean>) {
        orders.addAll(data)
        // The start index is worked out after addAll: with 10 rows and 5 new ones the size is 15,
        // so insertion starts at 10 with a count of 5; an empty page inserts nothing.
        notifyItemRangeInserted(orders.size - data.size, data.size)
    }

    inner class ItemHolder(binding: ItemOrderBinding) : RecyclerView.ViewHolder(binding.root) {
        val tvNumber: TextView = binding.tvNumber
        val tvStatus: TextView = binding.tvStatus
        val rv: RecyclerView = binding.rv
        val tvCount: TextView = binding.tvCount
        val tvTotal: TextView = binding.tvTotal
        val tvLeft: TextView = binding.tvLeft
        val tvRight: TextView = binding.tvRight
        /**
         * Owned by the holder and handed to its nested adapter once, so later binds must change
         * this list in place.
         */
        val data = arrayListOf<RefundSkuBean>()
        var adapter: RefundSkuAdapter? = null
        init {
            // The inner list does not scroll on its own; the outer list does all the scrolling.
            rv.isNestedScrollingEnabled = false
            rv.layoutManager = LinearLayoutManager(fragment.context)
            // Refund rows never use the left button; only tvRight is shown, and only in state 1.
            tvLeft.visibility = View.GONE
        }
    }
}
