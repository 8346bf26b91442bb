/*
 * Binds ItemSkuBean entries into RecyclerView rows built from the generated item binding. Each row
 * shows an image loaded through GlideEngine with a default placeholder, the title, and the
 * member-price text after a fixed label. Each holder caches its three views and rounds the image
 * corners once, when it is created.
 */
package com.pelretra.yuejianghu.module.buy.store

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ItemBuyShopSkuBinding
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.widget.CornerImageView

class ItemSkuAdapter(val context: Context, val data: List<ItemSkuBean>) : RecyclerView.Adapter<ItemSkuAdapter.ItemHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = ItemBuyShopSkuBinding.inflate(LayoutInflater.from(context), parent, false)
        return ItemHolder(binding)
    }

    // Shows at most the first three SKUs
    override fun getItemCount() = Math.min(data.size, 3)

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        // position always stays below getItemCount, so with five beans only indices 0 to 2 are
        // ever read here.
        val bean = data.get(position)
        GlideEngine.loadImage(context, bean.imageUrl, holder.ivPic, R.drawable.default_image)
        holder.tvName.text = bean.title
        holder.tvPrice.text = "会员价:"+bean.vipPriceDesc
        holder.itemView.setOnClickListener {

        }
    }

    inner class ItemHolder(binding: ItemBuyShopSkuBinding) : RecyclerView.ViewHolder(binding.root) {
        val ivPic: CornerImageView = binding.ivPic
        val tvName: TextView = binding.tvName
        val tvPrice: TextView = binding.tvVipPrice

        init {
            // Runs once per holder, so a recycled row keeps its radius without setting it again on
            // every bind.
            ivPic.setRadius(5)
        }
    }

}
