/*
 * Shows one paged list of goods for the comment screen, keyed by the state string given to
 * newInstance. afterCreate wires pull-to-refresh and an end-of-list scroll listener, then lazyLoad
 * fetches page 1 once the fragment is both prepared and visible. Every path ends in getListTask,
 * whose callback either hands page 1 to the adapter's refreshData or appends later pages with
 * addMoreData, and updates mDataEnd. mPage, mTempPage and mDataLoading are shared by all paths:
 * each caller sets them before the request, onFail rolls mPage back and onFinish clears the
 * loading flag.
 */
package com.pelretra.yuejianghu.module.client

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.FragmentSrlRvBinding
import com.pelretra.yuejianghu.module.BaseFragment
import com.pelretra.yuejianghu.module.buy.shop.order.OrderGoodsBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel

class MyCommentShopListFragment : BaseFragment() {
    /**
     * Read from the arguments in afterCreate and sent unchanged with every request and to the
     * adapter; it must be set before getListTask runs, since both use it with !!.
     */
    private var mState: String? = null
    private var mLazyLoaded = false
    private var mPrepared = false
    var mDataEnd = false
    var mDataLoading = false
    var mPage = 1
    /**
     * Page to return to if a request fails, saved just before mPage changes; at page 3 a scroll
     * load sets this to 3 and mPage to 4, and onFail puts mPage back to 3.
     */
    private var mTempPage = 1

    private var mViewBinding: FragmentSrlRvBinding? = null
    override fun getLayoutRoot(inflater: LayoutInflater, container: ViewGroup?): View {
        mViewBinding = FragmentSrlRvBinding.inflate(inflater, container, false)
        return mViewBinding!!.root
    }

    private var mAdapter: MyCommentShopAdapter? = null

    companion object {
        fun newInstance(state: String): MyCommentShopListFragment {
            val fragment = MyCommentShopListFragment()
            val args = Bundle()
            args.putString("state", state)
            fragment.arguments = args
            return fragment
        }
    }

    override fun afterCreate() {
        mState = arguments?.getString("state")
        mViewBinding!!.let { binding ->
            binding.srl.setColorSchemeResources(R.color.theme_pink)
            // Ignored while a request is in flight, so a pull cannot start a second page-1 load on
            // top of a pending one.
            binding.srl.setOnRefreshListener {
                if (!mDataLoading) {
                    get1stPage()
                }
            }
            // Pull-to-refresh stays off until the first request finishes; onFinish turns it on.
            binding.srl.isEnabled = false

            binding.rv.setPadding(0, SizeUtils.dp2px(5f), 0, 0)
            val mLayoutManager = LinearLayoutManager(binding.rv.context)
            mLayoutManager.orientation = RecyclerView.VERTICAL
            binding.rv.layoutManager = mLayoutManager
            binding.rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // load the next page once scrolling stops on the last item
                    if (RecyclerView.SCROLL_STATE_IDLE == newState && mLayoutManager.findLastVisibleItemPosition() == mLayoutManager.itemCount - 1) {
                        // Also blocks repeat triggers while the previous page is still loading.
                        if (mDataLoading) {
                            return
                        }
                        if (!mDataEnd) {
                            mTempPage = mPage
                            mPage++
                            mDataLoading = true
                            getListTask()
                        }
                    }
                }
            })
            mAdapter = MyCommentShopAdapter(binding.rv.context, mState!!)
            binding.rv.adapter = mAdapter
        }
        // Set only after the adapter exists, so a visibility change that arrives earlier does not
        // load into a null adapter.
        mPrepared = true
        lazyLoad()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        lazyLoad()
    }

    override fun onDestroyView() {
        // Cleared so callbacks that return after the view is gone skip their view updates through
        // mViewBinding?.let.
        mViewBinding = null
        super.onDestroyView()
    }

    fun setLoadRefresh() {
        // Reloads page 1 now if the fragment is visible and prepared, otherwise the next time it
        // becomes visible.
        mLazyLoaded = false
        lazyLoad()
    }

    // loads the first page only once the fragment is visible and its views are set up
    private fun lazyLoad() {
        if (!userVisibleHint || !mPrepared || mLazyLoaded) {
            return
        }
        mLazyLoaded = true
        get1stPage()
    }

    private fun get1stPage() {
        // Keeps the current page so a failed refresh restores it and scrolling continues from
        // where it was.
        mTempPage = mPage
        mPage = 1
        mDataLoading = true
        getListTask()
    }

    internal fun getListTask() {
        netSubscriber?.let {
            it.myGoodsCommentList(
                    mState!!,
                    mPage,
                    object : NetStateCallback<PageModel<OrderGoodsBean>> {
                        override fun onSuccess(t: PageModel<OrderGoodsBean>) {
                            if (mPage == 1) {
                                mAdapter!!.refreshData(t.records)
                                mViewBinding?.let { binding ->
                                    binding.tvEmpty.visibility =
                                            if (mAdapter!!.itemCount == 0) View.VISIBLE else View.GONE
                                    // Paging stops once the list holds at least total items; with
                                    // total 23 and 10 rows shown, scrolling keeps loading.
                                    mDataEnd = mAdapter!!.itemCount >= t.total
                                }
                            } else {
                                // For later pages an empty or null result, not the total, is what
                                // ends paging.
                                if (t.records.isNullOrEmpty()) {
                                    mDataEnd = true
                                    ToastUtils.showShort("没有更多了")
                                } else {
                                    mAdapter!!.addMoreData(t.records)
                                }
                            }
                        }

                        override fun onStart() {
                            super.onStart()
                        }

                        override fun onFail(e: Throwable) {
                            super.onFail(e)
                            mPage = mTempPage
                        }

                        override fun onFinish() {
                            super.onFinish()
                            mDataLoading = false
                            mViewBinding?.let { binding ->
                                binding.srl.isEnabled = true
                                binding.srl.isRefreshing = false
                                binding.pBar.visibility = View.GONE
                            }
                        }
                    }
            )
        }
    }
}
