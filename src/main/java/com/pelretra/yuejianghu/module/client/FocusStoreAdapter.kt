/*
 * Shows a list of followed stores in a RecyclerView, where tapping a row opens that store's detail
 * screen and, in edit mode, tapping the box toggles the store's checked flag. The stores list and
 * mState are shared by the click handlers, both bind methods and checkAll. Entering or leaving
 * edit mode arrives as an Int payload, and full binds read mState to decide box visibility. After
 * each toggle, onCheck receives whether every store is now checked.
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
import com.pelretra.yuejianghu.databinding.ItemFocusStoreBinding
import com.pelretra.yuejianghu.helper.CommonHelper
import com.pelretra.yuejianghu.helper.EditModeObserver
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.module.buy.store.StoreBean
import com.pelretra.yuejianghu.module.buy.store.StoreItemActivity

class FocusStoreAdapter(val context: Context, edit: Boolean, val onCheck: (Boolean) -> Unit)
    : RecyclerView.Adapter<FocusStoreAdapter.ItemHolder>() {

    val stores = ArrayList<StoreBean>()

    // 1 = edit mode (check boxes shown), 0 = normal mode
    private var mState = if (edit) 1 else 0
    init {
        // Whatever value the observer passes to its callback becomes mState, so later full binds
        // show or hide the box to match.
        registerAdapterDataObserver(EditModeObserver { mState = it })
    }

    inner class ItemHolder(binding: ItemFocusStoreBinding) : RecyclerView.ViewHolder(binding.root) {
        val tvName: TextView = binding.tvName
        val tvCount: TextView = binding.tvCount
        val ivLogo: ImageView = binding.ivLogo
        val tvDistance: TextView = binding.tvDistance
        val ivBox: ImageView = binding.ivBox
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val holder = ItemHolder(ItemFocusStoreBinding.inflate(LayoutInflater.from(context), parent, false))
        holder.itemView.setOnClickListener {
            // adapterPosition is -1 while the row is removed or awaiting layout, and indexing
            // stores with it would throw.
            val position = holder.adapterPosition
            if (position == -1) {
                return@setOnClickListener
            }
            val intent = Intent(context, StoreItemActivity::class.java)
            intent.putExtra("id", stores[position].id)
            context.startActivity(intent)
        }
        holder.ivBox.setOnClickListener {
            val position = holder.adapterPosition
            if (position == -1) {
                return@setOnClickListener
            }
            val bean = stores[position]
            bean.checked = !bean.checked
            // Payload 2 reaches the partial bind, which only swaps the box image and does not
            // reload the logo or texts.
            notifyItemChanged(position, 2)
            checkAll()
        }
        return holder
    }

    override fun getItemCount(): Int {
        return stores.size
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means a plain notify, so the full bind below does all the work.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }

        // payload: 1 = enter edit mode, 0 = leave edit mode, 2 = refresh check state
        val state = payloads[0] as Int

        when (state) {
            1 -> {
                holder.ivBox.visibility = View.VISIBLE
                mState = state
            }
            0 -> {
                // Leaving edit mode clears every store's flag here as well, so a later full bind or
                // checkAll never sees a stale selection.
                stores.forEach { it.checked = false }
                holder.ivBox.setImageResource(R.drawable.work_box_n)
                holder.ivBox.visibility = View.INVISIBLE
                mState = state
            }
            2 -> {
                holder.ivBox.setImageResource(if (stores[position].checked) R.drawable.work_box_y else R.drawable.work_box_n)
            }
        }
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val bean = stores[position]

        GlideEngine.loadRoundImage(context, bean.logo, holder.ivLogo, R.drawable.default_image)
        holder.tvName.text = bean.name
        holder.tvCount.text = "关注:${CommonHelper.convert2w(bean.focusCount.toString(), "w")}"



        if (mState == 1) {
            holder.ivBox.visibility = View.VISIBLE
            holder.ivBox.setImageResource(if (bean.checked) R.drawable.work_box_y else R.drawable.work_box_n)
        } else {
            holder.ivBox.visibility = View.INVISIBLE
            // Any full bind outside edit mode also clears this store's flag, so hidden rows never
            // stay selected.
            bean.checked = false
        }

    }

    private fun checkAll() {
        // An empty stores list leaves all true, so onCheck(true) is reported.
        var all = true
        for (store in stores) {
            if (!store.checked) {
                all = false
                break
            }
        }
        onCheck(all)
    }

    fun refreshData(data: List<StoreBean>) {
        stores.clear()
        // The old contents are replaced rather than merged, and the whole list is redrawn.
        stores.addAll(data)
        notifyDataSetChanged()
    }

    fun addMoreData(data: List<StoreBean>) {
        stores.addAll(data)
        // The inserted range starts at the old size: with 10 stores, adding 5 gives size 15 and
        // inserts positions 10 to 14.
        notifyItemRangeInserted(stores.size - data.size, data.size)
    }

}
