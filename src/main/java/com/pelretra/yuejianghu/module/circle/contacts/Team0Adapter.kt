/*
 * Binds TeamBean records into item_team0 rows, keeping its own list that Team0Fragment replaces
 * with refreshData or extends with addMoreData.
 */
package com.pelretra.yuejianghu.module.circle.contacts

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ItemTeam0Binding
import com.pelretra.yuejianghu.helper.GlideEngine

class Team0Adapter(val context: Context) : RecyclerView.Adapter<Team0Adapter.ItemHolder>() {

    /**
     * Backing list for every row; getItemCount and binding read it by position.
     */
    val teams = ArrayList<TeamBean>()

    inner class ItemHolder(binding: ItemTeam0Binding) : RecyclerView.ViewHolder(binding.root) {
        val ivAvatar = binding.ivAvatar
        val tvNickname = binding.tvNickname
        val tvTime = binding.tvTime
        val tvReward = binding.tvReward
        val tvCur = binding.tvCurrent
        val tvLast = binding.tvLast
        val tvCount = binding.tvCount
        val tvLevel = binding.tvLevel

        init {
            // Set once per holder, so it is not repeated on every bind.
            ivAvatar.setRadius(9)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = ItemTeam0Binding.inflate(LayoutInflater.from(context), parent, false)
        return ItemHolder(binding)
    }

    override fun getItemCount(): Int {
        return teams.size
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = teams[position]
        GlideEngine.loadImage(context, item.avatar, holder.ivAvatar, R.drawable.default_avatar)
        holder.tvNickname.text = item.nickname
        holder.tvTime.text = item.createTime
        // Reward is shown behind a yuan sign, and the team count inside the direct-members label.
        holder.tvReward.text = "￥${item.reward}"
        holder.tvCur.text = item.thisMonthTeamCount.toString()
        holder.tvLast.text = item.lastMonthTeamCount.toString()
        holder.tvCount.text = "直属${item.teamCount}人"
        holder.tvLevel.text = item.vipName
    }

    fun refreshData(data: List<TeamBean>) {
        teams.clear()
        teams.addAll(data)
        // A full reload redraws every row.
        notifyDataSetChanged()
    }

    fun addMoreData(data: List<TeamBean>) {
        teams.addAll(data)
        // New rows start at the old size: 10 rows plus 5 gives start 15 - 5 = 10, count 5.
        notifyItemRangeInserted(teams.size - data.size, data.size)
    }

    /**
     * Empties the list and redraws.
     */
    fun clearData() {
        teams.clear()
        notifyDataSetChanged()
    }

}
