/*
 * Shows a two-pane category screen: a list of first-level types on the left and a three-column
 * grid of the selected type on the right. afterCreate reads the "from" extra, builds the views and
 * requests the type list. BuyTypeCallback then fills mFirstTypes and mLeftAdapter and calls
 * setLeft and setRight. Both methods need that data loaded first. mIndex is the selection shared
 * by the list clicks and the refresh layout, where pulling down or up steps to the previous or
 * next type.
 */
package com.pelretra.yuejianghu.module.buy

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.pelretra.yuejianghu.databinding.ActivityBuyTypeBinding
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.view.TypeFooterView
import com.pelretra.yuejianghu.view.TypeHeaderView
import me.dkzwm.widget.srl.SmoothRefreshLayout
import me.dkzwm.widget.srl.indicator.IIndicator

class BuyTypeActivity : BaseActivity() {
    companion object {
        /**
         * Values of the "from" extra. Only FROM_ITEM requests the item list; any other value
         * requests the goods list.
         */
        const val FROM_GOODS = -1
        const val FROM_ITEM = -2
    }

    private val mCallback = BuyTypeCallback(this)

    /**
     * Index into mFirstTypes of the shown type. It is written by the refresh listener and
     * BuyTypeCallback.
     */
    internal var mIndex = 0
    internal var mLeftAdapter: TypeIndexAdapter? = null
    private var mHeaderView: TypeHeaderView<IIndicator>? = null
    private var mFooterView: TypeFooterView<IIndicator>? = null
    private var mFrom = FROM_GOODS
    internal var mFirstTypes: List<FirstTypeBean>? = null

    internal lateinit var mViewBinding: ActivityBuyTypeBinding

    override fun getLayoutRoot(): View {
        mViewBinding = ActivityBuyTypeBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.barTitle.flTitle)
    }

    override fun afterCreate() {
        // A missing extra falls back to FROM_GOODS.
        mFrom = intent.getIntExtra("from", FROM_GOODS)
        initView()
        getTypeListTask()
    }

    private fun initView() {
        with(mViewBinding) {
            barTitle.ivBack.setOnClickListener {
                finish()
            }
            barTitle.tvTitle.setText("全部分类")

            rvLeft.layoutManager = LinearLayoutManager(this@BuyTypeActivity)
            mHeaderView = TypeHeaderView<IIndicator>(this@BuyTypeActivity)
            mFooterView = TypeFooterView<IIndicator>(this@BuyTypeActivity)
            srl.setRatioToRefresh(2f)
            srl.setDurationOfBackToKeep(0)
            srl.headerView = mHeaderView!!
            srl.footerView = mFooterView!!
            srl.setOnRefreshListener(object : SmoothRefreshLayout.OnRefreshListener {
                // Pulling up moves to the next type. setRight enables this only when a next type
                // exists, so mIndex stays in range.
                override fun onLoadingMore() {
                    ++mIndex
                    setLeft()
                    setRight()
                    srl.refreshComplete()
                }

                // Pulling down moves to the previous type.
                override fun onRefreshing() {
                    --mIndex
                    setLeft()
                    setRight()
                    srl.refreshComplete()
                }
            })
        }
    }

    /**
     * Needs mFirstTypes and mLeftAdapter. Leaves exactly one entry checked, or none when mIndex is
     * out of range (an empty list).
     */
    internal fun setLeft() {
        for (bean in mFirstTypes!!) {
            bean.checked = false
        }
        if (mIndex in mFirstTypes!!.indices) {
            mFirstTypes!![mIndex].checked = true
        }
        mLeftAdapter!!.notifyDataSetChanged()
    }

    /**
     * Rebuilds the right grid for mIndex and sets which pull directions work. It does nothing when
     * mIndex is out of range.
     */
    internal fun setRight() {
        if (mIndex !in mFirstTypes!!.indices) {
            return
        }
        with(mViewBinding) {
            val rightAdapter = TypeDetailAdapter(this@BuyTypeActivity, mFrom, mFirstTypes!![mIndex])
            val manager = GridLayoutManager(this@BuyTypeActivity, 3)
            manager.spanSizeLookup = SectionSpanSizeLookup(rightAdapter, manager)
            rvRight.layoutManager = manager
            rvRight.adapter = rightAdapter

            // Both directions are disabled, then re-enabled only where a neighbour exists. For
            // example, with 3 types: at index 0 only load-more works, at index 2 only refresh
            // works, and a single type leaves both off.
            srl.setDisableLoadMore(true)
            srl.setDisableRefresh(true)
            if (mIndex > 0) {
                srl.setDisableRefresh(false)
            }
            if (mIndex < mFirstTypes!!.size - 1) {
                srl.setDisableLoadMore(false)
            }
            // The header names the previous type, which is the target of a pull-down. It is empty
            // on the first type.
            mHeaderView!!.typeName = if (mIndex == 0) {
                ""
            } else {
                mFirstTypes!![mIndex - 1].name
            }
            // The footer names the next type, which is the target of a pull-up. It is empty on the
            // last type.
            mFooterView!!.typeName = if (mIndex == mFirstTypes!!.size - 1) {
                ""
            } else {
                mFirstTypes!![mIndex + 1].name
            }

            rvRight.scrollTo(0, 0)
        }
    }

    private fun getTypeListTask() {
        if (mFrom == FROM_ITEM) {
            netSubscriber?.itemTypeList(mCallback)
        } else {
            netSubscriber?.goodsTypeList(mCallback)
        }
    }
}
