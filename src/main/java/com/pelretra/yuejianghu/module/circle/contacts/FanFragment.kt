/*
 * Shows a paged list of fans with pull-to-refresh, load-more on scroll and a per-row follow
 * toggle. afterCreate wires the views and calls get1stPage, which, like the scroll listener, sets
 * the page fields and calls getFanListTask; its callbacks then fill FanAdapter and update the
 * paging flags. mPage, mTempPage, mDataLoading and mDataEnd are shared between the listeners and
 * the callbacks: mDataLoading blocks a second request until onFinish clears it. Follow and
 * unfollow replies change one bean's isDouble and rebind only that row.
 */
package com.pelretra.yuejianghu.module.circle.contacts

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.FragmentFanBinding
import com.pelretra.yuejianghu.helper.JsonHelper
import com.pelretra.yuejianghu.module.BaseFragment
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel
import com.pelretra.yuejianghu.network.SimpleResponse

class FanFragment : BaseFragment() {

    /**
     * Set in getLayoutRoot and cleared in onDestroyView, so every !! use assumes the view still
     * exists.
     */
    private var mViewBinding: FragmentFanBinding? = null
    private var mAdapter: FanAdapter? = null

    override fun getLayoutRoot(inflater: LayoutInflater, container: ViewGroup?): View {
        mViewBinding = FragmentFanBinding.inflate(inflater, container, false)
        return mViewBinding!!.root
    }

    override fun afterCreate() {
        mViewBinding!!.run {
            llContacts.setOnClickListener {
                ActivityUtils.startActivity(ContactsBookActivity::class.java)
            }

            srl.setColorSchemeResources(R.color.theme_pink)
            srl.setOnRefreshListener {
                if(!mDataLoading) {
                    get1stPage()
                }
            }
            // Refresh stays off until the first load finishes; onFinish turns it on.
            srl.isEnabled = false

            rv.setPadding(0, SizeUtils.dp2px(13f), 0, 0)
            val manager = LinearLayoutManager(rv.context)
            manager.orientation = LinearLayoutManager.VERTICAL
            rv.layoutManager = manager
            rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Loads the next page only once scrolling stops with the last row visible.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                            manager.findLastVisibleItemPosition() == manager.itemCount - 1) {

                        if(mDataLoading) return

                        if(!mDataEnd) {
                            // The current page is saved so onFail can roll back, e.g. a failed
                            // request for page 3 resets mPage to 2.
                            mTempPage = mPage
                            mPage += 1
                            mDataLoading = true
                            getFanListTask()
                        }
                    }
                }
            })
            mAdapter = FanAdapter(rv.context) {
                // An isDouble of 0 sends a follow request; any other value sends a removal.
                if(it.isDouble == 0) {
                    addFocusTask(it.id)
                }else {
                    removeFocusTask(it.id)
                }
            }
            rv.adapter = mAdapter

            get1stPage()
        }
    }

    override fun onDestroyView() {
        mViewBinding = null
        super.onDestroyView()
    }

    companion object {

        fun newInstance(): FanFragment {

            val fragment = FanFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * mPage is the page requested next; mTempPage is the page to restore on failure; mDataEnd
     * stops further load-more requests.
     */
    private var mPage = 1
    private var mTempPage = 1
    private var mDataLoading = false
    private var mDataEnd = false

    private fun get1stPage() {
        // A refresh always restarts at page 1, but the old page is kept in case the request fails.
        mTempPage = mPage
        mPage = 1
        mDataLoading = true
        getFanListTask()
    }

    internal fun getFanListTask() {
        netSubscriber?.fanList(mPage, object : NetStateCallback<PageModel<FanBean>> {

            override fun onSuccess(t: PageModel<FanBean>) {
                val list = t.records
                // Page 1 replaces the whole list. The end is reached once the adapter holds at
                // least total items, e.g. 20 rows with a total of 20.
                if(mPage == 1) {
                    mAdapter!!.run {
                        refreshData(list)
                        mViewBinding!!.tvEmpty.visibility = if(itemCount == 0) View.VISIBLE else View.GONE
                        val get = itemCount.toString() + ";" + t.total
                        println(get)
                        mDataEnd = itemCount >= t.total
                    }
                }else {
                    // Later pages do not check total; only an empty or null page ends paging and
                    // shows a short toast.
                    if(list == null || list.isEmpty()) {
                        mDataEnd = true
                        ToastUtils.showShort("没有更多了")
                    }else {
                        mAdapter!!.addMoreData(list)
                    }
                }
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
                // Restores the page saved before the request so the next attempt asks for the same
                // page.
                mPage = mTempPage
            }

            // Clears the spinner and the loading flag so refresh and load-more can run again.
            override fun onFinish() {
                super.onFinish()
                mViewBinding!!.run {
                    srl.isEnabled = true
                    srl.isRefreshing = false
                    pBar.visibility = View.GONE
                }
                mDataLoading = false
            }
        })
    }

    private fun addFocusTask(id : Int) {
        netSubscriber?.clientFocusAdd(id, object : NetStateCallback<SimpleResponse> {
            override fun onSuccess(t: SimpleResponse) {
                mAdapter?.run {
                    // The row is looked up by id when the reply arrives, since the list may have
                    // changed since the tap. The REFRESH_STATE payload lets the adapter run a
                    // partial rebind.
                    val index = fans.indexOfFirst { it.id == id }
                    if (index >= 0) {
                        val bean = fans[index]
                        bean.isDouble = 1
                        notifyItemChanged(index, FanAdapter.REFRESH_STATE)
                    }
                }
            }
        })
    }

    private fun removeFocusTask(id: Int) {

        // The removal call takes a JSON array of ids, here holding one element, e.g. [5].
        val ids = arrayOf(id)
        netSubscriber?.clientFocusRemove(JsonHelper.toJson(ids)!!, object : NetStateCallback<SimpleResponse> {
            override fun onSuccess(t: SimpleResponse) {
                mAdapter?.run {
                    // Same lookup by id as in addFocusTask, so a row moved or removed since the
                    // tap is handled.
                    val index = fans.indexOfFirst { it.id == id }
                    if (index >= 0) {
                        val bean = fans[index]
                        bean.isDouble = 0
                        notifyItemChanged(index, FanAdapter.REFRESH_STATE)
                    }
                }
            }
        })
    }
}
