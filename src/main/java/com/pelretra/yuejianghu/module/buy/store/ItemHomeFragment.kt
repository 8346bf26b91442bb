/*
 * Shows a two-column grid of item SKUs loaded page by page, using the request picked by the "type"
 * argument that newInstance stores. afterCreate builds the grid and its scroll listener, then
 * lazyLoad asks for page 1 only once the views exist and the fragment is visible. Scrolling to the
 * end asks for the next page. Every request reports to the shared mCallback, which replaces or
 * appends rows, restores the page number on failure and clears mDataLoading when it finishes.
 */
package com.pelretra.yuejianghu.module.buy.store

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.databinding.FragmentSrlRvBinding
import com.pelretra.yuejianghu.helper.GridItemDecoration
import com.pelretra.yuejianghu.module.BaseFragment
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel

class ItemHomeFragment : BaseFragment(){
    private var mViewBinding:FragmentSrlRvBinding ?=null
    private var mType = TYPE_RECOMMEND

    override fun getLayoutRoot(inflater: LayoutInflater,container:ViewGroup?): View {
        mViewBinding = FragmentSrlRvBinding.inflate(inflater,container,false)
        return mViewBinding!!.root
    }

    override fun afterCreate() {
        arguments?.apply {
            mType = getInt("type")
        }
        mViewBinding!!.apply {
            // Pull-to-refresh stays off, so the list only grows by scrolling.
            srl.isEnabled = false
            rv.apply {
                val gap = SizeUtils.dp2px(10f)
                setPadding(gap,0,gap,gap)
                val gm = GridLayoutManager(context,2)
                layoutManager = gm
                addItemDecoration(GridItemDecoration(2,gap,false))
                addOnScrollListener(object : RecyclerView.OnScrollListener(){
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // This fires only when scrolling stops with the last row on screen, e.g.
                        // 20 rows and last visible position 19 == 20-1.
                        if(newState == RecyclerView.SCROLL_STATE_IDLE
                            && gm.findLastVisibleItemPosition() == gm.itemCount-1){
                            if(mDataLoading) return
                            if(!mDataEnd){
                                // The current page is saved so onFail can undo the increment, e.g.
                                // 2 -> 3, then back to 2 on failure.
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

            // mPrepared is set only after the adapter exists, so lazyLoad cannot start a load that
            // would reach a null mAdapter in onSuccess.
            mPrepared = true
            lazyLoad()
        }
    }

    private var mPrepared = false
    private var mLazyLoaded = false
    /**
     * The visibility hint may come before or after afterCreate, so both places call lazyLoad and
     * whichever comes second does the load.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        lazyLoad()
    }

    override fun onDestroyView() {
        // The binding is cleared here, so callbacks that arrive after the view is destroyed skip
        // the view updates.
        mViewBinding = null
        super.onDestroyView()
    }

    private fun lazyLoad(){
        // mLazyLoaded is never reset here, so the first page loads at most once per fragment
        // instance.
        if(userVisibleHint && mPrepared && !mLazyLoaded){
            mLazyLoaded = true
            get1stPage()
        }
    }

    private fun get1stPage(){
        mTempPage = mPage
        mPage = 1
        mDataLoading = true
        getItemListTask()
    }

    private var mAdapter:ItemAdapter?=null
    private var mDataEnd = false
    private var mDataLoading = false
    private var mPage = 1
    private var mTempPage = 1
    internal fun getItemListTask(){
        // A type outside the three constants sends no request.
        when(mType){
            TYPE_RECOMMEND ->  netSubscriber?.itemRecommendList(mPage,mCallback)
            TYPE_FOCUS -> netSubscriber?.itemLikeList(mPage,mCallback)
            TYPE_CHEAP -> netSubscriber?.itemCheapList(mPage,mCallback)
        }
    }

    private val mCallback = object : NetStateCallback<PageModel<ItemSkuBean>>{
        override fun onStart() {
            super.onStart()
        }

        override fun onSuccess(t: PageModel<ItemSkuBean>) {
            val records = t.records
            // Page 1 replaces the list. It is the last page when the row count reaches t.total,
            // e.g. 10 rows of total 10.
            if(mPage == 1){
                mAdapter!!.apply {
                    refreshData(records)
                    mViewBinding?.tvEmpty?.visibility = if(itemCount == 0) View.VISIBLE else View.GONE
                    mDataEnd = itemCount >= t.total
                }
            }else{
                // A later page with null or no records marks the end and shows the no-more toast.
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
            // The page goes back to the one saved before the request, so the next scroll asks for
            // the same page again.
            mPage = mTempPage
        }

        override fun onFinish() {
            super.onFinish()
            // The binding may already be null after onDestroyView, so the progress bar is hidden
            // through a safe call.
            mViewBinding?.pBar?.visibility = View.GONE
            mDataLoading = false
        }
    }

    companion object{
        const val TYPE_RECOMMEND = 1
        const val TYPE_FOCUS = 2
        const val TYPE_CHEAP = 3

        /**
         * The type is read back in afterCreate and should be one of the TYPE_ constants.
         */
        fun newInstance(type:Int):ItemHomeFragment{
            val bundle = Bundle().apply {
                putInt("type",type)
            }
            return ItemHomeFragment().apply {
                arguments = bundle
            }
        }
    }
}
