/*
 * Shows cart items in a RecyclerView, binding each CartGoodsBean's check state, image, title, spec
 * text, prices and quantity. Click handlers are attached once per holder in onCreateViewHolder and
 * resolve the adapter position only when a click happens. Whole-row, spec, plus and minus clicks
 * pass that position to onItemOptionListener. The checkbox click instead flips the bean's checked
 * flag itself, then asks the listener to re-check the select-all state. The adapter keeps a
 * reference to the caller's list rather than a copy.
 */
package com.pelretra.yuejianghu.module.buy.shop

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

class CartGoodsAdapter(
		val context: Context,
		private val items: ArrayList<CartGoodsBean>
) : RecyclerView.Adapter<CartGoodsAdapter.ItemHolder>() {

	/**
	 * Optional callback. While it is null, row, spec and quantity clicks do nothing, but checkbox
	 * clicks still toggle the bean.
	 */
	var onItemOptionListener: OnCartItemOptionListener? = null

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
		val binding = ItemCartItemBinding.inflate(LayoutInflater.from(context), parent, false)
		val holder = ItemHolder(binding)

		// Listeners are set here rather than in onBindViewHolder, so each recycled holder gets
		// them once. The position is looked up at click time, so it stays correct after inserts or
		// removals.
		holder.itemView.setOnClickListener {
			val position = holder.adapterPosition
			// -1 means the holder is no longer bound to an item, for example mid-removal, so the
			// click is dropped.
			if (position == -1) {
				return@setOnClickListener
			}
			onItemOptionListener?.clickWhole(position)
		}

		holder.ivBox.setOnClickListener {
			val position = holder.adapterPosition
			if (position == -1) {
				return@setOnClickListener
			}
			// Mutates the bean inside the shared list directly, so the owner of the list sees the
			// new checked value.
			val bean = items[position]
			bean.checked = !bean.checked
			onItemOptionListener?.judgeParentAllCheck()
		}

		holder.tvSku.setOnClickListener {
			val position = holder.adapterPosition
			if (position == -1) {
				return@setOnClickListener
			}
			onItemOptionListener?.clickSku(position)
		}

		holder.ivPlus.setOnClickListener {
			val position = holder.adapterPosition
			if (position == -1) {
				return@setOnClickListener
			}
			onItemOptionListener?.clickPlus(position)
		}

		holder.ivMinus.setOnClickListener {
			val position = holder.adapterPosition
			if (position == -1) {
				return@setOnClickListener
			}
			onItemOptionListener?.clickMinus(position)
		}

		return holder
	}

	override fun getItemCount(): Int {
		return items.size
	}

	override fun onBindViewHolder(holder: ItemHolder, position: Int) {
		val bean = items[position]
		// The box icon reflects the bean's checked flag each time the row is bound.
		holder.ivBox.setImageResource(
				if (bean.checked) R.drawable.work_box_y else R.drawable.work_box_n
		)
		GlideEngine.loadImage(context, bean.imageUrl, holder.ivPic, R.drawable.default_image)
		holder.tvName.text = bean.title
		holder.tvSku.text = bean.spuContent
		// Prices are shown as a yen sign followed by the raw value, for example a buyPrice of 12.5
		// shows "￥12.5".
		holder.tvPrice.text = "￥" + bean.buyPrice
		holder.tvCost.text = "￥" + bean.costPrice
		holder.tvCount.text = bean.buyNum.toString()
	}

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
			// Assigning flags replaces the paint's existing flags. Anti-aliasing is therefore
			// re-added alongside the strike-through, which marks the cost price as the crossed-out
			// original price.
			tvCost.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
		}

	}

}
