/*
 * Shows video search results for the current keyword in a two-column grid, loading page 1 once the
 * view is built and visible and appending later pages when scrolling stops on the last item.
 * lazyLoad holds back the first fetch until mPrepared and userVisibleHint are both true, and the
 * keyword setter re-arms it. get1stPage and the scroll listener save mPage in mTempPage, set the
 * page to request, raise mDataLoading and call getListTask. Its callback replaces or appends
 * adapter data, rolls mPage back on failure, and clears mDataLoading in onFinish. Tapping a video
 * opens the player with the loaded list, index, page and keyword.
 */
package com.pelretra.yuejianghu.module.search

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.FragmentSrlRvBinding
import com.pelretra.yuejianghu.helper.GridItemDecoration
import com.pelretra.yuejianghu.module.BaseFragment
import com.pelretra.yuejianghu.module.video.VideoPlayActivity
import com.pelretra.yuejianghu.module.video.VideoRvAdapter
import com.pelretra.yuejianghu.module.video.bean.VideoBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel


class SearchVideoFragment : BaseFragment() {
    private var mViewBinding: FragmentSrlRvBinding? = null
    private var mLazyLoaded = false
    private var mPrepared = false

    /**
     * mPage is the page last requested. mTempPage keeps the value it had before, so a failed
     * request can put it back.
     */
    private var mPage = 1
    private var mTempPage = 1
    /**
     * mDataEnd stops scroll paging and is recomputed when page 1 arrives. mDataLoading keeps
     * refresh and scroll paging from starting a second request.
     */
    private var mDataEnd = false
    private var mDataLoading = false
    var keyword: String? = null
        set(value) {
            field = value
            mAdapter?.clearData()
            mPage = 1
            mLazyLoaded = false
            lazyLoad()
        }
    private var mAdapter: VideoRvAdapter? = null

    companion object {
        fun newInstance(): SearchVideoFragment {
            return SearchVideoFragment().apply { arguments = Bundle() }
        }
    }

    override fun getLayoutRoot(inflater: LayoutInflater, container: ViewGroup?): View {
        return FragmentSrlRvBinding.inflate(inflater, container, false)
                .also {
                    mViewBinding = it
                }.root
    }

    override fun afterCreate() {
        mViewBinding!!.apply {
            srl.apply {
                setColorSchemeResources(R.color.theme_pink)
                setOnRefreshListener {
                    if (!mDataLoading) get1stPage()
                }
                // Pull-to-refresh stays off until the first request reaches onFinish.
                isEnabled = false
            }
            val dp5 = SizeUtils.dp2px(5f)
            rv.apply {
                setPadding(dp5, dp5, dp5, dp5)
                val layoutManager = GridLayoutManager(context, 2).apply {
                    orientation = GridLayoutManager.VERTICAL
                }
                this.layoutManager = layoutManager
                addItemDecoration(GridItemDecoration(2, dp5, false))

                // load the next page once scrolling stops on the last item
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // The row must be idle and the last visible position must be the last
                        // index. With 20 items, position 19 being visible triggers page 2.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findLastVisibleItemPosition() == layoutManager.itemCount - 1) {
                            if (mDataLoading) return
                            if (!mDataEnd) {
                                // For example, with mPage at 2 this requests page 3, and a failure
                                // restores 2.
                                mTempPage = mPage
                                mPage++
                                mDataLoading = true
                                getListTask()
                            }
                        }
                    }
                })

                // The player gets the current page and keyword along with the loaded videos, so it
                // can go on paging the same search.
                mAdapter = VideoRvAdapter(context) {
                    Intent().apply {
                        setClass(rv.context, VideoPlayActivity::class.java)
                        putExtra("from", 2)
                        putParcelableArrayListExtra("videos", mAdapter!!.videos)
                        putExtra("index", it)
                        putExtra("page", mPage)
                        putExtra("keyword", keyword)
                    }.also {
                        startActivity(it)
                    }
                }
                adapter = mAdapter
            }
            // This is set only after mAdapter exists, because the fetch callback dereferences it
            // with !!.
            mPrepared = true
            lazyLoad()
        }
    }

    /**
     * The pager may call this before afterCreate. In that case lazyLoad does nothing until
     * mPrepared is set.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        lazyLoad()
    }

    override fun onDestroyView() {
        // Drops the binding with the view. Callbacks that arrive after this skip the view
        // updates.
        mViewBinding = null
        super.onDestroyView()
    }

    private fun lazyLoad() {
        // Both the visible hint and afterCreate call this, in either order, so it needs both
        // flags. Only the keyword setter resets mLazyLoaded, so this fetches once per keyword.
        if (userVisibleHint && mPrepared && !mLazyLoaded) {
            mLazyLoaded = true
            get1stPage()
        }
    }

    private fun get1stPage() {
        // The page reached so far is kept, so a failed refresh leaves paging where it was. Page 1
        // makes onSuccess replace the list.
        mTempPage = mPage
        mPage = 1
        mDataLoading = true
        getListTask()
    }

    private fun getListTask() {
        netSubscriber?.videoList(null, null, keyword, null, mPage,
                object : NetStateCallback<PageModel<VideoBean>> {
                    override fun onStart() {
                        super.onStart()
                    }

                    // mPage still holds the requested page here, and that is what chooses between
                    // replacing and appending.
                    override fun onSuccess(t: PageModel<VideoBean>) {
                        val records = t.records
                        if (mPage == 1) {
                            mAdapter!!.refreshData(records)
                            mViewBinding?.apply {
                                tvEmpty.visibility = if (mAdapter!!.itemCount == 0) View.VISIBLE else View.GONE
                            }
                            // If total is 20 and 20 items are shown, no further pages are
                            // requested on scroll.
                            mDataEnd = mAdapter!!.itemCount >= t.total
                        } else {
                            // On a later page, an empty or null record list marks the end and
                            // shows a short toast.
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
                        // Puts back the page saved before the request, so the next scroll asks for
                        // the same page again.
                        mPage = mTempPage
                    }

                    override fun onFinish() {
                        super.onFinish()
                        // The binding may already be null after onDestroyView, so the view updates
                        // are skipped then.
                        mViewBinding?.apply {
                            srl.apply {
                                isEnabled = true
                                isRefreshing = false
                            }
                            pBar.visibility = View.GONE
                        }
                        // Clearing this lets both refresh and scroll paging start a new request.
                        mDataLoading = false
                    }
                })
    }
}
