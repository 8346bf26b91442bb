/*
 * Shows a paged list of ItemSkuBean records for the id passed in the "id" intent extra, with
 * pull-to-refresh and load-more when scrolling stops at the end. get1stPage and the scroll
 * listener set the page number and mDataLoading before calling getListTask. Its callback replaces
 * or appends adapter data, restores the previous page on failure and clears mDataLoading in
 * onFinish. The adapter's action lambda calls onShelfTask, which sends the id of the adapter's
 * current row and removes that row on success.
 */
package com.pelretra.yuejianghu.module.admin.store

import android.annotation.SuppressLint
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivitySrlRvBinding
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.buy.store.ItemSkuBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel
import com.pelretra.yuejianghu.network.SimpleResponse

class ItemOffShelfActivity : BaseActivity() {
    private var mId: Int = 0
    private lateinit var mViewBinding: ActivitySrlRvBinding
    private var mAdapter: ItemOffShelfAdapter? = null

    /**
     * mPage is the page being requested, and mTempPage keeps the page in use before it so a failed
     * request can restore it.
     */
    var mPage = 1
    private var mTempPage = 1
    /**
     * mDataLoading blocks overlapping requests, and mDataEnd stops load-more once all records are
     * shown.
     */
    var mDataLoading = false
    private var mDataEnd = false

    override fun getLayoutRoot(): View {
        mViewBinding = ActivitySrlRvBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.barTitle.flTitle)
    }

    override fun afterCreate() {
        mId = intent.getIntExtra("id", 0)
        initView()
        get1stPage()
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        mViewBinding.barTitle.run {
            ivBack.setOnClickListener { finish() }
            tvTitle.text = "下架服务"
        }
        mViewBinding.srl.run {
            setColorSchemeResources(R.color.theme_pink)
            setOnRefreshListener {
                if (mDataLoading) return@setOnRefreshListener
                get1stPage()
            }
            // Pull-to-refresh stays off until the first request finishes, and onFinish turns it
            // back on.
            isEnabled = false
        }
        mViewBinding.rv.run {
            setPadding(0, SizeUtils.dp2px(10f), 0, 0)
            val manager = LinearLayoutManager(this@ItemOffShelfActivity)
            layoutManager = manager
            // Load the next page once the list comes to rest on its last item
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                    // Only proceeds when the last visible position is the final adapter position;
                    // with 10 items that means position 9.
                    if (manager.findLastVisibleItemPosition() != manager.itemCount - 1) return
                    if (mDataLoading) return
                    if (!mDataEnd) {
                        // For example, while on page 2, mTempPage becomes 2 and mPage becomes 3,
                        // and a failure resets mPage to 2.
                        mTempPage = mPage
                        mPage++
                        mDataLoading = true
                        getListTask()
                    }
                }
            })
            mAdapter = ItemOffShelfAdapter(this@ItemOffShelfActivity) {
                onShelfTask()
            }
            adapter = mAdapter
        }
    }

    /**
     * Refresh always restarts at page 1, saving the old page so a failed refresh leaves later
     * load-more on the same page.
     */
    private fun get1stPage() {
        mTempPage = mPage
        mPage = 1
        mDataLoading = true
        getListTask()
    }

    internal fun getListTask() {
        netSubscriber?.let {
            it.itemOffList(mId, mPage, object : NetStateCallback<PageModel<ItemSkuBean>> {
                override fun onStart() {
                    super.onStart()
                }

                override fun onSuccess(t: PageModel<ItemSkuBean>) {
                    val sbs = t.records
                    // Page 1 replaces the whole list and recomputes mDataEnd, so a refresh clears
                    // an earlier end state.
                    if (mPage == 1) {
                        mAdapter!!.apply {
                            refreshData(sbs)
                            mViewBinding.tvEmpty.visibility = if (itemCount == 0) View.VISIBLE else View.GONE
                            // With 10 rows loaded and a total of 10, mDataEnd becomes true and
                            // load-more stops.
                            mDataEnd = itemCount >= t.total
                        }
                    } else {
                        // An empty later page marks the end and skips appending.
                        if (sbs.isNullOrEmpty()) {
                            mDataEnd = true
                            ToastUtils.showShort("没有更多了")
                            return
                        }
                        mAdapter!!.addMoreData(sbs)
                    }
                }

                override fun onFail(e: Throwable) {
                    super.onFail(e)
                    mPage = mTempPage
                }

                // Re-enables and stops the refresh spinner, hides the initial progress bar, and
                // releases mDataLoading so the next page can be requested.
                override fun onFinish() {
                    super.onFinish()
                    mViewBinding.run {
                        srl.isEnabled = true
                        srl.isRefreshing = false
                        pBar.visibility = View.GONE
                    }
                    mDataLoading = false
                }
            })
        }
    }

    private fun onShelfTask() {
        netSubscriber?.let {
            // The row is chosen by the adapter's current index, which must point at the row whose
            // action triggered this call.
            it.itemOnShelf(mAdapter!!.sbs[mAdapter!!.current].id, object : NetStateCallback<SimpleResponse> {
                override fun onStart() {
                    super.onStart()
                    progressBar?.show()
                }

                override fun onSuccess(t: SimpleResponse) {
                    // Removes the row locally instead of reloading the list.
                    mAdapter!!.deleteCurrent()
                }

                override fun onFail(e: Throwable) {
                    super.onFail(e)
                }

                override fun onFinish() {
                    super.onFinish()
                    progressBar?.dismiss()
                }
            })
        }
    }
}
