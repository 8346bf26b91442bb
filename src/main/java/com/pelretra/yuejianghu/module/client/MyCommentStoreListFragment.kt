/*
 * Shows one page-by-page list of store items for commenting, filtered by the state string passed
 * to newInstance. The first page loads lazily, once the views exist and the page is visible to the
 * user. Pull-to-refresh reloads page 1, and scrolling to the last row requests the next page. The
 * refresh listener, the scroll listener and the network callback share mPage, mTempPage,
 * mDataLoading and mDataEnd. mDataLoading stops a second request from starting while one is
 * pending, and a failed request rolls mPage back to mTempPage.
 */
package com.pelretra.yuejianghu.module.client

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.FragmentSrlRvBinding
import com.pelretra.yuejianghu.module.BaseFragment
import com.pelretra.yuejianghu.module.buy.store.order.OrderItemBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel

class MyCommentStoreListFragment : BaseFragment() {

    companion object {

        /**
         * The state goes into the fragment arguments so that afterCreate can read it back,
         * including after Android recreates the fragment.
         */
        fun newInstance(state: String): MyCommentStoreListFragment {
            val fragment = MyCommentStoreListFragment()
            val args = Bundle()
            args.putString("state", state)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Nullable because onDestroyView clears it, so the network callbacks use safe calls on it.
     */
    private var mViewBinding: FragmentSrlRvBinding? = null

    private var mState: String? = null

    /**
     * mPrepared turns true only at the end of afterCreate, and lazyLoad does nothing before then.
     */
    private var mPrepared = false
    /**
     * Stops lazyLoad from loading page 1 more than once until setLoadRefresh clears it.
     */
    private var mLazyLoaded = false
    private var mAdapter: MyCommentStoreAdapter? = null

    /**
     * mPage is the page being requested or last loaded, and mTempPage keeps the page to restore if
     * that request fails.
     */
    var mPage = 1
    var mTempPage = 1
    var mDataLoading = false
    /**
     * Set when the adapter holds as many rows as the reported total, or when a later page comes
     * back empty; it blocks further scroll loads until page 1 is reloaded.
     */
    var mDataEnd = false

    override fun getLayoutRoot(inflater: LayoutInflater, container: ViewGroup?): View {
        val viewBinding = FragmentSrlRvBinding.inflate(inflater, container, false)
        mViewBinding = viewBinding
        return viewBinding.root
    }

    override fun afterCreate() {
        // It must be non-null, because creating the adapter and each request assert it with !!.
        mState = arguments?.getString("state")
        mViewBinding!!.apply {
            //初始化SwipeRefreshLayout
            srl.apply {
                setColorSchemeResources(R.color.theme_pink)
                setOnRefreshListener {
                    //下拉刷新并且不是数据正在加载中
                    if (!mDataLoading) {
                        //获取第一页的数据
                        get1stPage()
                    }
                }
                isEnabled = false//初始化的时候不可以刷新，Adapter加载数据完成后才可以刷新
            }

            //初始化RecyclerView
            rv.apply {
                setPadding(0, SizeUtils.dp2px(5f), 0, 0)
                val manager = LinearLayoutManager(context)
                manager.orientation = LinearLayoutManager.VERTICAL
                layoutManager = manager
                //添加滚动监听，滑到底部时加载下一页
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        //当返回的状态是“滚动停止”
                        if (newState == RecyclerView.SCROLL_STATE_IDLE
                                //当停止的时候倒数第一个可见的item的位置 == 总的item数 -1 时
                                && manager.findLastVisibleItemPosition() == manager.itemCount - 1) {

                            //如果数据正在加载，直接返回
                            if (mDataLoading) {
                                return
                            }

                            //如果数据已经全部获取完了，就无法获取下一页
                            if (mDataEnd) {
                                return
                            } else {
                                //存储在加载开始前的页数
                                mTempPage = mPage
                                //页数递增
                                ++mPage
                                //数据开始加载
                                mDataLoading = true
                                //获取对应页数的数据
                                getListTask()
                            }
                        }

                    }
                })
            }

            mAdapter = MyCommentStoreAdapter(rv.context, mState!!)
            rv.adapter = mAdapter
        }
        // Visibility may have been set before the views existed, so lazyLoad runs again now that
        // the fragment is prepared.
        mPrepared = true
        lazyLoad()
    }

    override fun onDestroyView() {
        // Cleared so the destroyed view is not held; callbacks that arrive after this skip the
        // views.
        mViewBinding = null
        super.onDestroyView()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // A ViewPager page that becomes visible triggers its first load here.
        lazyLoad()
    }

    //重新加载数据
    fun setLoadRefresh(){
        // Clearing the flag lets lazyLoad fetch page 1 again, right away if the fragment is
        // visible and prepared.
        mLazyLoaded = false
        lazyLoad()
    }

    private fun lazyLoad() {
        // Loads only when the page is visible, the views are set up, and no lazy load has run yet.
        if (!userVisibleHint || !mPrepared || mLazyLoaded) return
        mLazyLoaded = true
        get1stPage()
    }

    private fun get1stPage() {
        // If a refresh from page 3 fails, onFail puts mPage back to 3, so scrolling goes on from
        // there.
        mTempPage = mPage
        mPage = 1
        mDataLoading = true
        getListTask()
    }

    internal fun getListTask() {
        netSubscriber?.myItemCommentList(mState!!, mPage, object : NetStateCallback<PageModel<OrderItemBean>> {
            override fun onSuccess(t: PageModel<OrderItemBean>) {
                val list = t.records
                // Page 1 replaces the rows; with 10 rows shown and a total of 10, mDataEnd becomes
                // true.
                if (mPage == 1) {
                    mAdapter!!.refreshData(list)
                    mViewBinding?.apply {
                        tvEmpty.visibility = if (mAdapter!!.itemCount == 0) View.VISIBLE else View.GONE
                    }
                    //判断数据是否全部加载完毕
                    mDataEnd = mAdapter!!.itemCount >= t.total
                } else {
                    //如果下一页数据为空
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
                // Restoring the page means the next scroll to the bottom asks for the same page
                // again.
                mPage = mTempPage
            }

            override fun onFinish() {
                super.onFinish()
                // Pull-to-refresh is enabled here, because afterCreate disables it until the first
                // response. The spinner and progress bar are then hidden, and the safe call skips
                // the views once they are destroyed.
                mViewBinding?.apply {
                    srl.isEnabled = true
                    srl.isRefreshing = false
                    pBar.visibility = View.GONE
                }
                mDataLoading = false
            }
        })
    }
}
