/*
 * Shows a two-column grid of goods for one type taken from the fragment arguments, and fetches it
 * page by page through netSubscriber.tbGoodsList. Loading starts lazily, once the view is built
 * and the fragment is visible to the user. After that, pull-to-refresh reloads page 1, and letting
 * the list come to rest on its last item asks for the next page. The shared flags mDataLoading,
 * mDataEnd, mPage and mTempPage keep requests from overlapping, stop paging at the end and let a
 * failed page be rolled back.
 */
package com.pelretra.yuejianghu.module.taobao

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.FragmentSrlRvBinding
import com.pelretra.yuejianghu.module.BaseFragment
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel

class TbListFragment:BaseFragment() {
    companion object{
        /**
         * The type is stored under "type", and afterCreate reads it back into mType; getListTask
         * uses mType!!, so a fragment must be created with a type before its first load.
         */
        fun newInstance(type:String):TbListFragment{
            val fragment = TbListFragment()
            val bundle=Bundle()
            bundle.putString("type",type)
            fragment.arguments=bundle
            return fragment
        }
    }

    private var mViewBinding: FragmentSrlRvBinding?=null
    private var mType:String?=null

    /**
     * Set when a request is issued and cleared in onFinish; both the refresh listener and the
     * scroll listener skip their work while it is true.
     */
    var mDataLoading=false
    var mDataEnd=false
    var mPage=1
    /**
     * Holds the page number from before the latest change so onFail can restore it: at page 3 a
     * scroll sets mTempPage to 3 and mPage to 4, and a failure puts mPage back to 3.
     */
    var mTempPage=mPage
    private var mAdapter: TbGoodsAdapter?=null

    override fun getLayoutRoot(inflater: LayoutInflater, container: ViewGroup?): View {
        val binding: FragmentSrlRvBinding = FragmentSrlRvBinding.inflate(inflater, container, false)
        mViewBinding=binding
        return binding.root
    }

    override fun afterCreate() {
        arguments?.let {
            mType=it.getString("type")
        }
        mViewBinding!!.let {
            val srl = it.srl
            srl.setColorSchemeResources(R.color.theme_pink)
            srl.setOnRefreshListener(object :SwipeRefreshLayout.OnRefreshListener{
                override fun onRefresh() {
                    if(!mDataLoading)
                        get1stPage()
                }
            })
            // The refresh gesture stays off until the first request reaches onFinish, which turns
            // it on.
            srl.isEnabled=false
            val rv = it.rv
            val padding= SizeUtils.dp2px(5f)
            rv.setPadding(padding,padding,padding,0)
            val manager = GridLayoutManager(rv.context, 2)
            rv.layoutManager=manager
            // Load the next page once the list comes to rest on its last item
            rv.addOnScrollListener(object :RecyclerView.OnScrollListener(){
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val lastVisibleItemPosition = manager.findLastVisibleItemPosition()
                        // With 10 items this fires only when position 9 is the last visible one.
                        if (lastVisibleItemPosition ==manager.itemCount-1) {
                            if(mDataLoading)
                                return
                            if(!mDataEnd){
                                mTempPage=mPage
                                mPage += 1
                                mDataLoading=true
                                getListTask()
                            }
                        }
                    }
                }
            })
            mAdapter= TbGoodsAdapter(rv.context)
            rv.adapter=mAdapter
        }
        // Marks the view as ready so lazyLoad may start the first request.
        mPrepared=true
        lazyLoad()
    }

    /**
     * This hint can arrive before the view exists; lazyLoad then waits until afterCreate sets
     * mPrepared.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        lazyLoad()
    }

    override fun onDestroyView() {
        mViewBinding=null
        super.onDestroyView()
    }

    private var mPrepared=false
    private var mLazyLoaded=false
    private fun lazyLoad() {
        // The first page loads once only, and only when the fragment is both visible and prepared;
        // mLazyLoaded blocks repeats.
        if(userVisibleHint&&mPrepared&&!mLazyLoaded){
            mLazyLoaded=true
            get1stPage()
        }
    }

    private fun get1stPage() {
        mTempPage=mPage
        mPage=1
        mDataLoading=true
        getListTask()
    }
    fun getListTask() {
        netSubscriber?.tbGoodsList(
            mType!!,
            mPage,
            object : NetStateCallback<PageModel<TbGoods>>{
                override fun onSuccess(t: PageModel<TbGoods>) {
                    val records = t.records
                    // Page 1 replaces the whole list and toggles the empty view; paging ends once
                    // the adapter holds at least total items, e.g. 20 items against a total of 20.
                    if(mPage==1){
                        mAdapter!!.refreshData(records)
                        mViewBinding!!.tvEmpty.visibility=if (mAdapter!!.itemCount==0) View.VISIBLE else View.GONE
                        mDataEnd= mAdapter!!.itemCount >= t.total
                    }else{
                        // For later pages, an empty or null batch ends paging and shows a toast
                        // instead of appending.
                        if(records.isNullOrEmpty()){
                            mDataEnd=true
                            ToastUtils.showShort("没有更多了")
                        } else{
                            mAdapter!!.addMoreData(records)
                        }
                    }
                }

                override fun onFail(e: Throwable) {
                    super.onFail(e)
                    // Rolls back the page advance made before the request, so the next scroll or
                    // refresh retries from the last page that loaded.
                    mPage=mTempPage
                }

                override fun onStart() {
                    super.onStart()
                }
                override fun onFinish() {
                    super.onFinish()
                    // The refresh spinner and progress bar are hidden here, and the refresh
                    // gesture becomes usable after the first load.
                    mViewBinding!!.run {
                        srl.isEnabled=true
                        srl.isRefreshing=false
                        pBar.visibility=View.GONE
                    }

                    mDataLoading=false

                }
            }
        )
    }

}
