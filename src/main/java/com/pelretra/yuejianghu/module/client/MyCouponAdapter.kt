/*
 * Binds a mutable coupon list to rows, and each row's option button either deletes or uses the
 * coupon, depending on showRemove. Click listeners are attached once per holder and look up the
 * holder's current position at click time. A delete click records that position in current and
 * then calls onDelete, and removeCurrent takes out the row at current. Each row's side stripe
 * cycles through five colours by position.
 */
package com.pelretra.yuejianghu.module.client

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pelretra.yuejianghu.databinding.ItemMyCouponBinding
import com.pelretra.yuejianghu.module.buy.CouponBean

class MyCouponAdapter(val context: Context, private val showRemove: Boolean,
                      val onDelete: () -> Unit,
                      val onJump: (Int) -> Unit)
    : RecyclerView.Adapter<MyCouponAdapter.ItemHolder>() {

    val coupons = ArrayList<CouponBean>()

    /**
     * The stripe colour is picked by position % 5, so row 7 uses index 2.
     */
    private val mColors = intArrayOf(0xFFF19F77.toInt(), 0xFF96C9F5.toInt(), 0xFFFFD658.toInt(), 0xFFA9D7AE.toInt(), 0xFFF99EA0.toInt())

    /**
     * Set by a click on the option button and read by removeCurrent.
     */
    var current:Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val viewBinding = ItemMyCouponBinding.inflate(LayoutInflater.from(context), parent, false)
        val holder = ItemHolder(viewBinding)

        viewBinding.root.setOnClickListener {
            val position = holder.adapterPosition
            // -1 is RecyclerView.NO_POSITION, which a holder reports when it is not bound to an
            // adapter position, so the click is ignored.
            if (position == -1) return@setOnClickListener
            onJump(position)//去使用
        }

        viewBinding.tvOption.setOnClickListener {
            val position = holder.adapterPosition
            if (position == -1) return@setOnClickListener
            // The position is recorded even when showRemove is false, although onDelete then is
            // not called.
            current = position
            if (showRemove) {
                onDelete()//调用删除方法
            }
        }

        return holder
    }

    override fun getItemCount(): Int {
        return coupons.size
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val coupon = coupons[position]
        holder.apply {
            tvFee.text = coupon.price.toString()
            tvName.text = coupon.name
            tvCondition.text = "满" + coupon.fullPrice + "可用"
            tvDate.text = "有效期:" + coupon.startDate + "-" + coupon.endDate
            tvOption.text = if (showRemove) "删除" else "去使用"
            vLine.setBackgroundColor(mColors[position % 5])
        }
    }

    fun refreshData(data: List<CouponBean>) {
        coupons.clear()
        coupons.addAll(data)
        notifyDataSetChanged()
    }

    fun addMoreData(data: List<CouponBean>) {
        coupons.addAll(data)
        // With 10 rows, adding 5 gives size 15, so the insertion starts at 10 and covers 5 rows.
        notifyItemRangeInserted(coupons.size - data.size, data.size)
    }

    fun removeCurrent(){
        // Removing row 2 of 6 leaves 5 rows, so rows 2 to 4 are rebound. Their positions and
        // stripe colours shift along with them.
        notifyItemRemoved(current)
        coupons.removeAt(current)
        notifyItemRangeChanged(current,itemCount - current)
    }

    //ViewHolder
    inner class ItemHolder(binding: ItemMyCouponBinding) : RecyclerView.ViewHolder(binding.root) {
        val tvDate: TextView = binding.tvDate
        val tvName: TextView = binding.tvName
        val tvFee: TextView = binding.tvFee
        val tvCondition: TextView = binding.tvCondition
        val tvOption: TextView = binding.tvOption
        val vLine: View = binding.vLine
    }
}
