/*
 * Backs a list of friends using the fan row layout with its status label hidden. Tapping a row
 * opens ClientCenterActivity for that friend's id. refreshData replaces the whole list, while
 * addMoreData appends a page and reports only the inserted range.
 */
package com.pelretra.yuejianghu.module.circle.contacts

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ItemFanBinding
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.module.client.ClientCenterActivity

class FriendAdapter(val context: Context) : RecyclerView.Adapter<FriendAdapter.ItemHolder>() {

    val friends = ArrayList<FanBean>()

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): ItemHolder {

        val viewBinding = ItemFanBinding.inflate(LayoutInflater.from(context), p0, false)
        val holder = ItemHolder(viewBinding)
        holder.itemView.setOnClickListener {
            // The holder may no longer be bound by the time of the tap; NO_POSITION means there is
            // no row to open.
            val position = holder.getAdapterPosition()
            if (position == RecyclerView.NO_POSITION) {
                return@setOnClickListener
            }
            val intent = Intent()
            intent.setClass(context, ClientCenterActivity::class.java)
            // The receiving activity reads the friend's id under the key "id".
            intent.putExtra("id", friends[position].id)
            context.startActivity(intent)
        }
        return holder
    }

    override fun getItemCount(): Int {
        return friends.size
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val bean = friends[position]
        GlideEngine.loadRoundImage(context, bean.avatar, holder.ivAvatar, R.drawable.default_avatar)
        holder.tvNickname.text = bean.nickname
    }

    fun refreshData(data: List<FanBean>)
    {
        friends.clear()
        friends.addAll(data)
        notifyDataSetChanged()
    }

    fun addMoreData(data: List<FanBean>)
    {
        friends.addAll(data)
        // The inserted range starts at the old size, e.g. 10 rows plus 5 gives start 10, count 5.
        notifyItemRangeInserted(friends.size - data.size, data.size)
    }

    inner class ItemHolder(binding: ItemFanBinding) : RecyclerView.ViewHolder(binding.getRoot()) {

        val ivAvatar: ImageView
        val tvNickname: TextView
        val tvStatus : TextView

        init {
            ivAvatar = binding.ivAvatar
            tvNickname = binding.tvNickname
            tvStatus = binding.tvStatus
            // INVISIBLE rather than GONE keeps the label's space, so rows keep the same layout as
            // fan rows.
            tvStatus.visibility = View.INVISIBLE
        }
    }
}
