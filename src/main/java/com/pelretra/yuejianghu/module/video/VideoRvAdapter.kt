/*
 * Shows a list of videos in a RecyclerView, one card per video with cover, introduction text,
 * round avatar and nickname, and reports taps by adapter position. The caller controls `videos`
 * through clearData, refreshData (replace everything) and addMoreData (append a page). Each of
 * these changes the list first and then notifies the adapter, so the counts stay in step with
 * getItemCount.
 */
package com.pelretra.yuejianghu.module.video

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ItemVideoBinding
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.module.video.bean.VideoBean
import com.pelretra.yuejianghu.widget.CornerImageView

class VideoRvAdapter(val context: Context,
                     val onClick:(Int)->Unit)
    : RecyclerView.Adapter<VideoRvAdapter.ItemHolder>(){

    val videos = ArrayList<VideoBean>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = ItemVideoBinding.inflate(LayoutInflater.from(context), parent, false)
        val holder = ItemHolder(binding)
        holder.itemView.setOnClickListener {
            val pos = holder.adapterPosition
            // adapterPosition is -1 while the holder has no valid position, for example after
            // removal before the next layout, so such taps are dropped.
            if (pos == -1) return@setOnClickListener
            this.onClick.invoke(pos)
        }
        return holder
    }

    override fun getItemCount() = videos.size

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val video = videos[position]
        GlideEngine.loadImage(context, video.cover, holder.ivCover, R.drawable.default_image)
        holder.tvTitle.text = video.introduction
        // `avatar` is force-unwrapped here, so a null avatar throws NullPointerException during
        // binding.
        GlideEngine.loadRoundImage(context, video.avatar!!, holder.ivAvatar, R.drawable.default_avatar)
        holder.tvNickname.text = video.nickname
    }

    fun clearData(){
        videos.clear()
        notifyDataSetChanged()
    }

    fun refreshData(data: List<VideoBean>){
        videos.clear()
        videos.addAll(data)
        notifyDataSetChanged()
    }

    fun addMoreData(data: List<VideoBean>) {
        videos.addAll(data)
        // The insert starts at the old size. For example, 10 existing items plus 5 new ones
        // inserts at index 10 with a count of 5.
        notifyItemRangeInserted(videos.size - data.size, data.size)
    }


    inner class ItemHolder(binding: ItemVideoBinding)
        : RecyclerView.ViewHolder(binding.root) {
        val ivCover: CornerImageView = binding.ivCover.apply {
            setRadius(10)
        }
        val tvTitle: TextView = binding.tvTitle
        val ivAvatar: ImageView = binding.ivAvatar
        val tvNickname: TextView = binding.tvNickname
    }
}
