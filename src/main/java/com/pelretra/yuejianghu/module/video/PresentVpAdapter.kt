/*
 * Shows a three-page pager of present lists taken from one PresentGroupBean: page 0 is hotList, 1
 * is richList and 2 is nobleList. A page whose list is null or empty shows centred white
 * placeholder text. Any other page shows a four-column grid backed by a PresentGvAdapter, which
 * receives this pager as well as the list. Each grid adapter built is kept in mAdapters, so
 * clearCheck and refreshAll can reach every grid page created so far.
 */
package com.pelretra.yuejianghu.module.video

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v4.view.PagerAdapter
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.TextView
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.module.video.bean.PresentBean
import com.pelretra.yuejianghu.module.video.bean.PresentGroupBean

class PresentVpAdapter(
    val context: Context,
    private val group: PresentGroupBean
) : PagerAdapter() {
    /**
     * Only grid pages add an entry here, and nothing is removed, so placeholder pages are never
     * included.
     */
    private val mAdapters = ArrayList<PresentGvAdapter>()
    var currentBean: PresentBean? = null

    override fun isViewFromObject(view: View, any: Any): Boolean {
        return view == any
    }

    override fun getCount(): Int {
        // Fixed at three pages, matching positions 0 to 2 in instantiateItem.
        return 3
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val list = when (position) {
            0 -> group.hotList
            1 -> group.richList
            2 -> group.nobleList
            else -> group.hotList
        }
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Null and empty are handled the same way; for example, a null nobleList gives page 2 the
        // placeholder text instead of a grid.
        return if (list.isNullOrEmpty()) {
            val tv = TextView(context)
            tv.gravity = Gravity.CENTER
            tv.setTextColor(ContextCompat.getColor(context, R.color.white))
            tv.text = "暂无数据"
             container.addView(tv, params)
             tv
        } else {
            val gv = GridView(context)
            gv.cacheColorHint = 0
            gv.setSelector(R.color.transparent)
            gv.numColumns = 4
            gv.isVerticalScrollBarEnabled = false
            container.addView(gv, params)

            // Passing this gives each grid adapter a reference back to the pager that owns it.
            val adapter = PresentGvAdapter(context, this, list)
            gv.adapter = adapter
            mAdapters.add(adapter)
             gv
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {

    }

    /**
     * Only resets the checked flags in the data; the grids show the change once refreshAll calls
     * notifyDataSetChanged.
     */
    fun clearCheck() {
        mAdapters.forEach {
            it.data.forEach {
                it.checked = false
            }
        }

    }

    fun refreshAll() {
        mAdapters.forEach {
            it.notifyDataSetChanged()
        }
    }
}
