/*
 * Shows a list of fans in a RecyclerView, each row with a rounded avatar, a nickname and a
 * follow-status button. Tapping the status button stores the row position in operateIndex and
 * passes that fan to onFocusOrNot. Tapping elsewhere on the row opens ClientCenterActivity for
 * that fan's id. A change notification carrying REFRESH_STATE restyles only the status button.
 * refreshData replaces the list and addMoreData appends a page to it.
 */
package com.pelretra.yuejianghu.module.circle.contacts

import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ItemFanBinding
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.module.client.ClientCenterActivity

class FanAdapter(
    val context: Context,
    val onFocusOrNot: (item: FanBean) -> Unit
) : RecyclerView.Adapter<FanAdapter.ItemHolder>() {

    companion object {
        /**
         * Payload value that the three-argument onBindViewHolder compares against the first
         * payload.
         */
        const val REFRESH_STATE = 7
    }

    val fans = arrayListOf<FanBean>()

    /**
     * Starts at -1 and keeps the last tapped position after the callback returns.
     */
    var operateIndex = -1

    inner class ItemHolder(binding: ItemFanBinding) : RecyclerView.ViewHolder(binding.root) {
        val ivAvatar: ImageView = binding.ivAvatar
        val tvNickname: TextView = binding.tvNickname
        val tvStatus: TextView = binding.tvStatus
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val holder = ItemHolder(
            ItemFanBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
        holder.tvStatus.setOnClickListener {
            // The tapped position is kept in operateIndex.
            operateIndex = holder.adapterPosition
            // adapterPosition is -1 when the holder has no current position, so the tap is ignored
            // and operateIndex stays -1.
            if (operateIndex == -1)
                return@setOnClickListener
            onFocusOrNot(fans[operateIndex])
        }
        holder.itemView.setOnClickListener {
            val position = holder.adapterPosition
            if (position == -1)
                return@setOnClickListener
            val intent = Intent()
            intent.setClass(context, ClientCenterActivity::class.java)
            // The fan's id travels under the extra key "id".
            intent.putExtra("id", fans[position].id)
            context.startActivity(intent)
        }
        return holder
    }

    override fun getItemCount() = fans.size

    override fun onBindViewHolder(holder: ItemHolder, position: Int, payloads: MutableList<Any>) {
        // No payloads means a full bind, so avatar, nickname and status are all reset.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else if (payloads[0] == REFRESH_STATE) {
            holder.tvStatus.apply {
                // isDouble == 1 shows the grey mutual-follow style; any other value shows the red
                // follow button.
                if (fans[position].isDouble == 1) {
                    text = "已互关"
                    setBackgroundResource(R.drawable.blog_focus_y)
                    setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.txt_gray
                        )
                    )
                } else {
                    text = "+ 关注"
                    setBackgroundResource(R.drawable.red_15)
                    setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.white
                        )
                    )
                }
            }
        }
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = fans[position]
        // default_avatar is passed along with the avatar URL for the rounded image.
        GlideEngine.loadRoundImage(context, item.avatar, holder.ivAvatar, R.drawable.default_avatar)
        holder.tvNickname.text = item.nickname
        holder.tvStatus.apply {
            if (item.isDouble == 1) {
                text = "已互关"
                setBackgroundResource(R.drawable.blog_focus_y)
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.txt_gray
                    )
                )
            } else {
                text = "+ 关注"
                setBackgroundResource(R.drawable.red_15)
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
            }
        }
    }

    fun refreshData(data: List<FanBean>) {
        fans.clear()
        fans.addAll(data)
        // The whole list is replaced, so every row is rebound.
        notifyDataSetChanged()
    }

    fun addMoreData(data: List<FanBean>) {
        fans.addAll(data)
        // Start index is the old size: with 10 rows and 5 new ones, size becomes 15 and rows 10 to
        // 14 are inserted.
        notifyItemRangeInserted(fans.size - data.size, data.size)
    }

}
