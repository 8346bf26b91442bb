/*
 * Lists orders for a GoodsOrderFragment. Each row shows the order number, item count, total price,
 * a nested goods list and a status label. Tapping a row opens GoodsOrderDetailActivity with the
 * order id. The right-hand button first stores the tapped order in `order`, then calls back into
 * the fragment, so the fragment reads `order` to know which order to ship or confirm. refreshData
 * replaces the list and addMoreData appends a page of results.
 */
package com.pelretra.yuejianghu.module.admin.shop

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.pelretra.yuejianghu.databinding.ItemOrderBinding
import com.pelretra.yuejianghu.module.buy.shop.order.OrderGoodsBean
import com.pelretra.yuejianghu.module.buy.shop.order.OrderShopBean

class GoodsOrderAdapter(val fragment: GoodsOrderFragment) : RecyclerView.Adapter<GoodsOrderAdapter.ItemHolder>() {

    //订单列表
    var shops = arrayListOf<OrderShopBean>()

    //要操作的订单
    var order: OrderShopBean? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val holder = ItemHolder(ItemOrderBinding.inflate(LayoutInflater.from(fragment.context), parent, false))
        //<editor-fold defaultstate="collapsed" desc="holder.itemView.setOnClickListener">
        holder.itemView.setOnClickListener {
            // adapterPosition is NO_POSITION while the item is being removed or a layout is
            // pending, and the click is then dropped.
            holder.adapterPosition.apply {
                if (this == RecyclerView.NO_POSITION) {
                    return@setOnClickListener
                }
                fragment.run {
                    val intent = Intent(context, GoodsOrderDetailActivity::class.java)
                    intent.putExtra("id", shops[holder.adapterPosition].id)
                    startActivity(intent)
                }
            }
        }
        //</editor-fold>
        //<editor-fold defaultstate="collapsed" desc="holder.tvRight.setOnClickListener">
        holder.tvRight.setOnClickListener {
            holder.adapterPosition.apply {
                if (this == RecyclerView.NO_POSITION) {
                    return@setOnClickListener
                }
                order = shops[holder.adapterPosition]
                // Only state 1 (ship) and state 2 (confirm receipt) have an action. Other states
                // do nothing here.
                when (order!!.state) {
                    1 -> fragment.showSendPop()
                    2 -> fragment.orderReceiveTask()
                }
            }
        }
        //</editor-fold>
        return holder
    }

    override fun getItemCount() = shops.size

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val bean = shops[position]
        holder.tvNumber.text = bean.number
        holder.tvCount.text = "共${bean.buyNum}件"
        holder.tvTotal.text = "合计:￥${bean.payPrice}"
        // The holder's list is reused across bindings, so it is cleared to drop goods left from
        // the previous order. goodsList must not be null.
        holder.data.clear()
        holder.data.addAll(bean.goodsList!!)
        // Each holder creates its nested adapter only once. Later binds just update orderId and
        // notify the adapter.
        if (holder.adapter == null) {
            holder.adapter = GoodsOrderSkuAdapter(fragment.context!!, holder.data)
            holder.adapter!!.orderId = bean.id
            holder.rv.adapter = holder.adapter
        } else {
            holder.adapter!!.orderId = bean.id
            holder.adapter!!.notifyDataSetChanged()
        }
        // Reset on every bind, so a recycled row from a state 1 or 2 order does not keep its
        // button on a completed or cancelled order.
        holder.tvRight.visibility = View.GONE
        //订单状态--1待发货 2发货中 3已完成 其他已取消
        when (bean.state) {
            1 -> {
                holder.tvStatus.text = "已付款"
                holder.tvRight.visibility = View.VISIBLE
                holder.tvRight.text = "发货"
            }
            2 -> {
                holder.tvStatus.text = "发货中"
                holder.tvRight.visibility = View.VISIBLE
                holder.tvRight.text = "确认收货"
            }
            3 -> holder.tvStatus.text = "已完成"
            else -> holder.tvStatus.text = "已取消"
        }
    }

    fun refreshData(data: List<OrderShopBean>) {
        shops.clear()
        shops.addAll(data)
        notifyDataSetChanged()
    }

    fun addMoreData(data: List<OrderShopBean>) {
        shops.addAll(data)
        // For example, 10 existing orders plus 5 new ones give shops.size 15, so the inserted
        // range starts at 10 with count 5.
        notifyItemRangeInserted(shops.size - data.size, data.size)
    }

    inner class ItemHolder(binding: ItemOrderBinding) : RecyclerView.ViewHolder(binding.root) {
        val tvNumber = binding.tvNumber
        val tvStatus = binding.tvStatus
        val rv = binding.rv
        var adapter: GoodsOrderSkuAdapter? = null
        val tvCount = binding.tvCount
        val tvTotal = binding.tvTotal
        private val tvLeft = binding.tvLeft
        val tvRight = binding.tvRight
        /**
         * The same list instance is passed to GoodsOrderSkuAdapter, so clear and addAll in
         * onBindViewHolder change that adapter's data directly.
         */
        val data = arrayListOf<OrderGoodsBean>()

        init {
            //RV
            rv.isNestedScrollingEnabled = false
            rv.layoutManager = LinearLayoutManager(fragment.context)
            //左按钮默认隐藏
            tvLeft.visibility = View.GONE
        }
    }
}
