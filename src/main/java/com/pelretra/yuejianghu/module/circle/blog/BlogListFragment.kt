/*
 * Shows a paged, pull-to-refresh list of blog posts for one type id, and loads the first page only
 * once the fragment is both laid out and visible to the user. All page requests share the mPage,
 * mTempPage, mDataLoading and mDataEnd state. A refresh resets to page 1, scrolling to the last
 * item moves on one page, and a failed request restores the previous page number. The adapter's
 * follow button sends logged-out users to login. Otherwise it sends an add or remove follow
 * request for the post's author, and on success flips isFocus and redraws that row.
 */
package com.pelretra.yuejianghu.module.circle.blog

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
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
import com.pelretra.yuejianghu.module.client.login.LoginRegisterActivity
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel
import com.pelretra.yuejianghu.network.SimpleResponse

class BlogListFragment : BaseFragment() {
    private var mViewBinding: FragmentSrlRvBinding? = null
    private var mTypeId: Int? = null
    private var mAdapter: BlogAdapter? = null

    /**
     * mPrepared records that afterCreate has set up the views, and mLazyLoaded makes lazyLoad
     * start the first fetch at most once.
     */
    private var mPrepared = false
    private var mLazyLoaded = false
    var mPage = 1
    /**
     * mTempPage keeps the page number from before a request so onFail can roll mPage back; loading
     * page 3 from mPage 2 sets mTempPage to 2, and a failure returns mPage to 2.
     */
    var mTempPage = 1
    /**
     * mDataEnd stops further paging once all records are held, and mDataLoading blocks overlapping
     * requests from refresh and scroll.
     */
    var mDataEnd = false
    var mDataLoading = false

    companion object {
        /**
         * Stores the type id in the arguments under "id", which afterCreate reads back into
         * mTypeId.
         */
        fun newInstance(id: Int): BlogListFragment {
            val fragment = BlogListFragment()
            val args = Bundle()
            args.putInt("id", id)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutRoot(inflater: LayoutInflater, container: ViewGroup?): View {
        mViewBinding = FragmentSrlRvBinding.inflate(inflater, container, false)
        return mViewBinding!!.root
    }

    override fun afterCreate() {
        // getInt returns 0 when the key is absent, so mTypeId is null only when there are no
        // arguments at all.
        mTypeId = arguments?.getInt("id")
        mViewBinding!!.apply {
            srl.setColorSchemeResources(R.color.theme_pink)
            //下拉刷新
            srl.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    // A refresh gesture during a running load is ignored, and the spinner is
                    // cleared when that load reaches onFinish.
                    if (!mDataLoading) {
                        get1stPage()
                    }
                }
            })
            //下拉刷新需等接口数据返回才重新开放
            srl.isEnabled = false

            rv.apply {
                setPadding(0, 0, 0, SizeUtils.dp2px(5f))
                val manager = LinearLayoutManager(context).apply {
                    orientation = LinearLayoutManager.VERTICAL
                }
                layoutManager = manager
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        //滑动到底部
                        if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                                manager.findLastVisibleItemPosition() == manager.itemCount - 1) {
                            if (mDataLoading) {
                                return
                            }
                            if (!mDataEnd) {
                                mTempPage = mPage
                                mPage++
                                mDataLoading = true
                                getBlogListTask()
                            }
                        }
                    }
                })
                // The click callback acts on the post at mAdapter.current: isFocus 0 sends an add
                // request, and any other value sends a remove.
                mAdapter = BlogAdapter(context, true, {
                    if (noLogin()) {
                        ActivityUtils.startActivity(LoginRegisterActivity::class.java)
                    } else {
                        if (mAdapter!!.bbs[mAdapter!!.current].isFocus == 0) {
                            addFocusTask()
                        } else {
                            removeFocusTask()
                        }
                    }
                })
                adapter = mAdapter
            }
        }
        // lazyLoad is also called from setUserVisibleHint, which can run before the views exist;
        // setting mPrepared here lets whichever call comes last start the first load.
        mPrepared = true
        lazyLoad()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        lazyLoad()
    }

    override fun onDestroyView() {
        // Drops the binding reference so the fragment does not hold on to the destroyed view
        // hierarchy.
        mViewBinding = null
        super.onDestroyView()
    }

    private fun lazyLoad() {
        if (!userVisibleHint || !mPrepared || mLazyLoaded) {
            return
        }
        mLazyLoaded = true
        get1stPage()
    }

    /**
     * Saves the current page in mTempPage so a failed refresh restores it rather than leaving
     * mPage at 1.
     */
    private fun get1stPage() {
        mTempPage = mPage
        mPage = 1
        mDataLoading = true
        getBlogListTask()
    }

    /**
     * Fetches page mPage for mTypeId; callers set mPage and mDataLoading first, and onFinish
     * clears mDataLoading and re-enables the refresh layout.
     */
    fun getBlogListTask() {
        netSubscriber?.apply {
            blogList(null, null, mTypeId, mPage, object : NetStateCallback<PageModel<BlogBean>> {
                override fun onStart() {
                    super.onStart()
                }

                override fun onSuccess(t: PageModel<BlogBean>) {
                    val list = t.records
                    // Page 1 replaces the list, toggles the empty message and compares the adapter
                    // count with total; 10 rows of 25 leaves mDataEnd false, while 25 of 25 sets
                    // it true.
                    if (mPage == 1) {
                        mAdapter!!.refreshData(list)
                        if (mAdapter!!.itemCount == 0) {
                            mViewBinding!!.tvEmpty.visibility = View.VISIBLE
                        } else {
                            mViewBinding!!.tvEmpty.visibility = View.GONE
                        }
                        println(mAdapter!!.itemCount.toString() + ";" + t.total)
                        mDataEnd = mAdapter!!.itemCount >= t.total
                    } else {
                        // Later pages stop paging only when a page comes back empty, so one extra
                        // request follows the last non-empty page.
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
                    // Undoes the increment or reset made before the request, so the same page is
                    // asked for again next time.
                    mPage = mTempPage
                }

                override fun onFinish() {
                    super.onFinish()
                    // Re-enables pull-to-refresh, which afterCreate kept off until the first
                    // response.
                    mViewBinding!!.srl.apply {
                        isEnabled = true
                        isRefreshing = false
                    }
                    mViewBinding!!.pBar.visibility = View.GONE
                    mDataLoading = false
                }
            })
        }

    }

    /**
     * Follows the author of the post at mAdapter.current, and on success marks it followed and
     * redraws only that row.
     */
    private fun addFocusTask() {
        netSubscriber?.apply {
            clientFocusAdd(mAdapter!!.bbs[mAdapter!!.current].userId,
                    object : NetStateCallback<SimpleResponse> {
                        override fun onStart() {
                            super.onStart()
                        }

                        override fun onSuccess(t: SimpleResponse) {
                            mAdapter!!.bbs[mAdapter!!.current].isFocus = 1
                            mAdapter!!.notifyItemChanged(mAdapter!!.current)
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

    private fun removeFocusTask() {
        // The remove request takes a JSON array of user ids, here holding a single id.
        val userIds = arrayOf(mAdapter!!.bbs[mAdapter!!.current].userId)
        netSubscriber?.apply {
            clientFocusRemove(JsonHelper.toJson(userIds)!!,
                    object : NetStateCallback<SimpleResponse> {
                        override fun onStart() {
                            super.onStart()
                        }

                        override fun onSuccess(t: SimpleResponse) {
                            mAdapter!!.bbs[mAdapter!!.current].isFocus = 0
                            mAdapter!!.notifyItemChanged(mAdapter!!.current)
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
