/*
 * Binds a fixed list of order line items to the rows of a RecyclerView, showing each item's image,
 * title, spec, price and quantity. Each holder takes its views from the binding once and rounds
 * the image corners, and onBindViewHolder fills those views for each position.
 */
package com.pelretra.yuejianghu.module.admin.store

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ItemOrderSkuBinding
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.module.buy.store.order.OrderItemBean
import com.pelretra.yuejianghu.widget.CornerImageView

import java.util.ArrayList

class ItemOrderSkuAdapter(val context: Context,
                          private val data: ArrayList<OrderItemBean>) : RecyclerView.Adapter<ItemOrderSkuAdapter.ItemHolder>() {
    var orderId: Int? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = ItemOrderSkuBinding.inflate(LayoutInflater.from(context), parent, false)
        val holder = ItemHolder(binding)
        // 点击不做处理
        holder.itemView.setOnClickListener { }
        return holder
    }

    override fun getItemCount(): Int {
        // The row count follows the list passed to the constructor, and the adapter has no method
        // that changes it.
        return data.size
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val orderItemBean = data[position]
        GlideEngine.loadImage(context, orderItemBean.skuImageUrl, holder.ivPic, R.drawable.default_image
        )
        holder.tvName.text = orderItemBean.skuTitle
        holder.tvSpec.text = orderItemBean.spuContent
        // Price gets a yuan sign and quantity an x prefix: buyPrice 12.5 and buyNum 2 show as
        // ￥12.5 and x2.
        holder.tvPrice.text = "￥${orderItemBean.buyPrice}"
        holder.tvCount.text = "x${orderItemBean.buyNum}"
    }

    inner class ItemHolder(binding: ItemOrderSkuBinding) : RecyclerView.ViewHolder(binding.root) {
        val ivPic: CornerImageView = binding.ivPic
        val tvName: TextView = binding.tvName
        val tvSpec: TextView = binding.tvSpec
        val tvPrice: TextView = binding.tvPrice
        val tvCount: TextView = binding.tvCount

        init {
            // The corner radius is set once per holder rather than on every bind.
            ivPic.setRadius(5)
        }
    }

}
