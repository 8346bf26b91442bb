/*
 * Shows a list of goods SKUs in a RecyclerView. Each row has a cover image, title, price text,
 * sold count and an optional member price, and tapping a row opens GoodsDetailActivity with that
 * item's id. The adapter owns the list sbs: clearData, refreshData and addMoreData change it and
 * then notify the view, so outside code should change the data only through these methods.
 */
package com.pelretra.yuejianghu.module.buy.shop

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ItemGoodsBinding
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.widget.CornerImageView

class GoodsAdapter(val context: Context) : RecyclerView.Adapter<GoodsAdapter.ItemHolder>() {
    /**
     * Backing list, indexed by adapter position; both binding and click handling read from it.
     */
    val sbs = arrayListOf<GoodsSkuBean>()

    inner class ItemHolder(binding: ItemGoodsBinding) : RecyclerView.ViewHolder(binding.root) {
        val ivCover: CornerImageView = binding.ivCover
        val tvName: TextView = binding.tvName
        val tvVipPrice: TextView = binding.tvVipPrice
        val tvCount: TextView = binding.tvCount
        val tvSellPrice: TextView = binding.tvSellPrice

        init {
            ivCover.setRadius(5)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = ItemGoodsBinding.inflate(LayoutInflater.from(context), parent, false)
        val holder = ItemHolder(binding)
        holder.itemView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The listener is set once per holder and reads the position at click time, so a
                // recycled holder opens the item it currently shows. A value of -1 is
                // RecyclerView.NO_POSITION, meaning the holder is no longer bound.
                val position = holder.adapterPosition
                if(position==-1){
                    return
                }
                val intent = Intent()
                intent.setClass(context,GoodsDetailActivity::class.java)
                intent.putExtra("id",sbs[position].id)
                context.startActivity(intent)
            }

        })
        return holder
    }

    override fun getItemCount(): Int {
        return sbs.size
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val bean = sbs[position]
        GlideEngine.loadImage(context,bean.imageUrl,holder.ivCover,R.drawable.default_image)
        holder.tvName.text = bean.title
        holder.tvSellPrice.text = bean.priceDesc
        holder.tvCount.text = "已售" + bean.sellCount
        // A vipPrice of 0 hides the label with INVISIBLE, which keeps its layout space. The else
        // branch must set VISIBLE again because a recycled holder may have been hidden.
        if(bean.vipPrice==0){
            holder.tvVipPrice.visibility = View.INVISIBLE
        }else{
            holder.tvVipPrice.visibility = View.VISIBLE
            holder.tvVipPrice.text = "会员价" + bean.vipPrice
        }
    }

    fun clearData(){
        sbs.clear()
        notifyDataSetChanged()
    }

    fun refreshData(data:MutableList<GoodsSkuBean>){
        sbs.clear()
        sbs.addAll(data)
        notifyDataSetChanged()
    }

    fun addMoreData(data:MutableList<GoodsSkuBean>){
        sbs.addAll(data)
        // The inserted range starts at the old size. For example, with 10 items and 5 added, the
        // size becomes 15 and positions 10 to 14 are reported.
        notifyItemRangeInserted(sbs.size - data.size,data.size)
    }
}
