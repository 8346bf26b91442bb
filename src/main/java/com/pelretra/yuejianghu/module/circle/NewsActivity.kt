/*
 * Shows a paged list of system notices with pull-to-refresh and load-more on scroll. afterCreate
 * builds the views and then loads page 1. The refresh listener and the scroll listener both set
 * mPage and mDataLoading before calling getListTask, which requests that page and hands the
 * records to NewsAdapter. mDataLoading blocks a second request until onFinish clears it. mTempPage
 * keeps the previous page so onFail can roll mPage back.
 */
package com.pelretra.yuejianghu.module.circle

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivitySrlRvBinding
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel

class NewsActivity : BaseActivity() {
    private lateinit var mViewBinding: ActivitySrlRvBinding
    private var mAdapter: NewsAdapter? = null

    /**
     * Set before each request and cleared only in onFinish. Both the refresh and scroll paths
     * check it before starting another load.
     */
    var mDataLoading = false
    /**
     * Becomes true when page 1 already covers t.total or a later page comes back empty. A
     * successful page 1 reload recomputes it, so pull-to-refresh can re-enable loading more.
     */
    var mDataEnd = false

    var mPage = 1
    /**
     * Holds the page number from before the current request, for rollback in onFail.
     */
    var mTempPage = 1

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
        //初始化title
        mViewBinding.barTitle.apply {
            ivBack.setOnClickListener {
                finish()
            }
            tvTitle.text = "系统通知"
        }

        //初始化SwipeRefreshLayout
        mViewBinding.srl.apply {
            setColorSchemeResources(R.color.theme_pink)
            // While a load is running the pull does nothing, and the spinner stays until that
            // load's onFinish sets isRefreshing to false.
            setOnRefreshListener {
                //如果不是加载状态，就下拉刷新
                if (!mDataLoading) get1stPage()
            }
            //首次加载完成前禁用SwipeRefreshLayout
            isEnabled = false
        }

        //初始化RecyclerView
        val layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        mViewBinding.rv.apply {
            setPadding(0, SizeUtils.dp2px(10f), 0, 0)
            this.layoutManager = layoutManager
            //RV上滑到底部，加载下一页
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        //是否是最后一个item
                        val lastPosition = layoutManager.findLastVisibleItemPosition()
                        // Loading starts only when scrolling stops with the last item visible. For
                        // example, with 20 items shown, position 19 must be the last visible one.
                        if (lastPosition == layoutManager.getItemCount() - 1) {
                            //正在加载
                            if (mDataLoading) return

                            //获取下一页
                            if (!mDataEnd) {
                                //保存页码，万一加载失败用
                                mTempPage = mPage
                                //页码+1
                                mPage += 1
                                //开始加载下一页
                                mDataLoading = true
                                getListTask()
                            }
                        }
                    }
                }
            })
        }
        mAdapter = NewsAdapter(this)
        mViewBinding.rv.adapter = mAdapter
    }

    private fun get1stPage() {
        //保存页码，万一刷新失败用
        mTempPage = mPage
        //页码为1
        mPage = 1
        //开始加载数据
        mDataLoading = true
        getListTask()
    }


    fun getListTask() {
        // mPage is read when the request is made, so callers set it before calling this.
        netSubscriber?.newsList(mPage, object : NetStateCallback<PageModel<NewsBean>> {
            override fun onStart() {
                super.onStart()
            }

            override fun onSuccess(t: PageModel<NewsBean>) {
                val records = t.records
                // The branch is chosen by mPage when the response arrives. Page 1 replaces the
                // list, and mDataEnd compares the shown count with total: 10 records of a total of
                // 25 leaves it false, while 8 of a total of 8 makes it true.
                if (mPage == 1) {
                    //第一页刷新数据
                    mAdapter!!.refreshData(records)

                    mViewBinding.tvEmpty.visibility =
                        if (mAdapter!!.itemCount == 0) View.VISIBLE else View.GONE
                    //是否最后一页
                    mDataEnd = mAdapter!!.itemCount >= t.total
                } else {
                    //没数据了
                    if (records.isNullOrEmpty()) {
                        //是否最后一页
                        mDataEnd = true
                        // Later pages end only when one returns no records.
                        ToastUtils.showShort("没有更多了")
                    } else {
                        //添加数据
                        mAdapter!!.addMoreData(records)
                    }
                }
            }

            // Restores the earlier page, so the next scroll to the bottom asks for the same page
            // number again. The list itself is left as it was.
            override fun onFail(e: Throwable) {
                super.onFail(e)
                //页码回滚
                mPage = mTempPage
            }

            // Re-enables pull-to-refresh, which stays disabled until the first load ends. Also
            // stops the spinner, hides the progress bar and frees the next load.
            override fun onFinish() {
                super.onFinish()
                mViewBinding.srl.apply {
                    //加载完成后允许SwipeRefreshLayout
                    isEnabled = true
                    isRefreshing = false
                }
                mViewBinding.pBar.visibility = View.GONE
                //解除加载状态
                mDataLoading = false
            }
        })
    }
}
