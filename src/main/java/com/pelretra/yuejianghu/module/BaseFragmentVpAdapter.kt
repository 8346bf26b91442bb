/*
 * Supplies a fixed list of fragments to a ViewPager, with optional tab titles matched by position.
 */
package com.pelretra.yuejianghu.module

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.view.ViewGroup

/**
 * When titles is given, it needs an entry for every fragment position; without it, getPageTitle
 * returns null.
 */
class BaseFragmentVpAdapter(fm: FragmentManager?, private val titles: List<String>?, private val fragments: List<Fragment>) : FragmentPagerAdapter(fm) {

    constructor(fm: FragmentManager?, fragments: List<Fragment>) : this(fm, null, fragments)

    override fun getItem(position: Int): Fragment {
        // Returns the instance already held in fragments rather than creating a new one.
        return fragments[position]
    }

    override fun getCount() = fragments.size

    // Pages are kept alive; fragments are never destroyed
    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles?.let { it[position] }
    }

}
