/*
 * Shows a paged list of off-shelf goods for the id passed in the intent and lets each item be put
 * back on the shelf. Page 1 is fetched on create and on pull-to-refresh, and the scroll listener
 * advances mPage for later pages. Both paths call getListTask, which fills the adapter and clears
 * the loading flag in onFinish. mDataLoading blocks overlapping requests, mDataEnd stops further
 * paging, and mTempPage keeps the previous page so a failed request can restore it. Tapping a
 * row's button records that row as the adapter's current item and runs onShelfTask, which removes
 * the row once the server accepts.
 */
package com.pelretra.yuejianghu.module.admin.shop

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivitySrlRvBinding
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.buy.shop.GoodsSkuBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel
import com.pelretra.yuejianghu.network.SimpleResponse

class GoodsOffShelfActivity : BaseActivity() {
    private lateinit var mViewBinding: ActivitySrlRvBinding
    private var mAdapter: GoodsOffShelfAdapter? = null
    private var mId: Int = 0
    var mPage = 1
    /**
     * Page number before the latest change, copied back into mPage on failure so the same page is
     * asked for again.
     */
    var mTempPage = 1
    /**
     * These flags are public because the scroll listener reads and sets them directly.
     */
    var mDataLoading = false
    var mDataEnd = false

    override fun getLayoutRoot(): View {
        mViewBinding = ActivitySrlRvBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin() = listOf(mViewBinding.barTitle.flTitle)

    override fun afterCreate() {
        // A missing extra gives 0, which is still sent to the list request.
        mId = intent.getIntExtra("id", 0)
        initView()
        get1stPage()
    }

    private fun initView() {
        mViewBinding.apply {
            barTitle.apply {
                ivBack.setOnClickListener { finish() }
                tvTitle.text = "下架商品"
            }

            srl.apply {
                setColorSchemeResources(R.color.theme_pink)
                setOnRefreshListener {
                    if (!mDataLoading) get1stPage()
                }
                // Pull-to-refresh stays off until the first load finishes, because onFinish turns
                // it on, so the gesture cannot start a second request during the initial load.
                isEnabled = false
            }

            rv.apply {
                setPadding(0, SizeUtils.dp2px(10f), 0, 0)
                layoutManager = LinearLayoutManager(this@GoodsOffShelfActivity)
                addOnScrollListener(GoodsOffShelfScrollListener(layoutManager as LinearLayoutManager, this@GoodsOffShelfActivity))
                // The callback carries no position; onShelfTask reads the adapter's current index,
                // which the click sets just before.
                mAdapter = GoodsOffShelfAdapter(this@GoodsOffShelfActivity) { onShelfTask() }
                adapter = mAdapter
            }
        }
    }

    private fun get1stPage() {
        // If a refresh fails, mPage returns to the page reached before. For example, after loading
        // up to page 3, a failed refresh restores 3, so the next scroll asks for 4.
        mTempPage = mPage
        mPage = 1
        mDataLoading = true
        getListTask()
    }

    fun getListTask() {
        netSubscriber?.goodsOffList(mId, mPage,
                object : NetStateCallback<PageModel<GoodsSkuBean>> {
                    override fun onSuccess(t: PageModel<GoodsSkuBean>) {
                        val data = t.records
                        if (mPage == 1) {
                            mAdapter!!.run {
                                refreshData(data)
                                mViewBinding.tvEmpty.visibility = if (itemCount == 0) View.VISIBLE else View.GONE
                                // For example, 10 records with a total of 25 leaves paging open; a
                                // total of 10 or less ends it.
                                mDataEnd = itemCount >= t.total
                            }
                        } else {
                            // After page 1, the end is found only by an empty page, not by
                            // comparing with the total.
                            if (data.isNullOrEmpty()) {
                                mDataEnd = true
                                ToastUtils.showShort("没有更多了")
                            } else {
                                mAdapter!!.addMoreData(data)
                            }
                        }

                    }

                    override fun onFail(e: Throwable) {
                        super.onFail(e)
                        mPage = mTempPage
                    }

                    override fun onFinish() {
                        super.onFinish()
                        mViewBinding.apply {
                            // Runs after success and failure alike, hiding the first-load bar and
                            // turning refresh on.
                            srl.isEnabled = true
                            srl.isRefreshing = false
                            pBar.visibility = View.GONE
                        }
                        // Clearing the flag here releases both the refresh and the scroll paths
                        // after any outcome.
                        mDataLoading = false
                    }

                })
    }

    private fun onShelfTask() {
        // The id is taken from the row at current at the moment of the call.
        netSubscriber?.goodsOnShelf(mAdapter!!.sbs[mAdapter!!.current].id,
                object : NetStateCallback<SimpleResponse> {
                    override fun onSuccess(t: SimpleResponse) {
                        mAdapter!!.deleteCurrent()
                    }

                    override fun onFail(e: Throwable) {
                        super.onFail(e)
                    }

                    override fun onStart() {
                        super.onStart()
                        progressBar?.show()
                    }

                    override fun onFinish() {
                        super.onFinish()
                        progressBar?.dismiss()
                    }
                })
    }
}
