/*
 * Shows a paged two-column goods list whose title and data source depend on the "from" intent
 * extra: category, new, hot or same-city. afterCreate reads the entry point, sets up the title bar
 * and grid, and requests page 1 at once. The scroll listener, the refresh listener and mCallback
 * share mPage, mTempPage, mDataLoading and mDataEnd: requests are skipped while one is in flight
 * or after the last page, and a failure rolls mPage back. Pull-to-refresh is enabled only from
 * mCallback.onFinish, after the first request ends.
 */
package com.pelretra.yuejianghu.module.buy.shop

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivitySrlRvBinding
import com.pelretra.yuejianghu.helper.GridItemDecoration
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.buy.BuyTypeBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel

/**
 * @Description: 商品列表：分类、新品推荐、热品爆卖、同城商品
 */
class GoodsListActivity : BaseActivity() {
    /**从哪个入口来的*/
    private var mFrom = FROM_NEW
    /**
     * Assigned in getLayoutRoot, which must run before any other member uses it.
     */
    private lateinit var mViewBinding: ActivitySrlRvBinding
    override fun getLayoutRoot(): View {
        mViewBinding = ActivitySrlRvBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> = listOf(mViewBinding.barTitle.flTitle)

    /**当前页码*/
    var mPage = 1
    /**之前页码，请求失败用*/
    var mTempPage = 1
    /**是否在加载数据中*/
    var mDataLoading = false
    /**数据是否全部加载完毕*/
    var mDataEnd = false

    /**
     * Set only for FROM_TYPE when a type extra is present; otherwise null is passed to goodsList.
     */
    private var mTypeId: Int? = null
    private var mAdapter: GoodsAdapter? = null
    /**
     * Set only for FROM_CITY; otherwise null is passed as the city filter.
     */
    private var mCity: String? = null

    override fun afterCreate() {
        // A missing extra falls back to FROM_NEW.
        mFrom = intent.getIntExtra("from", FROM_NEW)
        initView()
        get1stPage()
    }

    private fun initView() {
        mViewBinding.barTitle.let {
            it.ivBack.setOnClickListener { finish() }
            when (mFrom) {

                FROM_CITY -> {
                    it.tvTitle.text = "同城商品"
                    it.tvOption.visibility = View.VISIBLE
                    // When no city is saved, the placeholder text shown in tvOption is also what
                    // goodsList receives as the city.
                    mCity = SPUtils.getInstance().getString("city", "定位中")
                    it.tvOption.text = mCity
                }
                FROM_HOT -> {
                    it.tvTitle.text = "热品爆卖"
                }
                FROM_NEW -> {
                    it.tvTitle.text = "新品推荐"
                }
                FROM_TYPE -> {
                    // Without a type extra the title is generic and mTypeId stays null, so
                    // goodsList is called with no category.
                    val type = intent.getParcelableExtra<BuyTypeBean>("type")
                    if (type == null) {
                        it.tvTitle.text = "商品列表"
                    } else {
                        it.tvTitle.text = type.name
                        mTypeId = type.id
                    }
                }
            }
        }

        mViewBinding.srl.let {
            it.setColorSchemeResources(R.color.theme_pink)
            it.setOnRefreshListener {
                // A pull during an in-flight request starts nothing; that request's onFinish stops
                // the spinner.
                if (!mDataLoading) {
                    get1stPage()
                }
            }
            /**首次加载结束后再启用下拉刷新*/
            it.isEnabled = false

            val rv = mViewBinding.rv
            val padding = SizeUtils.dp2px(10f)
            rv.setPadding(padding, 0, padding, padding)

            val mgr = GridLayoutManager(this@GoodsListActivity, 2)
            rv.layoutManager = mgr
            rv.addItemDecoration(GridItemDecoration(2, padding, false))
            rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int
                ) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Fires only once scrolling stops with the last grid position visible, e.g. 20
                    // items and position 19.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        //滚动到底部了
                        if (mgr.findLastVisibleItemPosition() == mgr.itemCount - 1) {
                            //加载中
                            if (mDataLoading) return
                            //已全部加载
                            if (mDataEnd) return

                            // Saves the page for rollback, so a failed request for page 5 returns
                            // mPage to 4.
                            mTempPage = mPage
                            mPage++
                            mDataLoading = true
                            getGoodsListTask()
                        }
                    }
                }
            })
            mAdapter = GoodsAdapter(this@GoodsListActivity)
            rv.adapter = mAdapter
        }

    }

    /**
     * Reloading also saves the old page, so a failed refresh from page 4 leaves mPage at 4 and the
     * next scroll asks for page 5.
     */
    private fun get1stPage() {
        mTempPage = mPage
        mPage = 1
        mDataLoading = true
        getGoodsListTask()
    }

    private fun getGoodsListTask() {
        // FROM_TYPE and FROM_CITY both use goodsList, told apart only by which of mTypeId and
        // mCity is non-null.
        when (mFrom) {
            FROM_HOT -> {
                netSubscriber?.goodsHotList(mPage, mCallback)
            }
            FROM_NEW -> {
                netSubscriber?.goodsNewList(mPage, mCallback)
            }
            else -> {
                netSubscriber?.goodsList(mTypeId, mCity, null, mPage, mCallback)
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
            // Page 1 means a first load or refresh, so the adapter contents are replaced rather
            // than extended.
            if (mPage == 1) {
                //代表刷新
                mAdapter!!.refreshData(records)
                mViewBinding.tvEmpty.visibility =
                    if (mAdapter!!.itemCount == 0) View.VISIBLE else View.GONE

                // Paging ends once the adapter holds total items, e.g. total 12 after 12 records;
                // an empty later page also ends it.
                mDataEnd = mAdapter!!.itemCount >= t.total
            } else {
                //代表加载更多
                if (records.isNullOrEmpty()) {
                    // An empty page after page 1 stops further scroll requests and tells the user
                    // there is nothing more.
                    mDataEnd = true
                    ToastUtils.showShort("没有更多了")
                } else {
                    mAdapter!!.addMoreData(records)
                }
            }
        }

        override fun onFail(e: Throwable) {
            // Rolls mPage back to the page saved before the request, so the same page can be
            // requested again.
            super.onFail(e)
            //请求失败会使用到，这里重置下
            mPage = mTempPage
        }

        override fun onFinish() {
            super.onFinish()
            // The first completed request, success or failure, is what turns pull-to-refresh on;
            // later calls also stop the refresh spinner.
            mViewBinding.srl.apply {
                isEnabled = true
                isRefreshing = false
            }
            mViewBinding.pBar.visibility = View.GONE
            // Until this runs, both the scroll listener and the refresh listener ignore new
            // requests.
            mDataLoading = false
        }
    }

    /**
     * These negative values are passed as the "from" intent extra and choose both the title and
     * which request getGoodsListTask sends.
     */
    companion object {
        /**从商品分类进来*/
        const val FROM_TYPE = -1
        const val FROM_NEW = -2  //新品推荐
        const val FROM_HOT = -3  //热品爆卖
        const val FROM_CITY = -4 //同城进来
    }
}
