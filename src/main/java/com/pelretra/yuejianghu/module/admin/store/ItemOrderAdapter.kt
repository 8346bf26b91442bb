/*
 * Binds store orders into list rows, each showing number, item count, total, a state label and a
 * nested RecyclerView of the order's items through ItemOrderSkuAdapter. Tapping a row opens
 * ItemOrderDetailActivity with the order's id. Tapping tvRight records the tapped order in order
 * and then calls orderAcceptTask on the fragment for state 1 or orderDoneTask for state 2. State 1
 * and state 2 rows show tvRight; state 3 and any other state hide it. refreshData replaces the
 * list, and addMoreData appends a page.
 */
package com.pelretra.yuejianghu.module.admin.store

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.pelretra.yuejianghu.databinding.ItemOrderBinding
import com.pelretra.yuejianghu.module.buy.store.order.OrderItemBean
import com.pelretra.yuejianghu.module.buy.store.order.OrderStoreBean

class ItemOrderAdapter(val fragment: ItemOrderFragment) :
    RecyclerView.Adapter<ItemOrderAdapter.ItemHolder>() {
    var stores = ArrayList<OrderStoreBean>()

    /**
     * Last order whose tvRight was tapped; it stays null until the first such tap.
     */
    var order: OrderStoreBean? = null

    inner class ItemHolder(binding: ItemOrderBinding) : RecyclerView.ViewHolder(binding.root) {

        val tvNumber = binding.tvNumber
        val tvStatus = binding.tvStatus
        val rv = binding.rv

        val tvCount = binding.tvCount

        val tvTotal = binding.tvTotal

        private val tvLeft = binding.tvLeft
        val tvRight = binding.tvRight
        /**
         * Each holder owns this list and shares it with its ItemOrderSkuAdapter, so refilling it
         * on rebind updates the nested list without a new adapter.
         */
        val data = ArrayList<OrderItemBean>()

        var adapter: ItemOrderSkuAdapter? = null

        init {
            // Turning off nested scrolling keeps the inner item list from scrolling apart from the
            // outer list.
            rv.isNestedScrollingEnabled = false
            rv.layoutManager = LinearLayoutManager(fragment.context)
            // tvLeft is hidden here once and is never shown again by this adapter.
            tvLeft.visibility = View.GONE
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = ItemOrderBinding.inflate(
            LayoutInflater.from(fragment.context),
            parent,
            false
        )
        val holder = ItemHolder(binding)
        holder.itemView.setOnClickListener {
            val position = holder.adapterPosition
            // A tap during a removal or rebind has no valid position and is dropped, which also
            // keeps stores from being indexed with -1.
            if (position == RecyclerView.NO_POSITION) {
                return@setOnClickListener
            }
            val intent = Intent(fragment.context, ItemOrderDetailActivity::class.java)
            intent.putExtra("id", stores[position].id)
            fragment.startActivity(intent)
        }
        holder.tvRight.setOnClickListener {
            val position = holder.adapterPosition
            if (position == RecyclerView.NO_POSITION) {
                return@setOnClickListener
            }

            order = stores[position]
            // For any state other than 1 or 2 the tap does nothing, though tvRight is only visible
            // in those two states.
            when (order!!.state) {
                1 -> {
                    fragment.orderAcceptTask()
                }
                2 -> {
                    fragment.orderDoneTask()
                }

            }

        }

        return holder
    }

    override fun getItemCount(): Int {
        return stores.size
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val bean = stores[position]
        holder.tvNumber.text = bean.number
        holder.tvCount.text = "共${bean.buyNum}项"
        holder.tvTotal.text = "合计:￥${bean.payPrice}"
        holder.data.clear()
        // The !! throws if an order has a null itemList.
        holder.data.addAll(bean.itemList!!)
        // The nested adapter is made on the first bind only; later binds reuse it and just update
        // orderId and refresh.
        if (holder.adapter == null) {
            holder.adapter = ItemOrderSkuAdapter(fragment.context!!, holder.data)
            holder.adapter!!.orderId = bean.id
            holder.rv.adapter = holder.adapter
        } else {
            holder.adapter!!.orderId = bean.id
            holder.adapter!!.notifyDataSetChanged()
        }

        // Recycled holders keep the old visibility, so tvRight is reset first; e.g. a row last
        // bound to state 1 and rebound to state 3 would otherwise still show the accept button.
        holder.tvRight.visibility = View.GONE

        // States map to labels: 1 paid with accept, 2 in progress with confirm done, 3 done, and
        // any other value canceled.
        when (bean.state) {
            1 -> {

                holder.tvStatus.text = "已付款"
                holder.tvRight.visibility = View.VISIBLE
                holder.tvRight.text = "接单"
            }
            2 -> {

                holder.tvStatus.text = "进行中"
                holder.tvRight.visibility = View.VISIBLE
                holder.tvRight.text = "确认完成"
            }
            3 -> holder.tvStatus.text = "已完成"
            else -> holder.tvStatus.text = "已取消"
        }

    }

    fun refreshData(data: List<OrderStoreBean>) {
        stores.clear()
        stores.addAll(data)
        notifyDataSetChanged()
    }

    fun addMoreData(data: List<OrderStoreBean>) {
        stores.addAll(data)
        // The inserted range starts at the old size, e.g. 20 orders plus 10 new ones notifies an
        // insert at 20 with count 10.
        notifyItemRangeInserted(stores.size - data.size, data.size)
    }

}
