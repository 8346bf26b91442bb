/*
 * Shows store refund orders as a list where each row has the order number, item count, total, a
 * nested list of refunded items and a colored status with action buttons chosen by the order's
 * state. refreshData replaces the rows and addMoreData appends a page. The click handlers read the
 * row's position when tapped and either open the detail activity or store that order in `order`
 * before calling back into the fragment.
 */
package com.pelretra.yuejianghu.module.admin.store

import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.bean.RefundSkuBean
import com.pelretra.yuejianghu.databinding.ItemOrderBinding
import com.pelretra.yuejianghu.module.buy.RefundSkuAdapter
import com.pelretra.yuejianghu.module.buy.store.order.StoreRefundBean

class StoreRefundAdapter(val fragment: StoreRefundFragment) :
    RecyclerView.Adapter<StoreRefundAdapter.ItemHolder>() {

    val orders = ArrayList<StoreRefundBean>()
    /**
     * Holds the last order whose tvLeft or tvRight was tapped, set just before the fragment
     * callback; null until a button is tapped.
     */
    var order: StoreRefundBean? = null

    fun refreshData(data: List<StoreRefundBean>) {
        orders.clear()
        orders.addAll(data)
        notifyDataSetChanged()
    }

    fun addMoreData(data: List<StoreRefundBean>) {
        orders.addAll(data)
        // The inserted range starts at the old size: with 10 orders and 5 new ones, it starts at
        // 10 with a count of 5.
        notifyItemRangeInserted(orders.size - data.size, data.size)
    }


    override fun getItemCount(): Int {
        return orders.size
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val bean = orders[position]
        holder.tvNumber.text = bean.number
        holder.tvCount.text = "共" + bean.refundNum + "项"
        holder.tvTotal.text = "合计:￥" + bean.refundPrice

        holder.data.clear()
        // itemList must be non-null, or binding throws. The holder's list is cleared first because
        // holders are reused, so items from a previously bound order don't linger.
        holder.data.addAll(bean.itemList!!)
        // The nested adapter is built once per holder around holder.data, so later binds only
        // update orderId and refresh it.
        if (holder.adapter == null) {
            holder.adapter = RefundSkuAdapter(fragment.context!!, 2, 2, holder.data)
            holder.adapter!!.orderId = bean.id
            holder.rv.adapter = holder.adapter
        } else {
            holder.adapter!!.orderId = bean.id
            holder.adapter!!.notifyDataSetChanged()
        }


        // Both buttons are hidden first because rows are recycled; each state branch re-shows only
        // its own buttons, so a state 3 row never keeps buttons left over from a state 1 row.
        holder.tvLeft.visibility = View.GONE
        holder.tvRight.visibility = View.GONE

        // 1: awaiting review, 2: processing, 3: refunded, anything else: cancelled
        when (bean.state) {
            1 -> {
                holder.tvStatus.text = "待审核"
                holder.tvStatus.setTextColor(ContextCompat.getColor(fragment.context!!, R.color.txt_red))

                holder.tvLeft.visibility = View.VISIBLE
                holder.tvLeft.text = "审核通过"
                holder.tvRight.visibility = View.VISIBLE
                holder.tvRight.text = "审核拒绝"
            }
            2 -> {
                holder.tvStatus.text = "处理中"
                holder.tvStatus.setTextColor(ContextCompat.getColor(fragment.context!!, R.color.txt_red))

                holder.tvRight.visibility = View.VISIBLE
                holder.tvRight.text = "退款"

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

    inner class ItemHolder(binding: ItemOrderBinding) : RecyclerView.ViewHolder(binding.root) {
        val tvNumber = binding.tvNumber
        val tvStatus = binding.tvStatus
        val rv = binding.rv
        val tvCount = binding.tvCount
        val tvTotal = binding.tvTotal
        val tvLeft = binding.tvLeft
        val tvRight = binding.tvRight

        val data = ArrayList<RefundSkuBean>()

        var adapter: RefundSkuAdapter? = null

        init {
            // The inner list doesn't scroll by itself and moves with the outer list.
            rv.isNestedScrollingEnabled = false
            rv.layoutManager = LinearLayoutManager(fragment.context)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = ItemOrderBinding.inflate(LayoutInflater.from(fragment.context), parent, false)
        val holder = ItemHolder(binding)

        holder.itemView.setOnClickListener {
            // The position is read when the row is tapped, not when the holder is created, because
            // the holder is later bound to other rows; the click is ignored when there is no
            // position.
            val position = holder.adapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            val intent = Intent(fragment.context, StoreRefundAdminDetailActivity::class.java)
            intent.putExtra("id", orders[position].id)
            fragment.startActivity(intent)
        }
        holder.tvLeft.setOnClickListener {
            val position = holder.adapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            order = orders[position]
            fragment.yesTask()
        }
        holder.tvRight.setOnClickListener {
            val position = holder.adapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            order = orders[position]
            // The same button rejects in state 1 and refunds in state 2; other states do nothing,
            // matching the binding, where tvRight is hidden.
            when (order!!.state) {
                1 -> fragment.showPop()
                2 -> fragment.refundTask()
            }
        }
        return holder
    }
}
