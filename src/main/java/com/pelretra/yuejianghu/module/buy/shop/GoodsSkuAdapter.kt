/*
 * Lists goods SKUs for a RecyclerView, each row showing a rounded image, the title and the member
 * price. The row count is capped at three, so only the first three entries of a longer list are
 * shown. Each holder caches its views from the row binding, so binding a row only assigns data.
 */
package com.pelretra.yuejianghu.module.buy.shop

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ItemBuyShopSkuBinding
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.widget.CornerImageView

/**
 * sku列表适配器
 */
class GoodsSkuAdapter(val context:Context,val data: List<GoodsSkuBean>) : RecyclerView.Adapter<GoodsSkuAdapter.ItemHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        return ItemHolder(ItemBuyShopSkuBinding.inflate(LayoutInflater.from(context),parent,false))
    }

    override fun getItemCount(): Int {
        // Five items give three rows and two give two; positions passed to onBindViewHolder stay
        // below this count, so data[position] is always in range.
        return Math.min(data.size,3)
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val bean = data[position]
        GlideEngine.loadImage(context,bean.imageUrl,holder.ivPic,R.drawable.default_image)
        holder.tvName.text = bean.title
        holder.tvPrice.text = "会员价:${bean.vipPriceDesc}"
        holder.itemView.setOnClickListener {

        }
    }

    inner class ItemHolder(binding:ItemBuyShopSkuBinding) : RecyclerView.ViewHolder(binding.root) {
        val ivPic: CornerImageView = binding.ivPic
        val tvName: TextView = binding.tvName
        val tvPrice: TextView = binding.tvVipPrice
        init {
            // The corner radius is set once per holder rather than on every bind, because recycled
            // holders keep it.
            ivPic.setRadius(5)
        }
    }
}
