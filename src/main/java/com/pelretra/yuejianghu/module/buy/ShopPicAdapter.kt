/*
 * Pager adapter for a rounded gallery: an optional video page comes first, followed by the
 * pictures. getCount and instantiateItem share one offset rule. When videoId is not blank, page 0
 * is the player and page n shows pics[n-1]; otherwise page n shows pics[n]. Each page is a
 * CardView added to the container and returned as the page key. isViewFromObject then compares
 * that key by equality, and destroyItem removes it.
 */
package com.pelretra.yuejianghu.module.buy

import android.content.Context
import android.support.v4.view.PagerAdapter
import android.support.v7.widget.CardView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.blankj.utilcode.util.SizeUtils
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.view.DetailPlayer

class ShopPicAdapter(
    val context: Context,
    private val videoId: String? = null,
    private val videoCover: String? = null,
    private val pics: List<String>?
) : PagerAdapter() {

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    /**
     * Example: 3 pictures plus a video gives 4 pages. A null pics list with a video gives 1 page.
     * No video and null pics gives 0.
     */
    override fun getCount(): Int {
        var c = pics?.size ?: 0
        if (!videoId.isNullOrBlank()) {
            c++
        }
        return c
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val cardView = CardView(context).apply {
            radius = SizeUtils.dp2px(10f).toFloat()
            cardElevation = 0f
        }
        // The page must be attached to the container here; the pager only receives the returned
        // key.
        container.addView(cardView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Without a video, a page exists only if pics has entries, so pics is non-null on this
        // path.
        if (videoId.isNullOrBlank()) {
            val imageView = ImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                layoutParams = params
            }
            cardView.addView(imageView)
            GlideEngine.loadImage(context, pics!![position], imageView)
        } else {
            if (position == 0) {
                val player = DetailPlayer(context)
                player.layoutParams = params
                player.setUp(videoId, "", 0)
                // The cover URL is asserted non-null whenever a video id is set. A null cover with
                // a video throws here.
                GlideEngine.loadImage(player.context, videoCover!!, player.thumbImageView)
                cardView.addView(player)
            } else {
                val imageView = ImageView(context).apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    layoutParams = params
                }
                cardView.addView(imageView)
                // The index is shifted past the video page: position 2 loads pics[1].
                GlideEngine.loadImage(context, pics!![position - 1], imageView)
            }
        }

        return cardView
    }
}
