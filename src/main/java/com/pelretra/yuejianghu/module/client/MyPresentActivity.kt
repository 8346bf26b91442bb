/*
 * Shows a paged, vertically scrolling list of received gift records, fetched through
 * netSubscriber.myPresentList and shown by MyPresentAdapter. The pull-to-refresh listener, the
 * scroll listener and the request callback share the page fields. A request sets mDataLoading,
 * onFinish clears it, and onFail puts back the page number saved in mTempPage. A page-1 response
 * replaces the list and works out the end from the total count. A later page is appended, or marks
 * the end when it is empty.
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
import com.pelretra.yuejianghu.module.client.bean.MyPresentBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel

class MyPresentActivity : BaseActivity() {

    private lateinit var mViewBinding: ActivitySrlRvBinding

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
        mViewBinding.barTitle.let {
            it.ivBack.setOnClickListener {
                finish()
            }
            it.tvTitle.text = "礼物"
        }

        mViewBinding.srl.let {
            it.setColorSchemeResources(R.color.theme_pink)
            it.setOnRefreshListener {
                if (!mDataLoading) {
                    get1stPage()
                }
            }
            // Pull-to-refresh stays off until the first request reaches onFinish, which turns it
            // back on.
            it.isEnabled = false
        }

        mViewBinding.rv.let {
            it.setPadding(0, SizeUtils.dp2px(5f), 0, 0)
            val ctx = this@MyPresentActivity
            val manager = LinearLayoutManager(ctx)
            manager.orientation = RecyclerView.VERTICAL
            it.layoutManager = manager
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    val lastVisibleItemPosition = manager.findLastVisibleItemPosition()
                    // The next page is requested only when scrolling stops with the last item
                    // visible. For example, with 10 items, the last visible position 9 equals
                    // itemCount - 1.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        lastVisibleItemPosition == manager.itemCount - 1
                    ) {
                        // A request already in flight blocks another one, so the same page is not
                        // requested twice.
                        if (mDataLoading) return
                        if (!mDataEnd) {
                            // The current page is saved before the increment, so a failure can
                            // undo it. For example, 2 becomes 3, and onFail puts back 2.
                            mTempPage = mPage
                            mPage++
                            mDataLoading = true
                            getListTask()
                        }
                    }
                }
            })
            mAdapter = MyPresentAdapter(ctx)
            it.adapter = mAdapter
        }
    }

    /**
     * mTempPage holds the page number from before the current request, and onFail restores it.
     */
    private var mTempPage = 1
    private var mPage = 1

    /**
     * mDataEnd stops further scroll loads once the last page is known. mDataLoading blocks
     * overlapping requests.
     */
    private var mDataEnd = false
    private var mDataLoading = false

    private var mAdapter: MyPresentAdapter? = null

    private fun get1stPage() {
        // Setting the page back to 1 makes onSuccess replace the list rather than append to it.
        // The old page is kept so a failed refresh keeps paging where it was.
        mTempPage = mPage
        mPage = 1
        mDataLoading = true
        getListTask()
    }

    fun getListTask() {
        netSubscriber?.myPresentList(mPage, object : NetStateCallback<PageModel<MyPresentBean>> {
            override fun onStart() {
                super.onStart()
            }

            override fun onSuccess(t: PageModel<MyPresentBean>) {
                val newDatas = t.records
                // The first page replaces the data. The end is reached once the loaded count meets
                // the server total. For example, 10 loaded of 25 total leaves mDataEnd false.
                if (mPage == 1) {
                    mAdapter!!.also {
                        it.refreshData(newDatas)
                        //显示或隐藏空视图
                        mViewBinding.tvEmpty.visibility = if (it.itemCount == 0) View.VISIBLE else View.GONE
                        //判断已经无新数据
                        mDataEnd = it.itemCount >= t.total
                    }
                } else {
                    // On later pages, an empty or null page marks the end. mPage stays at the
                    // empty page number.
                    if (newDatas.isNullOrEmpty()) {
                        mDataEnd = true
                        ToastUtils.showShort("没有更多了")
                    } else {
                        mAdapter!!.also {
                            //追加新一页数据
                            it.addMoreData(newDatas)
                        }
                    }
                }
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
                // The page number goes back to its value before the request, so the next scroll or
                // refresh asks for the same page again.
                mPage = mTempPage
            }

            // Hides the progress bar, stops the refresh spinner and clears the loading flag, so
            // new refresh or scroll requests are accepted.
            override fun onFinish() {
                super.onFinish()
                mViewBinding.let {
                    it.srl.isEnabled = true
                    it.srl.isRefreshing = false
                    it.pBar.visibility = View.GONE
                }
                mDataLoading = false
            }
        })
    }

}
