/*
 * Lists the SKU lines of a single order, showing each item's image, title, spec, price and
 * quantity. Tapping any row opens StoreOrderDetailActivity for the whole order instead of for that
 * item. The order id comes from the mutable orderId field, which the caller sets on the adapter.
 * The click handler reads it only when a row is tapped, not when the row is created.
 */
package com.pelretra.yuejianghu.module.buy.store.order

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
import java.io.Serializable

class StoreOrderSkuAdapter(
    val context: Context,
    private val data: ArrayList<OrderItemBean>
) : RecyclerView.Adapter<StoreOrderSkuAdapter.ItemHolder>() {

    /**
     * Read at click time, so setting it after the rows exist still changes which order opens; a
     * null id is passed on unchanged.
     */
    var orderId: Int? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = ItemOrderSkuBinding.inflate(LayoutInflater.from(context), parent, false)
        val holder = ItemHolder(binding)
        holder.itemView.setOnClickListener {
            val intent = Intent(context, StoreOrderDetailActivity::class.java)
            // The cast picks the Serializable overload of putExtra, which accepts a nullable value
            // where Int? alone would not resolve.
            intent.putExtra("id", orderId as Serializable?)
            context.startActivity(intent)
        }
        return holder
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val bean = data[position]
        GlideEngine.loadImage(context, bean.skuImageUrl, holder.ivPic, R.drawable.default_image)
        holder.tvName.text = bean.skuTitle
        holder.tvSpec.text = bean.spuContent
        // Values are shown as stored, with no formatting; for example, buyNum 3 reads "x3".
        holder.tvPrice.text = "￥" + bean.buyPrice
        holder.tvCount.text = "x" + bean.buyNum
    }

    inner class ItemHolder(binding: ItemOrderSkuBinding) : RecyclerView.ViewHolder(binding.root) {
        val ivPic: CornerImageView = binding.ivPic
        val tvName: TextView = binding.tvName
        val tvSpec: TextView = binding.tvSpec
        val tvPrice: TextView = binding.tvPrice
        val tvCount: TextView = binding.tvCount
        init {
            // Set once per holder, so it does not need repeating in onBindViewHolder.
            ivPic.setRadius(5)
        }
    }
}
