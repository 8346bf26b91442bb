/*
 * Feeds a pager with one rounded, center-cropped image page per banner, loading each picture from
 * the banner's imageUrl. Pages are built and added to the container only when the pager asks for a
 * position, and removed again when it drops them.
 */
package com.pelretra.yuejianghu.module.buy

import android.content.Context
import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.widget.CornerImageView

class BannerAdapter(
    val context: Context,
    private val banners: List<BannerBean>
) : PagerAdapter() {

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // The page view itself is returned as the key object, so an identity check is enough.
        return view == `object`
    }

    override fun getCount(): Int {
        return banners.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val ivCover = CornerImageView(context) //初始化图片控件
        ivCover.setRadius(10)
        ivCover.scaleType = ImageView.ScaleType.CENTER_CROP
        container.addView(ivCover, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Position indexes banners directly and must be below getCount.
        GlideEngine.loadImage(context, banners[position].imageUrl, ivCover)
        return ivCover
    }
}
