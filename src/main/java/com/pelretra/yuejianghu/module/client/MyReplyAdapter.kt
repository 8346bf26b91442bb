/*
 * Binds reply records to list rows and opens the related content when a row is tapped. Each row
 * shows avatar, nickname, content and time, a hint text chosen by keyType, and an optional image.
 * A tap on keyType 1 or 3 opens the video player with a one-item video list; any other keyType
 * opens the blog detail by article id. The adapter owns the replies list, which is replaced by
 * refreshData and extended by addMoreData.
 */
package com.pelretra.yuejianghu.module.client

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ItemMyReplyBinding
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.module.circle.blog.BlogDetailActivity
import com.pelretra.yuejianghu.module.client.bean.MyReplyBean
import com.pelretra.yuejianghu.module.video.VideoPlayActivity

class MyReplyAdapter(val context: Context) : RecyclerView.Adapter<MyReplyAdapter.ItemHolder>() {
    val replies = ArrayList<MyReplyBean>()

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ItemHolder {
        val holder= ItemHolder(ItemMyReplyBinding.inflate(LayoutInflater.from(context),viewGroup,false))
        holder.itemView.setOnClickListener {
            // adapterPosition is -1 when the holder is no longer bound to a row, so the click is
            // ignored instead of indexing the list.
            val index= holder.adapterPosition
            if(index==-1) return@setOnClickListener

            val bean= replies[index]
            when(bean.keyType){
                // The routing matches the hint texts in onBindViewHolder. If the needed video or
                // article is null, the tap does nothing.
                1,3->{
                    bean.video?.let {
                        val videos = arrayListOf(it)
                        val intent = Intent()
                        intent.setClass(context, VideoPlayActivity::class.java)
                        intent.putExtra("from", 0)
                        intent.putParcelableArrayListExtra("videos", videos)
                        context.startActivity(intent)
                    }
                }
                else -> {
                    bean.article?.let {
                        context.startActivity(Intent(context, BlogDetailActivity::class.java).apply {
                            putExtra("id",it.id)
                        })
                    }
                }
            }

        }

        return holder
    }

    override fun getItemCount() = replies.size

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val bean= replies[position]
        GlideEngine.loadRoundImage(context,bean.fromAvatar,holder.ivAvatar,R.drawable.default_avatar)
        holder.tvNickname.text = bean.fromNickname
        holder.tvContent.text = bean.content
        holder.tvTime.text = bean.createTime
        // keyType 1 and 3 give video hints, and 2 and every other value give the other hints,
        // mirroring the click routing.
        holder.tvHint.text = when(bean.keyType){
            1-> "评论了你的视频"
            3-> "回复了你的视频评论"
            2 -> "评论了你的悦信"
            else -> "回复了你的悦信评论"
        }

        val imageUrl= bean.imageUrl
        // Setting visibility in both branches stops a recycled row from keeping the previous
        // item's image state.
        if(imageUrl.isNullOrBlank()){
            holder.ivIcon.visibility = View.GONE
        }else{
            holder.ivIcon.visibility = View.VISIBLE
            GlideEngine.loadImage(context, bean.imageUrl, holder.ivIcon, R.drawable.default_image)
        }

    }

    fun refreshData(data: List<MyReplyBean>) {
        replies.clear()
        replies.addAll(data)
        // A full change notification is used because every row may differ after the list is
        // replaced.
        notifyDataSetChanged()
    }

    fun addMoreData(data: List<MyReplyBean>) {
        replies.addAll(data)
        // The inserted range starts at the old size, e.g. 20 rows plus 10 new gives start 20 and
        // count 10.
        notifyItemRangeInserted(replies.size - data.size, data.size)
    }


    /**
     * Caches the row's views once per holder; the icon's corner radius is set here, not on every
     * bind.
     */
    class ItemHolder(binding: ItemMyReplyBinding) : RecyclerView.ViewHolder(binding.root) {
        val ivAvatar= binding.ivAvatar
        val tvNickname = binding.tvNickname
        val tvTime = binding.tvTime
        val tvContent = binding.tvContent
        val tvHint = binding.tvHint
        val ivIcon = binding.ivIcon

        init {
            ivIcon.setRadius(5)
        }

    }

}
