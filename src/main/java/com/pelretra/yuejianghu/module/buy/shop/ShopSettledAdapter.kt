/*
 * Holds the list of shops for the settled-shop grid, binds each one's logo, name and follower
 * count, and opens ShopGoodsActivity with the shop id when an item is tapped. The activity fills
 * it through refreshData for page 1 and addMoreData for later pages, and both keep shops and the
 * notifications in step.
 */
package com.pelretra.yuejianghu.module.buy.shop

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ItemBuySettledBinding
import com.pelretra.yuejianghu.helper.CommonHelper
import com.pelretra.yuejianghu.helper.GlideEngine

class ShopSettledAdapter(val context: Context) : RecyclerView.Adapter<ShopSettledAdapter.ItemHolder>() {

    val shops = ArrayList<ShopBean>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopSettledAdapter.ItemHolder {
        val binding = ItemBuySettledBinding.inflate(LayoutInflater.from(context), parent, false)
        val holder = ItemHolder(binding)
        holder.itemView.setOnClickListener {
            // Position is read at click time rather than bind time so it follows later inserts;
            // NO_POSITION is skipped while the layout is pending.
            val clickPosition = holder.adapterPosition
            if (clickPosition == RecyclerView.NO_POSITION) {
                return@setOnClickListener
            }
            val intent = Intent(context,ShopGoodsActivity::class.java)
                .putExtra("id",shops[clickPosition].id)
            context.startActivity(intent)

        }
        return holder
    }

    override fun getItemCount(): Int {
        return shops.size
    }

    override fun onBindViewHolder(holder: ShopSettledAdapter.ItemHolder, position: Int) {
        val shop = shops[position]
        GlideEngine.loadRoundImage(context,shop.logo,holder.ivLogo, R.drawable.default_image)
        holder.tvName.text = shop.name
        holder.tvCount.text = "关注:" + CommonHelper.convert2w(shop.focusCount.toString(), "w")
    }

    /**
     * Replaces every item and redraws the whole list.
     */
    fun refreshData(data: MutableList<ShopBean>) {
        shops.clear()
        shops.addAll(data)
        notifyDataSetChanged()
    }

    fun addMoreData(data: MutableList<ShopBean>) {
        shops.addAll(data)
        // Notifies only the appended range, e.g. 10 shops plus 5 new gives an insert at position
        // 10 of 5 items.
        notifyItemRangeInserted(shops.size - data.size, data.size)
    }

    inner class ItemHolder(binding:ItemBuySettledBinding) : RecyclerView.ViewHolder(binding.root) {
        val tvName = binding.tvName
        val tvCount = binding.tvCount
        val ivLogo = binding.ivLogo
    }
}
