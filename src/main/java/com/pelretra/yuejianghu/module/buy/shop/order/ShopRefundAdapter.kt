/*
 * Shows refund records as cards, each with a nested list of refunded goods, a status label and an
 * optional cancel button. The owning ShopRefundListFragment supplies the context for layouts and
 * colors. It also feeds rows through refreshData for a full replace and addMoreData for appended
 * pages. Tapping a card opens ShopRefundDetailActivity with the refund id. Tapping the cancel
 * button stores that refund in order before calling fragment.cancelTask.
 */
package com.pelretra.yuejianghu.module.buy.shop.order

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

class ShopRefundAdapter(
        val fragment: ShopRefundListFragment
) : RecyclerView.Adapter<ShopRefundAdapter.ItemHolder>() {

    val orders = ArrayList<ShopRefundBean>()
    /**
     * Refund whose cancel button was tapped last; null until the first such tap.
     */
    var order: ShopRefundBean? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = ItemOrderBinding.inflate(LayoutInflater.from(fragment.context), parent, false)
        val holder = ItemHolder(binding)
        holder.itemView.setOnClickListener {
            // The position is read at tap time, so this listener, created once per holder, follows
            // whatever item the holder is later rebound to. NO_POSITION means the item is gone or
            // layout is pending, and the tap is dropped.
            val adapterPosition = holder.adapterPosition
            if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            val intent = Intent(fragment.context, ShopRefundDetailActivity::class.java)
            intent.putExtra("id", orders[adapterPosition].id)
            fragment.startActivity(intent)
        }
        holder.tvRight.setOnClickListener {
            val adapterPosition = holder.adapterPosition
            if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            order = orders[adapterPosition]
            fragment.cancelTask()
        }
        return holder
    }

    override fun getItemCount(): Int = orders.size

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val bean = orders[position]
        holder.tvNumber.text = bean.number
        holder.tvCount.text = "共${bean.refundNum}件"
        holder.tvTotal.text = "合计:￥${bean.refundPrice}"
        // A reused holder still carries the previous refund's goods, so the list is emptied before
        // it is refilled.
        holder.data.clear()
        // A refund with no goods list leaves the nested list empty.
        bean.goodsList?.let { holder.data.addAll(it) }
        // The nested adapter is built once per holder. On reuse only orderId is updated and the
        // data change is announced, so the inner RecyclerView's adapter is not replaced on every
        // bind.
        if (holder.adapter == null) {
            holder.adapter = RefundSkuAdapter(fragment.context!!, 1, 1, holder.data)
            holder.adapter!!.orderId = bean.id
            holder.rv.adapter = holder.adapter
        } else {
            holder.adapter!!.orderId = bean.id
            holder.adapter!!.notifyDataSetChanged()
        }
        // Hidden first so that a recycled holder which showed the button for state 1 does not keep
        // it; only state 1 shows it again.
        holder.tvRight.visibility = View.GONE
        // Any state other than 1, 2 or 3, including unexpected values, falls to the cancelled
        // label in gray.
        when (bean.state) {
            1 -> { // 待审核
                holder.tvStatus.text = "待审核"
                holder.tvStatus.setTextColor(ContextCompat.getColor(fragment.context!!, R.color.txt_red))
                holder.tvRight.visibility = View.VISIBLE
                holder.tvRight.text = "取消退款"
            }
            2 -> { // 处理中
                holder.tvStatus.text = "处理中"
                holder.tvStatus.setTextColor(ContextCompat.getColor(fragment.context!!, R.color.txt_red))
            }
            3 -> { // 已退款
                holder.tvStatus.text = "已退款"
                holder.tvStatus.setTextColor(ContextCompat.getColor(fragment.context!!, R.color.txt_green))
            }
            else -> { // 已取消
                holder.tvStatus.text = "已取消"
                holder.tvStatus.setTextColor(ContextCompat.getColor(fragment.context!!, R.color.txt_gray))
            }
        }
    }

    fun refreshData(data: List<ShopRefundBean>) {
        orders.clear()
        orders.addAll(data)
        notifyDataSetChanged()
    }

    fun addMoreData(data: List<ShopRefundBean>) {
        orders.addAll(data)
        // The inserted range starts at the old size. For example, 10 existing rows plus 5 new ones
        // give a start of 10 and a count of 5.
        notifyItemRangeInserted(orders.size - data.size, data.size)
    }


    inner class ItemHolder(binding: ItemOrderBinding): RecyclerView.ViewHolder(binding.root) {

        val tvNumber: TextView = binding.tvNumber
        val tvStatus: TextView = binding.tvStatus
        val rv: RecyclerView = binding.rv
        val tvCount: TextView = binding.tvCount
        val tvTotal: TextView = binding.tvTotal
        val tvLeft: TextView = binding.tvLeft
        val tvRight: TextView = binding.tvRight
        val data = ArrayList<RefundSkuBean>()
        var adapter: RefundSkuAdapter? = null

        init {
            // Turned off so the inner goods list does not scroll separately from the outer list.
            rv.isNestedScrollingEnabled = false
            rv.layoutManager = LinearLayoutManager(fragment.context)
            // The left button is hidden on every card and this adapter never shows it.
            tvLeft.visibility = View.GONE
        }
    }
}
