/*
 * Shows a paged, pull-to-refresh list of shop entries fetched through netSubscriber, with an edit
 * mode for batch deletion. afterCreate wires the refresh layout, scroll-to-bottom paging,
 * select-all box and delete button, then lazyLoad fetches page 1 once the view exists and the
 * fragment is visible. mPage, mTempPage, mDataLoading and mDataEnd are shared by refresh, paging
 * and getListTask: each request moves mPage first, and a failed list request puts it back from
 * mTempPage. A confirmed delete sends the checked ids and then reloads from page 1.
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
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.FragmentRvCollectBinding
import com.pelretra.yuejianghu.helper.JsonHelper
import com.pelretra.yuejianghu.module.BaseFragment
import com.pelretra.yuejianghu.module.buy.shop.ShopBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel
import com.pelretra.yuejianghu.network.SimpleResponse
import com.pelretra.yuejianghu.view.SimpleDialog

class ViewShopFragment : BaseFragment() {
  private var mViewBinding: FragmentRvCollectBinding? = null
  private var mDeleteDialog: SimpleDialog? = null
  @JvmField
  var mDataEnd = false
  @JvmField
  var mPage = 1
  /**
   * Page in effect before the current request, restored by getListTask's onFail.
   */
  @JvmField
  var mTempPage = 1
  /**
   * Blocks overlapping requests from refresh and scroll; cleared in getListTask's onFinish.
   */
  @JvmField
  var mDataLoading = false

  /**
   * Shows or hides the bottom bar and rebinds every row with payload 1 (on) or 0 (off); leaving
   * edit mode also unchecks the select-all box.
   */
  var editState = false
    set(value) {
      field = value
      if (field) {
        mViewBinding?.run {
          flBottom.visibility = View.VISIBLE
        }
        mAdapter?.run {
          notifyItemRangeChanged(0, itemCount, 1)
        }
      } else {
        mViewBinding?.run {
          flBottom.visibility = View.GONE
          box.isChecked = false
        }
        mAdapter?.run {
          notifyItemRangeChanged(0, itemCount, 0)
        }
      }
    }

  @JvmField
  var mAdapter: FocusShopAdapter? = null
  private var mPrepared = false
  private var mLazyLoaded = false


  override fun getLayoutRoot(inflater: LayoutInflater, container: ViewGroup?): View {
    mViewBinding = FragmentRvCollectBinding.inflate(inflater, container, false)
    return mViewBinding!!.root
  }

  override fun afterCreate() {
    with(mViewBinding!!) {
      srl.setColorSchemeResources(R.color.theme_pink)
      srl.setOnRefreshListener {
        if (mDataLoading) {
          return@setOnRefreshListener
        }
        get1stPage()
      }
      // Refresh stays off until the first list request finishes, where onFinish enables it.
      srl.isEnabled = false

      with(rv) {
        setPadding(0, SizeUtils.dp2px(10f), 0, 0)
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        layoutManager = linearLayoutManager
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
          override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Loads the next page only when scrolling stops with the last row visible. Example:
            // mPage 2 becomes mTempPage 2 and mPage 3; on failure mPage returns to 2.
            if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                linearLayoutManager.findLastVisibleItemPosition() == linearLayoutManager.itemCount - 1) {
              if (mDataLoading) {
                return
              }
              if (!mDataEnd) {
                mTempPage = mPage
                mPage++
                mDataLoading = true
                getListTask()
              }
            }
          }
        })
        // The adapter reports the select-all state back through this callback.
        val adapter = FocusShopAdapter(context, editState) {
          box.isChecked = it
        }
        mAdapter = adapter
        this.adapter = adapter
      }
      // Copies the box state to every entry and rebinds all rows with payload 2.
      box.setOnClickListener {
        for (bean in mAdapter!!.shops) {
          bean.checked = box.isChecked
        }
        mAdapter!!.notifyItemRangeChanged(0, mAdapter!!.itemCount, 2)
      }
      // Gathers ids of checked entries; the dialog opens only when at least one is checked.
      tvDelete.setOnClickListener {
        mDeleteIds.clear()
        mAdapter?.run {
          shops?.forEach {
            if (it.checked)
              mDeleteIds.add(it.id)
          }
        }
        if (mDeleteIds.isNotEmpty()) {
          showDeleteDialog()
        }
      }

      flBottom.visibility = if (editState) View.VISIBLE else View.GONE

      mPrepared = true
      lazyLoad()
    }
  }

  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)
    lazyLoad()
  }

  override fun onDestroyView() {
    // Nulling the binding makes late network callbacks skip view updates through their null-safe
    // calls.
    mViewBinding = null
    super.onDestroyView()
  }

  /**
   * 在view被创建了，才加载数据
   * 设置了UserVisibleHint后需要再次检查数据是否被加载
   */
  private fun lazyLoad() {
    // Needs both a created view and visibility; called from afterCreate and setUserVisibleHint
    // since either may come last, and mLazyLoaded keeps this to one load.
    if (userVisibleHint && mPrepared && !mLazyLoaded) {
      mLazyLoaded = true
      get1stPage()
    }
  }

  private fun get1stPage() {
    // Saves the current page so a failed refresh restores it.
    mTempPage = mPage
    mPage = 1
    mDataLoading = true
    getListTask()
  }

  private fun showDeleteDialog() {
    // Built once and reused; confirming runs removeTask with the ids collected at that moment.
    if (mDeleteDialog == null) {
      mDeleteDialog = SimpleDialog(context!!) { removeTask() }.apply {
        setContent("确定删除")
      }
    }
    mDeleteDialog!!.show()
  }

  fun getListTask() {
    netSubscriber?.run {
      shopViewList(mPage, object : NetStateCallback<PageModel<ShopBean>> {
        override fun onSuccess(data: PageModel<ShopBean>) {
          val list: MutableList<ShopBean> = data.records
          if (list.isNotEmpty() && editState) {
            mViewBinding?.box?.isChecked = false
          }
          // Page 1 replaces the list and shows the empty text when nothing came back; with 10
          // items and total 10, mDataEnd becomes true.
          if (mPage == 1) {
            mAdapter!!.run {
              refreshData(list)
              mViewBinding?.tvEmpty?.visibility = (if (itemCount == 0) View.VISIBLE else View.GONE)
              mDataEnd = itemCount >= data.total
            }
          } else {
            if (list.isEmpty()) {
              mDataEnd = true
              ToastUtils.showShort("没有更多了")
            } else {
              mAdapter!!.addMoreData(list)
            }
          }
        }

        override fun onFail(tr: Throwable) {
          super.onFail(tr)
          mPage = mTempPage
        }

        override fun onFinish() {
          super.onFinish()
          mViewBinding?.run {
            srl.isEnabled = true
            srl.isRefreshing = false
            pBar.visibility = View.GONE
          }
          mDataLoading = false
        }
      })
    }
  }

  // 批量删除
  private val mDeleteIds = ArrayList<Int>()

  private fun removeTask() {
    netSubscriber?.run {
      shopViewRemove(JsonHelper.toJson(mDeleteIds)!!, object : NetStateCallback<SimpleResponse> {
        override fun onStart() {
          super.onStart()
          progressBar?.show()
        }

        // Shows the bar and disables refresh until the reload's onFinish hides and re-enables
        // them.
        override fun onSuccess(data: SimpleResponse) {
          mViewBinding?.apply {
            box.isChecked = false
            pBar.visibility = View.VISIBLE
            srl.isEnabled = false
          }
          get1stPage()
        }

        override fun onFail(tr: Throwable) {
          super.onFail(tr)
        }

        override fun onFinish() {
          super.onFinish()
          progressBar?.dismiss()
        }
      })
    }
  }

  companion object {
    fun newInstance() = ViewShopFragment().apply {
      arguments = Bundle()
    }
  }
}
