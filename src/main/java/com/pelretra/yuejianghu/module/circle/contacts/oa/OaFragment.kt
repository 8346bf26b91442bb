/*
 * Hosts the same department and customer child fragments behind a two-tab switcher, moving an
 * indicator view under the selected tab and showing one child while hiding the other. Which tab
 * opens first depends on the parent: inside a ContactsFragment whose staffLevel is 3, the tab bar
 * is hidden and only the customer list is shown, and any other level shows the tabs and starts on
 * departments. With any other parent, no child is shown until a tab is clicked.
 */
package com.pelretra.yuejianghu.module.circle.contacts.oa

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.blankj.utilcode.util.FragmentUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.FragmentOaBinding
import com.pelretra.yuejianghu.module.BaseFragment
import com.pelretra.yuejianghu.module.circle.contacts.ContactsFragment

/**
 * OA家
 */
class OaFragment : BaseFragment() {

    companion object {
        fun newInstance(): OaFragment {
            val args = Bundle()

            val fragment = OaFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var mViewBinding: FragmentOaBinding? = null

    private var mDeptFragment: DeptFragment? = null

    private var mCustomerFragment: CustomerFragment? = null

    override fun getLayoutRoot(inflater: LayoutInflater, container: ViewGroup?): View {
        val binding = FragmentOaBinding.inflate(inflater, container, false)
        mViewBinding = binding

        return binding.root
    }

    override fun afterCreate() {

        mViewBinding!!.run {
            tvDept.setOnClickListener {
                clickDept()
            }
            tvCustomer.setOnClickListener {
                clickCustomer()
            }

            when (val parent = parentFragment) {
                is ContactsFragment -> {
                    // paramBean must already be set on the parent, or the !! throws here.
                    if (parent.paramBean!!.staffLevel == 3) {//员工级别为3时隐藏标签，只显示客户
                        llTab.visibility = View.GONE
                        clickCustomer()
                    } else {
                        llTab.visibility = View.VISIBLE
                        clickDept()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        mViewBinding = null
        super.onDestroyView()
    }

    /**
     * Must run only while the view exists, since it dereferences mViewBinding; the child fragment
     * is added once and afterwards only shown.
     */
    private fun clickDept() {
        mViewBinding!!.run {
            vDept.visibility = View.VISIBLE
            vCustomer.visibility = View.GONE
        }
        if (mDeptFragment == null) {
            mDeptFragment = DeptFragment.newInstance()
            FragmentUtils.add(childFragmentManager, mDeptFragment!!, R.id.fl_fragment)
        }
        // showHide reveals this child and hides every other child of the manager, so the customer
        // fragment keeps its state while hidden.
        FragmentUtils.showHide(mDeptFragment!!, FragmentUtils.getFragments(childFragmentManager))
    }

    private fun clickCustomer() {
        mViewBinding!!.run {
            vDept.visibility = View.GONE
            vCustomer.visibility = View.VISIBLE
        }
        if (mCustomerFragment == null) {
            mCustomerFragment = CustomerFragment.newInstance()
            FragmentUtils.add(childFragmentManager, mCustomerFragment!!, R.id.fl_fragment)
        }
        FragmentUtils.showHide(
            mCustomerFragment!!,
            FragmentUtils.getFragments(childFragmentManager)
        )
    }
}
