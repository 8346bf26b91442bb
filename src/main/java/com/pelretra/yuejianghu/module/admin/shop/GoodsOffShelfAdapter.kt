/*
 * Holds the off-shelf goods rows in sbs and binds each row's image, title and price. When a row's
 * button is tapped, it stores that row's position in current and then calls onClick. The activity
 * uses refreshData for page one, addMoreData for later pages, and deleteCurrent after a successful
 * on-shelf request. For that last call, current must still point to the same row.
 */
package com.pelretra.yuejianghu.module.admin.shop

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ItemOffShelfBinding
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.module.buy.shop.GoodsSkuBean

class GoodsOffShelfAdapter(
        val context: Context,
        val onClick: () -> Unit
) : RecyclerView.Adapter<GoodsOffShelfAdapter.ItemHolder>() {
    val sbs = ArrayList<GoodsSkuBean>()
    /**
     * Index of the row whose button was last tapped; it is read by the activity and by
     * deleteCurrent.
     */
    var current = 0

    inner class ItemHolder(binding: ItemOffShelfBinding) : RecyclerView.ViewHolder(binding.root) {
        val ivPic = binding.ivPic
        val tvName = binding.tvName
        val tvPrice = binding.tvPrice
        val tvOn = binding.tvOn

        init {
            ivPic.setRadius(5)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = ItemOffShelfBinding.inflate(LayoutInflater.from(context), parent, false)
        val holder = ItemHolder(binding)
        holder.tvOn.setOnClickListener {
            // The position is read at click time because a holder can be rebound to another row;
            // NO_POSITION appears while layout updates are pending.
            val p = holder.adapterPosition
            if (p == RecyclerView.NO_POSITION) return@setOnClickListener
            current = p
            onClick()
        }
        return holder
    }

    override fun getItemCount() = sbs.size

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val sb = sbs[position]
        GlideEngine.loadImage(context, sb.imageUrl, holder.ivPic, R.drawable.default_image)
        holder.tvName.text = sb.title
        holder.tvPrice.text = "￥${sb.price}"
    }

    fun refreshData(data: List<GoodsSkuBean>) {
        sbs.clear()
        sbs.addAll(data)
        notifyDataSetChanged()
    }

    fun addMoreData(data: List<GoodsSkuBean>) {
        sbs.addAll(data)
        // With 10 rows and 5 new ones, the size becomes 15 and the inserted range starts at 10
        // with a count of 5.
        notifyItemRangeInserted(sbs.size - data.size, data.size)
    }

    fun deleteCurrent() {
        // After the removal, rows from current onward are rebound so their contents follow the
        // shifted indices.
        notifyItemRemoved(current)
        sbs.removeAt(current)
        notifyItemRangeChanged(current, itemCount-1)
    }
}
