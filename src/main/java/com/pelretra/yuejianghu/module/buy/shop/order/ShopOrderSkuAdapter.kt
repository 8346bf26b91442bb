/*
 * Binds the goods of an order into rows showing image, title, spec, price and quantity. Tapping
 * any row opens ShopOrderDetailActivity for orderId. Every row shares that one orderId, so an
 * instance serves the goods of a single order.
 */
package com.pelretra.yuejianghu.module.buy.shop.order

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ItemOrderSkuBinding
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.widget.CornerImageView

class ShopOrderSkuAdapter(
        val context: Context,
        private val data: ArrayList<OrderGoodsBean>
) : RecyclerView.Adapter<ShopOrderSkuAdapter.ItemHolder>() {

    /**
     * Read when a row is tapped, not when it is bound, so a value set after the holders exist
     * still decides which order opens. A null is placed into the intent unchanged.
     */
    var orderId: Int? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = ItemOrderSkuBinding.inflate(LayoutInflater.from(context), parent, false)
        val holder = ItemHolder(binding)
        // Set once per holder and independent of position, since every row leads to the same
        // order.
        holder.itemView.setOnClickListener {
            val intent = Intent(context, ShopOrderDetailActivity::class.java)
            intent.putExtra("id", orderId)
            context.startActivity(intent)
        }
        return holder
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val bean = data[position]
        GlideEngine.loadImage(context, bean.skuImageUrl, holder.ivPic, R.drawable.default_image)
        holder.tvName.text = bean.skuTitle
        holder.tvSpec.text = bean.spuContent
        // Price and quantity are shown as stored, with a currency sign before the price and an "x"
        // before the count.
        holder.tvPrice.text = "￥${bean.buyPrice}"
        holder.tvCount.text = "x${bean.buyNum}"
    }

    inner class ItemHolder(binding: ItemOrderSkuBinding): RecyclerView.ViewHolder(binding.root) {

        val ivPic: CornerImageView = binding.ivPic
        val tvName: TextView = binding.tvName
        val tvSpec: TextView = binding.tvSpec
        val tvPrice: TextView = binding.tvPrice
        val tvCount: TextView = binding.tvCount

        init {
            // Corner rounding does not depend on the bound item, so it is set once when the holder
            // is created.
            ivPic.setRadius(5)
        }
    }
}
