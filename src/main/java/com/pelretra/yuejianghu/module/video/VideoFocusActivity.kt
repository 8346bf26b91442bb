/*
 * Shows a two-column grid of videos from the followed-users feed and loads it one page at a time.
 * The first page is requested once the view is built, and again on pull-to-refresh. Further pages
 * are requested when a scroll comes to rest with the last item visible. Each path sets mPage,
 * raises mDataLoading and calls getListTask. Its callback replaces or appends the adapter data,
 * puts the page back on failure and clears the loading flag in onFinish. Tapping an item opens
 * VideoPlayActivity with the loaded list, the tapped index and the current page.
 */
package com.pelretra.yuejianghu.module.video

import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivitySrlRvBinding
import com.pelretra.yuejianghu.helper.GridItemDecoration
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.video.bean.VideoBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel

/**
 * 视频 - 关注
 */
class VideoFocusActivity : BaseActivity() {

    /**
     * Assigned in getLayoutRoot, so initView and the network callback can only touch it after the
     * base class has inflated the layout.
     */
    private lateinit var mViewBinding: ActivitySrlRvBinding

    /**
     * Created at the end of initView; the click lambda and the network callback reach it through
     * !!, so they depend on initView having run first.
     */
    private var mAdapter: VideoRvAdapter? = null

    /**
     * 数据是否全部加载完毕
     */
    private var mDataEnd = false
    /**
     * 数据是否正在加载中，防止重复请求
     */
    private var mDataLoading = false

    /**
     * 当前页码
     */
    private var mPage = 1
    /**
     * 临时用页码，请求失败时恢复
     */
    private var mTempPage = 1

    override fun getLayoutRoot(): View {
        mViewBinding = ActivitySrlRvBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.barTitle.flTitle)
    }

    /**
     * initView must run before get1stPage, because the response callback writes into the adapter
     * and views that initView sets up.
     */
    override fun afterCreate() {
        initView()

        get1stPage()
    }


    private fun initView() {
        val barBinding = mViewBinding.barTitle
        barBinding.ivBack.setOnClickListener { finish() }
        barBinding.tvTitle.text = "关注"

        val srlBinding = mViewBinding.srl
        srlBinding.setColorSchemeResources(R.color.theme_pink)
        srlBinding.setOnRefreshListener {
            if (!mDataLoading) {
                get1stPage()
            }
        }
        // Pull-to-refresh stays off until the first request reaches onFinish, so a refresh cannot
        // be started during the initial load.
        srlBinding.isEnabled = false

        val rvBinding = mViewBinding.rv
        val rvPadding = SizeUtils.dp2px(5f)
        rvBinding.setPadding(rvPadding, rvPadding, rvPadding, rvPadding)
        val layoutManager = GridLayoutManager(this, 2).apply {
            orientation = GridLayoutManager.VERTICAL
        }
        rvBinding.layoutManager = layoutManager
        rvBinding.addItemDecoration(GridItemDecoration(2, rvPadding, false))
        rvBinding.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                    // Matches only when the grid has settled with the very last adapter position
                    // on screen; for 20 loaded items that is position 19.
                    if (lastVisibleItemPosition == layoutManager.itemCount - 1) {
                        // 到达底部

                        if (mDataLoading) {
                            // 数据正在加载中，暂时不能请求
                            return
                        }

                        /**
                         * 数据没有全部加载完成
                         */
                        if (!mDataEnd) {
                            // The old page is kept so onFail can undo the increment: from page 2
                            // this requests page 3, and a failure puts mPage back to 2.
                            mTempPage = mPage
                            mPage++
                            mDataLoading = true
                            getListTask()
                        }
                    }
                }
            }
        })

        mAdapter = VideoRvAdapter(this) {
            val intent = Intent().apply {
                setClass(this@VideoFocusActivity, VideoPlayActivity::class.java)
                // The player receives origin code 5, the adapter's current list, the tapped
                // position and the last page loaded here.
                putExtra("from", 5) // 关注
                putParcelableArrayListExtra("videos", mAdapter!!.videos)
                putExtra("index", it)
                putExtra("page", mPage)
            }
            startActivity(intent)
        }
        rvBinding.adapter = mAdapter
    }

    /**
     * 请求并刷新第一页数据
     */
    private fun get1stPage() {
        // Saving mPage before the reset means a failed refresh from page 4 puts mPage back to 4,
        // so the next scroll to the bottom still asks for page 5.
        mTempPage = mPage
        mPage = 1
        mDataLoading = true
        getListTask()
    }

    /**
     * 请求当前页数据并判断是否需要刷新列表
     */
    private fun getListTask() {
        netSubscriber?.videoFocusList(
                mPage,
                object : NetStateCallback<PageModel<VideoBean>> {
                    override fun onSuccess(t: PageModel<VideoBean>) {
                        val records = t.records
                        // Page 1 comes from either the initial load or a refresh, so it replaces
                        // the list instead of appending to it.
                        if (mPage == 1) { // 1st page, need refresh the whole list
                            mAdapter!!.let {
                                it.refreshData(records)
                                mViewBinding.tvEmpty.visibility = if (it.itemCount == 0) {
                                    View.VISIBLE
                                } else {
                                    View.GONE
                                }
                                // The end is reached when the loaded count covers the server
                                // total: 10 items with a total of 10 stops paging, while a total
                                // of 25 allows more requests.
                                mDataEnd = it.itemCount >= t.total
                            }
                        } else {
                            // Later pages mark the end only when they return no records; a short
                            // page that is not empty is still appended, and scrolling can request
                            // again.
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
                        mPage = mTempPage
                    }

                    // Re-enables refresh, stops its spinner, hides the initial progress bar and
                    // clears mDataLoading, which both the scroll and refresh listeners check
                    // before they start a new request.
                    override fun onFinish() {
                        super.onFinish()
                        mViewBinding.srl.apply {
                            isEnabled = true
                            isRefreshing = false
                        }
                        mViewBinding.pBar.visibility = View.GONE
                        mDataLoading = false
                    }
                }
        )
    }
}
