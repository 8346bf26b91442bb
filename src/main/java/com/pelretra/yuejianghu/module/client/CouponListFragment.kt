/*
 * Shows the user's coupons of one type, taken from the fragment arguments, as a paged list with
 * pull-to-refresh and load-more. The first page loads lazily, only once the view is built and the
 * fragment is visible. Refresh reloads page 1, and scrolling to the last item while idle requests
 * the next page. mPage, mTempPage, mDataLoading and mDataEnd are shared between the listeners and
 * the network callbacks so that only one request is in flight and a failed request rolls the page
 * back. Tapping a coupon opens its shop or store, and deleting asks the server first and then
 * removes the adapter's current entry.
 */
package com.pelretra.yuejianghu.module.client

import android.content.Intent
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
import com.pelretra.yuejianghu.module.buy.CouponBean
import com.pelretra.yuejianghu.module.buy.shop.ShopGoodsActivity
import com.pelretra.yuejianghu.module.buy.store.StoreItemActivity
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel
import com.pelretra.yuejianghu.network.SimpleResponse

class CouponListFragment : BaseFragment() {

    private var mViewBinding: FragmentSrlRvBinding? = null

    companion object {
        /**
         * The type is stored under "type"; afterCreate reads it back and falls back to "1" when it
         * is missing.
         */
        fun newInstance(type: String): CouponListFragment {
            val fragment = CouponListFragment()
            val args = Bundle()
            args.putString("type", type)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var mType: String
    private var mPrepared = false
    private var mLazyLoaded = false
    private lateinit var mAdapter: MyCouponAdapter
    internal var mDataLoading = false
    internal var mDataEnd = false
    internal var mPage = 1
    /**
     * Holds the page number from before a request so onFail can restore it.
     */
    internal var mTempPage = 1

    override fun getLayoutRoot(inflater: LayoutInflater, container: ViewGroup?): View {
        mViewBinding = FragmentSrlRvBinding.inflate(inflater, container, false)
        return mViewBinding!!.root
    }

    override fun afterCreate() {
        mType = arguments?.getString("type") ?: "1"
        val binding = mViewBinding!!
        binding.srl.setColorSchemeResources(R.color.theme_pink)
        binding.srl.setOnRefreshListener {
            if (!mDataLoading) {
                get1stPage()
            }
        }
        // Refresh stays off until the first request reaches onFinish, which turns it on.
        binding.srl.isEnabled = false

        binding.rv.apply {
            setPadding(0, SizeUtils.dp2px(10f), 0, 0)
            val manager = LinearLayoutManager(context)
            manager.orientation = RecyclerView.VERTICAL
            layoutManager = manager
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Loads more only when scrolling stops with the last item in view. For
                    // example, with 10 items and position 9 visible, page 2 is requested.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE
                            && manager.findLastVisibleItemPosition() == manager.itemCount - 1) {
                        if (mDataLoading) return
                        if (!mDataEnd) {
                            mTempPage = mPage
                            mPage++
                            mDataLoading = true
                            getListTask()
                        }
                    }
                }
            })

            // The flag is true for every type except "1". The first callback deletes a coupon and
            // the second opens it.
            mAdapter = MyCouponAdapter(context, (mType != "1"), {
                deleteTask()
            }, { position->
                val coupon = mAdapter.coupons[position]
                // A positive shopId wins over storeId; if neither is positive, the tap does
                // nothing.
                if (coupon.shopId > 0) {
                    val intent = Intent(context, ShopGoodsActivity::class.java)
                    intent.putExtra("id", coupon.shopId)
                    startActivity(intent)
                } else if (coupon.storeId > 0) {
                    val intent = Intent(context, StoreItemActivity::class.java)
                    intent.putExtra("id", coupon.storeId)
                    startActivity(intent)
                }
            })
            adapter = mAdapter
        }
        mPrepared = true
        lazyLoad()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The visibility hint can arrive before afterCreate, so lazyLoad also checks mPrepared.
        lazyLoad()
    }

    override fun onDestroyView() {
        // The binding is cleared with the view, so callbacks after this point skip the views.
        mViewBinding = null
        super.onDestroyView()

    }

    // Loads the first page once, when the fragment is both visible and prepared
    private fun lazyLoad() {
        if (!userVisibleHint || !mPrepared) return
        // Guards against loading twice when visibility toggles again.
        if (mLazyLoaded) return
        mLazyLoaded = true

        get1stPage()
    }

    private fun get1stPage() {
        // Saving the current page first lets a failed refresh return to the page being browsed.
        mTempPage = mPage
        mPage = 1
        mDataLoading = true
        getListTask()
    }

    internal fun getListTask() {
        // Without a subscriber no request is made and no callback runs.
        val subscriber = netSubscriber ?: return
        subscriber.myCouponList(mType, mPage, object : NetStateCallback<PageModel<CouponBean>> {
            override fun onStart() {
                super.onStart()
            }

            override fun onSuccess(t: PageModel<CouponBean>) {
                val body = t.records
                // Page 1 replaces the list. Paging ends once the loaded count reaches the total:
                // 10 of 25 keeps paging, 25 of 25 stops it.
                if (mPage == 1) {
                    val adapter = mAdapter
                    adapter.refreshData(body)
                    val binding = mViewBinding

                    binding?.tvEmpty?.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
                    mDataEnd = adapter.itemCount >= t.total
                } else {
                    // On later pages, a null or empty result marks the end and shows a short
                    // toast.
                    if (body == null || body.isEmpty()) {
                        mDataEnd = true
                        ToastUtils.showShort("没有更多了")
                    } else {
                        val adapter = mAdapter
                        adapter.addMoreData(body)
                    }
                }
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
                // Rolls back the increment, so the next scroll retries the same page.
                mPage = mTempPage
            }

            override fun onFinish() {
                super.onFinish()
                // The binding is read fresh because the view may have been destroyed while the
                // request ran.
                val binding = mViewBinding
                binding?.srl?.isEnabled = true
                binding?.srl?.isRefreshing = false
                binding?.pBar?.visibility = View.GONE
                mDataLoading = false
            }
        })
    }

    private fun deleteTask() {
        // Sends the id of the coupon at mAdapter.current as a string; on success the adapter
        // removes that same current entry.
        netSubscriber?.myCouponRemove(mAdapter.coupons[mAdapter.current].id.toString(), object : NetStateCallback<SimpleResponse> {
            override fun onStart() {
                super.onStart()
                progressBar?.show()
            }

            override fun onSuccess(t: SimpleResponse) {
                val adapter = mAdapter
                adapter.removeCurrent()
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
            }

            override fun onFinish() {
                super.onFinish()
                progressBar?.dismiss()
            }

        })
    }
}
