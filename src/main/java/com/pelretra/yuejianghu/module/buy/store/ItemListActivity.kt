/*
 * Shows a two-column grid of item SKUs, filtered by the service type from the parcelable "type"
 * extra or, when that extra is missing, by the city stored in SPUtils. afterCreate sets up the
 * views and loads page 1. Scrolling to the end loads the next page, and pull-to-refresh reloads
 * page 1. Each request in getItemListTask gets a new callback that changes the same paging fields,
 * and refresh is switched on only after a request finishes.
 */
package com.pelretra.yuejianghu.module.buy.store

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivitySrlRvBinding
import com.pelretra.yuejianghu.helper.GridItemDecoration
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.buy.BuyTypeBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel

class ItemListActivity :BaseActivity(){
    private lateinit var mViewBinding:ActivitySrlRvBinding

    override fun getLayoutRoot(): View {
        mViewBinding = ActivitySrlRvBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.barTitle.flTitle)
    }

    override fun afterCreate() {
        initView()
        get1stPage()
    }

    private var mTypeId :Int?=null //服务类型id
    private var mCity :String?=null //服务城市

    private fun initView(){
        mViewBinding.apply {
            barTitle.apply {
                ivBack.setOnClickListener {this@ItemListActivity.finish()}
                // With the extra, the bean's name is the title and its id is the filter, and mCity
                // stays null. Without it, a default title is used and the stored city, or the
                // "定位中" default, is used and shown in tvOption.
                intent.getParcelableExtra<BuyTypeBean>("type")?.apply {
                    tvTitle.text = this.name
                    mTypeId = this.id
                }?: run {
                    tvTitle.text = "服务列表"
                    tvOption.visibility = View.VISIBLE
                    mCity = SPUtils.getInstance().getString("city","定位中")
                    tvOption.text = mCity
                }
            }
            srl.apply {
                setColorSchemeResources(R.color.theme_pink)
                setOnRefreshListener {
                    // A pull while a load is running starts nothing new; that load's onFinish then
                    // stops the refresh spinner.
                    if(!mDataLoading){
                        get1stPage()
                    }
                }
                // Refresh stays off until the first request finishes, so a pull cannot overlap the
                // first load.
                isEnabled = false
            }
            rv.apply {
                val gap = SizeUtils.dp2px(10f)
                setPadding(gap,0,gap,gap)
                val gm = GridLayoutManager(context,2)
                layoutManager = gm
                addItemDecoration(GridItemDecoration(2,gap,false))
                addOnScrollListener(object : RecyclerView.OnScrollListener(){
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // This fires only when scrolling stops with the last row visible, e.g. 20
                        // rows and last visible position 19.
                        if(newState == RecyclerView.SCROLL_STATE_IDLE
                            && gm.findLastVisibleItemPosition() == gm.itemCount-1){
                            if(mDataLoading) return
                            if(!mDataEnd){
                                // The saved page lets onFail undo the increment if the request
                                // fails.
                                mTempPage = mPage
                                mPage++
                                mDataLoading = true
                                getItemListTask()
                            }
                        }
                    }
                })
                mAdapter = ItemAdapter(this.context)
                adapter = mAdapter
            }
        }
    }

    private var mAdapter:ItemAdapter?=null
    private var mDataEnd = false
    private var mDataLoading = false
    private var mPage = 1
    private var mTempPage = 1

    private fun get1stPage(){
        // A refresh keeps the page reached so far. If the refresh fails, onFail puts it back, e.g.
        // at page 3 a failed refresh leaves mPage at 3, not 1.
        mTempPage = mPage
        mPage = 1
        mDataLoading = true
        getItemListTask()
    }

    internal fun getItemListTask(){
        // Only one of mTypeId and mCity is set, depending on whether the "type" extra was present.
        netSubscriber?.itemList(mTypeId,mCity,null,mPage,object : NetStateCallback<PageModel<ItemSkuBean>>{
            override fun onStart() {
                super.onStart()
            }

            override fun onSuccess(t: PageModel<ItemSkuBean>) {
                val records = t.records
                // Page 1 replaces the list and sets the end flag from the total, e.g. 10 of 25
                // rows leaves mDataEnd false.
                if(mPage == 1){
                    mAdapter!!.apply {
                        refreshData(records)
                        mViewBinding.tvEmpty.visibility = if(itemCount == 0) View.VISIBLE else View.GONE
                        mDataEnd = itemCount >= t.total
                    }
                }else{
                    // A later page with null or no records marks the end.
                    if(records.isNullOrEmpty()){
                        mDataEnd = true
                        ToastUtils.showShort("没有更多了")
                    }else{
                        mAdapter!!.addMoreData(records)
                    }
                }
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
                mPage = mTempPage
            }

            override fun onFinish() {
                super.onFinish()
                // Each finished request turns refresh on, stops its spinner and clears the loading
                // flag, so scrolling or pulling can start the next load.
                mViewBinding.srl.apply {
                    isEnabled = true
                    isRefreshing = false
                }
                mViewBinding.pBar.visibility = View.GONE
                mDataLoading = false
            }
        })
    }
}
