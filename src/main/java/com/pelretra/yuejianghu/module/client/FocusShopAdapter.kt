/*
 * Lists followed shops in a RecyclerView, opening a shop's goods screen when a row is tapped and,
 * in edit mode, toggling a checkbox on each row. Selection is kept in each ShopBean's checked flag
 * inside the shared shops list, and mState decides whether a full bind shows the checkboxes. Mode
 * switches and checkbox redraws arrive as partial notifications whose Int payload is handled by
 * the payload overload of onBindViewHolder, while full binds fall through to the plain overload.
 * After each toggle, checkAll tells onCheck whether every shop is checked. refreshData replaces
 * the list, and addMoreData appends a page.
 */
package com.pelretra.yuejianghu.module.client

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.blankj.utilcode.util.TimeUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ItemFocusShopBinding
import com.pelretra.yuejianghu.helper.EditModeObserver
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.module.buy.shop.ShopBean
import com.pelretra.yuejianghu.module.buy.shop.ShopGoodsActivity

class FocusShopAdapter(val context: Context, edit: Boolean, val onCheck: (Boolean) -> Unit) : RecyclerView.Adapter<FocusShopAdapter.ItemHolder>() {

    val shops = ArrayList<ShopBean>()

    // 1 = edit mode (checkboxes shown), 0 = normal mode
    private var mState = if (edit) 1 else 0
    /**
     * mState also follows the registered EditModeObserver, whose callback overwrites it with the
     * Int it is given.
     */
    init {
        registerAdapterDataObserver(EditModeObserver { mState = it })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val holder = ItemHolder(ItemFocusShopBinding.inflate(LayoutInflater.from(context), parent, false))
        holder.itemView.setOnClickListener {
            // The position is read at click time rather than captured at creation because holders
            // are reused. NO_POSITION appears while a row is being removed or relaid out, and
            // indexing shops with it would throw.
            val position = holder.adapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            context.startActivity(Intent(context, ShopGoodsActivity::class.java).putExtra("id", shops[position].id))
        }
        holder.ivBox.setOnClickListener {
            val position = holder.adapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            shops[position].checked = !shops[position].checked
            // Payload 2 redraws only the checkbox image and skips reloading the logo. checkAll
            // then runs so the caller's select-all state follows the toggle.
            notifyItemChanged(position, 2)
            checkAll()
        }
        return holder
    }

    override fun getItemCount() = shops.size

    // Payload: 0 leaves edit mode, 1 enters edit mode, 2 refreshes the checkbox image
    override fun onBindViewHolder(holder: ItemHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty())
            onBindViewHolder(holder, position)
        else {
            // Only the first payload is read and it must be an Int.
            val payload = payloads[0] as Int
            when (payload) {
                0 -> {
                    // Leaving edit mode drops every row's selection, bound or not, so nothing stays
                    // checked after the checkboxes are hidden.
                    shops.forEach { it.checked = false }
                    holder.ivBox.setImageResource(R.drawable.work_box_n)
                    holder.ivBox.visibility = View.GONE
                    mState = payload
                }
                1 -> {
                    holder.ivBox.visibility = View.VISIBLE
                    mState = payload
                }
                2 -> holder.ivBox.setImageResource(if (shops[position].checked) R.drawable.work_box_y else R.drawable.work_box_n)
            }
        }
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val shop = shops[position]
        GlideEngine.loadRoundImage(context, shop.logo, holder.ivPic, R.drawable.default_image)
        holder.tvName.text = shop.name
        // Only a non-blank focusTime is formatted, as a span relative to now with 关注 appended.
        if (!shop.focusTime.isNullOrBlank()) {
            holder.tvTime.text = "${TimeUtils.getFriendlyTimeSpanByNow(shop.focusTime)}关注"
        }
        if (mState == 1) {
            holder.ivBox.visibility = View.VISIBLE
            holder.ivBox.setImageResource(
                if (shop.checked) R.drawable.work_box_y else R.drawable.work_box_n
            )
        } else {
            holder.ivBox.visibility = View.GONE
            // Outside edit mode a full bind also clears the row's flag, so a selection cannot
            // survive a rebind in normal mode.
            shop.checked = false
        }
    }

    internal fun checkAll() {
        // all returns true on an empty list, so with no shops onCheck receives true.
        onCheck(shops.all { it.checked })
    }

    fun refreshData(data: List<ShopBean>) {
        shops.clear()
        shops.addAll(data)
        // Every row is rebound through the full overload, which reapplies mState.
        notifyDataSetChanged()
    }

    fun addMoreData(data: List<ShopBean>) {
        shops.addAll(data)
        // The start index is the old size. For example, 10 rows plus 5 new ones gives size 15, so
        // positions 10 to 14 are announced.
        notifyItemRangeInserted(shops.size - data.size, data.size)
    }

    /**
     * Resolves the bound views once per holder so that binds do not look them up again.
     */
    inner class ItemHolder(binding: ItemFocusShopBinding) : RecyclerView.ViewHolder(binding.root) {
        val ivPic = binding.ivPic
        val tvName = binding.tvName
        val tvTime = binding.tvTime
        val ivBox = binding.ivBox
    }

}
