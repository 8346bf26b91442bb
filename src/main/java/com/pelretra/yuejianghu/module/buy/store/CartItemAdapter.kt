/*
 * Renders cart entries as rows with a check box, picture, name, spec text, current and
 * struck-through prices and a count. Click handlers are attached once per holder in
 * onCreateViewHolder and pass the holder's current adapter position to onItemOptionListener, so
 * all changes except the check toggle are left to the listener. onBindViewHolder only copies
 * fields from items into the views.
 */
package com.pelretra.yuejianghu.module.buy.store

import android.content.Context
import android.graphics.Paint
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ItemCartItemBinding
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.module.buy.OnCartItemOptionListener
import com.pelretra.yuejianghu.widget.CornerImageView

class CartItemAdapter(val context: Context, private val items: ArrayList<CartItemBean>)
    : RecyclerView.Adapter<CartItemAdapter.ItemHolder>() {
    /**
     * When null, taps are ignored, though a box tap still flips the entry's checked flag.
     */
    var onItemOptionListener: OnCartItemOptionListener? = null

    /**
     * Looks up the views once so binding can reuse them across recycled rows.
     */
    inner class ItemHolder(binding: ItemCartItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val ivBox: ImageView = binding.ivBox
        val ivPic: CornerImageView = binding.ivPic
        val tvName: TextView = binding.tvName
        val tvSku: TextView = binding.tvSku
        val tvPrice: TextView = binding.tvPrice
        val tvCost: TextView = binding.tvCost
        val tvCount: TextView = binding.tvCount
        val ivPlus: ImageView = binding.ivPlus
        val ivMinus: ImageView = binding.ivMinus

        init {
            ivPic.setRadius(10)
            // Original price is shown struck through
            tvCost.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val holder = ItemHolder(ItemCartItemBinding.inflate(LayoutInflater.from(context), parent, false))
        holder.itemView.setOnClickListener {
            // Read at tap time rather than captured at creation, since one holder is reused for
            // many positions; NO_POSITION means the row is being removed or laid out anew.
            val pos = holder.adapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            onItemOptionListener?.clickWhole(pos)
        }
        holder.ivBox.setOnClickListener {
            val pos = holder.adapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            val dat = items[pos]
            // Nothing here notifies the adapter, so the box icon keeps its old image until this
            // row is bound again.
            dat.checked = !dat.checked
            onItemOptionListener?.judgeParentAllCheck()
        }
        holder.tvSku.setOnClickListener {
            val pos = holder.adapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            onItemOptionListener?.clickSku(pos)
        }
        holder.ivPlus.setOnClickListener {
            val pos = holder.adapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            onItemOptionListener?.clickPlus(pos)
        }
        holder.ivMinus.setOnClickListener {
            val pos = holder.adapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            onItemOptionListener?.clickMinus(pos)
        }
        return holder
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val dat = items[position]
        holder.ivBox.setImageResource(if (dat.checked) R.drawable.work_box_y else R.drawable.work_box_n)
        GlideEngine.loadImage(context, dat.imageUrl, holder.ivPic, R.drawable.default_image)
        holder.tvName.text = dat.title
        holder.tvSku.text = dat.spuContent
        // Number prints through toString, so an Int 12 shows as ￥12 and a Double 12.5 as ￥12.5,
        // with no fixed decimal places.
        holder.tvPrice.text = "￥${dat.buyPrice}"
        holder.tvCost.text = "￥${dat.costPrice}"
        holder.tvCount.text = "${dat.buyNum}"
    }
}
