/*
 * Shows the user's own posted blogs as a paged list that loads once the fragment is both visible
 * and built, then pulls further pages when scrolled to the last item. getListTask is the single
 * fetch path: callers first set mPage (keeping the old value in mTempPage) and raise mDataLoading,
 * and its callbacks roll mPage back on failure, decide mDataEnd and clear mDataLoading. Edit mode,
 * set through editState, shows a bottom bar with select-all and delete. Delete confirms in a
 * dialog, sends the checked ids, then reloads page one.
 */
package com.pelretra.yuejianghu.module.client

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.FragmentRvCollectBinding
import com.pelretra.yuejianghu.helper.JsonHelper
import com.pelretra.yuejianghu.module.BaseFragment
import com.pelretra.yuejianghu.module.circle.blog.BlogBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel
import com.pelretra.yuejianghu.network.SimpleResponse
import com.pelretra.yuejianghu.view.SimpleDialog

/**客户端的我的发布*/
class MyBlogFragment : BaseFragment() {
    private var mViewBinding: FragmentRvCollectBinding? = null
    internal var mAdapter: CollectBlogAdapter? = null
    private var mPrepared = false
    private var mLazyLoaded = false
    /**
     * mPage is the page being requested; mTempPage keeps the previous value so a failed request
     * can restore it.
     */
    internal var mPage = 1
    internal var mTempPage = 1
    internal var mDataLoading = false//用以防止数据重复加载
    internal var mDataEnd = false//用以在所有数据全部加载完时阻止数据加载
    private lateinit var mDeleteDialog: SimpleDialog
    private val mDeleteIds = arrayListOf<Int>()
    private var mActivity: WorksActivity? = null

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The cast throws if the host is not a WorksActivity; the reference is later used to write
        // the total count into a tab title.
        mActivity = context as WorksActivity
    }

    var editState: Boolean = false
        set(value) {
            // Sends a change for every item with payload 1 when entering edit mode or 0 when
            // leaving; leaving also unticks select-all. While mViewBinding is null, only the field
            // and the adapter are affected.
            field = value

            // 1：进入编辑状态，0：退出编辑状态
            if (value) {
                mViewBinding?.flBottom?.visibility = View.VISIBLE
                mAdapter?.let { it.notifyItemRangeChanged(0, it.itemCount, 1) }
            } else {
                mViewBinding?.run {
                    flBottom.visibility = View.GONE
                    box.isChecked = false
                }
                mAdapter?.let { it.notifyItemRangeChanged(0, it.itemCount, 0) }
            }
        }

    companion object {
        fun newInstance(): MyBlogFragment {
            val bundle = Bundle()
            val fragment = MyBlogFragment()
            fragment.arguments = bundle

            return fragment
        }
    }

    override fun getLayoutRoot(inflater: LayoutInflater, container: ViewGroup?): View {
        mViewBinding = FragmentRvCollectBinding.inflate(inflater, container, false)

        return mViewBinding!!.root
    }

    override fun afterCreate() {
        mViewBinding!!.run {
            srl.setColorSchemeResources(R.color.theme_pink)
            // A pull is ignored while another load is running; refresh stays disabled until the
            // first load's onFinish enables it.
            srl.setOnRefreshListener { if (!mDataLoading) get1stPage() }
            srl.isEnabled = false
            /*recycleView*/
            rv.run {
                val manager = LinearLayoutManager(context)
                layoutManager = manager
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)

                        // Loads the next page only when scrolling stops with the last item
                        // visible, nothing loading and data not exhausted; e.g. 20 items with last
                        // visible position 19 requests page mPage + 1.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            // 判断是否滚动到底部
                            if (manager.findLastVisibleItemPosition() == manager.itemCount - 1 && !mDataLoading && !mDataEnd) {
                                mTempPage = mPage
                                mPage++
                                mDataLoading = true
                                getListTask()
                            }
                        }
                    }

                })
                // The adapter reports a value here that becomes the select-all box state.
                mAdapter = CollectBlogAdapter(context, editState) { isChecked -> box.isChecked = isChecked }
                adapter = mAdapter
            }
            /*全选*/
            box.setOnClickListener {
                // Applies the box's new state to every row, then rebinds all items with payload 2.
                mAdapter!!.bbs.forEach { it.checked = box.isChecked }
                mAdapter!!.notifyItemRangeChanged(0, mAdapter!!.itemCount, 2)
            }
            /*删除按钮*/
            tvDelete.setOnClickListener {
                // The id list is rebuilt on each click; with nothing checked no dialog appears.
                mDeleteIds.clear()
                mAdapter?.bbs?.forEach {
                    if (it.checked) {
                        mDeleteIds.add(it.id)
                    }
                }

                if (mDeleteIds.isNotEmpty()) {
                    showDeleteDialog()
                }
            }

            flBottom.visibility = if (editState) View.VISIBLE else View.GONE
        }
        mPrepared = true
        lazyLoad()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        lazyLoad()
    }

    private fun lazyLoad() {
        // Called from both afterCreate and setUserVisibleHint, so whichever happens second
        // triggers the first load; mLazyLoaded keeps it to once.
        if (userVisibleHint && mPrepared && !mLazyLoaded) {
            mLazyLoaded = true

            get1stPage()
        }
    }

    private fun get1stPage() {
        // Page one is requested; mTempPage lets onFail restore the page that was current.
        mTempPage = mPage
        mPage = 1
        mDataLoading = true

        getListTask()
    }

    private fun showDeleteDialog() {
        // The dialog is built once and reused; its confirm runs removeTask, which sends whatever
        // mDeleteIds holds at that moment.
        if (!::mDeleteDialog.isInitialized) {
            mDeleteDialog = SimpleDialog(context!!) { removeTask() }
            mDeleteDialog.setContent("确定删除悦信")
        }
        mDeleteDialog.show()
    }

    internal fun getListTask() {
        netSubscriber?.myBlogList(mPage, object : NetStateCallback<PageModel<BlogBean>> {
            override fun onStart() {
                super.onStart()

            }

            override fun onSuccess(t: PageModel<BlogBean>) {
                mActivity?.updateTabTitle(1, "我的悦信(${t.total})")

                val newData = t.records
                if (newData.isNotEmpty() && editState) {
                    mViewBinding?.box?.isChecked = false
                }

                // Page one replaces the list and ends paging once the shown count reaches total,
                // e.g. 20 items of total 20; a later page that comes back empty ends paging and
                // shows a toast instead.
                if (mPage == 1) {
                    mAdapter!!.refreshData(newData)

                    mViewBinding?.tvEmpty?.visibility = if (mAdapter!!.itemCount == 0) View.VISIBLE else View.GONE
                    mDataEnd = mAdapter!!.itemCount >= t.total
                } else {
                    if (newData.isNullOrEmpty()) {
                        mDataEnd = true
                        ToastUtils.showShort("没有更多了")
                    }else {
                        mAdapter!!.addMoreData(newData)
                    }
                }
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)

                // Undoes the page increment so the next scroll retries the same page.
                mPage = mTempPage
            }

            override fun onFinish() {
                super.onFinish()

                mViewBinding?.run {
                    srl.isEnabled = true
                    srl.isRefreshing = false
                    pBar.visibility = View.GONE
                }
                // Cleared on success and failure alike, so scrolling and refresh can load again.
                mDataLoading = false
            }
        })
    }

    override fun onDestroyView() {
        // Cleared before the view is gone; callbacks that arrive later skip the views.
        mViewBinding = null

        super.onDestroyView()
    }

    private fun removeTask() {
        // The ids go as JSON; the !! throws if toJson yields null.
        netSubscriber?.myBlogRemove(JsonHelper.toJson(mDeleteIds)!!, object : NetStateCallback<SimpleResponse> {
            override fun onFail(e: Throwable) {
                super.onFail(e)

            }

            override fun onStart() {
                super.onStart()
                progressBar?.show()
            }

            override fun onSuccess(t: SimpleResponse) {
                mViewBinding?.run {
                    box.isChecked = false

                    // The progress bar and disabled refresh stay until the reload's onFinish hides
                    // and re-enables them.
                    pBar.visibility = View.VISIBLE
                    srl.isEnabled = false
                }
                get1stPage()
            }

            override fun onFinish() {
                super.onFinish()

                progressBar?.dismiss()
            }

        })
    }

}
