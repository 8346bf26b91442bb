/*
 * Shows blog search results for a keyword as a paged list and lets the user follow or unfollow
 * each post's author. Setting keyword resets the list and calls lazyLoad, which fetches page 1
 * only once afterCreate has built the views and the fragment is visible. Scrolling to the last
 * item requests the next page through getListTask, which is the single network path for both first
 * and later pages. mDataLoading blocks overlapping requests until onFinish, mDataEnd stops further
 * paging, and mTempPage lets a failed request restore the previous page number.
 */
package com.pelretra.yuejianghu.module.search

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.FragmentSrlRvBinding
import com.pelretra.yuejianghu.helper.JsonHelper
import com.pelretra.yuejianghu.module.BaseFragment
import com.pelretra.yuejianghu.module.circle.blog.BlogAdapter
import com.pelretra.yuejianghu.module.circle.blog.BlogBean
import com.pelretra.yuejianghu.module.client.login.LoginRegisterActivity
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel
import com.pelretra.yuejianghu.network.SimpleResponse

/**
 * 搜索博客
 */
class SearchBlogFragment : BaseFragment() {

    /**
     * Setting a keyword always discards loaded items and restarts from page 1; the lazy load is
     * rearmed, so the visible tab fetches now and the others when they are shown.
     */
    var keyword: String? = null
        set(value) {
            field = value
            // mAdapter is still null before afterCreate, so nothing is cleared then, and lazyLoad
            // returns early until mPrepared is set.
            mAdapter?.clearData()
            mPage = 1
            mLazyLoaded = false
            lazyLoad()
        }
    /**
     * Set only at the end of afterCreate, so lazyLoad cannot start a request before the list and
     * adapter exist.
     */
    private var mPrepared: Boolean = false
    private var mLazyLoaded: Boolean = false
    var mPage = 1
    /**
     * Page number from before the current request, so onFail can put mPage back. For example, on
     * page 3 a scroll sets this to 3 and mPage to 4; if that fails, mPage returns to 3 and the
     * next scroll retries page 4.
     */
    private var mTempPage = 1
    private var mAdapter: BlogAdapter? = null
    private var mViewBinding: FragmentSrlRvBinding? = null
    /**
     * True from request start until onFinish; refresh and scroll paging both skip while it is set.
     */
    var mDataLoading = false
    /**
     * Set when page 1 already holds the total or a later page returns nothing; only scroll paging
     * checks it, and page 1 recomputes it.
     */
    var mDataEnd = false

