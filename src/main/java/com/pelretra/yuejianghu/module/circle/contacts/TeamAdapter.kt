/*
 * Shows a list of team members in a RecyclerView, with each row inflated from ItemTeamBinding and
 * filled from one TeamBean. The adapter owns the teams list, and callers replace, append to or
 * empty it through refreshData, addMoreData and clearData. Each of these changes the list before
 * sending the matching change notification. ItemHolder keeps the row's views, so binding only sets
 * text and loads the avatar.
 */
package com.pelretra.yuejianghu.module.circle.contacts

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ItemTeamBinding
import com.pelretra.yuejianghu.helper.GlideEngine

class TeamAdapter(val context: Context) : RecyclerView.Adapter<TeamAdapter.ItemHolder>() {

    /**
     * The list is public and mutable, so changing it directly skips the notifications that the
     * three methods below send.
     */
    val teams = ArrayList<TeamBean>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = ItemTeamBinding.inflate(LayoutInflater.from(context), parent, false)
        return ItemHolder(binding)
    }

    override fun getItemCount(): Int = teams.size

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val bean = teams[position]
        GlideEngine.loadRoundImage(context, bean.avatar, holder.ivAvatar, R.drawable.default_avatar)
        holder.tvNickname.text = bean.nickname
        holder.tvJoin.text = bean.joinTime
        // The count is wrapped in a fixed prefix and a ">" suffix, so firstTeamCount 5 shows as
        // "直属5人>".
        holder.tvCount.text = "直属" + bean.firstTeamCount + "人>"
        holder.tvCommission.text = "￥" + bean.weekCommission
        holder.tvLogin.text = bean.lastLoginTime
        holder.tvYesterday.text = bean.yesterdayLiveCount.toString()
        holder.tvMonth.text = bean.monthLiveCount.toString()
    }

    inner class ItemHolder(binding: ItemTeamBinding) : RecyclerView.ViewHolder(binding.root) {
        val ivAvatar: ImageView = binding.ivAvatar
        val tvNickname: TextView = binding.tvNickname
        val tvJoin: TextView = binding.tvJoin
        val tvCount: TextView = binding.tvCount
        val tvCommission: TextView = binding.tvCommission
        val tvLogin: TextView = binding.tvLogin
        val tvYesterday: TextView = binding.tvYesterday
        val tvMonth: TextView = binding.tvMonth
    }

    fun refreshData(data: List<TeamBean>) {
        teams.clear()
        teams.addAll(data)
        notifyDataSetChanged()
    }
    fun addMoreData(data: List<TeamBean>) {
        teams.addAll(data)
        // The start index is the old size: 10 rows plus 5 new gives a size of 15, so 5 items are
        // reported as inserted at index 10.
        notifyItemRangeInserted(teams.size - data.size, data.size)
    }
    fun clearData() {
        teams.clear()
        notifyDataSetChanged()
    }
}
