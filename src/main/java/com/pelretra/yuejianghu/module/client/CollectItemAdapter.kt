/*
 * Adapter for a list of goods that has a normal mode and an edit mode, where each row shows a
 * check box. mState holds the mode (1 is edit, 0 is normal). The EditModeObserver registered on
 * this adapter sets it, and so do payload binds. Tapping a row opens ItemDetailActivity with the
 * item's id. Tapping the box toggles that item's checked flag, redraws only the box, and reports
 * through onCheck whether every item is now checked.
 */
package com.pelretra.yuejianghu.module.client

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ItemCollectGoodsBinding
import com.pelretra.yuejianghu.helper.EditModeObserver
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.module.buy.store.ItemDetailActivity
import com.pelretra.yuejianghu.module.buy.store.ItemSkuBean
import com.pelretra.yuejianghu.widget.CornerImageView

class CollectItemAdapter(val context: Context,edit:Boolean, val onCheck: (Boolean) -> Unit) :
    RecyclerView.Adapter<CollectItemAdapter.ItemHolder>() {
    inner class ItemHolder(binding: ItemCollectGoodsBinding) : RecyclerView.ViewHolder(binding.root) {
        val ivCover: CornerImageView = binding.ivCover
        val tvCount: TextView = binding.tvCount
        val ivBox: ImageView = binding.ivBox
        val tvName: TextView = binding.tvName
        val tvPrice: TextView = binding.tvPrice

        init {
            ivCover.setRadius(5)
        }
    }

    private var mState: Int = if (edit) 1 else 0
    init {
        registerAdapterDataObserver(EditModeObserver { mState = it })
    }
    val sbs = ArrayList<ItemSkuBean>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = ItemCollectGoodsBinding.inflate(LayoutInflater.from(context), parent, false)
        val holder = ItemHolder(binding)
        holder.itemView.setOnClickListener {
            // The holder's current position is read at click time rather than the position
            // captured at bind, so a click still finds the right item after rows are inserted.
            // NO_POSITION occurs while a change is pending layout.
            val position = holder.adapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            val intent = Intent(context, ItemDetailActivity::class.java)
            intent.putExtra("id", sbs[position].id)
            context.startActivity(intent)
        }
        holder.ivBox.setOnClickListener {
            val position = holder.adapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            val item = sbs[position]
            item.checked = !item.checked
            // Payload 2 goes through the partial bind, which swaps only the box image and skips
            // the cover reload.
            notifyItemChanged(position, 2)
            checkAll()
        }
        return holder
    }

    override fun getItemCount(): Int {
        return sbs.size
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }
        // Payload: 1 enters edit mode, 0 leaves it, 2 refreshes the check box
        val flag = payloads[0] as Int
        // Only the first payload is read, so any others queued for the same row are ignored.
        when (flag) {
            1 -> {
                holder.ivBox.visibility = View.VISIBLE
                mState = flag
            }
            0 -> {
                // Leaving edit mode clears every check here so a later checkAll does not count stale
                // selections.
                sbs.forEach { it.checked = false }
                holder.ivBox.setImageResource(R.drawable.work_box_n)
                holder.ivBox.visibility = View.GONE
                mState = flag
            }
            2 -> {
                holder.ivBox.setImageResource(
                    if (sbs[position].checked) R.drawable.work_box_y else R.drawable.work_box_n
                )
            }
        }
    }

    override fun onBindViewHolder(p0: ItemHolder, p1: Int) {
        val bean = sbs[p1]
        GlideEngine.loadImage(context, bean.imageUrl, p0.ivCover, R.drawable.default_image)
        p0.tvName.text = bean.title
        p0.tvPrice.text = "￥${bean.price}"
        p0.tvCount.text = "已售${bean.sellCount}"
        if (mState == 1) {
            p0.ivBox.visibility = View.VISIBLE
            p0.ivBox.setImageResource(
                if (bean.checked) R.drawable.work_box_y else R.drawable.work_box_n
            )
        } else {
            p0.ivBox.visibility = View.GONE
            // Binding in normal mode also clears the flag, so an item scrolled into view after
            // leaving edit mode is no longer checked.
            bean.checked = false
        }
    }

    /**
     * Passes true only when every item is checked. For example, with 3 items and 2 checked the
     * loop stops at the unchecked one and passes false. An empty list passes true.
     */
    internal fun checkAll() {
        var check = true
        for (it in sbs) {
            if (!it.checked) {
                check = false
                break
            }
        }
        onCheck.invoke(check)
    }

    fun refreshData(data: List<ItemSkuBean>) {
        sbs.clear()
        sbs.addAll(data)
        notifyDataSetChanged()
    }

    fun addMoreData(data: List<ItemSkuBean>) {
        sbs.addAll(data)
        // The start index is the new size minus the count added. For example, adding 5 items to 10
        // gives rows 10 to 14.
        notifyItemRangeInserted(sbs.size - data.size, data.size)
    }
}
