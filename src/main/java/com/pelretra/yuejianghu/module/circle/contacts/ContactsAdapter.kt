/*
 * Displays a flat list of contacts, each row showing a letter header only where the first letter
 * changes, an avatar, a nickname and a follow button. setData flattens the letter groups into ibs
 * and redraws everything. The full bind styles the whole row, while a bind carrying REFRESH_STATE
 * restyles only the button. A button tap records the position in operateIndex and passes the
 * contact to onFocusOrNot; a tap elsewhere on the row opens ClientCenterActivity for that contact.
 */
package com.pelretra.yuejianghu.module.circle.contacts

import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ItemContactsBinding
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.module.client.ClientCenterActivity

class ContactsAdapter(val context: Context, val onFocusOrNot: (ContactsInfoBean) -> Unit) :
    RecyclerView.Adapter<ContactsAdapter.ItemHolder>() {
    /**
     * Backing list in display order; header visibility compares neighbouring entries, so the order
     * must stay grouped by letter. Callers change entries' state directly and then notify.
     */
    val ibs = ArrayList<ContactsInfoBean>()
    /**
     * Position of the last tapped status button, or -1 before any tap.
     */
    var operateIndex = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = ItemContactsBinding.inflate(LayoutInflater.from(context), parent, false)
        val holder = ItemHolder(binding)
        with(holder) {
            // Listeners are attached once per holder and read adapterPosition at click time, so a
            // recycled holder acts on whatever row it currently shows.
            tvStatus.setOnClickListener {
                operateIndex = adapterPosition
                // adapterPosition is -1 while the row is pending removal or layout, and
                // operateIndex keeps that -1 after such a tap.
                if (operateIndex == -1) return@setOnClickListener
                onFocusOrNot(ibs[operateIndex])
            }
            itemView.setOnClickListener {
                val position = adapterPosition
                if (position == -1) return@setOnClickListener
                Intent().apply {
                    setClass(context, ClientCenterActivity::class.java)
                    putExtra("id", ibs[position].id)
                }.also(context::startActivity)
            }
        }
        return holder
    }

    override fun getItemCount() = ibs.size

    /**
     * Empty payloads fall back to the full bind. Only the first payload is checked, and any other
     * payload changes nothing.
     */
    override fun onBindViewHolder(holder: ItemHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            if (payloads[0] == REFRESH_STATE) {
                val tvStatus = holder.tvStatus
                // State 2 gets the followed label in gray; any other value gets the add-follow
                // label in white on red.
                if (ibs[position].state == 2) {
                    tvStatus.text = "已关注"
                    tvStatus.setBackgroundResource(R.drawable.blog_focus_y)
                    tvStatus.setTextColor(ContextCompat.getColor(tvStatus.context, R.color.txt_gray))
                } else {
                    tvStatus.text = "+ 关注"
                    tvStatus.setBackgroundResource(R.drawable.red_15)
                    tvStatus.setTextColor(ContextCompat.getColor(tvStatus.context, R.color.white))
                }
            }
        }
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        with(ibs[position]) {
            val firstLetter = this.firstLetter
            // 如果当前position的前一条记录和自身有同样的letter时，剔除
            val prevFirstLetter = if (position - 1 >= 0) ibs[position - 1].firstLetter else " "
            if (prevFirstLetter == firstLetter) holder.tvLetter.visibility = View.GONE
            else {
                holder.tvLetter.visibility = View.VISIBLE
                holder.tvLetter.text = firstLetter
            }
            GlideEngine.loadRoundImage(context, avatar, holder.ivAvatar, R.drawable.default_avatar)
            holder.tvNickname.text = nickname
            holder.tvStatus.let {
                // This repeats the payload bind's styling, so both branches must be changed
                // together.
                if (state == 2) {
                    it.text = "已关注"
                    it.setBackgroundResource(R.drawable.blog_focus_y)
                    it.setTextColor(ContextCompat.getColor(it.context, R.color.txt_gray))
                } else {
                    it.text = "+ 关注"
                    it.setBackgroundResource(R.drawable.red_15)
                    it.setTextColor(ContextCompat.getColor(it.context, R.color.white))
                }
            }
        }
    }

    /**
     * Replaces all previous rows. Groups with a null addressBookList add nothing, and both group
     * order and order within each group are kept.
     */
    fun setData(data: List<ContactsLetterBean>) {
        ibs.clear()
        data.forEach {
            it.addressBookList?.forEach { i -> ibs.add(i) }
        }
        notifyDataSetChanged()
    }

    inner class ItemHolder(binding: ItemContactsBinding) : RecyclerView.ViewHolder(binding.root) {
        val tvLetter: TextView = binding.tvLetter
        val ivAvatar: ImageView = binding.ivAvatar
        val tvNickname: TextView = binding.tvNickname
        val tvStatus: TextView = binding.tvStatus
    }

    companion object {
        /**
         * 刷新关注状态的标识
         */
        const val REFRESH_STATE = 7
    }
}
