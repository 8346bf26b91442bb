/*
 * Shows a paged list of balance records. On creation it requests page 1, pull-to-refresh restarts
 * at page 1, and scrolling to the bottom requests the next page. Every request goes through
 * getListTask, which reads mPage. Callers first save the previous page in mTempPage, set mPage and
 * raise mDataLoading. The callback puts mPage back on failure and clears mDataLoading in onFinish.
 * First-page results replace the adapter's records and later pages are appended, while
 * mDataLoading and mDataEnd hold off overlapping or pointless requests.
 */
package com.pelretra.yuejianghu.module.client

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivitySrlRvBinding
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.client.bean.BalanceRecordBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel

class BalanceRecordActivity : BaseActivity() {

    private lateinit var mViewBinding: ActivitySrlRvBinding // 使用ViewBinding

    private var mAdapter: BalanceRecordAdapter? = null // 内容列表的适配器

    var mDataLoading = false // 标记内容是否正在加载
    var mDataEnd = false // 标记是否已经没有更多内容

    var mPage = 1 // 请求内容列表需要页数参数
    var mTempPage = 1 // 用来记录请求网络前页码，以便请求失败的时候页码重置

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

    // 初始化各个View
    private fun initView() {
        val titleBinding = mViewBinding.barTitle
        titleBinding.ivBack.setOnClickListener { finish() }
        titleBinding.tvTitle.text = "余额明细"

        val srl = mViewBinding.srl
        srl.setColorSchemeResources(R.color.theme_pink)
        srl.setOnRefreshListener {
            if (mDataLoading) {
                return@setOnRefreshListener
            }
            // 下拉刷新回到首页
            get1stPage()
        }
        // Refresh stays off until the first request's onFinish turns it on, so a pull cannot start
        // while the initial page is loading.
        srl.isEnabled = false

        val rv = mViewBinding.rv
        rv.setPadding(0, SizeUtils.dp2px(10f), 0, 0)
        // 列表布局管理者
        val llm = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        rv.layoutManager = llm
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // 滑到底了，继续下一页的数据
                if (newState == RecyclerView.SCROLL_STATE_IDLE && llm.findLastVisibleItemPosition() == llm.itemCount - 1) {
                    if (mDataLoading) {
                        return // 加载内容中，直接return
                    }
                    if (mDataEnd) {
                        return // 已经没有内容了，直接return，以避免重复请求
                    }
                    // 加载下一页
                    mTempPage = mPage++
                    mDataLoading = true
                    getListTask()
                }
            }
        })

        // 内容列表这里用了一个空集合来初始化
        mAdapter = BalanceRecordAdapter(this)
        rv.adapter = mAdapter
    }

    // 获取内容首页
    private fun get1stPage() {
        // 记录起来以便恢复
        mTempPage = mPage
        mPage = 1
        mDataLoading = true
        getListTask()
    }

    internal fun getListTask() {
        // The callback picks replace or append by reading mPage when the result arrives, so mPage
        // must stay unchanged until then; mDataLoading is what keeps other callers from starting a
        // request meanwhile.
        netSubscriber?.balanceRecordList(mPage, object : NetStateCallback<PageModel<BalanceRecordBean>> {
            override fun onStart() {
                super.onStart()
            }

            override fun onSuccess(t: PageModel<BalanceRecordBean>) {
                val list = t.records

                if (mPage == 1) {
                    // 首页
                    mAdapter!!.refreshData(list)
                    // 空内容占位tv的显隐
                    mViewBinding.tvEmpty.visibility = if (mAdapter!!.itemCount == 0) View.VISIBLE else View.GONE

                    // Recomputed on every first-page load, so a refresh also clears an earlier
                    // end. For example, total 25 with 10 items returned stays false, and total 8
                    // with 8 returned becomes true.
                    mDataEnd = mAdapter!!.itemCount >= t.total

                } else {
                    // 加载更多
                    if (list.isNullOrEmpty()) {
                        // Later pages are not compared with total; only an empty page marks the
                        // end.
                        mDataEnd = true
                        ToastUtils.showShort("没有更多了")
                    } else {
                        mAdapter!!.addMoreData(list)
                    }
                }
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
                // 请求失败，恢复mPage的值
                mPage = mTempPage
            }

            // Runs after success and failure alike, hiding the progress bar and clearing the
            // loading flag so scrolling and refresh can request again.
            override fun onFinish() {
                super.onFinish()
                mViewBinding.srl.run {
                    isEnabled = true
                    isRefreshing = false
                }
                mViewBinding.pBar.visibility = View.GONE
                mDataLoading = false
            }
        })
    }
}
