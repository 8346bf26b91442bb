/*
 * Binds a list of VideoBean to item views showing a cover image and a love count shortened by
 * CommonHelper.convert2w. A tap on an item passes its adapter position to the onClick lambda.
 * Callers replace the list with refreshData or append to it with addMoreData.
 */
package com.pelretra.yuejianghu.module.video

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ItemClientVideoBinding
import com.pelretra.yuejianghu.helper.CommonHelper
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.module.video.bean.VideoBean
import com.pelretra.yuejianghu.widget.CornerImageView

class ClientVideoAdapter(val context: Context, val onClick: (Int) -> Unit) : RecyclerView.Adapter<ClientVideoAdapter.ItemHolder>() {
    val videos: ArrayList<VideoBean> = arrayListOf()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding: ItemClientVideoBinding = ItemClientVideoBinding.inflate(LayoutInflater.from(context), parent, false)
        return ItemHolder(binding).apply {
            itemView.setOnClickListener {
                // A holder that is being removed or is not yet laid out has no position, so the
                // tap is ignored instead of passing an invalid index.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                onClick.invoke(adapterPosition)
            }
        }
    }

    override fun getItemCount() = videos.size

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val video = videos[position]
        GlideEngine.loadImage(context,video.cover,holder.ivCover,R.drawable.default_image)
        holder.tvCount.text= CommonHelper.convert2w(video.loveCount.toString(), "w")
    }

    fun refreshData(data: List<VideoBean>) {
        this.videos.clear()
        this.videos.addAll(data)
        notifyDataSetChanged()
    }
    fun addMoreData(data: List<VideoBean>) {
        videos.addAll(data)
        // The inserted range starts at the old size: with 10 items and 5 added, the size becomes
        // 15, and the notified range starts at 10 with a count of 5.
        notifyItemRangeInserted(videos.size - data.size, data.size)
    }

    inner class ItemHolder(binding: ItemClientVideoBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The corner radius is set once, when the holder is created, not on every bind.
         */
        val ivCover: CornerImageView =binding.ivCover.apply {
            setRadius(8)
        }
        val tvCount:TextView=binding.tvCount
    }
}
