/*
 * Shows the user's own videos in a three-column grid that loads on first visibility, with
 * pull-to-refresh, loading more on scroll to the end, and an edit mode for deleting many at once.
 * afterCreate wires the views and adapter, then lazyLoad starts get1stPage, which runs
 * getListTask. A successful result replaces or appends the adapter data and puts the total in the
 * host activity's tab title. mPage, mTempPage, mDataEnd and mDataLoading are shared by the scroll
 * listener, refresh and callbacks. Deleting gathers the checked ids, asks for confirmation, calls
 * removeTask, then reloads page 1.
 */
package com.pelretra.yuejianghu.module.client

import android.content.Context
import android.content.Intent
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
import com.pelretra.yuejianghu.helper.JsonHelper
import com.pelretra.yuejianghu.module.BaseFragment
import com.pelretra.yuejianghu.module.video.VideoPlayActivity
import com.pelretra.yuejianghu.module.video.bean.VideoBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel
import com.pelretra.yuejianghu.network.SimpleResponse
import com.pelretra.yuejianghu.view.SimpleDialog
import java.util.ArrayList

class MyVideoFragment : BaseFragment() {

    /**
     * Switching edit mode shows or hides the bottom bar and redraws every item with payload 1 when
     * entering and 0 when leaving. Leaving also unchecks the select-all box.
     */
    var editState = false
        set(editState) {
            field = editState
            if (editState) {
                mViewBinding?.flBottom?.visibility = View.VISIBLE
                // If mAdapter is null, the safe call skips the call, so the mAdapter!! inside the
                // argument is never evaluated.
                mAdapter?.notifyItemRangeChanged(0, mAdapter!!.itemCount, 1)
            } else {
                mViewBinding?.flBottom?.visibility = View.GONE
                mViewBinding?.box?.isChecked = false
                mAdapter?.notifyItemRangeChanged(0, mAdapter!!.itemCount, 0)
            }
        }

