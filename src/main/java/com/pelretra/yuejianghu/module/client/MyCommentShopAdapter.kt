/*
 * Shows goods order lines for reviewing, each with one button whose action depends on the state
 * the adapter was built with. When state is "1" the button opens the existing review by its
 * commentId; otherwise it packs the line's sku details into a CommentSpecBean and opens the form
 * for adding a review. The state stays fixed for the adapter's life, so each instance serves one
 * list. refreshData replaces the rows and addMoreData appends to them.
 */
package com.pelretra.yuejianghu.module.client

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ItemOrderCommentBinding
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.module.buy.CommentSpecBean
import com.pelretra.yuejianghu.module.buy.OrderCommentAddActivity
import com.pelretra.yuejianghu.module.buy.OrderCommentDetailActivity
import com.pelretra.yuejianghu.module.buy.shop.order.OrderGoodsBean
import com.pelretra.yuejianghu.widget.CornerImageView

/**
 * Lists goods orders for commenting; state "1" means already commented, and any other value means
 * not yet commented.
 */
class MyCommentShopAdapter(val context: Context, val state: String) :
    RecyclerView.Adapter<MyCommentShopAdapter.ItemHolder>() {
    /**
     * Rows are bound and tapped by their index into this list.
     */
    val orders: ArrayList<OrderGoodsBean> = arrayListOf()
    override fun getItemCount() = orders.size
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = ItemOrderCommentBinding.inflate(LayoutInflater.from(context), parent, false)
        val holder = ItemHolder(binding)
        // The position is read at tap time, so a recycled row acts on its current order.
        holder.tvBtn.setOnClickListener {
            val position = holder.adapterPosition
            // -1 means the row no longer has a position, so the tap is ignored.
            if (position == -1) {
                return@setOnClickListener
            }
            if (state == "1") {
                val intent = Intent()
                intent.setClass(context, OrderCommentDetailActivity::class.java)
                intent.putExtra("type", 1)
                intent.putExtra("id", orders[position].commentId)
                context.startActivity(intent)
            } else {
                val order = orders[position]
                // Packs a leading 1, the sku id, title, image, spec text and order id, in that
                // order, for the add form.
                val info = CommentSpecBean(
                    1,
                    order.skuId,
                    order.skuTitle,
                    order.skuImageUrl,
                    order.spuContent,
                    order.orderId
                )
                val intent = Intent()
                intent.setClass(context, OrderCommentAddActivity::class.java)
                intent.putExtra("info", info)
                context.startActivity(intent)
            }
        }
        return holder
    }

    inner class ItemHolder(binding: ItemOrderCommentBinding) : RecyclerView.ViewHolder(binding.root) {
        val ivPic: CornerImageView = binding.ivPic.apply {
            setRadius(5)
        }
        val tvName: TextView = binding.tvName
        val tvBtn: TextView = binding.tvBtn
        val tvSpec: TextView = binding.tvSpec
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val order = orders[position]
        GlideEngine.loadImage(context, order.skuImageUrl, holder.ivPic, R.drawable.default_image)
        holder.tvName.text = order.skuTitle
        holder.tvSpec.text = order.spuContent
        // The label uses the same state test as the click handler, so the text always matches the
        // action.
        holder.tvBtn.text = if (state == "1") {
            "看评价"
        } else {
            "去评价"
        }
    }

    fun refreshData(data: List<OrderGoodsBean>) {
        orders.clear()
        orders.addAll(data)
        notifyDataSetChanged()
    }

    fun addMoreData(data: List<OrderGoodsBean>) {
        orders.addAll(data)
        // The insert starts at the old size: 10 rows plus 5 more notifies positions 10 to 14.
        notifyItemRangeInserted(orders.size - data.size, data.size)
    }

}
