/*
 * Shows the current user's profile header, counters and shortcut entries, with a two-column grid
 * of recommended goods that loads page by page. getLayoutRoot inflates the binding, and
 * afterCreate then wires every click handler and requests page 1. Whenever the fragment becomes
 * visible, through onResume while not hidden or through onHiddenChanged when shown again, it sets
 * the light status bar and redraws the header from getUser(). The grid's paging state is shared by
 * the scroll listener, get1stPage and the network callback: a request sets mDataLoading, onFinish
 * clears it, and onFail rolls mPage back to mTempPage.
 */
package com.pelretra.yuejianghu.module.client

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.FragmentClientTabBinding
import com.pelretra.yuejianghu.helper.CommonHelper
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.helper.GridItemDecoration
import com.pelretra.yuejianghu.module.BaseFragment
import com.pelretra.yuejianghu.module.admin.shop.ShopAdminActivity
import com.pelretra.yuejianghu.module.admin.shop.ShopApplyActivity
import com.pelretra.yuejianghu.module.admin.store.StoreAdminActivity
import com.pelretra.yuejianghu.module.admin.store.StoreApplyActivity
import com.pelretra.yuejianghu.module.buy.CartActivity
import com.pelretra.yuejianghu.module.buy.shop.GoodsAdapter
import com.pelretra.yuejianghu.module.buy.shop.GoodsSkuBean
import com.pelretra.yuejianghu.module.client.bean.UserBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel

class ClientTabFragment : BaseFragment() {

    companion object {
        fun newInstance(): ClientTabFragment {
            val fragment = ClientTabFragment()
            // An empty Bundle is attached so that arguments is non-null even though nothing is
            // passed in.
            fragment.arguments = Bundle()
            return fragment
        }
    }

    /**
     * Valid only between getLayoutRoot and onDestroyView; every later `!!` on it assumes the view
     * still exists.
     */
    private var mViewBinding: FragmentClientTabBinding? = null

