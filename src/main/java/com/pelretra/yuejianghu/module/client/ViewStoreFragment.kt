/*
 * Shows a two-column, paged grid of stores fetched from the network. The first page loads lazily
 * once the view is built and the fragment is visible, and later pages load when scrolling stops on
 * the last item. An edit mode, switched from outside through editState, reveals a bottom bar with
 * a select-all box and a delete button. Checked store ids are collected, confirmed in a dialog and
 * sent as JSON, and then the list reloads from page one. The scroll listener, refresh and network
 * callbacks share mPage, mTempPage, mDataLoading and mDataEnd, and mDataLoading stops requests
 * from overlapping until onFinish clears it.
 */
package com.pelretra.yuejianghu.module.client

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.FragmentRvCollectBinding
import com.pelretra.yuejianghu.helper.GridItemDecoration
import com.pelretra.yuejianghu.helper.JsonHelper
import com.pelretra.yuejianghu.module.BaseFragment
import com.pelretra.yuejianghu.module.buy.store.StoreBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel
import com.pelretra.yuejianghu.network.SimpleResponse
import com.pelretra.yuejianghu.view.SimpleDialog

class ViewStoreFragment : BaseFragment() {
    /**
     * Setting this rebinds every row with payload 1 when entering edit mode and 0 when leaving,
     * and leaving also unticks the select-all box. Before the view exists, binding and adapter are
     * null, so only the field changes.
     */
    var editState = false
    set(value) {
        field=value
        if (value){
            mViewBinding?.flBottom?.visibility = View.VISIBLE

            val count = mAdapter?.itemCount ?: 0
            mAdapter?.notifyItemRangeChanged(0,count,1)
        }else{
            mViewBinding?.apply {
                flBottom.visibility = View.GONE
                box.isChecked = false
            }
            val count = mAdapter?.itemCount ?: 0
            mAdapter?.notifyItemRangeChanged(0,count,0)
        }
    }
    private var mViewBinding: FragmentRvCollectBinding? = null
    private var mPrepared: Boolean = false
    private var mLazyLoaded: Boolean = false
    internal var mDataLoading: Boolean = false
    internal var mDataEnd:Boolean=false
    /**
     * mPage is the page last requested, and mTempPage keeps its previous value so onFail can roll
     * back: if loading page 3 fails, mPage returns to 2.
     */
    internal var mPage = 1
    internal var mTempPage = 1
    internal var mAdapter:FocusStoreAdapter? =null
    private val mDeleteIds=ArrayList<Int>()
    private var mDeleteDialog:SimpleDialog?=null

    override fun onDestroyView() {
        mViewBinding =null
        super.onDestroyView()
    }

    override fun getLayoutRoot(inflater: LayoutInflater, container: ViewGroup?): View {
        mViewBinding = FragmentRvCollectBinding.inflate(inflater, container, false)
        return mViewBinding!!.root
    }

