/*
 * Shows a two-column grid of videos filtered by a type and a city from the fragment arguments and
 * loads it one page at a time. The first request waits until the view is built and the fragment is
 * visible. lazyLoad checks both conditions, and it is called from afterCreate and from
 * setUserVisibleHint. Later first-page reloads come from pull-to-refresh or changeCity, and
 * further pages come from scrolling to the bottom. All of these go through getListTask, which
 * replaces or appends adapter data, restores the page on failure and clears mDataLoading in
 * onFinish.
 */
package com.pelretra.yuejianghu.module.video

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
import com.pelretra.yuejianghu.module.video.bean.VideoBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel

/**
 * 视频列表
 */
class VideoListFragment : BaseFragment() {

    /**
     * Both are read from the arguments in afterCreate. mCity can later be replaced by changeCity.
     * Both are sent with each list request and forwarded to the player.
     */
    private var mType: String? = null
    private var mCity: String? = null

    /**
     * Nullable so onDestroyView can drop it; setup code reaches it with !!, while changeCity and
     * the network callback use safe calls.
     */
    private var mViewBinding: FragmentSrlRvBinding? = null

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

    /**
     * View prepared
     */
    private var mPrepared = false

    /**
     * 是否已经懒加载
     */
    private var mLazyLoaded = false

    override fun getLayoutRoot(inflater: LayoutInflater, container: ViewGroup?): View {
        // Inflated without attaching to the container, because the fragment framework adds the
        // returned root itself.
        mViewBinding = FragmentSrlRvBinding.inflate(inflater, container, false)
        return mViewBinding!!.root
    }

    override fun afterCreate() {
        mType = arguments?.getString("type")
        mCity = arguments?.getString("city")

        initView()

        // mPrepared is set only after initView, so lazyLoad cannot start a request before the
        // adapter and listeners exist.
        mPrepared = true
        lazyLoad()
    }

    private fun initView() {
        mViewBinding!!.let { binding ->
            binding.srl.apply {
                setColorSchemeResources(R.color.theme_pink)
                setOnRefreshListener {
                    if (!mDataLoading) {
                        get1stPage()
                    }
                }
                // Refresh stays off until the first request reaches onFinish, so the first load
                // cannot be started twice by a pull gesture.
                isEnabled = false
            }

            binding.rv.apply {
                val rvPadding = SizeUtils.dp2px(5f)
                setPadding(rvPadding, rvPadding, rvPadding, rvPadding)
                val layoutManager = GridLayoutManager(context, 2).apply {
                    orientation = GridLayoutManager.VERTICAL
                }
                this.layoutManager = layoutManager
                addItemDecoration(GridItemDecoration(2, rvPadding, false))
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                            // Matches only when the grid has settled with the very last adapter
                            // position on screen; for 12 loaded items that is position 11.
                            if (lastVisibleItemPosition == layoutManager.itemCount - 1) {
                                // 到达底部

                                if (mDataLoading) {
                                    // 数据正在加载中，暂时不能请求
                                    return
                                }
                                // 数据没有全部加载完成
                                if (!mDataEnd) {
                                    // The old page is kept for onFail: from page 2 this requests
                                    // page 3, and a failure restores mPage to 2.
                                    mTempPage = mPage
                                    mPage++
                                    mDataLoading = true
                                    getListTask()
                                }
                            }
                        }
                    }
                })

                mAdapter = VideoRvAdapter(context) {
                    val intent = Intent().apply {
                        setClass(context, VideoPlayActivity::class.java)
                        // Origin code 2 tells the player this list is the source; type and city
                        // are forwarded alongside the list, index and page.
                        putExtra("from", 2)
                        putParcelableArrayListExtra("videos", mAdapter!!.videos)
                        putExtra("index", it)
                        putExtra("page", mPage)
                        putExtra("type", mType)
                        putExtra("city", mCity)
                    }
                    startActivity(intent)
                }
                adapter = mAdapter
            }
        }
    }

    /**
     * This can arrive before the view exists or more than once; lazyLoad ignores it unless the
     * view is prepared and no load has run yet.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        lazyLoad()
    }

    override fun onDestroyView() {
        // The binding is released with the view; the callbacks below access it with safe calls, so
        // a response arriving after this point skips the view updates.
        mViewBinding = null
        super.onDestroyView()
    }

    /**
     * Called from outside to switch city: the list is emptied and the progress bar shown at once,
     * then the first page is fetched for the new city.
     */
    fun changeCity(city: String?) {
        mCity = city
        mAdapter?.clearData()
        mViewBinding?.let {
            it.srl.isEnabled = false
            it.pBar.visibility = View.VISIBLE
            it.tvEmpty.visibility = View.GONE
        }
        // Setting mPage to 1 first makes get1stPage save 1 as mTempPage, so a failed request
        // leaves paging at page 1 for the new city instead of a page number from the old one.
        mPage = 1
        get1stPage()
    }

    /**
     * Runs the first load once, whichever call comes second. If the hint turns visible before
     * afterCreate, nothing happens until afterCreate sets mPrepared and calls this again.
     */
    private fun lazyLoad() {
        // 已可见 && View已经创建完成 && 未调用过懒加载
        if (userVisibleHint && mPrepared && !mLazyLoaded) {
            // 禁止下次懒加载
            mLazyLoaded = true

            get1stPage()
        }
    }

    /**
     * 请求并刷新第一页数据
     */
    private fun get1stPage() {
        // A failed refresh from page 3 restores mPage to 3, so the next scroll to the bottom asks
        // for page 4.
        mTempPage = mPage
        mPage = 1
        mDataLoading = true
        getListTask()
    }

    /**
     * 请求当前页数据并判断是否需要刷新列表
     */
    private fun getListTask() {
        // Sends the current city, type and page; the two null arguments are passed unset for this
        // list.
        netSubscriber?.videoList(
                mCity,
                null,
                null,
                mType,
                mPage,
                object : NetStateCallback<PageModel<VideoBean>> {
                    override fun onSuccess(t: PageModel<VideoBean>) {
                        val records = t.records
                        // Page 1 comes from the initial load, a refresh or a city change, so it
                        // replaces the list instead of appending to it.
                        if (mPage == 1) { // 1st page, need refresh the whole list
                            mAdapter!!.let {
                                it.refreshData(records)
                                mViewBinding?.tvEmpty?.visibility = if (it.itemCount == 0) {
                                    View.VISIBLE
                                } else {
                                    View.GONE
                                }
                                // Paging stops once the loaded count covers the server total, e.g.
                                // 8 items with a total of 8; with a total of 30 more pages are
                                // allowed.
                                mDataEnd = it.itemCount >= t.total
                            }
                        } else {
                            // Later pages mark the end only when they return no records; a short
                            // page that is not empty is appended, and scrolling may request again.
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

                    // Clearing mDataLoading here lets the scroll and refresh listeners start new
                    // requests again; the view updates are skipped when the binding has already
                    // been released.
                    override fun onFinish() {
                        super.onFinish()
                        mViewBinding?.apply {
                            srl.apply {
                                isEnabled = true
                                isRefreshing = false
                            }
                            pBar.visibility = View.GONE
                        }

                        mDataLoading = false
                    }
                }
        )
    }

    companion object {
        /**
         * The values travel in the arguments Bundle so afterCreate can read them back; a null type
         * or city is stored as is and read back as null.
         */
        fun newInstance(type: String?, city: String?): VideoListFragment {
            val instance = VideoListFragment()
            val arg = Bundle().apply {
                putString("type", type)
                putString("city", city)
            }
            instance.arguments = arg
            return instance
        }
    }
}
