/*
 * Binds a fixed list of bought SKU lines into rows that show image, title, spec, price and
 * quantity. The list is supplied at construction and only read here, so the row count always
 * matches its size.
 */
package com.pelretra.yuejianghu.module.admin.shop

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ItemOrderSkuBinding
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.module.buy.shop.order.OrderGoodsBean

import java.util.ArrayList

class GoodsOrderSkuAdapter(val context: Context, private val data: ArrayList<OrderGoodsBean>
): RecyclerView.Adapter<GoodsOrderSkuAdapter.ItemHolder>() {

    var orderId: Int? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodsOrderSkuAdapter.ItemHolder {
        val binding = ItemOrderSkuBinding.inflate(LayoutInflater.from(context), parent, false)
        val vh = ItemHolder(binding)
        vh.itemView.setOnClickListener {  }
        return vh
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: GoodsOrderSkuAdapter.ItemHolder, position: Int) {
        val orderSku = data[position]
        GlideEngine.loadImage(context, orderSku.skuImageUrl, holder.ivPic, R.drawable.default_image)
        holder.tvName.text = orderSku.skuTitle
        holder.tvSpec.text = orderSku.spuContent
        // Price and count are shown as prefixed strings; a buyPrice of 12.5 and a buyNum of 2 show
        // as "￥12.5" and "x2".
        holder.tvPrice.text = "￥${orderSku.buyPrice}"
        holder.tvCount.text = "x${orderSku.buyNum}"
    }

    inner class ItemHolder(binding: ItemOrderSkuBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The corner radius is set once when the holder is created, so recycled rows keep it
         * without binding setting it again.
         */
        val ivPic = binding.ivPic.apply {
            setRadius(5)
        }
        val tvName = binding.tvName
        val tvSpec = binding.tvSpec
        val tvPrice = binding.tvPrice
        val tvCount = binding.tvCount
    }
}
