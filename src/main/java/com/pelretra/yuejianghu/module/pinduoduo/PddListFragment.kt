/*
 * Shows one type's goods in a two-column grid. Page 1 loads lazily the first time the fragment is
 * both laid out and visible, and the next page loads each time scrolling stops at the last row;
 * pull to refresh reloads page 1. mDataLoading keeps one request in flight, mTempPage lets a
 * failed request put mPage back, and mDataEnd stops paging once no more goods are expected.
 * onFinish hides the progress bar, enables refresh and clears the loading flag.
 */
package com.pelretra.yuejianghu.module.pinduoduo

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.FragmentSrlRvBinding
import com.pelretra.yuejianghu.module.BaseFragment
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel

class PddListFragment : BaseFragment() {
    private var mViewBinding: FragmentSrlRvBinding? = null
    private var mAdapter: PddGoodsAdapter? = null
    private var mType: String? = null
    private var mPrepared = false
    /**
     * Ensures the first page is requested only once, whichever of afterCreate and
     * setUserVisibleHint makes the fragment ready last.
     */
    private var mLazyLoaded = false

    var mDataEnd = false
    var mDataLoading = false

    var mPage = 1
    /**
     * The page number to return to if the current request fails.
     */
    var mTempPage = 1

    override fun getLayoutRoot(inflater: LayoutInflater, container: ViewGroup?): View {
        mViewBinding = FragmentSrlRvBinding.inflate(inflater, container, false)
        return mViewBinding!!.root
    }

    override fun afterCreate() {
        mType = arguments?.getString("type")

        mViewBinding!!.srl.let {
            it.setColorSchemeResources(R.color.theme_pink)
            // A refresh that arrives while a page load is running is ignored; the spinner stays
            // until that load's onFinish clears it.
            it.setOnRefreshListener { if (!mDataLoading) get1stPage() }
            // Refresh stays disabled until the first request finishes, so a swipe cannot start a
            // second load alongside the first.
            it.isEnabled = false
        }

        mViewBinding!!.rv.run {
            val offset = SizeUtils.dp2px(5f)
            setPadding(offset, offset, offset, 0)
            val manager = GridLayoutManager(context, 2)
            layoutManager = manager
            addOnScrollListener(object: RecyclerView.OnScrollListener(){
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Fires only when the grid has stopped with its last row on screen, so
                        // each settled scroll to the bottom asks for at most one more page.
                        if (manager.findLastVisibleItemPosition() == manager.itemCount - 1) {
                            if (mDataLoading) {
                                return
                            }
                            if (!mDataEnd) {
                                // Example: on page 3 this sets mTempPage to 3 and mPage to 4. If
                                // page 4 fails, onFail puts mPage back to 3, so the next scroll
                                // asks for page 4 again.
                                mTempPage = mPage
                                mPage++
                                mDataLoading = true
                                getListTask()
                            }
                        }
                    }
                }
            })
            mAdapter = PddGoodsAdapter(context)
            adapter = mAdapter
        }

        // Marks the views as ready. setUserVisibleHint may be called before this point, in which
        // case lazyLoad has to wait until here.
        mPrepared = true
        lazyLoad()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        lazyLoad()
    }

    override fun onDestroyView() {
        mViewBinding = null
        super.onDestroyView()
    }

    private fun lazyLoad() {
        if (userVisibleHint && mPrepared && !mLazyLoaded) {
            mLazyLoaded = true
            get1stPage()
        }
    }

    private fun get1stPage() {
        // Saves the current page so a failed refresh leaves paging where it was. For example, on
        // page 3 a failed reload restores mPage to 3, and the next scroll requests page 4.
        mTempPage = mPage
        mPage = 1
        mDataLoading = true
        getListTask()
    }

    fun getListTask() {
        // mType must have been set from the "type" argument that newInstance stores, or this
        // throws. On reply, mPage decides whether the records replace the list or are appended to
        // it.
        netSubscriber?.pddGoodsList(mType!!, mPage, object: NetStateCallback<PageModel<PddGoods>> {
            override fun onSuccess(t: PageModel<PddGoods>) {
                val records = t.records
                if (mPage == 1) {
                    mAdapter!!.run {
                        refreshData(records)
                        mViewBinding!!.tvEmpty.visibility = if (itemCount == 0) View.VISIBLE else View.GONE
                        // The end is known from the total: 20 rows out of a total of 20 ends
                        // paging, while 20 out of 45 lets scrolling ask for page 2.
                        mDataEnd = itemCount >= t.total
                    }

                } else {
                    // Later pages end paging only when one comes back empty or null.
                    if (records.isNullOrEmpty()) {
                        mDataEnd = true
                        ToastUtils.showShort("没有更多了")
                    } else {
                        mAdapter!!.addMoreData(records)
                    }
                }
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
                // Undoes the page change made before the request, so a retry asks for the same
                // page.
                mPage = mTempPage
            }

            override fun onFinish() {
                super.onFinish()
                mViewBinding!!.run {
                    srl.isEnabled = true
                    srl.isRefreshing = false
                    pBar.visibility = View.GONE
                }
                mDataLoading = false
            }
        })
    }

    companion object {
        /**
         * Stores the type in the arguments, where afterCreate reads it back as mType.
         */
        fun newInstance(type: String): PddListFragment {
            val bundle = Bundle()
            bundle.putString("type", type)
            val fragment = PddListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
