/*
 * Pager adapter that serves a fixed list of three drawables, each as a full-size ImageView loaded
 * with Glide. The ImageView itself is returned as the page key, which isViewFromObject and
 * destroyItem depend on. Tapping the last page records that the introduction was shown, opens
 * MainActivity and finishes the host activity.
 */
package com.pelretra.yuejianghu.module.client.login

import android.app.Activity
import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.module.MainActivity

class GuideAdapter(activity: Activity) : PagerAdapter() {

    private var mActivity: Activity = activity

    private val mArray: Array<Int> = arrayOf(R.drawable.guide1, R.drawable.guide2, R.drawable.guide3)

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The cast works because instantiateItem returns the added view as the page object.
        container.removeView(`object` as View)
    }

    /**
     * Compares by identity, because the page key and the page view are the same instance.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun getCount(): Int = mArray.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(mActivity)
        imageView.scaleType = ImageView.ScaleType.FIT_XY
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        Glide.with(mActivity).load(mArray[position]).into(imageView)
        imageView.setOnClickListener {
            // The position is captured when the page is created. With three images only page 2
            // reacts to taps, and taps on the other pages are ignored.
            if (position == count - 1) {
                // The flag is written before the activity switch, so it is stored even though this
                // activity finishes right after.
                SPUtils.getInstance().put("introductionShowed", true)
                ActivityUtils.startActivity(MainActivity::class.java)
                mActivity.finish()
            }
        }
        return imageView
    }

}
