/*
 * Fragment whose view is inflated from FragmentBuyLiveBinding, with the binding held only while
 * that view exists. Callers create it through newInstance, which stores an int under the "type"
 * argument key. afterCreate is empty, so none of the code here reads that argument.
 */
package com.pelretra.yuejianghu.module.buy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.pelretra.yuejianghu.databinding.FragmentBuyLiveBinding
import com.pelretra.yuejianghu.module.BaseFragment

class LiveFragment : BaseFragment() {

    companion object {
        const val TYPE_SHOP = 1
        const val TYPE_STORE = 2

        /**
         * Pass TYPE_SHOP or TYPE_STORE; the value is put in the arguments Bundle before the
         * fragment is returned.
         */
        fun newInstance(type: Int): LiveFragment {
            val args = Bundle()
            args.putInt("type", type)
            val fragment = LiveFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var mViewBinding: FragmentBuyLiveBinding? = null

    override fun getLayoutRoot(inflater: LayoutInflater, container: ViewGroup?): View {
        val root = FragmentBuyLiveBinding.inflate(inflater, container, false)
        mViewBinding = root
        return root.root
    }

    /**
     * The binding is cleared before super so the fragment no longer refers to the destroyed view
     * hierarchy.
     */
    override fun onDestroyView() {
        mViewBinding = null
        super.onDestroyView()
    }

    override fun afterCreate() {

    }
}