    private var mViewBinding: FragmentRvCollectBinding? = null
    private var mActivity: WorksActivity? = null
    private var mLazyLoaded: Boolean = false
    private var mPrepared: Boolean = false
    internal var mAdapter: CollectVideoAdapter? = null
    internal var mPage = 1
    /**
     * Holds the page number to put back into mPage if a list request fails.
     */
    internal var mTempPage = 1
    internal var mDataEnd: Boolean = false
    internal var mDataLoading: Boolean = false
    private val mDeleteIds = ArrayList<Int>()
    private var mDeleteDialog: SimpleDialog? = null

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The host must be a WorksActivity, or this cast throws ClassCastException.
        mActivity = context as WorksActivity
    }

    override fun getLayoutRoot(inflater: LayoutInflater, container: ViewGroup?): View {
        mViewBinding = FragmentRvCollectBinding.inflate(inflater, container, false)
        return mViewBinding!!.root
    }

    override fun afterCreate() {
        val binding = mViewBinding!!
        mViewBinding!!.srl.setColorSchemeResources(R.color.theme_pink)
        mViewBinding!!.srl.setOnRefreshListener {
            if (!mDataLoading) {
                get1stPage()
            }
        }
        // Refresh stays off until the first load ends; onFinish turns it on.
        mViewBinding!!.srl.isEnabled = false

        val rv = mViewBinding!!.rv
        val padding = SizeUtils.dp2px(8f)
        val verticalPadding = SizeUtils.dp2px(10f)
        rv.setPadding(padding, verticalPadding, padding, padding / 2)
        val manager = GridLayoutManager(rv.context, 3)
        rv.layoutManager = manager
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // More is loaded only when scrolling stops with the last adapter item visible.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && manager.findLastVisibleItemPosition() == manager.itemCount - 1) {
                    if (mDataLoading) {
                        return
                    }

                    if (!mDataEnd) {
                        // Post-increment: with mPage at 1, mTempPage becomes 1 and page 2 is
                        // requested. A failure sets mPage back to 1.
                        mTempPage = mPage++
                        mDataLoading = true
                        getListTask()
                    }
                }
            }
        })

        // The first callback keeps the select-all box in step with the items. The second opens the
        // player with the whole loaded list, the tapped index and the current page.
        mAdapter = CollectVideoAdapter(rv.context, editState, { binding.box.isChecked = it }, { position ->
            val intent = Intent()
            intent.setClass(rv.context, VideoPlayActivity::class.java)
            intent.putExtra("from", 1)
            intent.putParcelableArrayListExtra("videos", mAdapter!!.videos)
            intent.putExtra("index", position)
            intent.putExtra("page", mPage)
            startActivity(intent)
        })
        rv.adapter = mAdapter
        // Copies the box state onto every loaded video and redraws all items with payload 2.
        mViewBinding!!.box.setOnClickListener {
            for (bean in mAdapter!!.videos) {
                bean.checked = binding.box.isChecked
            }
            mAdapter!!.notifyItemRangeChanged(0, mAdapter!!.itemCount, 2)
        }

        // Collects the ids of checked videos; the dialog opens only if at least one is checked.
        mViewBinding!!.tvDelete.setOnClickListener {
            mDeleteIds.clear()
            if (mAdapter != null && mAdapter!!.videos != null) {
                for (model in mAdapter!!.videos) {
                    if (model.checked) {
                        mDeleteIds.add(model.id)
                    }
                }
            }

            if (!mDeleteIds.isEmpty()) {
                showDeleteDialog()
            }
        }

        // The editState setter reaches the views only through safe calls, so a value set before
        // this point is applied here.
        mViewBinding!!.flBottom.visibility = if (editState) View.VISIBLE else View.GONE
        // lazyLoad needs both this flag and the visibility hint, whichever arrives last.
        mPrepared = true
        lazyLoad()
    }

    /**
     * May run before afterCreate; lazyLoad's mPrepared check defers loading until the views exist.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        lazyLoad()
    }

    override fun onDestroyView() {
        // Later callbacks then reach the binding only through safe calls and skip view updates.
        mViewBinding = null
        super.onDestroyView()
    }

    private fun lazyLoad() {
        // mLazyLoaded limits this first automatic load to one run.
        if (userVisibleHint && mPrepared && !mLazyLoaded) {
            mLazyLoaded = true
            get1stPage()
        }
    }

    private fun get1stPage() {
        // Saves the current page first, so a failed refresh from page 3 puts mPage back to 3.
        mTempPage = mPage
        mPage = 1
        mDataLoading = true
        getListTask()
    }

    private fun showDeleteDialog() {
        if (mDeleteDialog == null) {
            // The dialog is built once and reused. Confirming runs removeTask, which sends
            // whatever mDeleteIds holds at that moment.
            mDeleteDialog = SimpleDialog(context!!) { this.removeTask() }
            mDeleteDialog!!.setContent("确定删除视频")
        }
        mDeleteDialog!!.show()

    }

    internal fun getListTask() {
        if (netSubscriber != null) {
            netSubscriber!!.myVideoList(mPage, object : NetStateCallback<PageModel<VideoBean>> {
                override fun onStart() {
                    super.onStart()
                }

                override fun onSuccess(t: PageModel<VideoBean>) {
                    if (mActivity != null) {
                        mActivity!!.updateTabTitle(0, "我的视频(" + t.total + ")")
                    }
                    val data = t.records
                    // When results arrive in edit mode, the select-all box is cleared.
                    if (data.isNotEmpty() && editState) {
                        mViewBinding?.box?.isChecked = false
                    }

                    // Page 1 replaces the list and decides whether more pages exist. For example,
                    // 18 loaded of 30 total leaves mDataEnd false.
                    if (mPage == 1) {
                        mAdapter!!.refreshData(data)
                        mViewBinding?.tvEmpty?.visibility = if (mAdapter!!.itemCount == 0) View.VISIBLE else View.GONE

                        mDataEnd = mAdapter!!.itemCount >= t.total
                    } else {
                        // A later page that comes back empty marks the end. A non-empty one is
                        // appended without comparing against the total.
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
                    // Undoes the page change made before the request.
                    mPage = mTempPage
                }

                // Turns refresh back on, stops the spinner, hides the progress bar and clears the
                // loading guard.
                override fun onFinish() {
                    super.onFinish()
                    mViewBinding?.srl?.isEnabled = true
                    mViewBinding?.srl?.isRefreshing = false
                    mViewBinding?.pBar?.visibility = View.GONE
                    mDataLoading = false
                }
            })
        }
    }

    private fun removeTask() {
        if (netSubscriber != null) {
            // The collected ids are sent as a JSON array.
            netSubscriber!!.myVideoRemove(JsonHelper.toJson(mDeleteIds)!!, object : NetStateCallback<SimpleResponse> {
                override fun onFail(e: Throwable) {
                    super.onFail(e)
                }

                override fun onStart() {
                    super.onStart()
                    if (progressBar != null) {
                        progressBar!!.show()
                    }
                }

                // After deleting, the list reloads from page 1, showing the progress bar and
                // turning off refresh until onFinish of that load.
                override fun onSuccess(t: SimpleResponse) {
                    mViewBinding?.box?.isChecked = false
                    mViewBinding?.pBar?.visibility = View.VISIBLE
                    mViewBinding?.srl?.isEnabled = false
                    get1stPage()
                }

                override fun onFinish() {
                    super.onFinish()
                    if (progressBar != null) {
                        progressBar!!.dismiss()
                    }
                }
            })
        }
    }

    companion object {

        /**
         * Creates the fragment with an empty arguments bundle.
         */
        fun newInstance(): MyVideoFragment {
            val bundle = Bundle()
            val fragment = MyVideoFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
