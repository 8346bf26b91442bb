/*
 * Shows a paged list of staff for the group whose id arrives in the intent extra "id", and lets
 * each row be added to or removed from that group. afterCreate reads the id, wires the views and
 * loads page one. Scrolling to the last row loads the next page, and pull-to-refresh reloads page
 * one. mPage, mTempPage, mDataLoading and mDataEnd are shared by these loaders and by the list
 * callback, which restores mPage on failure and clears the loading flag in onFinish. Add and
 * remove requests redraw the tapped row in place and post a GROUP_MEMBER_OPERATE event on success.
 */
package com.pelretra.yuejianghu.module.circle.contacts.oa

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivitySrlRvBinding
import com.pelretra.yuejianghu.helper.EventEntity
import com.pelretra.yuejianghu.helper.EventType
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel
import com.pelretra.yuejianghu.network.SimpleResponse
import org.greenrobot.eventbus.EventBus

class StaffActivity : BaseActivity() {

    /**
     * Group id from the intent, 0 when the extra is absent; it is sent with every list, add and
     * remove request.
     */
    private var mGroupId = 0


    override fun getLayoutRoot(): View {
       mViewBinding = ActivitySrlRvBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> = listOf(mViewBinding.barTitle.flTitle)

    /**
     * Order matters: mGroupId must be read before the first request, and initView must create
     * mAdapter before get1stPage, because the list callback dereferences mAdapter with !!.
     */
    override fun afterCreate() {
        mGroupId = intent.getIntExtra("id",0)
        initView()
        get1stPage()
    }

    /**
     * Assigned in getLayoutRoot; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mViewBinding: ActivitySrlRvBinding

    private fun initView(){
        mViewBinding.barTitle.ivBack.setOnClickListener {
            finish()
        }
        mViewBinding.barTitle.tvTitle.text = "公司人员"

        mViewBinding.srl.setColorSchemeResources(R.color.theme_pink)
        // A refresh is ignored while a request is in flight; the spinner is then stopped by that
        // request's onFinish.
        mViewBinding.srl.setOnRefreshListener {
            if (!mDataLoading) get1stPage()
        }
        // Pull-to-refresh stays disabled until the first list request reaches onFinish, which
        // enables it.
        mViewBinding.srl.isEnabled = false


        val rv = mViewBinding.rv
        rv.setPadding(0,SizeUtils.dp2px(10f),0,0)
        val manager = LinearLayoutManager(this)
        manager.orientation = RecyclerView.VERTICAL
        rv.layoutManager =manager
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                val lastVisiblePosition = manager.findLastVisibleItemPosition()
                // Loads more only once scrolling stops with the final row visible; with 20 rows,
                // that is when the last visible position is 19.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition == manager.itemCount -1){
                    if (mDataLoading)  return
                    if (!mDataEnd){
                        // mTempPage keeps the current page so onFail can roll back: at page 2 the
                        // request asks for page 3, and a failure returns mPage to 2.
                        mTempPage = mPage
                        mPage ++
                        mDataLoading = true
                        getStaffListTask()
                    }
                }
            }
        })
        // The callback's add flag chooses the request: true sends an add for uid, false a remove.
        mAdapter = StaffAdapter(this){ uid,add ->
            if (add){
               addStaffTask(uid)
            }else{
                removeStaffTask(uid)
            }
        }.also {
            rv.adapter = it
        }


    }

    /**
     * mPage is the page being requested or last loaded, mTempPage the value restored after a
     * failed request, mDataLoading blocks overlapping requests, and mDataEnd stops next-page loads
     * until a page-one reply resets it.
     */
    var mPage = 1
    var mTempPage = 1
    var mDataLoading = false
    var mDataEnd = false

    private var mAdapter : StaffAdapter? = null

    private fun get1stPage(){
        // The current page is saved before resetting to 1, so a failed refresh restores page 3,
        // for example, and the next scroll then asks for page 4.
        mTempPage = mPage
        mPage = 1
        mDataLoading = true
        getStaffListTask()
    }

    /**
     * mPage is read when sending and again in onSuccess, so it must not change while a request is
     * pending; mDataLoading keeps both loaders from changing it.
     */
    fun getStaffListTask(){
        netSubscriber?.oaStaffList(mGroupId,mPage,object : NetStateCallback<PageModel<StaffBean>>{

            override fun onStart() {
                super.onStart()
            }

            override fun onSuccess(t: PageModel<StaffBean>) {
                val list = t.records
                // Page one replaces the list and sets the end flag from the server total: with
                // total 25 and 20 rows loaded, more pages remain; an empty result shows the empty
                // view.
                if (mPage == 1){
                    mAdapter!!.refreshData(list)
                    mViewBinding.tvEmpty.visibility = if (mAdapter!!.itemCount == 0) View.VISIBLE else View.GONE
                    mDataEnd = mAdapter!!.itemCount >= t.total
                }else{
                    // Later pages end the list only when a page comes back null or empty; a short
                    // non-empty page leaves mDataEnd false.
                    if (list.isNullOrEmpty())  {
                        mDataEnd = true
                        ToastUtils.showShort("没有更多了")
                    }else{
                        mAdapter!!.addMoreData(list)
                    }
                }
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
                mPage = mTempPage
            }

            // Clears the loading flag and hides the refresh spinner and progress bar, so scroll
            // and refresh loading can start again.
            override fun onFinish() {
                super.onFinish()
                mViewBinding.srl.isEnabled = true
                mViewBinding.srl.isRefreshing = false
                mViewBinding.pBar.visibility = View.GONE
                mDataLoading = false
            }
        })
    }


    private fun addStaffTask(uid:Int){
        // The tapped bean is captured before the request so the reply finds its row by identity;
        // when operateIndex is out of range, getOrNull gives null and no row is updated.
        val bean = mAdapter?.let { it.staffBeans.getOrNull(it.operateIndex) }
        netSubscriber?.groupMemberAdd(mGroupId,uid,object : NetStateCallback<SimpleResponse>{

            override fun onFail(e: Throwable) {
                super.onFail(e)
            }

            override fun onStart() {
                super.onStart()
                progressBar?.show()
            }

            override fun onSuccess(t: SimpleResponse) {
                mAdapter?.let {
                    // The row is found by the bean tapped when the request was sent. If a refresh
                    // replaced the list meanwhile, no row is changed.
                    val index = it.staffBeans.indexOfFirst { b -> b === bean }
                    if (index >= 0) {
                        it.staffBeans[index].isAdd = 1
                        it.notifyItemChanged(index, StaffAdapter.REFRESH_STATE)
                    }
                }

                // Posted after every successful add, whether or not a matching row was found.
                EventBus.getDefault().post(EventEntity(EventType.GROUP_MEMBER_OPERATE))
            }

            override fun onFinish() {
                super.onFinish()
                progressBar?.dismiss()
            }
        })
    }

    private fun removeStaffTask(uid:Int){
        // Same row capture as addStaffTask; on success the row's isAdd becomes 0 and only its
        // button is rebound.
        val bean = mAdapter?.let { it.staffBeans.getOrNull(it.operateIndex) }
        netSubscriber?.groupMemberRemove(mGroupId,uid,object : NetStateCallback<SimpleResponse>{

            override fun onFail(e: Throwable) {
                super.onFail(e)
            }

            override fun onStart() {
                super.onStart()
                progressBar?.show()
            }

            override fun onSuccess(t: SimpleResponse) {
                mAdapter?.let {
                    val index = it.staffBeans.indexOfFirst { b -> b === bean }
                    if (index >= 0) {
                        it.staffBeans[index].isAdd = 0
                        it.notifyItemChanged(index, StaffAdapter.REFRESH_STATE)
                    }

                }
                EventBus.getDefault().post(EventEntity(EventType.GROUP_MEMBER_OPERATE))
            }

            override fun onFinish() {
                super.onFinish()
                progressBar?.dismiss()
            }
        })
    }

}
