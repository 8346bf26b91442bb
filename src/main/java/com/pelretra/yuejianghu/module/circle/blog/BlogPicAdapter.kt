/*
 * Shows up to three thumbnails of a blog's images in a RecyclerView, marks video items with a play
 * icon, and puts a total-count label on the third tile when there are more than three. Tapping any
 * tile opens BlogDetailActivity for the blog held in the mutable blog property, so that property
 * has to be set before the user can tap.
 */
package com.pelretra.yuejianghu.module.circle.blog

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.bean.ImageBean
import com.pelretra.yuejianghu.databinding.ItemBlogPicBinding
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.widget.CornerImageView

import java.util.ArrayList

/**
 *
 *@description:满足多图显示

 */
class BlogPicAdapter(val context: Context, private val pics: ArrayList<ImageBean>) :
    RecyclerView.Adapter<BlogPicAdapter.ItemHolder>() {
    /**
     * Only the click listener reads this, and it uses !!, so a tap while it is still null throws.
     */
    var blog: BlogBean? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val binding = ItemBlogPicBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        val holder = ItemHolder(binding)
        holder.itemView.setOnClickListener {
            val intent = Intent()
            intent.setClass(context, BlogDetailActivity::class.java)
            intent.putExtra("id", blog!!.id)
            context.startActivity(intent)
        }
        return holder
    }

    override fun getItemCount(): Int {
        // Caps the grid at three tiles, and an empty list shows none.
        return Math.min(3, pics.size)
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val bean = pics[position]
        GlideEngine.loadImage(
            context, bean.url, holder.pic,
            R.drawable.default_image
        )
        // Both overlays are hidden first because a recycled holder may still show them from an
        // earlier position.
        holder.count.visibility = View.GONE
        holder.play.visibility = View.GONE
        if (bean.isVideo) {
            holder.play.visibility = View.VISIBLE
        }
        val size = pics.size
        if (size > 3) {
            if (position == 2) {
                holder.count.visibility = View.VISIBLE
                var count = size
                // Example: five items with a video at index 0 give 共4张. Only index 0 is checked
                // for a video.
                if (pics[0].isVideo) count -= 1 //去除视频
                holder.count.text = "共" + count + "张"
            }
        }
    }

    inner class ItemHolder(binding: ItemBlogPicBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val pic: CornerImageView = binding.ivPic
        val play: ImageView = binding.ivPlay
        val count: TextView = binding.tvCount

        init {
            pic.setRadius(5)
        }
    }

}
