/*
 * RecyclerView adapter listing shop search results, each row showing a rounded logo, the name and
 * a follower count. Tapping a row opens ShopGoodsActivity with that shop's id. The adapter owns
 * the shops list, which is changed only through clearData, refreshData and addMoreData, each of
 * which notifies the view.
 */
package com.pelretra.yuejianghu.module.search

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ItemSearchClientBinding
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.module.buy.shop.ShopBean
import com.pelretra.yuejianghu.module.buy.shop.ShopGoodsActivity

class SearchShopAdapter(val context: Context) :
  RecyclerView.Adapter<SearchShopAdapter.ItemHolder>() {
  val shops = ArrayList<ShopBean>()

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
    // Rows reuse the client search item layout.
    val binding = ItemSearchClientBinding.inflate(LayoutInflater.from(context), parent, false)
    val holder = ItemHolder(binding)
    holder.itemView.setOnClickListener {
      val pos = holder.adapterPosition;
      // -1 means the holder has no adapter position, for example while it is being removed, so the
      // click is ignored instead of indexing shops.
      if (pos == -1) {
        return@setOnClickListener
      }
      context.startActivity(Intent(context, ShopGoodsActivity::class.java).apply {
        putExtra("id", shops[pos].id)
      })
    }
    return holder
  }

  override fun getItemCount() = shops.size

  override fun onBindViewHolder(holder: ItemHolder, position: Int) {
    val shop = shops[position]
    GlideEngine.loadRoundImage(context, shop.logo, holder.ivAvatar, R.drawable.default_image)
    holder.tvName.text = shop.name
    holder.tvNumber.text = "关注: ${shop.focusCount}"
  }

  fun clearData() {
    this.shops.clear()
    notifyDataSetChanged()
  }

  fun refreshData(data: List<ShopBean>) {
    // Replaces the whole list and rebinds every row.
    this.shops.clear()
    this.shops.addAll(data)
    notifyDataSetChanged()
  }

  fun addMoreData(data: List<ShopBean>) {
    this.shops.addAll(data)
    // The start index is the old size; for example 20 items after appending 10 gives an insert at
    // 10 with count 10, and an empty page inserts nothing.
    notifyItemRangeInserted(this.shops.size - data.size, data.size)
  }

  inner class ItemHolder(binding: ItemSearchClientBinding) : RecyclerView.ViewHolder(binding.root) {
    val ivAvatar: ImageView = binding.ivAvatar
    val tvName: TextView = binding.tvName
    val tvNumber: TextView = binding.tvNumber
  }
}