    override fun afterCreate() {
        mViewBinding!!.apply {
            srl.setColorSchemeResources(R.color.theme_pink)
            srl.setOnRefreshListener {
                if(!mDataLoading){
                    get1stPage()
                }
            }
            // Pull-to-refresh stays disabled until the first request's onFinish turns it on.
            srl.isEnabled= false
            val padding = SizeUtils.dp2px(7f)
            rv.setPadding(padding, padding, padding, 0)
            val layoutManager = GridLayoutManager(rv.context, 2)
            rv.layoutManager = layoutManager
            rv.addItemDecoration(GridItemDecoration(2, padding, false))
            rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        //下滑停止状态
                        val lastPosition = layoutManager.findLastVisibleItemPosition()
                        // A next page is requested only when the last item is visible after
                        // scrolling stops: with 10 items, last visible position 9 asks for page
                        // mPage+1.
                        if(lastPosition==layoutManager.itemCount-1){
                            if(mDataLoading){//正在加载
                                return
                            }
                            if(!mDataEnd){//未加载完
                                mTempPage= mPage
                                mPage++
                                mDataLoading=true
                                getListTask()
                            }
                        }
                    }
                }
            })
            // The adapter's callback sets the select-all box to the boolean it passes.
            mAdapter = FocusStoreAdapter(rv.context,editState, {
                box.isChecked=it
            })
            rv.adapter=mAdapter
            // Copies the box's new state to every store, then rebinds all rows with payload 2.
            box.setOnClickListener {
                mAdapter!!.apply {
                    stores.forEach {
                        it.checked = box.isChecked
                    }
                    notifyItemRangeChanged(0, itemCount, 2)
                }
            }
            tvDelete.setOnClickListener {
                // The id list is rebuilt on each tap so ids from an earlier delete are not sent
                // again, and the dialog opens only when at least one store is checked.
                this@ViewStoreFragment.mDeleteIds.clear()
                mAdapter?.stores?.forEach {
                    if(it.checked){
                        this@ViewStoreFragment.mDeleteIds.add(it.id)
                    }
                }
                if(mDeleteIds.isNotEmpty()){
                    showDeleteDialog()
                }
            }
            flBottom.visibility=if (!editState){
                View.GONE
            }else{
                View.VISIBLE
            }
        }
        mPrepared=true
        lazyLoad()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        lazyLoad()
    }

    private fun lazyLoad() {
        // Needs both the view prepared and the visibility hint, and runs once, so whichever of
        // afterCreate or setUserVisibleHint comes last starts the first load.
        if (userVisibleHint && mPrepared && !mLazyLoaded) {
            mLazyLoaded=true
           get1stPage()
        }
    }
    private fun get1stPage(){
        // Saves the current page before resetting to 1, so a failed refresh puts back the page
        // that was showing.
        mTempPage= mPage
        mPage =1
        mDataLoading=true
        getListTask()
    }
    private fun showDeleteDialog() {
        // The dialog is built once and reused, and its confirm action calls removeTask, which
        // reads mDeleteIds as they are at confirm time.
        if(mDeleteDialog==null){
            mDeleteDialog= SimpleDialog(context!!,{
                removeTask()
            })
            mDeleteDialog!!.setContent("确定删除")
        }
        mDeleteDialog!!.show()
    }
    internal fun getListTask(){
        netSubscriber?.storeViewList(mPage,object : NetStateCallback<PageModel<StoreBean>>{
            override fun onStart() {
                super.onStart()
            }
            override fun onSuccess(t: PageModel<StoreBean>) {
                val data=t.records

                if(!data.isNullOrEmpty()&&editState){
                    mViewBinding?.box?.isChecked=false
                }
                // Page 1 replaces the data, toggles the empty view and ends paging once the item
                // count reaches the total: 20 items with total 20 sets mDataEnd. On later pages,
                // only an empty result ends paging.
                if (mPage ==1){
                    mAdapter!!.refreshData(data)
                    mViewBinding?.tvEmpty?.visibility = if(mAdapter!!.itemCount==0) {
                        View.VISIBLE
                    }else{
                        View.GONE
                    }
                    mDataEnd=mAdapter!!.itemCount >= t.total
                }else{
                   if(data.isNullOrEmpty()){
                     mDataEnd= true
                       ToastUtils.showShort("没有更多了")
                   }else{
                        mAdapter!!.addMoreData(data)
                   }
                }
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
                mPage=mTempPage
            }

            override fun onFinish() {
                super.onFinish()
                mViewBinding?.apply {
                    // Turns on refresh, stops the spinner and hides pBar, then clears mDataLoading
                    // so scrolling or refresh can request again.
                    srl.isEnabled=true
                    srl.isRefreshing=false
                    pBar.visibility=View.GONE
                }
                mDataLoading=false
            }
        })
    }

    private fun removeTask() {
        // Sends the collected ids as a JSON array. On success the box is unticked and pBar shown,
        // and refresh stays disabled until the reload's onFinish turns it back on.
        netSubscriber?.storeViewRemove(JsonHelper.toJson(mDeleteIds)!!,object :
            NetStateCallback<SimpleResponse>{
            override fun onStart() {
                super.onStart()
                progressBar?.show()
            }

            override fun onSuccess(t: SimpleResponse) {
                mViewBinding?.apply {
                    box.isChecked=false
                    pBar.visibility=View.VISIBLE
                    srl.isEnabled=false
                }
                get1stPage()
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

    companion object {
        /**
         * Creates the fragment with an empty argument bundle.
         */
        fun newInstance(): ViewStoreFragment {
            val args = Bundle()
            val fragment = ViewStoreFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
