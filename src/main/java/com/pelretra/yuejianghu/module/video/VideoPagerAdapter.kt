/*
 * Feeds a RecyclerView of full-page video items, each showing a cover image under a VideoInfoView
 * overlay. The videos list is the only data source: refreshData replaces it, and addMoreData
 * appends to it, each issuing the matching notify call. A bind carrying the REFRESH_STATUS payload
 * only refreshes the overlay's state instead of reloading the cover. The shared click listener is
 * handed to each item's overlay on every full bind.
 */
package com.pelretra.yuejianghu.module.video

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.pelretra.yuejianghu.databinding.ItemPagerVideoBinding
import com.pelretra.yuejianghu.helper.BangsHelper
import com.pelretra.yuejianghu.module.video.bean.VideoBean
import com.pelretra.yuejianghu.module.video.widget.OnInfoItemClickListener
import com.pelretra.yuejianghu.module.video.widget.VideoInfoView

class VideoPagerAdapter(val context: Context) : RecyclerView.Adapter<VideoPagerAdapter.ItemHolder>() {
    val videos = ArrayList<VideoBean>()
    var onInfoItemClickListener: OnInfoItemClickListener? = null

    inner class ItemHolder(binding: ItemPagerVideoBinding) : RecyclerView.ViewHolder(binding.root) {
        val ivThumb = binding.ivThumb
        val vInfo = binding.vInfo
        val flFather = binding.flFather

        init {
            // The overlay's bottom margin is set once per holder: 10dp when
            // BangsHelper.videoLayoutForm is FORM_MARGIN_TOP_BOTTOM, otherwise 60dp.
            val params = binding.vInfo.layoutParams as FrameLayout.LayoutParams
            params.bottomMargin = if (BangsHelper.videoLayoutForm == BangsHelper.FORM_MARGIN_TOP_BOTTOM) SizeUtils.dp2px(10f) else SizeUtils.dp2px(60f)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        return ItemHolder(ItemPagerVideoBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun getItemCount(): Int {
        return videos.size
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means a full rebind. Otherwise only the first payload is read, and
        // it must be an Int or the cast throws.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            val type = payloads[0] as Int
            if (type == REFRESH_STATUS) {
                holder.vInfo.refreshState()
            }
        }
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val videoBean = videos[position]
        // The listener only adjusts the scale type; returning false from both callbacks lets Glide
        // still apply its default handling to the target.
        Glide.with(context).load(videoBean.cover).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(p0: GlideException?, p1: Any?, p2: Target<Drawable>?, p3: Boolean): Boolean {
                return false
            }

            override fun onResourceReady(p0: Drawable?, p1: Any?, p2: Target<Drawable>?, p3: DataSource?, p4: Boolean): Boolean {
                val width = p0!!.intrinsicWidth
                // This is the height-to-width ratio. For example, a 1080x2400 cover gives 2.22 and
                // gets FIT_XY, while a 1080x1080 cover gives 1.0 and gets FIT_CENTER.
                val hw = p0.intrinsicHeight.toFloat() / width.toFloat()
                // Covers at least as tall as 16:9 portrait fill the view, wider ones are fitted
                holder.ivThumb.scaleType = if (hw < 16 / 9f) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.FIT_XY
                return false
            }

        }).into(holder.ivThumb)
        holder.vInfo.setVideoInfo(videoBean)
        // This is reassigned on each full bind, so a listener set after the adapter is created
        // still reaches items as they are rebound.
        holder.vInfo.onInfoItemClickListener = onInfoItemClickListener
    }

    fun refreshData(data: List<VideoBean>) {
        videos.clear()
        videos.addAll(data)
        notifyDataSetChanged()
    }

    fun addMoreData(data: List<VideoBean>) {
        videos.addAll(data)
        // Insertion starts at the old size. For example, with 10 existing items plus 5 new ones,
        // the range starts at 10 with a count of 5.
        notifyItemRangeInserted(videos.size - data.size, data.size)
    }

    companion object {
        /**
         * This is the payload value that the payload-aware onBindViewHolder checks to do a
         * state-only refresh.
         */
        const val REFRESH_STATUS = 1
    }
}
