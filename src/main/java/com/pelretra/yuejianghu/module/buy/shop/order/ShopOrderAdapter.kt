/*
 * Lists a shop's orders, one row each. A row shows the order number, item count, total price and a
 * nested list of its goods, plus up to two action buttons whose labels and actions depend on the
 * order state. The hosting fragment supplies the context, starts the detail, comment and pay
 * screens, and runs the cancel, refund, receive and cart tasks. Click listeners are attached once
 * per holder and look up the row's current adapter position when tapped. The backing list is
 * replaced by refreshData or extended by addMoreData.
 */
package com.pelretra.yuejianghu.module.buy.shop.order

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ItemOrderBinding
import com.pelretra.yuejianghu.module.buy.OrderPayActivity

class ShopOrderAdapter(val fragment: ShopOrderListFragment) : RecyclerView.Adapter<ShopOrderAdapter.ItemHolder>() {
    inner class ItemHolder(binding: ItemOrderBinding) : RecyclerView.ViewHolder(binding.root) {
        val tvNumber = binding.tvNumber
        val tvStatus = binding.tvStatus
        /**
         * Created on the holder's first bind and reused on later binds.
         */
        var adapter: ShopOrderSkuAdapter? = null
        val rv = binding.rv
        val tvCount = binding.tvCount
        val tvTotal = binding.tvTotal
        val tvLeft = binding.tvLeft
        val tvRight = binding.tvRight

        /**
         * The same list instance is handed to the nested adapter, so it is cleared and refilled in
         * place on each bind rather than replaced.
         */
        val data = ArrayList<OrderGoodsBean>()

        init {
            // Turning off nested scrolling keeps the inner goods list from scrolling on its own
            // inside the outer row.
            rv.isNestedScrollingEnabled = false
            rv.layoutManager = LinearLayoutManager(fragment.context)
        }
    }

    var shops = ArrayList<OrderShopBean>()
    /**
     * Holds the order whose button was tapped last. It is set before each state branch, including
     * the fragment calls that take no argument.
     */
    var order: OrderShopBean? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val itemView = ItemHolder(
                ItemOrderBinding.inflate(LayoutInflater.from(fragment.context), parent, false)
        )

        itemView.itemView.setOnClickListener {
            val position = itemView.adapterPosition
            // Returns early when the holder is not bound to a current position, so shops is never
            // indexed with NO_POSITION.
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener

            val intent = Intent(fragment.context, ShopOrderDetailActivity::class.java)
            intent.putExtra("id", shops[position].id)
            fragment.startActivity(intent)
        }

        itemView.tvLeft.setOnClickListener {
            val position = itemView.adapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            order = shops[position]
            // The left button acts on state 0 (cancel), 1 (refund), 3 (open the comment screen)
            // and 4 (add to cart again). In state 2 the left button is hidden, so that state has
            // no branch here.
            when (order!!.state) {
                0 -> {
                    fragment.showCancelPop(order!!.id)
                }
                1 -> {
                    fragment.showRefundPop(order!!.id)
                }
                3 -> {
                    val intent = Intent(fragment.context, ShopOrderCommentActivity::class.java)
                    intent.putExtra("id", order!!.id)
                    fragment.startActivity(intent)
                }
                4 -> {
                    fragment.addCartTask()
                }
            }
        }

        itemView.tvRight.setOnClickListener {
            val position = itemView.adapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            order = shops[position]
            // Only states 0 (pay) and 2 (confirm receipt) show the right button.
            when (order!!.state) {
                0 -> {
                    val intent = Intent()
                    intent.setClass(fragment.context!!, OrderPayActivity::class.java)
                    intent.putExtra("type", 1)
                    intent.putExtra("number", order!!.number)
                    intent.putExtra("fee", order!!.payPrice.toString())
                    intent.putExtra("time", order!!.createTime)
                    fragment.startActivity(intent)
                    // The pay screen slides in from the bottom, and the current screen gets no
                    // exit animation.
                    fragment.activity!!.overridePendingTransition(R.anim.push_bottom_in, 0)
                }
                2 -> {
                    fragment.orderReceiveTask()
                }
            }
        }

        return itemView
    }

    override fun getItemCount(): Int {
        return shops.size
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val order = shops[position]
        holder.tvNumber.text = order.number
        holder.tvCount.text = "共${order.buyNum}件"
        holder.tvTotal.text = "合计:￥${order.payPrice}"

        //二级adapter
        holder.data.clear()
        // goodsList must not be null here. The !! throws if it is.
        holder.data.addAll(order.goodsList!!)
        if (holder.adapter == null) {
            // On the first bind the adapter is created over holder.data. Later binds only update
            // orderId and notify, because holder.data was already refilled.
            holder.adapter = ShopOrderSkuAdapter(fragment.context!!, holder.data)
            holder.adapter!!.orderId = order.id
            holder.rv.adapter = holder.adapter
        } else {
            holder.adapter!!.orderId = order.id
            holder.adapter!!.notifyDataSetChanged()
        }

        // Both buttons are reset to GONE because holders are recycled. Each branch below then
        // shows only the buttons that its state needs.
        holder.tvLeft.visibility = View.GONE
        holder.tvRight.visibility = View.GONE
        when (order.state) {
            //0.待付款 1.待发货 2.待收货 3.已完成 4.已取消
            0 -> {
                holder.tvStatus.text = "待付款"
                holder.tvLeft.visibility = View.VISIBLE
                holder.tvLeft.text = "取消订单"
                holder.tvRight.visibility = View.VISIBLE
                holder.tvRight.text = "付款"
            }
            1 -> {
                holder.tvStatus.text = "待发货"
                holder.tvLeft.visibility = View.VISIBLE
                holder.tvLeft.text = "退款"
            }
            2 -> {
                holder.tvStatus.text = "待收货"
                holder.tvRight.visibility = View.VISIBLE
                holder.tvRight.text = "确认收货"
            }
            3 -> {
                holder.tvStatus.text = "已完成"
                holder.tvLeft.visibility = View.VISIBLE
                // The label depends on isComment: 0 shows the prompt to comment, and any other
                // value shows the view-comment label. Both labels open the same comment screen.
                holder.tvLeft.text = if (order.isComment == 0) "去评价" else "查看评价"
            }
            else -> {
                holder.tvStatus.text = "已取消"
                holder.tvLeft.visibility = View.VISIBLE
                holder.tvLeft.text = "再次购买"
            }
        }
    }

    fun refreshData(data: MutableList<OrderShopBean>) {
        shops.clear()
        shops.addAll(data)
        notifyDataSetChanged()
    }

    fun addMoreData(data: MutableList<OrderShopBean>) {
        shops.addAll(data)
        // The start index is the old size. For example, with 10 existing rows and 5 new ones,
        // shops.size becomes 15 and the insert starts at 10 with a count of 5.
        notifyItemRangeInserted(shops.size - data.size, data.size)
    }
}
