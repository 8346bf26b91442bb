/*
 * Lets the user pick a location from a paged server list, then posts the chosen LocationBean
 * through EventBus and closes. With no city set, it lists places near the lng/lat stored in
 * SPUtils. Once a city is set, it searches that city for the typed text. Typing, picking a city,
 * pull-to-refresh and scrolling to the bottom all lead to getData. Every response passes through
 * latestOnly before reaching mCallback, and mPage, mTempPage, mDataLoading and mDataEnd hold the
 * paging state these paths share.
 */
package com.pelretra.yuejianghu.module.client

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivityLocationPickBinding
import com.pelretra.yuejianghu.helper.EventEntity
import com.pelretra.yuejianghu.helper.EventType
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.client.bean.LocationBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel
import org.greenrobot.eventbus.EventBus

class LocationPickActivity : BaseActivity() {

    private lateinit var mViewBinding: ActivityLocationPickBinding

    /**
     * Null or blank means the nearby list is used instead of a city search.
     */
    private var mCity: String? = null
    private var mKey: String? = null
    var mDataLoading = false
    var mDataEnd = false
    var mPage = 1
    /**
     * Page to fall back to when a request fails; e.g. with mPage 2, scrolling saves 2, requests
     * page 3, and onFail puts mPage back to 2.
     */
    var mTempPage = 1
    private var mAdapter: LocationAdapter? = null
    /** Number of the newest request; responses of older requests are ignored. */
    private var mRequestSeq = 0
    /**
     * Reached only through latestOnly wrappers; it reads mPage to decide whether to replace the
     * rows or append them.
     */
    private val mCallback: NetStateCallback<PageModel<LocationBean>> =
        object : NetStateCallback<PageModel<LocationBean>> {
            override fun onStart() {
                super.onStart()
            }

            override fun onSuccess(t: PageModel<LocationBean>) {
                val beans = t.records
                if (mPage == 1) {
                    mAdapter!!.refreshData(beans)
                    val mItemCount = mAdapter!!.itemCount
                    mViewBinding.tvEmpty.visibility = if (mItemCount == 0) View.VISIBLE else View.INVISIBLE
                    // Example: total 25 and 10 rows after page 1 gives mDataEnd false, so
                    // scrolling may fetch page 2; total 0 sets it true at once.
                    mDataEnd = mItemCount >= t.total
                } else {
                    // Later pages are not compared with total, so paging stops only when a page
                    // comes back empty.
                    if (beans.isNullOrEmpty()) {
                        mDataEnd = true
                        ToastUtils.showShort("没有更多了")
                    } else {
                        mAdapter!!.addMoreData(beans)
                    }
                }
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
                mPage = mTempPage
            }

            override fun onFinish() {
                super.onFinish()
                // Refresh is disabled in initView and autoSearch until a load finishes, so it is
                // re-enabled here.
                mViewBinding.srl.isEnabled = true
                mViewBinding.srl.isRefreshing = false
                mViewBinding.pBar.visibility = View.INVISIBLE
                mDataLoading = false
            }
        }

    override fun getLayoutRoot(): View {
        mViewBinding = ActivityLocationPickBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.barTitle.flTitle)
    }

    override fun afterCreate() {
        initView()
        get1stPage()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // requestCode 1: city picked in CityActivity
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            mCity = data?.getStringExtra("city")
            mViewBinding.tvCity.text = mCity
            autoSearch()
        }
    }

    private fun initView() {
        mViewBinding.barTitle.ivBack.setOnClickListener { v ->
            KeyboardUtils.hideSoftInput(v)
            finish()
        }
        mViewBinding.barTitle.tvTitle.text = "位置"

        mCity = SPUtils.getInstance().getString("loc_city")
        mViewBinding.tvCity.text = mCity
        mViewBinding.tvCity.setOnClickListener { v ->
            KeyboardUtils.hideSoftInput(v)
            val intent = Intent(this@LocationPickActivity, CityActivity::class.java)
            startActivityForResult(intent, 1)
        }

        mViewBinding.et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                autoSearch()
            }
        })

        mViewBinding.srl.setColorSchemeResources(R.color.theme_pink)
        mViewBinding.srl.setOnRefreshListener {
            if (!mDataLoading) {
                get1stPage()
            }
        }
        mViewBinding.srl.isEnabled = false

        val rv = mViewBinding.rv
        rv.setPadding(0, SizeUtils.dp2px(15f), 0, 0)
        val layoutManager = LinearLayoutManager(this)
        rv.layoutManager = layoutManager
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Loads the next page only when scrolling stops with the last row visible, no load
                // running and the end not reached.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                    layoutManager.findLastVisibleItemPosition() == layoutManager.itemCount - 1
                ) {
                    if (mDataLoading) {
                        return
                    }
                    if (!mDataEnd) {
                        mTempPage = mPage
                        mPage++
                        mDataLoading = true
                        getData()
                    }
                }
            }
        })

        mAdapter = LocationAdapter(this) { p ->
            KeyboardUtils.hideSoftInput(this@LocationPickActivity)
            // p is the adapter position, and the bean at that index in locations is posted as the
            // selection.
            EventBus.getDefault().post(
                EventEntity(
                    EventType.LOCATION_SELECTED,
                    mAdapter!!.locations[p]
                )
            )
            finish()
        }
        rv.adapter = mAdapter
    }

    /**
     * Does not clear the rows itself; refreshData replaces them when the page-1 response arrives.
     */
    private fun get1stPage() {
        mTempPage = mPage
        mPage = 1
        mDataLoading = true
        getData()
    }

    /**
     * Runs on every text change and city pick, so each keystroke clears the list and starts a
     * fresh page-1 request.
     */
    private fun autoSearch() {
        mAdapter!!.clearData()
        mKey = mViewBinding.et.text.toString().trim()
        mViewBinding.srl.isEnabled = false
        mViewBinding.pBar.visibility = View.VISIBLE
        // Since mPage is already 1, get1stPage saves 1 into mTempPage, so a failed search falls
        // back to page 1.
        mPage = 1
        get1stPage()
    }

    fun getData() {
        if (mCity.isNullOrBlank()) {
            // The search branch below is reached only when mCity is non-blank.
            getNearListTask()
        } else {
            getLocListTask()
        }
    }

    private fun getNearListTask() {
        netSubscriber?.locNearList(
            SPUtils.getInstance().getString("lng"),
            SPUtils.getInstance().getString("lat"),
            mPage,
            latestOnly()
        )
    }

    /** Wraps mCallback so that only the newest request reaches it. */
    private fun latestOnly(): NetStateCallback<PageModel<LocationBean>> {
        // Each call raises the counter; e.g. if request 3 is pending when request 4 starts, all
        // callbacks of request 3 are dropped, including onFinish, so only request 4 clears
        // mDataLoading.
        val seq = ++mRequestSeq
        return object : NetStateCallback<PageModel<LocationBean>> {
            override fun onStart() {
                if (seq == mRequestSeq) mCallback.onStart()
            }

            override fun onSuccess(t: PageModel<LocationBean>) {
                if (seq == mRequestSeq) mCallback.onSuccess(t)
            }

            override fun onFail(e: Throwable) {
                if (seq == mRequestSeq) mCallback.onFail(e)
            }

            override fun onFinish() {
                if (seq == mRequestSeq) mCallback.onFinish()
            }
        }
    }

    private fun getLocListTask() {
        // mKey stays null until autoSearch first runs, so the first search can send a null key.
        netSubscriber?.locSearchList(mKey, mCity!!, mPage, latestOnly())
    }
}
