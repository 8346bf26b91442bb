/*
 * Shows the user's points history as a paged list. The first page loads on creation and on
 * pull-to-refresh, and later pages load when scrolling stops on the last row. mPage is the page
 * being requested, and mTempPage keeps its previous value so a failed request can roll back.
 * mDataLoading blocks overlapping requests from either trigger, and mDataEnd stops paging once the
 * server has nothing more. Every request goes through getListTask, whose callback fills
 * PointAdapter and whose onFinish clears the loading flag and the indicators.
 */
package com.pelretra.yuejianghu.module.client

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivitySrlRvBinding
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.client.bean.PointBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel

class PointActivity : BaseActivity() {
    private lateinit var mViewBinding: ActivitySrlRvBinding
    private var mAdapter: PointAdapter? = null
    private var mPage = 1
    private var mTempPage = 1
    private var mDataLoading = false
    private var mDataEnd = false

    override fun getLayoutRoot(): View {
        mViewBinding = ActivitySrlRvBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.barTitle.flTitle)
    }

    override fun afterCreate() {
        initView()
        get1stPage()
    }

    private fun initView() {
        val barTitle = mViewBinding.barTitle
        barTitle.ivBack.setOnClickListener { finish() }
        barTitle.tvTitle.text = "积分明细"

        val srl = mViewBinding.srl
        srl.setColorSchemeResources(R.color.theme_pink)
        srl.setOnRefreshListener {
            if (mDataLoading) {
                return@setOnRefreshListener
            }
            get1stPage()
        }
        // Pull-to-refresh stays off until the first request finishes, and onFinish turns it back
        // on.
        srl.isEnabled = false

        val rv = mViewBinding.rv
        rv.setPadding(0, SizeUtils.dp2px(10f), 0, 0)
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        rv.layoutManager = manager
        // Loads the next page once the list comes to rest on its last item
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return
                }
                // Continues only when the last row is on screen; with 20 rows loaded, the last
                // visible position must be 19.
                if (manager.findLastVisibleItemPosition() != manager.itemCount - 1) {
                    return
                }
                if (mDataLoading) {
                    return
                }
                if (mDataEnd) {
                    return
                }
                // Saves the current page before advancing so onFail can restore it; on page 2, the
                // request asks for 3, and a failure puts mPage back to 2.
                mTempPage = mPage
                mPage++
                mDataLoading = true
                getListTask()
            }
        })
        mAdapter = PointAdapter(this)
        rv.adapter = mAdapter
    }

    private fun get1stPage() {
        // Resets to page 1 but remembers the old page, so a failed refresh returns mPage to the
        // page whose rows are still shown and the next scroll asks for the right page.
        mTempPage = mPage
        mPage = 1
        mDataLoading = true
        getListTask()
    }

    fun getListTask() {
        netSubscriber?.myPointList(mPage, object : NetStateCallback<PageModel<PointBean>> {
            override fun onStart() {
                super.onStart()
            }

            override fun onSuccess(t: PageModel<PointBean>) {
                val records = t.records
                // A first-page result replaces the adapter contents and re-evaluates the empty
                // view; later pages only append.
                if (mPage == 1) {
                    mAdapter!!.refreshData(records)
                    mViewBinding.tvEmpty.visibility = if (mAdapter!!.itemCount == 0) View.VISIBLE else View.GONE
                    // Paging ends once the shown rows cover the server's total. For example, 20
                    // rows of a total of 20 set mDataEnd, while 20 of 35 clear it so scrolling
                    // fetches page 2. A refresh can therefore re-enable paging.
                    if (mAdapter!!.itemCount >= t.total) {
                        mDataEnd = true
                    } else {
                        mDataEnd = false
                    }
                } else {
                    // For later pages, a null or empty batch marks the end and shows a "no more"
                    // toast instead of appending.
                    if (records == null || records.isEmpty()) {
                        mDataEnd = true
                        ToastUtils.showShort("没有更多了")
                    } else {
                        mAdapter!!.addMoreData(records)
                    }
                }
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
                mPage = mTempPage
            }

            override fun onFinish() {
                super.onFinish()
                // Turns pull-to-refresh on, stops its spinner, hides the initial progress bar and
                // clears mDataLoading so either trigger can start the next request.
                mViewBinding.srl.isEnabled = true
                mViewBinding.srl.isRefreshing = false
                mViewBinding.pBar.visibility = View.GONE
                mDataLoading = false
            }
        })
    }
}
