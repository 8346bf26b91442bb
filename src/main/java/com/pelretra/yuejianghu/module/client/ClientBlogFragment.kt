/*
 * Shows a paged blog list for the id given to newInstance. The first page loads only once the
 * fragment is visible to the user and its views are built. afterCreate sets up the RecyclerView
 * and mPrepared, and whichever of afterCreate or setUserVisibleHint finds both conditions true
 * starts the single first load. Stopping a scroll on the last item requests the next page.
 * getListTask's callback replaces or appends rows, decides when the list has ended and restores
 * mPage on failure.
 */
package com.pelretra.yuejianghu.module.client

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.databinding.FragmentSrlRvBinding
import com.pelretra.yuejianghu.module.BaseFragment
import com.pelretra.yuejianghu.module.circle.blog.BlogAdapter
import com.pelretra.yuejianghu.module.circle.blog.BlogBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel

class ClientBlogFragment : BaseFragment() {
  private var mId = 0
  private var mViewBinding: FragmentSrlRvBinding? = null

  private var mPrepared = false
  private var mLazyLoaded = false

  private var mAdapter: BlogAdapter? = null

  var mPage = 1
  var mTempPage = 1
  var mDataLoading = false
  var mDataEnd = false

  override fun getLayoutRoot(inflater: LayoutInflater, container: ViewGroup?): View {
    mViewBinding = FragmentSrlRvBinding.inflate(inflater, container, false)
    return mViewBinding!!.root
  }

  override fun afterCreate() {
    // arguments!! throws if the fragment has no arguments; newInstance always sets them.
    mId = arguments!!.getInt("id")

    val binding = mViewBinding!!
    val srl = binding.srl
    // With the srl view disabled, data is loaded only by lazyLoad and by scroll paging.
    srl.isEnabled = false

    val rv = binding.rv
    rv.setPadding(0, 0, 0, SizeUtils.dp2px(5f))
    val context = rv.context
    val manager = LinearLayoutManager(context)
    manager.orientation = LinearLayoutManager.VERTICAL
    rv.layoutManager = manager
    // Load the next page once scrolling stops at the last item
    rv.addOnScrollListener(object: RecyclerView.OnScrollListener() {
      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          if (manager.findLastVisibleItemPosition() == manager.itemCount -1) {
            // Returns while a request is in flight, so repeated idle events at the bottom cannot
            // skip pages.
            if (mDataLoading) return

            if (!mDataEnd) {
              // mTempPage keeps the page to fall back to: if a request for page 3 fails while on
              // page 2, onFail resets mPage to 2.
              mTempPage = mPage
              mPage++
              mDataLoading = true
              getListTask()
            }
          }
        }
      }
    })

    mAdapter = BlogAdapter(rv.context, false) {
    }
    rv.adapter = mAdapter

    mPrepared = true
    lazyLoad()
  }

  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)
    lazyLoad()
  }

  override fun onDestroyView() {
    mViewBinding = null
    super.onDestroyView()
  }

  private fun lazyLoad() {
    // Both afterCreate and setUserVisibleHint reach this check, and mLazyLoaded makes the first
    // page load at most once.
    if (userVisibleHint && mPrepared && !mLazyLoaded) {
      mLazyLoaded = true
      get1stPage()
    }
  }

  private fun get1stPage() {
    mTempPage = mPage
    mPage = 1
    mDataLoading = true
    getListTask()
  }

  fun getListTask() {
    // Nothing is requested when netSubscriber is null.
    netSubscriber?.let {
      it.clientBlogList(mId, mPage, object : NetStateCallback<PageModel<BlogBean>> {
        override fun onSuccess(model: PageModel<BlogBean>) {
          val list = model.records

          if (mPage == 1) {
            mAdapter!!.refreshData(list)
            mViewBinding?.tvEmpty?.visibility = if (mAdapter!!.itemCount == 0) View.VISIBLE else View.GONE
            // The list is complete once the shown count reaches the server total, for example 10
            // rows with a total of 10.
            mDataEnd = (mAdapter!!.itemCount >= model.total)
          } else {
            // Later pages end the list on an empty result rather than by comparing against total.
            if (list.isNullOrEmpty()) {
              mDataEnd = true
              ToastUtils.showShort("没有更多了")
            } else mAdapter!!.addMoreData(list)
          }
        }

        override fun onFail(e: Throwable) {
          super.onFail(e)
          mPage = mTempPage
        }

        // Clears the loading flag so later scrolls may request again; the views are skipped once
        // onDestroyView has nulled mViewBinding.
        override fun onFinish() {
          super.onFinish()
          mViewBinding?.pBar?.visibility = View.GONE
          mDataLoading = false
        }
      })
    }
  }
  companion object {
    fun newInstance(id: Int): ClientBlogFragment {
      val bundle = Bundle()
      // Stored under the key "id", which afterCreate reads back.
      bundle.putInt("id", id)
      val fragment = ClientBlogFragment()
      fragment.arguments = bundle
      return fragment
    }
  }
}