    companion object {
        fun newInstance(): SearchBlogFragment {
            val args: Bundle? = Bundle()
            val fragment = SearchBlogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutRoot(inflater: LayoutInflater, container: ViewGroup?): View {
        mViewBinding = FragmentSrlRvBinding.inflate(inflater, container, false)
        return mViewBinding!!.root
    }

    override fun afterCreate() {
        mViewBinding!!.srl.apply {
            setColorSchemeResources(R.color.theme_pink)
            setOnRefreshListener {
                if (!mDataLoading) {
                    get1stPage()
                }
            }
            // Pull-to-refresh stays off until the first request finishes, and onFinish turns it
            // on.
            isEnabled = false
        }

        val manager = LinearLayoutManager(mViewBinding!!.rv.context)
        manager.orientation = LinearLayoutManager.VERTICAL
        mViewBinding!!.rv.apply {
            setPadding(0, 0, 0, SizeUtils.dp2px(5f))
            layoutManager = manager
            addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Paging starts only when scrolling stops with the last adapter item
                        // visible, e.g. 10 items and last visible position 9.
                        if (manager.findLastVisibleItemPosition() == manager.itemCount - 1) {
                            //到最后一个了
                            if (mDataLoading) {
                                return
                            }
                            if (mDataEnd) {
                                return
                            }

                            mTempPage = mPage
                            mPage++
                            mDataLoading = true
                            // mDataLoading is set before the call, so a second idle event during
                            // the request returns early.
                            getListTask()
                        }
                    }
                }
            })
            // Item tap callback for the follow action; logged-out users are sent to login instead
            // of calling the server.
            mAdapter = BlogAdapter(context, true) {
                if (noLogin()) {
                    ActivityUtils.startActivity(LoginRegisterActivity::class.java)
                } else {
                    mAdapter?.run {
                        // isFocus 0 means not followed, so add; any other value removes the
                        // follow.
                        if (bbs[current].isFocus == 0) {
                            addFocusTask()
                        } else {
                            removeFocusTask()
                        }
                    }
                }
            }
            adapter = mAdapter
        }

        mPrepared = true
        // Covers the case where the fragment became visible before its views existed, when
        // lazyLoad had returned early.
        lazyLoad()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Triggers the first load when this tab is shown, since lazyLoad also needs
        // userVisibleHint to be true.
        lazyLoad()
    }

    override fun onDestroyView() {
        // Results that arrive after the view is gone use ?. on the binding, so they skip the view
        // updates.
        mViewBinding = null
        super.onDestroyView()
    }

    /**
     * Loads page 1 once per keyword, and only when visible and prepared.
     */
    private fun lazyLoad() {
        if (!userVisibleHint || !mPrepared || mLazyLoaded) {
            return
        }

        // Marked before fetching so repeated visibility changes do not reload the same keyword.
        mLazyLoaded = true
        get1stPage()
    }

    private fun get1stPage() {
        // Saves the current page so a failed refresh leaves paging where it was.
        mTempPage = mPage
        mPage = 1
        mDataLoading = true
        getListTask()
    }

    fun getListTask() {
        netSubscriber?.blogList(null, keyword, null, mPage, object : NetStateCallback<PageModel<BlogBean>> {
            override fun onStart() {
                super.onStart()
            }

            override fun onSuccess(t: PageModel<BlogBean>) {
                val resultList = t.records
                // Page 1 replaces the list, and the empty text shows only when no items came back.
                if (mPage == 1) {
                    mAdapter?.run {
                        refreshData(resultList)
                        mViewBinding?.tvEmpty?.visibility = if (itemCount == 0) View.VISIBLE else View.GONE
                        // For example, total 8 with 8 records loaded ends paging right away.
                        mDataEnd = itemCount >= t.total
                    }
                } else {
                    // A later page with no records marks the end and shows a "no more" toast
                    // instead of appending.
                    if (resultList.isNullOrEmpty()) {
                        mDataEnd = true
                        ToastUtils.showShort("没有更多了")
                    } else {
                        mAdapter?.run {
                            addMoreData(resultList)
                        }
                    }
                }
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
                // Undoes the increment from the scroll listener or the reset from get1stPage.
                mPage = mTempPage
            }

            override fun onFinish() {
                super.onFinish()
                mViewBinding?.srl?.run {
                    // Enables pull-to-refresh, which afterCreate disabled, and stops its spinner.
                    isEnabled = true
                    isRefreshing = false
                }
                mViewBinding?.pBar?.visibility = View.GONE
                // Releasing the guard here lets refresh and scroll paging request again.
                mDataLoading = false
            }
        })
    }

    private fun addFocusTask() {
        netSubscriber?.run {
            mAdapter?.run {
                clientFocusAdd(bbs[current].userId, object : NetStateCallback<SimpleResponse> {
                    override fun onStart() {
                        super.onStart()
                    }

                    override fun onSuccess(t: SimpleResponse) {
                        mAdapter?.run {
                            // Updates the local flag and redraws only that row, without reloading
                            // the list.
                            bbs[current].isFocus = 1
                            notifyItemChanged(current)
                        }
                    }

                    override fun onFail(e: Throwable) {
                        super.onFail(e)
                    }

                    override fun onFinish() {
                        super.onFinish()
                    }
                })
            }
        }
    }

    private fun removeFocusTask() {
        netSubscriber?.run {
            val ids = arrayOfNulls<Int>(1)
            ids[0] = mAdapter?.run { bbs[current].userId }
            // The remove call takes a JSON array of user ids, built here with only this post's
            // author id.
            val s = JsonHelper.toJson(ids)!!
            clientFocusRemove(s, object : NetStateCallback<SimpleResponse> {
                override fun onStart() {
                    super.onStart()
                }

                override fun onSuccess(t: SimpleResponse) {
                    mAdapter?.run {
                        bbs[current].isFocus = 0
                        notifyItemChanged(current)
                    }
                }

                override fun onFail(e: Throwable) {
                    super.onFail(e)
                }

                override fun onFinish() {
                    super.onFinish()
                }
            })
        }
    }
}