    override fun getLayoutRoot(inflater: LayoutInflater, container: ViewGroup?): View {
        mViewBinding = FragmentClientTabBinding.inflate(inflater, container, false)
        return mViewBinding!!.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding!!.cLayout)
    }

    override fun afterCreate() {
        initView()
        get1stPage()
    }

    override fun onResume() {
        super.onResume()
        // onResume also fires for a fragment hidden by a show/hide transaction, so it is skipped
        // there; onHiddenChanged covers the moment it is shown again.
        if (!isHidden) {
            BarUtils.setStatusBarLightMode(activity!!, true)
            getUser()?.let { setUserInfo(it) }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            BarUtils.setStatusBarLightMode(activity!!, true)
            getUser()?.let { setUserInfo(it) }
        }
    }

    override fun onDestroyView() {
        // Cleared before super so the destroyed view hierarchy is not kept; any callback that
        // reaches mViewBinding!! after this would throw.
        mViewBinding = null
        super.onDestroyView()
    }

    private var mAdapter: GoodsAdapter? = null

    private fun initView() {
        with(mViewBinding!!) {
            with(rv) {
                // The same 10dp value serves as the side and bottom padding and as the spacing
                // given to GridItemDecoration; the top padding is left at 0.
                val padding = SizeUtils.dp2px(10f)
                setPadding(padding, 0, padding, padding)
                val manager = GridLayoutManager(context, 2)
                layoutManager = manager
                addItemDecoration(GridItemDecoration(2, padding, false))
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // load the next page once scrolling stops at the last item
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            // Triggers only when the item at index itemCount - 1 is visible, e.g.
                            // index 19 of 20 items. With an empty adapter both sides are -1
                            // (NO_POSITION), so the check passes and only the two flags below can
                            // stop a request.
                            if (manager.findLastVisibleItemPosition() == manager.itemCount - 1) {
                                if (mDataLoading) return
                                if (mDataEnd) return
                                // The current page is saved before it is incremented so onFail can
                                // restore it.
                                mTempPage = mPage
                                mPage += 1
                                mDataLoading = true
                                getGoodsListTask()
                            }
                        }
                    }
                })
                mAdapter = GoodsAdapter(context)
                adapter = mAdapter
            }

            ivSet.setOnClickListener { ActivityUtils.startActivity(SetActivity::class.java) }
            ivEdit.setOnClickListener { ActivityUtils.startActivity(SelfInfoActivity::class.java) }
            tvCopy.setOnClickListener {
                val clipboardManager = context!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Copies jhNo as plain text; getUser()!! throws if there is no user at the time of
                // the click.
                val clipData = ClipData.newPlainText("yjh", getUser()!!.jhNo.toString())
                clipboardManager.primaryClip = clipData
                ToastUtils.showShort("复制成功")
            }
            llFocus.setOnClickListener { ActivityUtils.startActivity(MyFocusActivity::class.java) }
            llGood.setOnClickListener { ActivityUtils.startActivity(MyTopActivity::class.java) }
            llReply.setOnClickListener { ActivityUtils.startActivity(MyReplyActivity::class.java) }
            llHistory.setOnClickListener { ActivityUtils.startActivity(ViewHistoryActivity::class.java) }
            llFan.setOnClickListener { ActivityUtils.startActivity(FanActivity::class.java) }
            flVip.setOnClickListener { ActivityUtils.startActivity(VipActivity::class.java) }
            ivVip.setOnClickListener {
                // Only isVip == 1 opens RightActivity; any other value opens VipActivity.
                if (getUser()!!.isVip == 1) ActivityUtils.startActivity(RightActivity::class.java)
                else ActivityUtils.startActivity(VipActivity::class.java)
            }
            ivSign.setOnClickListener { ActivityUtils.startActivity(SignActivity::class.java) }
            ivTeam.setOnClickListener { ActivityUtils.startActivity(TeamActivity::class.java) }
            ivInvite.setOnClickListener { ActivityUtils.startActivity(InviteActivity::class.java) }
            llBean.setOnClickListener { ActivityUtils.startActivity(WalletActivity::class.java) }
            llPoint.setOnClickListener { ActivityUtils.startActivity(PointActivity::class.java) }
            llPresent.setOnClickListener { ActivityUtils.startActivity(MyPresentActivity::class.java) }
            llCoupon.setOnClickListener { ActivityUtils.startActivity(MyCouponActivity::class.java) }
            llBalance.setOnClickListener { ActivityUtils.startActivity(BalanceActivity::class.java) }
            // Order tabs are chosen by index 0 to 5 and sent to MyOrderActivity as the "position"
            // extra.
            tvMore.setOnClickListener { toOrder(0) }
            llPay.setOnClickListener { toOrder(1) }
            llShip.setOnClickListener { toOrder(2) }
            llReceipt.setOnClickListener { toOrder(3) }
            llDone.setOnClickListener { toOrder(4) }
            llCancel.setOnClickListener { toOrder(5) }
            llWorks.setOnClickListener { ActivityUtils.startActivity(WorksActivity::class.java) }
            llShop.setOnClickListener {
                // Only isOpenShop == 0 opens the application screen; any other value opens shop
                // admin. llStore applies the same rule to isOpenStore.
                if (getUser()!!.isOpenShop == 0) ActivityUtils.startActivity(ShopApplyActivity::class.java)
                else ActivityUtils.startActivity(ShopAdminActivity::class.java)
            }
            llStore.setOnClickListener {
                if (getUser()!!.isOpenStore == 0) ActivityUtils.startActivity(StoreApplyActivity::class.java)
                else ActivityUtils.startActivity(StoreAdminActivity::class.java)
            }
            llComment.setOnClickListener { ActivityUtils.startActivity(MyCommentActivity::class.java) }
            llCart.setOnClickListener { ActivityUtils.startActivity(CartActivity::class.java) }
        }
    }

    private fun setUserInfo(user: UserBean) {
        with(mViewBinding!!) {
            // The avatar is loaded only for a non-blank URL; otherwise ivAvatar keeps whatever
            // image it already shows.
            user.avatar?.takeIf { it.isNotBlank() }?.let { GlideEngine.loadRoundImage(this@ClientTabFragment, it, ivAvatar, R.drawable.default_avatar) }
            tvNickname.text = user.nickname
            tvNumber.text = "江湖号: ${user.jhNo}"
            // Blank or null birthday, city and constellation each fall back to 未知, and a blank
            // signature falls back to a fixed prompt, so no field is left empty.
            tvAge.text = user.birthday?.takeIf { it.isNotBlank() }?.let { "${CommonHelper.calculateAge(it)}岁" } ?: "未知"
            tvCity.text = user.city?.takeIf { it.isNotBlank() } ?: "未知"
            tvConstellation.text = user.constellation?.takeIf { it.isNotBlank() } ?: "未知"
            tvSign.text = "个性签名：${user.signature?.takeIf { it.isNotBlank() } ?: "给自己想一句个性签名吧"}"
            // Each social counter is passed as a string with the suffix 万 to
            // CommonHelper.convert2w; coins, points, presents and coupons are shown as raw
            // numbers.
            tvFocus.text = CommonHelper.convert2w(user.focusCount.toString(), "万")
            tvGood.text = CommonHelper.convert2w(user.topCount.toString(), "万")
            tvReply.text = CommonHelper.convert2w(user.replyCount.toString(), "万")
            tvFan.text = CommonHelper.convert2w(user.fansCount.toString(), "万")
            tvBean.text = user.jhCoin.toString()
            tvPoint.text = user.jhPoint.toString()
            tvPresent.text = user.presentCount.toString()
            tvCoupon.text = user.couponCount.toString()
        }
    }

    private fun toOrder(position: Int) {
        Intent().apply {
            setClass(context!!, MyOrderActivity::class.java)
            putExtra("position", position)
        }.let { startActivity(it) }
    }

    /**
     * Pages are 1-based; page 1 is what getGoodsListTask treats as a refresh rather than an
     * append.
     */
    var mPage = 1
    private var mTempPage = 1
    private var mDataEnd = false
    private var mDataLoading = false

    private fun get1stPage() {
        // The old page is kept in mTempPage before resetting to 1, so a failed refresh puts mPage
        // back. Unlike the scroll path, this does not check mDataLoading or mDataEnd first.
        mTempPage = mPage; mPage = 1
        mDataLoading = true
        getGoodsListTask()
    }

    private fun getGoodsListTask() {
        netSubscriber?.goodsRecommendList(mPage, object : NetStateCallback<PageModel<GoodsSkuBean>> {
            override fun onSuccess(t: PageModel<GoodsSkuBean>) {
                val data = t.records
                // Page 1 replaces the list, and the end flag comes from total, e.g. total 8 with 8
                // records ends paging, while total 30 with 10 records leaves it open.
                if (mPage == 1) {
                    mAdapter!!.refreshData(data)
                    mDataEnd = mAdapter!!.itemCount >= t.total
                } else {
                    // Later pages do not compare against total; paging ends only when a page comes
                    // back null or empty, which also shows the "没有更多了" toast.
                    if (data.isNullOrEmpty()) {
                        mDataEnd = true
                        ToastUtils.showShort("没有更多了")
                    } else mAdapter!!.addMoreData(data)
                }
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
                // Rolling back makes the next scroll retry the same page, e.g. a failed move from
                // 2 to 3 returns mPage to 2, so the next attempt requests 3 again.
                mPage = mTempPage
            }

            override fun onFinish() {
                super.onFinish()
                // mDataLoading is cleared here, not in onSuccess or onFail, so the scroll listener
                // stays blocked until onFinish is called.
                mDataLoading = false
            }
        })
    }

}
