/*
 * Lists withdrawal records page by page, with pull-to-refresh and load-more on scroll. get1stPage
 * and the scroll listener both set mPage, keep the previous page in mTempPage and raise
 * mDataLoading before calling getListTask. The callback replaces or appends adapter rows and
 * updates mDataEnd. It rolls mPage back on failure and clears the loading state in onFinish.
 * mDataLoading is checked before a refresh or a scroll-triggered load starts, so a new request is
 * not begun while one is running.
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
import com.pelretra.yuejianghu.module.client.bean.WithdrawRecordBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel

class WithdrawRecordActivity : BaseActivity() {
    private lateinit var mViewBinding: ActivitySrlRvBinding

    private var mAdapter: WithdrawRecordAdapter? = null
    /**
     * Page number from before the current request, copied back into mPage if that request fails.
     */
    internal var mTempPage = 1
    /**
     * Page of the latest request; 1 means the list is replaced rather than appended.
     */
    internal var mPage = 1
    // 是否正在加载数据
    internal var mDataLoading = false
    // 数据是否到底
    internal var mDataEnd = false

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
        mViewBinding.apply {
            barTitle.apply {
                ivBack.setOnClickListener { finish() }
                tvTitle.text = "提现记录"
            }

            srl.setColorSchemeResources(R.color.theme_pink);
            srl.setOnRefreshListener {
                if (mDataLoading) return@setOnRefreshListener
                get1stPage()
            }
            // Refresh stays disabled until a request reaches onFinish, which enables it.
            srl.isEnabled = false

            // 列表
            rv.setPadding(0, SizeUtils.dp2px(10f), 0, 0)
            val manager = LinearLayoutManager(this@WithdrawRecordActivity)
            manager.orientation = LinearLayoutManager.VERTICAL//设置为一个线性布局方式
            rv.layoutManager = manager
            rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Load-more fires only when scrolling stops with the last item visible. It is
                    // skipped while a request is running or once the end has been reached.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && manager.findLastVisibleItemPosition() == manager.itemCount - 1) {
                        if (mDataLoading) {
                            return
                        }
                        if (mDataEnd) {
                            return
                        }
                        // mPage moves ahead before the request, e.g. from 2 to 3, with 2 kept in
                        // mTempPage for rollback.
                        mTempPage = mPage
                        mPage++
                        mDataLoading = true
                        getListTask()
                    }
                }
            })

            mAdapter = WithdrawRecordAdapter(this@WithdrawRecordActivity)
            rv.adapter = mAdapter
        }
    }

    private fun get1stPage() {
        mTempPage = mPage
        mPage = 1
        mDataLoading = true
        getListTask()
    }

    /**
     * 获取列表
     */
    internal fun getListTask() {
        netSubscriber?.withdrawList(mPage, object : NetStateCallback<PageModel<WithdrawRecordBean>> {
            override fun onStart() {
                super.onStart()
            }

            override fun onSuccess(model: PageModel<WithdrawRecordBean>) {
                val list = model.records

                // Page 1 replaces all rows. The end is reached once the shown rows cover
                // model.total; e.g. 10 rows of a total of 25 leaves more to load, while 25 of 25
                // ends it.
                if (mPage == 1) {
                    mAdapter!!.refreshData(list)
                    mViewBinding.tvEmpty.visibility = if (mAdapter!!.itemCount == 0) View.VISIBLE else View.GONE
                    mDataEnd = mAdapter!!.itemCount >= model.total
                } else {
                    // On later pages an empty or null page marks the end and shows a "no more"
                    // toast.
                    if (list.isNullOrEmpty()) {
                        mDataEnd = true
                        ToastUtils.showShort("没有更多了")
                    } else {
                        mAdapter!!.addMoreData(list)
                    }
                }
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
                // Undoing the page step makes the next scroll or refresh request again from the
                // last page that loaded.
                mPage = mTempPage
            }

            override fun onFinish() {
                super.onFinish()
                mViewBinding.apply {
                    //暂停刷新动画
                    pBar.visibility = View.GONE
                    srl.isEnabled = true
                    srl.isRefreshing = false
                }
                // Cleared here along with the spinner and refresh animation, so the next refresh
                // or scroll-triggered load can start.
                mDataLoading = false
            }

        })
    }
}
