/*
 * Holds the received-like records in tops and binds each one to a row with the liker's avatar,
 * nickname, time, a label naming what was liked, and an optional thumbnail. keyType decides both
 * the label and where a tap leads: 1, 3 and 5 open the video player, and any other value opens the
 * article detail. refreshData replaces the list, and addMoreData appends a page with a ranged
 * insert notification.
 */
package com.pelretra.yuejianghu.module.client

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ItemPresentRecordBinding
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.module.circle.blog.BlogDetailActivity
import com.pelretra.yuejianghu.module.client.bean.MyTopBean
import com.pelretra.yuejianghu.module.video.VideoPlayActivity

class MyTopAdapter(
        val context: Context
) : RecyclerView.Adapter<MyTopAdapter.ItemHolder>() {

    /**
     * Backing list; in this class only refreshData and addMoreData change it, and each follows the
     * change with a notify call.
     */
    val tops = ArrayList<MyTopBean>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val holder = ItemHolder(ItemPresentRecordBinding.inflate(LayoutInflater.from(context), parent, false))
        // The listener is set once per holder and reads adapterPosition at click time, so it
        // follows whichever record is bound; NO_POSITION clicks are ignored.
        holder.itemView.setOnClickListener {
            val pos = holder.adapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            val top = tops[pos]
            when (top.keyType) {
                1, 3, 5 -> { //视频相关
                    // A record without a video (or, below, without an article) ignores the tap.
                    val video = top.video ?: return@setOnClickListener
                    val intent = Intent()
                    intent.setClass(context, VideoPlayActivity::class.java)
                    intent.putExtra("from", 0)
                    // The player takes a parcelable list, here holding just this one video.
                    intent.putParcelableArrayListExtra("videos", arrayListOf(video))
                    context.startActivity(intent)
                }
                else -> { //悦信相关
                    val temp = top.article ?: return@setOnClickListener
                    val intent = Intent(context, BlogDetailActivity::class.java)
                    intent.putExtra("id", temp.id)
                    context.startActivity(intent)
                }
            }
        }
        return holder
    }

    override fun getItemCount() = tops.size

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val top = tops[position]
        GlideEngine.loadRoundImage(context, top.fromAvatar, holder.ivAvatar, R.drawable.default_avatar)
        holder.tvNickname.text = top.fromNickname
        holder.tvTime.text = top.createTime
        // keyType 1, 3 and 5 name a video, its comment or its reply; 2 and 4 name an article or
        // its comment; any other value falls through to the article-reply text.
        holder.tvContent.text = StringBuilder("TA赞了你的").append(
                when (top.keyType) {
                    1 -> "视频"
                    2 -> "悦信"
                    3 -> "视频评论"
                    4 -> "悦信评论"
                    5 -> "视频回复"
                    else -> "悦信回复"
                }).toString()
        // The thumbnail is hidden when imageUrl is null or blank and shown again otherwise,
        // because holders are reused across rows.
        if (top.imageUrl.isNullOrBlank()) holder.ivIcon.visibility = View.GONE
        else {
            holder.ivIcon.visibility = View.VISIBLE
            GlideEngine.loadImage(context, top.imageUrl, holder.ivIcon, R.drawable.default_image)
        }
    }

    fun refreshData(data: List<MyTopBean>) {
        tops.clear()
        tops.addAll(data)
        notifyDataSetChanged()
    }

    fun addMoreData(data: List<MyTopBean>) {
        tops.addAll(data)
        // The start index is the old size: with 20 items and 10 added, the range starts at 20 and
        // covers 10 items.
        notifyItemRangeInserted(tops.size - data.size, data.size)
    }

    inner class ItemHolder(binding: ItemPresentRecordBinding) : RecyclerView.ViewHolder(binding.root) {
        val ivAvatar = binding.ivAvatar
        val tvNickname = binding.tvNickname
        val tvTime = binding.tvTime
        val tvContent = binding.tvContent
        /**
         * The corner radius is set once when the holder is created, not on every bind.
         */
        val ivIcon = binding.ivIcon.apply { setRadius(5) }
    }
}
