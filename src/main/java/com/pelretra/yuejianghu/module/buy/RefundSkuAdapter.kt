/*
 * Binds refund SKU rows, each showing an image, a title, a price and a count, and opens a refund
 * detail screen when a row is tapped. The target screen depends on the constructor flags. When
 * from is 1 it is the shop or store detail screen; any other value picks the admin variant. Within
 * each, type 1 picks shop and any other value picks store. Every row sends the same adapter-level
 * orderId as the "id" extra.
 */
package com.pelretra.yuejianghu.module.buy

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.bean.RefundSkuBean
import com.pelretra.yuejianghu.databinding.ItemOrderSkuBinding
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.module.admin.shop.ShopRefundAdminDetailActivity
import com.pelretra.yuejianghu.module.admin.store.StoreRefundAdminDetailActivity
import com.pelretra.yuejianghu.module.buy.shop.order.ShopRefundDetailActivity
import com.pelretra.yuejianghu.module.buy.store.order.StoreRefundDetailActivity
import com.pelretra.yuejianghu.widget.CornerImageView

class RefundSkuAdapter(val context: Context, private val from: Int, private val type: Int, private val data: ArrayList<RefundSkuBean>) :
    RecyclerView.Adapter<RefundSkuAdapter.ItemHolder>() {

    /**
     * Read when a row is clicked, not when it is bound, so all rows carry the latest value. It
     * stays null until the caller assigns it.
     */
    var orderId: Int? = null

    inner class ItemHolder constructor(binding: ItemOrderSkuBinding) : RecyclerView.ViewHolder(binding.root) {
        val ivPic: CornerImageView = binding.ivPic
        val tvName: TextView = binding.tvName
        val tvSpec: TextView = binding.tvSpec
        val tvPrice: TextView = binding.tvPrice
        val tvCount: TextView = binding.tvCount

        init {
            // The corner radius is set once per holder, not on every bind.
            ivPic.setRadius(5)
        }
    }

    /**
     * The listener is attached once per holder and ignores the row position, because the
     * destination depends only on from, type and orderId.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        return ItemHolder(ItemOrderSkuBinding.inflate(LayoutInflater.from(context), parent, false)).apply {
            itemView.setOnClickListener {
                // Examples: from=1, type=2 gives StoreRefundDetailActivity; from=0, type=1 gives
                // ShopRefundAdminDetailActivity.
                val c = if (from == 1) {
                    if (type == 1) {
                        ShopRefundDetailActivity::class.java
                    } else {
                        StoreRefundDetailActivity::class.java
                    }
                } else {
                    if (type == 1) {
                        ShopRefundAdminDetailActivity::class.java
                    } else {
                        StoreRefundAdminDetailActivity::class.java
                    }
                }
                Intent().apply {
                    setClass(context, c)
                    putExtra("id", orderId)
                    context.startActivity(this)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        data[position].run {
            GlideEngine.loadImage(context, skuImageUrl, holder.ivPic, R.drawable.default_image)
            holder.tvName.text = skuTitle
            // Always cleared, so a recycled row never keeps spec text from an earlier item.
            holder.tvSpec.text = ""
            // Prefixes the yuan sign: a buyPrice of 12.5 shows as "￥12.5", and a buyNum of 2 shows
            // as "x2".
            holder.tvPrice.text = "￥${buyPrice}"
            holder.tvCount.text = "x$buyNum"
        }
    }
}
