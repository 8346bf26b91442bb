/*
 * Shows a list of store orders, each row with its number, item count, total, a nested list of its
 * items and up to two action buttons chosen by the order's state. Click listeners are set once per
 * holder in onCreateViewHolder and read the row's current adapterPosition when clicked, so they
 * act on whatever order the holder shows at that moment. Actions go to the owning fragment or
 * start another activity. refreshData replaces the whole list and addMoreData appends a page to
 * it.
 */
package com.pelretra.yuejianghu.module.buy.store.order

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ItemOrderBinding
import com.pelretra.yuejianghu.module.buy.OrderPayActivity

class StoreOrderAdapter(val fragment: StoreOrderListFragment) :
    RecyclerView.Adapter<StoreOrderAdapter.ItemHolder>() {
    /**
     * Backs every position. The click handlers index this list by adapterPosition, so it must stay
     * in step with the notifications sent to the adapter.
     */
    var stores: ArrayList<OrderStoreBean> = ArrayList()
    /**
     * Set to the clicked row's order just before either button acts, and left in place afterwards.
     * It is null until the first button click.
     */
    var order: OrderStoreBean? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val itemBinding: ItemOrderBinding =
            ItemOrderBinding.inflate(LayoutInflater.from(fragment.context), parent, false)
        val holder = ItemHolder(itemBinding)

        holder.itemView.setOnClickListener {
            // adapterPosition is NO_POSITION while a row is being removed or has no layout yet;
            // without this guard stores would be indexed with -1.
            val position = holder.adapterPosition
            if (position == RecyclerView.NO_POSITION) {
                return@setOnClickListener
            }
            // Tapping anywhere else on the row opens the detail screen, passing the order id under
            // "id".
            fragment.startActivity(Intent(fragment.context, StoreOrderDetailActivity::class.java).apply {
                putExtra("id", stores[position].id)
            })
        }
        holder.tvLeft.setOnClickListener {
            val position = holder.adapterPosition
            if (position == RecyclerView.NO_POSITION) {
                return@setOnClickListener
            }
            order = stores[position]
            // Left button actions follow the states shown in onBindViewHolder: 0 cancel, 1 refund,
            // 3 review, 4 buy again.
            when (order!!.state) {
                0 -> fragment.showCancelPop(order!!.id)
                1 -> fragment.showRefundPop(order!!.id)
                3 -> fragment.startActivity(Intent(fragment.context, StoreOrderCommentActivity::class.java).putExtra("id", order!!.id))
                4 -> fragment.addCartTask()
            }
        }
        holder.tvRight.setOnClickListener {
            val position = holder.adapterPosition
            if (position == RecyclerView.NO_POSITION) {
                return@setOnClickListener
            }
            order = stores[position]
            // Only states 0 (pay) and 2 (confirm done) show a right button, so only they have an
            // action here.
            when (order!!.state) {
                0 -> {
                    val intent = Intent()
                    // The `!!` on context and activity throws if the fragment is no longer
                    // attached when the button is clicked.
                    intent.setClass(fragment.context!!, OrderPayActivity::class.java)
                    intent.putExtra("type", 2)
                    intent.putExtra("number", order!!.number)
                    intent.putExtra("fee", order!!.payPrice.toString())
                    intent.putExtra("time", order!!.createTime)
                    fragment.startActivity(intent)
                    // Called right after startActivity so the payment screen slides in from the
                    // bottom with no exit animation.
                    fragment.activity!!.overridePendingTransition(R.anim.push_bottom_in, 0)
                }
                2 -> fragment.orderDoneTask()
            }
        }
        return holder
    }

    override fun getItemCount(): Int {
        return stores.size
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val bean: OrderStoreBean = stores[position]
        holder.tvNumber.text = bean.number
        holder.tvCount.text = "共${bean.buyNum}项"
        holder.tvTotal.text = "合计:￥${bean.payPrice}"
        // holder.data is reused across binds, so it is cleared first; otherwise a recycled holder
        // would keep the previous order's items. itemList must not be null.
        holder.data.clear()
        holder.data.addAll(bean.itemList!!)
        // The first bind creates the nested adapter over holder.data. Later binds reuse it, update
        // orderId and notify it of the refilled list.
        if (holder.adapter == null) {
            holder.adapter = StoreOrderSkuAdapter(fragment.context!!, holder.data)
            holder.adapter!!.orderId = bean.id
            holder.rv.adapter = holder.adapter
        } else {
            holder.adapter!!.orderId = bean.id
            holder.adapter!!.notifyDataSetChanged()
        }

        // Both buttons are hidden first because holders are recycled, and each state branch then
        // reveals only its own buttons.
        holder.tvLeft.visibility = View.GONE
        holder.tvRight.visibility = View.GONE
        when (bean.state) {
            0 -> {//待付款
                holder.tvStatus.text = "待付款"
                holder.tvLeft.visibility = View.VISIBLE
                holder.tvLeft.text = "取消订单"
                holder.tvRight.visibility = View.VISIBLE
                holder.tvRight.text = "付款"
            }
            1 -> {//待接单
                holder.tvStatus.text = "待接单"
                holder.tvLeft.visibility = View.VISIBLE
                holder.tvLeft.text = "退款"
            }
            2 -> {//进行中
                holder.tvStatus.text = "进行中"
                holder.tvRight.visibility = View.VISIBLE
                holder.tvRight.text = "确认完成"
            }
            3 -> {//已完成
                holder.tvStatus.text = "已完成"
                holder.tvLeft.visibility = View.VISIBLE
                // isComment 0 labels the button as writing a review, and any other value labels it
                // as viewing one. Both open the same comment screen.
                holder.tvLeft.text = if (bean.isComment == 0) "去评价" else "查看评价"
            }
            else -> {
                holder.tvStatus.text = "已取消"
                holder.tvLeft.visibility = View.VISIBLE
                holder.tvLeft.text = "再次购买"
            }
        }
    }

    fun refreshData(data: List<OrderStoreBean>) {
        stores.clear()
        stores.addAll(data)
        notifyDataSetChanged()
    }

    fun addMoreData(data: List<OrderStoreBean>) {
        stores.addAll(data)
        // Inserted range starts at the old size. For example, 10 existing orders plus 5 new ones
        // gives stores.size 15, so the range is start 10, count 5. Empty data notifies a count of
        // 0.
        notifyItemRangeInserted(stores.size - data.size, data.size)
    }

    /**
     * Declared inner so init can use the outer fragment's context for the layout manager.
     */
    inner class ItemHolder(binding: ItemOrderBinding) : RecyclerView.ViewHolder(binding.root) {
        val tvNumber: TextView = binding.tvNumber
        val tvStatus: TextView = binding.tvStatus
        val rv: RecyclerView = binding.rv
        val tvCount: TextView = binding.tvCount
        val tvTotal: TextView = binding.tvTotal
        val tvLeft: TextView = binding.tvLeft
        val tvRight: TextView = binding.tvRight
        var adapter: StoreOrderSkuAdapter? = null
        val data: ArrayList<OrderItemBean> = ArrayList()

        init {
            rv.apply {
                // Nested scrolling is off so the inner item list does not take scroll gestures
                // from the outer order list.
                isNestedScrollingEnabled = false
                layoutManager = LinearLayoutManager(fragment.context)
            }
        }
    }
}
