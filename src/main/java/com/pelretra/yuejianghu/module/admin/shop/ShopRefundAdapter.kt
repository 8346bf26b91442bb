/*
 * Shows a shop admin's refund orders, one row each, with order number, item count, refund total, a
 * nested list of refunded items, a status label and up to two action buttons. Click listeners are
 * set once per holder. At click time they look up the row through adapterPosition. The action
 * buttons first store that row in `order` and then call the fragment (yesTask, showPop,
 * refundTask), so the fragment can read which refund to act on. refreshData replaces the whole
 * list and addMoreData appends a further page.
 */
package com.pelretra.yuejianghu.module.admin.shop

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
import com.pelretra.yuejianghu.module.buy.shop.order.ShopRefundBean

/**
 * 订单列表Adapter
 */
class ShopRefundAdapter(val fragment: ShopRefundFragment) : RecyclerView.Adapter<ShopRefundAdapter.ItemHolder>() {

    val orders = arrayListOf<ShopRefundBean>()
    /**
     * Row whose action button was tapped last, set just before each fragment callback; null until
     * the first tap.
     */
    var order: ShopRefundBean? = null

    inner class ItemHolder(binding: ItemOrderBinding) : RecyclerView.ViewHolder(binding.root) {
        val tvNumber = binding.tvNumber
        val tvStatus = binding.tvStatus
        val rv = binding.rv
        val tvCount = binding.tvCount
        val tvTotal = binding.tvTotal
        val tvLeft = binding.tvLeft
        val tvRight = binding.tvRight
        /**
         * Handed to RefundSkuAdapter by reference, so clearing and refilling it on rebind changes
         * the nested list without creating a new adapter.
         */
        val data = arrayListOf<RefundSkuBean>()
        var adapter : RefundSkuAdapter? = null

        init {
            // Lets the inner list move with the outer list instead of scrolling on its own.
            rv.isNestedScrollingEnabled = false
            rv.layoutManager = LinearLayoutManager(fragment.context)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val itemHolder = ItemHolder(ItemOrderBinding.inflate(LayoutInflater.from(fragment.context), parent, false))
        val holder = itemHolder
        // Set here, not in onBindViewHolder, so each listener reads the holder's current position
        // when clicked; NO_POSITION means the row is being removed or is not laid out yet.
        holder.itemView.setOnClickListener {
            val position = holder.adapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            val intent: Intent = Intent(fragment.context, ShopRefundAdminDetailActivity::class.java)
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
            // The right button does different things by state: for 1 it is the reject action
            // (showPop), for 2 it is the refund action (refundTask). It is hidden in other states.
            if (order!!.state == 1) {
                fragment.showPop()
            } else if (order!!.state == 2) {
                fragment.refundTask()
            }
        }
        return itemHolder
    }

    override fun getItemCount() = orders.size

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val bean = orders[position]
        holder.tvNumber.text = bean.number
        holder.tvCount.text = "共${bean.refundNum}件"
        holder.tvTotal.text = "合计:￥${bean.refundPrice}"

        holder.data.clear()
        holder.apply {
            // Throws if goodsList is null.
            data.addAll(bean.goodsList!!)
        }
        // The first bind of a holder builds the nested adapter; later rebinds only update orderId
        // and redraw the shared data.
        if (holder.adapter==null){
            with(holder){
                adapter = RefundSkuAdapter(fragment.context!!,2,1,data)
                adapter!!.orderId = bean.id
                rv.adapter=adapter
            }
        }else{
            with(holder){
                adapter!!.orderId = bean.id
                adapter!!.notifyDataSetChanged()
            }
        }


        // Recycled holders may still show buttons from an earlier row, so both are hidden first
        // and the matching state shows them again.
        holder.tvLeft.visibility = View.GONE
        holder.tvRight.visibility = View.GONE
        when (bean.state) {
            //退款状态 1待审核 2处理中 3已退款 其他已取消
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

    fun refreshData(data: List<ShopRefundBean>) {
        orders.clear()
        orders.addAll(data)
        notifyDataSetChanged()
    }

    fun addMoreData(data: List<ShopRefundBean>) {
        orders.addAll(data)
        // Start index is the old size: with 10 orders and 5 appended, size is 15 and rows 10 to 14
        // are inserted.
        notifyItemRangeInserted(orders.size - data.size, data.size)
    }
}
