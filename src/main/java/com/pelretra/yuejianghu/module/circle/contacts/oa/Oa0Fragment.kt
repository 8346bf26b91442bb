/*
 * Hosts one container that swaps between a department child fragment and a customer child
 * fragment, creating each lazily on first use and afterwards only toggling which one is visible.
 * The level and sort buttons first bring the customer fragment forward and then open a popup
 * anchored under the tapped button. The popup's selection is passed to the customer fragment's
 * levelRefresh or sortRefresh. The customer fragment is shown by default once the view is created.
 */
package com.pelretra.yuejianghu.module.circle.contacts.oa

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.blankj.utilcode.util.FragmentUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.FragmentOa0Binding
import com.pelretra.yuejianghu.module.BaseFragment

/**
 * OA系统
 */
class Oa0Fragment : BaseFragment() {

    companion object {
        fun newInstance(): Oa0Fragment {
            val args = Bundle()

            val fragment = Oa0Fragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var mViewBinding: FragmentOa0Binding? = null

    private var mDeptFragment: DeptFragment? = null

    private var mCustomerFragment: CustomerFragment? = null

    private var mLevelPop: LevelPop? = null
    private var mSortPop: SortPop? = null

    override fun getLayoutRoot(inflater: LayoutInflater, container: ViewGroup?): View {
        val binding = FragmentOa0Binding.inflate(inflater, container, false)
        mViewBinding = binding
        return binding.root
    }

    override fun afterCreate() {

        mViewBinding!!.run {
            llDept.setOnClickListener {
                clickDept()
            }

            llLevel.setOnClickListener {
                clickCustomer()
                showLevelPop()
            }

            llSort.setOnClickListener {
                clickCustomer()
                showSortPop()
            }
        }

        clickCustomer()
    }

    override fun onDestroyView() {
        // Clearing the binding lets the view hierarchy be released; after this, showLevelPop and
        // showSortPop would throw on mViewBinding!!.
        mViewBinding = null
        super.onDestroyView()
    }

    private fun clickDept() {
        if (mDeptFragment == null) {
            mDeptFragment = DeptFragment.newInstance()
            FragmentUtils.add(childFragmentManager, mDeptFragment!!, R.id.fl_fragment)
        }
        // showHide shows this fragment and hides every other child fragment in the manager, so
        // both children stay added and keep their state between switches.
        FragmentUtils.showHide(mDeptFragment!!, FragmentUtils.getFragments(childFragmentManager))
    }

    private fun clickCustomer() {

        if (mCustomerFragment == null) {
            mCustomerFragment = CustomerFragment.newInstance()
            FragmentUtils.add(childFragmentManager, mCustomerFragment!!, R.id.fl_fragment)
        }
        FragmentUtils.showHide(
            mCustomerFragment!!,
            FragmentUtils.getFragments(childFragmentManager)
        )

    }

    private fun showLevelPop() {
        if (mLevelPop == null) {
            // The popup is built once and reused; its callback targets mCustomerFragment, which
            // clickCustomer has already created before this runs.
            mLevelPop = LevelPop(context!!)  {
                mCustomerFragment?.levelRefresh(it)
            }
        }
        mLevelPop?.show(mViewBinding!!.llLevel)
    }

    private fun showSortPop() {
        if (mSortPop == null) {
            mSortPop = SortPop(context!!)  {
                mCustomerFragment?.sortRefresh(it)
            }
        }
        mSortPop?.show(mViewBinding!!.llSort)
    }
}
