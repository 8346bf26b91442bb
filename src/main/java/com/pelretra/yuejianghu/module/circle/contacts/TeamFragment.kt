/*
 * Shows a paged team list under three tabs, each backed by its own netSubscriber request, in a
 * swipe-refresh layout. A tab click records the tab in mIndex and calls reset, which clears the
 * list and starts page 1. A refresh reloads page 1, and scrolling to the bottom requests the next
 * page. All responses go to mCallback, which fills the adapter and updates the paging state. The
 * shared mDataLoading flag is set before each request and cleared in onFinish. While it is set,
 * tab switches, refreshes and further page loads are ignored.
 */
package com.pelretra.yuejianghu.module.circle.contacts

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.FragmentTeamBinding
import com.pelretra.yuejianghu.module.BaseFragment
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel

class TeamFragment : BaseFragment() {

    private var mViewBinding: FragmentTeamBinding? = null
    private var mAdapter: TeamAdapter? = null

    /**
     * Page being requested. In onSuccess, 1 means the list is replaced rather than extended.
     */
    private var mPage = 1
    // page to restore when a request fails
    private var mTempPage = 1
    /**
     * Set when the first page already holds the reported total, or when a later page comes back
     * empty. Scroll loading stays off until a page-1 response clears it.
     */
    private var mDataEnd = false
    private var mDataLoading = false
    // selected tab: 0 = first level, 1 = second level, 2 = latent team
    private var mIndex = -1

    override fun getLayoutRoot(inflater: LayoutInflater, container: ViewGroup?): View {
        mViewBinding = FragmentTeamBinding.inflate(inflater, container, false)
        return mViewBinding!!.root
    }

    override fun afterCreate() {
        val binding = mViewBinding!!
        binding.tv1st.setOnClickListener { click1st() }
        binding.tv2nd.setOnClickListener { click2nd() }
        binding.tvTeam.setOnClickListener { clickTeam() }
        binding.srl.run {
            setColorSchemeResources(R.color.theme_pink)
            setOnRefreshListener {
                if (mDataLoading) {
                    return@setOnRefreshListener
                }
                get1stPage()
            }
            // Refresh stays off until a request reaches onFinish, so it cannot run before the
            // first load.
            isEnabled = false
        }
        binding.rv.run {
            setPadding(0, SizeUtils.dp2px(19f), 0, 0)
            val manager = LinearLayoutManager(context)
            manager.orientation = LinearLayoutManager.VERTICAL
            setLayoutManager(manager)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Fires only when scrolling settles with the last adapter item visible.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && manager.findLastVisibleItemPosition() == manager.itemCount - 1) {
                        if (mDataLoading) {
                            return
                        }
                        if (!mDataEnd) {
                            // For example, with mPage 2, mTempPage becomes 2 and page 3 is
                            // requested. A failure puts mPage back to 2.
                            mTempPage = mPage++
                            mDataLoading = true
                            getTeamListTask()
                        }
                    }
                }
            })
            mAdapter = TeamAdapter(context)
            adapter = mAdapter
        }
        // mIndex starts at -1, so this passes the guard and loads the first tab.
        click1st()
    }

    override fun onDestroyView() {
        mViewBinding = null
        super.onDestroyView()
    }

    private fun click1st() {
        // Switching is refused while a request is in flight, so a late response cannot fill
        // another tab's list.
        if (mIndex == 0 || mDataLoading) {
            return
        }
        mViewBinding!!.apply {
            v1st.visibility = View.VISIBLE
            v2nd.visibility = View.INVISIBLE
            vTeam.visibility = View.INVISIBLE
        }
        mIndex = 0
        reset()
    }

    private fun click2nd() {
        if (mIndex == 1 || mDataLoading) {
            return
        }
        mViewBinding!!.apply {
            v1st.visibility = View.INVISIBLE
            v2nd.visibility = View.VISIBLE
            vTeam.visibility = View.INVISIBLE
        }
        mIndex = 1
        reset()
    }

    private fun clickTeam() {
        if (mIndex == 2 || mDataLoading) {
            return
        }
        mViewBinding!!.apply {
            v1st.visibility = View.INVISIBLE
            v2nd.visibility = View.INVISIBLE
            vTeam.visibility = View.VISIBLE
        }
        mIndex = 2
        reset()
    }

    /**
     * Clears the list and shows the progress bar. Refresh stays disabled until this load finishes.
     */
    private fun reset() {
        mAdapter?.clearData()
        mViewBinding!!.apply {
            srl.isEnabled = false
            tvEmpty.visibility = View.GONE
            pBar.visibility = View.VISIBLE
        }
        mPage = 1
        mTempPage = 1
        get1stPage()
    }

    private fun get1stPage() {
        // On a refresh from page 4, mTempPage keeps 4. If the refresh fails, scrolling continues
        // from page 4 instead of restarting.
        mTempPage = mPage
        mPage = 1
        mDataLoading = true
        getTeamListTask()
    }

    private val mCallback = object : NetStateCallback<PageModel<TeamBean>> {
        override fun onStart() {
            super.onStart()
        }

        override fun onSuccess(t: PageModel<TeamBean>) {
            val data = t.records
            // Page 1 replaces the list and shows the empty text when nothing arrived.
            if (mPage == 1) {
                mAdapter!!.apply {
                    refreshData(data)
                    mViewBinding!!.tvEmpty.visibility = if (itemCount == 0) View.VISIBLE else View.GONE
                    // For example, 20 items with a total of 45 leaves more to load, while 45 of 45
                    // ends paging.
                    mDataEnd = itemCount >= t.total
                }
            } else {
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
            // Undoes the page advance made before the request.
            mPage = mTempPage
        }

        override fun onFinish() {
            super.onFinish()
            mViewBinding!!.apply {
                srl.isEnabled = true
                srl.isRefreshing = false
                pBar.visibility = View.GONE
            }
            // Clearing this last re-allows tab switches, refresh and scroll loading.
            mDataLoading = false
        }
    }

    private fun getTeamListTask() {
        // mIndex values other than 0, 1 or 2 send no request.
        when (mIndex) {
            0 -> netSubscriber?.team1stList(mPage, mCallback)
            1 -> netSubscriber?.team2ndList(mPage, mCallback)
            2 -> netSubscriber?.teamLatentList(mPage, mCallback)
        }
    }

    companion object {
        /**
         * Attaches an empty argument Bundle; the fragment reads no arguments.
         */
        fun newInstance(): TeamFragment {
            val fragment = TeamFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

}
