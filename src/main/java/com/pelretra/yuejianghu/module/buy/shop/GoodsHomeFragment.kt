/*
 * Shows a paged two-column grid of goods for one of three list kinds, chosen by the "type"
 * argument. afterCreate builds the grid and a scroll listener, then lazyLoad fetches page 1 only
 * once the views exist and the fragment is visible to the user. Reaching the last item while idle
 * advances mPage and requests the next page. The shared mCallback replaces or appends adapter
 * data, restores mPage from mTempPage on failure, and clears mDataLoading in onFinish.
 * mDataLoading and mDataEnd gate every scroll-triggered request.
 */
package com.pelretra.yuejianghu.module.buy.shop

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.databinding.FragmentSrlRvBinding
import com.pelretra.yuejianghu.helper.GridItemDecoration
import com.pelretra.yuejianghu.module.BaseFragment
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel

/**
 * @Description: 首页商品列表
 */
class GoodsHomeFragment : BaseFragment() {

    companion object {
        const val TYPE_RECOMMEND = 1
        const val TYPE_FOCUS = 2
        const val TYPE_CHEAP = 3

        /**
         * The type is stored under "type" and read back in afterCreate; a value other than the
         * three constants matches no branch in getGoodsListTask, so no request is ever sent.
         */
        fun newInstance(type: Int): GoodsHomeFragment {
            val fragment = GoodsHomeFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var mViewBinding: FragmentSrlRvBinding? = null
    /**
     * mPrepared turns true only after the views are built; mLazyLoaded is never reset, so page 1
     * is fetched by lazyLoad at most once per fragment instance.
     */
    private var mPrepared = false
    private var mLazyLoaded = false

    private var mType = TYPE_RECOMMEND

    /**当前页码*/
    var mPage = 1
    /**之前页码，请求失败用*/
    var mTempPage = 1
    /**是否在加载数据中*/
    var mDataLoading = false
    /**数据是否全部加载完毕*/
    var mDataEnd = false

    private var mAdapter: GoodsAdapter? = null

    override fun getLayoutRoot(inflater: LayoutInflater, container: ViewGroup?): View {
        mViewBinding = FragmentSrlRvBinding.inflate(inflater, container, false)
        return mViewBinding!!.root
    }

    override fun afterCreate() {
        // The elvis fallback applies only when arguments is null; a bundle without "type" yields
        // the Bundle default instead.
        mType = arguments?.getInt("type") ?: TYPE_RECOMMEND

        mViewBinding!!.let {
            // Pull-to-refresh stays off here, so page 1 comes only from lazyLoad.
            it.srl.isEnabled = false

            val rv = it.rv
            val padding = SizeUtils.dp2px(10f)
            rv.setPadding(padding, 0, padding, padding)

            val mgr = GridLayoutManager(rv.context, 2)
            rv.layoutManager = mgr
            rv.addItemDecoration(GridItemDecoration(2, padding, false))
            rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int
                ) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Load more only when scrolling has stopped on the last item, e.g. 20 items
                    // and last visible position 19; with an empty list both sides are -1, so the
                    // check also passes.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        //滚动到底部了
                        if (mgr.findLastVisibleItemPosition() == mgr.itemCount - 1) {
                            //加载中
                            if (mDataLoading) return
                            //已全部加载
                            if (mDataEnd) return

                            // Keeps the current page so onFail can roll back, e.g. request page 4
                            // fails and mPage returns to 3.
                            mTempPage = mPage
                            mPage++
                            mDataLoading = true
                            getGoodsListTask()
                        }
                    }
                }
            })
            mAdapter = GoodsAdapter(rv.context)
            rv.adapter = mAdapter
        }

        mPrepared = true
        // Covers the case where the fragment was already visible before its views were ready;
        // setUserVisibleHint covers the opposite order.
        lazyLoad()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        lazyLoad()
    }

    override fun onDestroyView() {
        // The callbacks reach the views through safe calls, so a response arriving after this
        // skips view updates.
        mViewBinding = null
        super.onDestroyView()
    }

    /**
     * 懒加载
     */
    private fun lazyLoad() {
        if (userVisibleHint && mPrepared && !mLazyLoaded) {
            mLazyLoaded = true
            get1stPage()
        }
    }

    private fun get1stPage() {
        // Saving the old page first lets a failed reload put mPage back where it was.
        mTempPage = mPage
        mPage = 1
        mDataLoading = true
        getGoodsListTask()
    }

    private fun getGoodsListTask() {
        when (mType) {
            TYPE_RECOMMEND -> {
                netSubscriber?.goodsRecommendList(mPage, mCallback)
            }
            TYPE_FOCUS -> {
                netSubscriber?.goodsLikeList(mPage, mCallback)
            }
            TYPE_CHEAP -> {
                netSubscriber?.goodsCheapList(mPage, mCallback)
            }
        }
    }

    private val mCallback = object :
        NetStateCallback<PageModel<GoodsSkuBean>> {
        override fun onStart() {
            super.onStart()
        }

        override fun onSuccess(t: PageModel<GoodsSkuBean>) {
            val records = t.records
            // Page 1 means the list is being replaced rather than extended.
            if (mPage == 1) {
                //代表刷新
                mAdapter!!.refreshData(records)
                mViewBinding?.tvEmpty?.visibility =
                    if (mAdapter!!.itemCount == 0) View.VISIBLE else View.GONE

                // The end is reached once the adapter holds total items, e.g. total 8 with 8
                // records ends paging, while total 50 with 20 records does not.
                mDataEnd = mAdapter!!.itemCount >= t.total
            } else {
                //代表加载更多
                if (records.isNullOrEmpty()) {
                    // An empty page after page 1 stops further scroll requests.
                    mDataEnd = true
                    ToastUtils.showShort("没有更多了")
                } else {
                    mAdapter!!.addMoreData(records)
                }
            }
        }

        override fun onFail(e: Throwable) {
            // Restores the page saved before the request, so the next scroll asks for the same
            // page again.
            super.onFail(e)
            //请求失败会使用到，这里重置下
            mPage = mTempPage
        }

        override fun onFinish() {
            super.onFinish()
            // Clearing mDataLoading here is what reopens the scroll gate; if it stayed true, no
            // further page could be requested.
            mViewBinding?.pBar?.visibility = View.GONE
            mDataLoading = false
        }
    }

}
