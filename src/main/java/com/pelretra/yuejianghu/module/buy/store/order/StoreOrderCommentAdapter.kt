/*
 * Shows each order item as a row with an image, title, spec text and a button whose label and
 * target depend on whether the item already has a comment. The click listener is attached once per
 * holder and reads the row's current adapterPosition, so it follows whatever item the holder is
 * bound to after recycling. Items with isComment equal to 1 open the detail screen by commentId.
 * Every other value builds a CommentSpecBean for the add-comment screen.
 */
package com.pelretra.yuejianghu.module.buy.store.order

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ItemOrderCommentBinding
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.module.buy.CommentSpecBean
import com.pelretra.yuejianghu.module.buy.OrderCommentAddActivity
import com.pelretra.yuejianghu.module.buy.OrderCommentDetailActivity

class StoreOrderCommentAdapter(val context: Context, val orderId: Int, private val data: ArrayList<OrderItemBean>)
    : RecyclerView.Adapter<StoreOrderCommentAdapter.ItemHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = ItemOrderCommentBinding.inflate(LayoutInflater.from(context), parent, false)
        val holder = ItemHolder(binding)
        holder.tvBtn.setOnClickListener {
            val index = holder.adapterPosition
            // adapterPosition is NO_POSITION while a row is being removed or is not yet laid out;
            // returning here keeps data from being indexed with -1.
            if (index == RecyclerView.NO_POSITION) return@setOnClickListener
            val item = data[index]
            if (item.isComment == 1) {
                // Already commented: open the comment detail
                Intent().apply {
                    setClass(context, OrderCommentDetailActivity::class.java)
                    putExtra("type", 2)
                    putExtra("id", item.commentId)
                    context.startActivity(this)
                }
            } else {
                // Not commented yet: open the page to add a comment
                val info = CommentSpecBean(2,
                        item.skuId, item.skuTitle,
                        item.skuImageUrl, item.spuContent, item.orderId)
                Intent().apply {
                    setClass(context, OrderCommentAddActivity::class.java)
                    putExtra("info", info)
                    context.startActivity(this)
                }
            }
        }
        return holder
    }

    override fun getItemCount(): Int {
        // The count reads the list directly, so whoever changes the list must notify the adapter
        // afterwards.
        return data.size
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = data[position]
        GlideEngine.loadImage(context, item.skuImageUrl, holder.ivPic, R.drawable.default_image)
        holder.tvName.text = item.skuTitle
        holder.tvSpec.text = item.spuContent
        // The label is set on every bind because a recycled holder may have shown an item in the
        // other comment state.
        holder.tvBtn.text = if (item.isComment == 1) "看评论" else "去评论"
    }


    inner class ItemHolder(binding: ItemOrderCommentBinding) : RecyclerView.ViewHolder(binding.root) {
        val ivPic = binding.ivPic
        val tvName = binding.tvName
        val tvSpec = binding.tvSpec
        val tvBtn = binding.tvBtn

        init {
            // The radius is applied once when the holder is created rather than on each bind,
            // since it is the same for every row.
            ivPic.setRadius(5)
        }

    }
}
