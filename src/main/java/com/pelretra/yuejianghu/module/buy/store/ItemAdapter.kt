/*
 * Shows goods with cover, title, price, sold count and an optional member price, and opens the
 * detail screen for a tapped item's id. The list sbs is replaced by refreshData, extended by
 * addMoreData or emptied by clearData, and each of these notifies the RecyclerView.
 */
package com.pelretra.yuejianghu.module.buy.store

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ItemGoodsBinding
import com.pelretra.yuejianghu.helper.GlideEngine

class ItemAdapter(val context: Context) : RecyclerView.Adapter<ItemAdapter.ItemHolder>() {
    val sbs = ArrayList<ItemSkuBean>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = ItemGoodsBinding.inflate(LayoutInflater.from(context), parent, false)
        val holder: ItemHolder = ItemHolder(binding)
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Taps are skipped when the holder has no position.
                val adp = holder.adapterPosition
                if (adp == RecyclerView.NO_POSITION) return
                val intent = Intent()
                intent.setClass(context, ItemDetailActivity::class.java)
                intent.putExtra("id", sbs[adp].id)
                context.startActivity(intent)
            }

        })
        return holder
    }

    override fun getItemCount(): Int {
        return sbs.size
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = sbs[position]
        GlideEngine.loadImage(
            context,
            item.imageUrl,
            holder.ivCover,
            R.drawable.default_image
        )
        holder.tvName.text = item.title
        holder.tvSellPrice.text = item.priceDesc
        holder.tvCount.text = "已售${item.sellCount}"
        // A vipPrice of 0 hides the member price; INVISIBLE keeps its layout space.
        if (item.vipPrice == 0){
            holder.tvVipPrice.visibility = View.INVISIBLE
        }else{
            holder.tvVipPrice.visibility = View.VISIBLE
            holder.tvVipPrice.text = "会员价" + item.vipPrice
        }
    }

    inner class ItemHolder(binding: ItemGoodsBinding) : RecyclerView.ViewHolder(binding.root) {

        val ivCover = binding.ivCover.apply {
            setRadius(5)
        }
        val tvName = binding.tvName
        val tvSellPrice = binding.tvSellPrice
        val tvCount = binding.tvCount
        val tvVipPrice = binding.tvVipPrice
    }

    fun clearData() {
        sbs.clear()
        notifyDataSetChanged()
    }

    fun refreshData(data: List<ItemSkuBean>) {
        sbs.clear()
        sbs.addAll(data)
        notifyDataSetChanged()
    }

    fun addMoreData(data: List<ItemSkuBean>) {
        sbs.addAll(data)
        // New rows start at the old size: 10 existing plus 5 added gives size 15, so the range
        // starts at 10 with count 5. An empty list inserts 0 rows.
        notifyItemRangeInserted(sbs.size - data.size, data.size)
    }
}
