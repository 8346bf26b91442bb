/*
 * Shows a paged, swipe-refreshable list of coupons for one store or shop and lets the user add or
 * delete them. The id and "from" extras read in afterCreate pick the owner and choose between the
 * store endpoints (from equals 2) and the shop endpoints, for both listing and removal. get1stPage
 * and the scroll listener set mPage, mTempPage and mDataLoading before calling getListTask. The
 * shared mListCallback then replaces or appends rows, restores mPage on failure and clears the
 * loading flag in onFinish. Returning from CouponAddActivity with RESULT_OK reloads page one, and
 * delete clicks from the adapter go through deleteTask and mDeleteCallback.
 */
package com.pelretra.yuejianghu.module.admin

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivitySrlRvBinding
import com.pelretra.yuejianghu.helper.JsonHelper
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.buy.CouponBean
import com.pelretra.yuejianghu.module.client.MyCouponAdapter
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel
import com.pelretra.yuejianghu.network.SimpleResponse

/**
 * Description : 优惠券 列表页面
 */
class CouponListActivity : BaseActivity() {
    /**
     * Owner id from the intent, sent with every list request and forwarded to the add screen.
     */
    private var mId: Int = 0
    private lateinit var mViewBinding: ActivitySrlRvBinding
    private var mAdapter: MyCouponAdapter? = null
    /*
    2 为优购商城店铺，其他为商铺
    */
    private var mFrom: Int = 1

    override fun getLayoutRoot(): View {
        mViewBinding = ActivitySrlRvBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.barTitle.flTitle)
    }

    override fun afterCreate() {
        mId = intent.getIntExtra("id", 0)
        // Defaults to 1, so without the extra the shop endpoints are used.
        mFrom = intent.getIntExtra("from", 1)
        initView()
        get1stPage()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                // Request code 1 comes only from the add button; the swipe is locked and the bar
                // shown until mListCallback's onFinish restores them.
                mViewBinding.srl.isEnabled = false
                mViewBinding.pBar.visibility = View.VISIBLE
                get1stPage()
            }
        }
    }

    private fun initView() {
        val barTitle = mViewBinding.barTitle
        barTitle.ivBack.setOnClickListener { finish() }
        barTitle.tvTitle.text = "优惠券"
        barTitle.tvOption.text = "添加"
        barTitle.tvOption.visibility = View.VISIBLE
        barTitle.tvOption.setOnClickListener {
            val intent = Intent()
            intent.setClass(this, CouponAddActivity::class.java)
            intent.putExtra("from", mFrom)
            intent.putExtra("id", mId)
            startActivityForResult(intent, 1)
        }

        val srl = mViewBinding.srl
        srl.setColorSchemeResources(R.color.theme_pink)
        srl.setOnRefreshListener {
            if (mDataLoading) return@setOnRefreshListener
            get1stPage()
        }
        // Stays disabled until the first load's onFinish enables it, so a pull cannot overlap the
        // initial request.
        srl.isEnabled = false

        val rv = mViewBinding.rv
        rv.setPadding(0, SizeUtils.dp2px(10f), 0, 0)
        val manager = LinearLayoutManager(this)
        rv.layoutManager = manager
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (manager.findLastVisibleItemPosition() == manager.itemCount - 1) {
                        if (mDataLoading) return
                        if (mDataEnd) return
                        // mTempPage keeps the old page so onFail can undo the increment, e.g. a
                        // failed request for page 3 puts mPage back to 2.
                        mTempPage = mPage
                        mPage += 1
                        mDataLoading = true
                        getListTask()
                    }
                }
            }
        })
        // The first lambda is the delete action; deleteTask reads the adapter's current row to
        // pick the coupon.
        mAdapter = MyCouponAdapter(this, true, {
            deleteTask()
        }, {
        })
        rv.adapter = mAdapter
    }

    private fun get1stPage() {
        // Saving the page first lets a failed refresh restore it; mDataEnd is recomputed only when
        // page one succeeds.
        mTempPage = mPage
        mPage = 1
        mDataLoading = true
        getListTask()
    }

    var mTempPage = 1
    var mPage = 1
    var mDataEnd = false
    var mDataLoading = false
    private val mListCallback = object : NetStateCallback<PageModel<CouponBean>>{
        override fun onStart() {
            super.onStart()
        }

        override fun onSuccess(t: PageModel<CouponBean>) {
            val records = t.records
            if (mPage == 1) {
                mAdapter!!.refreshData(records)
                mViewBinding.tvEmpty.visibility = if (mAdapter!!.itemCount == 0) View.VISIBLE else View.GONE
                // Example: 10 rows loaded with total 25 leaves mDataEnd false, so scrolling may
                // fetch page 2.
                mDataEnd = mAdapter!!.itemCount >= t.total
            } else {
                // An empty later page marks the end and stops further scroll loads.
                if (records.isNullOrEmpty()) {
                    mDataEnd = true
                    ToastUtils.showShort("\u6ca1\u6709\u66f4\u591a\u4e86")
                } else {
                    mAdapter!!.addMoreData(records)
                }
            }
        }

        override fun onFail(e: Throwable) {
            super.onFail(e)
            mPage = mTempPage //将页数恢复到请求前
        }

        override fun onFinish() {
            super.onFinish()
            mViewBinding.srl.isEnabled = true
            mViewBinding.srl.isRefreshing = false
            mViewBinding.pBar.visibility = View.GONE

            mDataLoading = false
        }
    }

    internal fun getListTask() {
        if (mFrom == 2) {
            netSubscriber?.storeCouponList(mId, mPage, mListCallback)
        } else {
            netSubscriber?.shopCouponList(mId, mPage, mListCallback)
        }
    }

    private fun deleteTask() {
        // Sends a one-element JSON array holding the selected coupon id as a string, e.g. id 42
        // becomes an array with "42".
        val json = JsonHelper.toJson(arrayOf(mAdapter!!.coupons[mAdapter!!.current].id.toString()))!!
        if (mFrom == 2) {
            netSubscriber?.storeCouponRemove(json, mDeleteCallback)
        } else {
            netSubscriber?.shopCouponRemove(json, mDeleteCallback)
        }
    }
    private val mDeleteCallback = object : NetStateCallback<SimpleResponse>{
        override fun onFail(e: Throwable) {
            super.onFail(e)
        }
        override fun onStart() {
            super.onStart()
            progressBar?.show()
        }
        override fun onSuccess(t: SimpleResponse) {
            // The row is removed from the adapter only after the server call succeeds.
            mAdapter!!.removeCurrent()
        }
        override fun onFinish() {
            super.onFinish()
            progressBar?.dismiss()
        }
    }
}
