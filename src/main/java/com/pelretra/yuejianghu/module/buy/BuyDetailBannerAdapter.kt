/*
 * Shows a detail banner as pager pages: an optional video player first, then one center-cropped
 * image per picture URL. getCount and instantiateItem share the same position mapping, which
 * shifts picture indexes by one when a video is present. Each created view is added to the
 * container and returned as its own page key, so isViewFromObject compares the view with that key
 * and destroyItem removes it.
 */
package com.pelretra.yuejianghu.module.buy

import android.content.Context
import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.view.DetailPlayer

class BuyDetailBannerAdapter(val context: Context, private val videoId: String? = null,private val videoCover: String? = null, private val pics: List<String>?) : PagerAdapter() {
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getCount(): Int {
        // Pictures plus one page for a non-blank videoId, e.g. 3 pictures with a video give 4
        // pages; null pictures without a video give 0 pages.
        return (if (pics != null) { pics.size } else { 0 }) + if (videoId.isNullOrBlank()) { 0 } else { 1 }
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        if (videoId.isNullOrBlank()) {
            val imageView = ImageView(context)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            imageView.layoutParams = lp
            container.addView(imageView)
            // Without a video, position maps straight to the picture index.
            GlideEngine.loadImage(context, pics!![position], imageView)
            return imageView
        } else {
            // With a video, the player takes the first page and pictures follow
            if (position == 0) {
                val player = DetailPlayer(context)
                player.layoutParams = lp
                player.setUp(videoId, "", 0)
                // The cover is loaded into the player's thumbnail view.
                GlideEngine.loadImage(player.context, videoCover!!, player.thumbImageView)
                container.addView(player)
                return player
            } else {
                val imageView = ImageView(context)
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                imageView.layoutParams = lp
                container.addView(imageView)
                // Position 1 shows pics[0]. With a video and null pics, getCount is 1, so this
                // branch is not reached.
                GlideEngine.loadImage(context, pics!![position - 1], imageView)
                return imageView
            }
        }
    }
}
