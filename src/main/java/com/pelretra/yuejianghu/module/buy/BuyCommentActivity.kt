/*
 * Shows a paged, filterable comment list for a goods entry or a transaction record, chosen by the
 * "from" and "id" intent extras. Filter tabs, pull-to-refresh and a scroll-to-bottom listener each
 * set the page, mark loading and call getListTask, which picks the endpoint and reports to one
 * shared callback. That callback replaces or appends rows, updates the tab count and the end flag,
 * and clears the loading state when done.
 */
package com.pelretra.yuejianghu.module.buy

import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivityBuyCommentBinding
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel

class BuyCommentActivity : BaseActivity() {

    private lateinit var mViewBinding: ActivityBuyCommentBinding

    //评论来源：商品 / 成交记录
    companion object {
        /**
         * Only FROM_ITEM is tested, so any other "from" value falls back to the goods endpoint.
         */
        const val FROM_GOODS = -1
        const val FROM_ITEM = -2
    }

    private var mFrom = FROM_GOODS

    private var mId = 0//跳转页面需要的id

    /**
     * Page currently requested; page 1 makes the callback replace the list instead of appending.
     */
    var mPage = 1

    var mDataEnd = false

    /**
     * True while a request is running, blocking overlapping refreshes and scroll loads.
     */
    var mDataLoading = false

    /**
     * Page value before the latest request, restored on failure so the same page is tried again.
     */
    var mTempPage = mPage

    //评论类型：0全部 1好评 3差评 4有图
    private var mType = 0

    /**
     * Index of the highlighted tab in mTvs; starting at -1 lets the first clickType(0) pass the
     * same-tab check.
     */
    private var mPosition = -1
    private var mTvs: ArrayList<TextView>? = null
    private var mAdapter: BuyCommentAdapter? = null

    override fun getLayoutRoot(): View {
        mViewBinding = ActivityBuyCommentBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.barTitle.flTitle)
    }

    override fun afterCreate() {
        mFrom = intent.getIntExtra("from", FROM_GOODS)
        mId = intent.getIntExtra("id", 0)
        initView()
        clickType(0)
    }

    private fun initView() {
        mViewBinding.barTitle.apply {
            ivBack.setOnClickListener {
                finish()
            }
            tvTitle.text = "评论"
        }

        // clickType gets the tab's index in mTvs while mType gets the filter code sent to the
        // server, e.g. the picture tab is index 1 but type 4; mType must be set first because
        // clickType starts the request.
        mViewBinding.tvAll.setOnClickListener {
            mType = 0
            clickType(0)
        }
        mViewBinding.tvPic.setOnClickListener {
            mType = 4
            clickType(1)
        }
        mViewBinding.tvGood.setOnClickListener {
            mType = 1
            clickType(2)
        }
        mViewBinding.tvBad.setOnClickListener {
            mType = 3
            clickType(3)
        }
        mTvs = arrayListOf(mViewBinding.tvAll, mViewBinding.tvPic, mViewBinding.tvGood, mViewBinding.tvBad)

        mViewBinding.srl.apply {
            setColorSchemeResources(R.color.theme_pink)
            setOnRefreshListener {
                if (!mDataLoading) {
                    get1stPage()
                }
            }
            // Pull-to-refresh stays off until the first load finishes; onFinish turns it back on.
            isEnabled = false
        }

        val mLayoutManager = LinearLayoutManager(this@BuyCommentActivity)

        mViewBinding.rv.apply {
            layoutManager = mLayoutManager
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val lastVisibleItem = mLayoutManager.findLastVisibleItemPosition()
                        // Only when scrolling stops on the last row, e.g. index 9 of 10 rows, is
                        // page mPage+1 requested.
                        if (lastVisibleItem == mLayoutManager.itemCount - 1) {
                            if (mDataLoading) {
                                return
                            }
                            if (!mDataEnd) {
                                mTempPage = mPage
                                mPage++
                                mDataLoading = true
                                getListTask()
                            }
                        }
                    }
                }
            })
            mAdapter = BuyCommentAdapter(this@BuyCommentActivity)
            adapter = mAdapter
        }

    }

    private fun get1stPage() {
        mTempPage = mPage
        mPage = 1
        mDataLoading = true
        getListTask()
    }

    private fun clickType(position: Int) {
        // Tapping the tab that is already selected does nothing, so no reload happens.
        if (mPosition == position) {
            return
        }
        mPosition = position
        mTvs!!.forEach {
            it.setBackgroundResource(R.drawable.gray_20)
            it.setTextColor(ContextCompat.getColor(this, R.color.txt_gray))
        }
        mTvs!![position].apply {
            setBackgroundResource(R.drawable.red_15)
            setTextColor(ContextCompat.getColor(this@BuyCommentActivity, R.color.white))
        }
        // Switching filter empties the list and shows the progress bar until the first page of the
        // new type arrives.
        mAdapter?.clearData()
        mViewBinding.srl.isEnabled = false
        mViewBinding.pBar.visibility = View.VISIBLE
        mViewBinding.tvEmpty.visibility = View.GONE
        mPage = 1
        get1stPage()
    }

    private val mCallback = object : NetStateCallback<PageModel<BuyCommentBean>> {

        override fun onStart() {
            super.onStart()
        }

        override fun onSuccess(t: PageModel<BuyCommentBean>) {
            val listData = t.records
            // Writes the server total into the label of the tab matching the active filter code.
            when (mType) {
                0 -> {
                    mViewBinding.tvAll.text = "全部${t.total}"
                }
                1 -> {
                    mViewBinding.tvGood.text = "好评${t.total}"
                }
                3 -> {
                    mViewBinding.tvBad.text = "差评${t.total}"
                }
                4 -> {
                    mViewBinding.tvPic.text = "有图${t.total}"
                }
            }
            if (mPage == 1) {
                mAdapter!!.refreshData(listData)
                mViewBinding.tvEmpty.visibility = if (mAdapter!!.itemCount == 0) View.VISIBLE else View.GONE
                // Example: total 25 with 10 rows shown leaves more to load; later pages end only
                // when one comes back empty.
                mDataEnd = mAdapter!!.itemCount >= t.total
            } else {
                if (listData.isNullOrEmpty()) {
                    mDataEnd = true
                    ToastUtils.showShort("没有更多了")
                } else {
                    mAdapter!!.addMoreData(listData)
                }
            }
        }

        override fun onFail(e: Throwable) {
            super.onFail(e)
            // Example: if page 3 fails, mPage returns to 2 so the next scroll asks for page 3
            // again.
            mPage = mTempPage
        }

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

    fun getListTask() {
        if (mFrom == FROM_ITEM) {
            netSubscriber?.itemCommentList(mId, mType, mPage, mCallback)
        } else {
            netSubscriber?.goodsCommentList(mId, mType, mPage, mCallback)
        }
    }
}
