/*
 * Shows the shopping cart: it loads shop groups from the network into CartShopAdapter, lets the
 * user tick items or select all, change quantities, delete in batches, and go to checkout.
 * calculateTotal rebuilds the shared selection state (checked ids, counts, prices and total fee)
 * that the delete and checkout handlers then send to the server. Quantity changes are applied
 * locally only after the server confirms them, and the totals are then recomputed. EventBus
 * registration happens in afterCreate and is undone in onDestroyView, so order-added events reload
 * the list only while the view exists.
 */
package com.pelretra.yuejianghu.module.buy.shop

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.support.v7.widget.LinearLayoutManager
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.FragmentCartBinding
import com.pelretra.yuejianghu.helper.CommonHelper
import com.pelretra.yuejianghu.helper.EventEntity
import com.pelretra.yuejianghu.helper.EventType
import com.pelretra.yuejianghu.helper.JsonHelper
import com.pelretra.yuejianghu.helper.ListItemDecoration
import com.pelretra.yuejianghu.module.BaseFragment
import com.pelretra.yuejianghu.module.buy.shop.order.ShopOrderAddActivity
import com.pelretra.yuejianghu.module.buy.shop.order.ShopOrderConfirmBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.SimpleResponse
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GoodsCartFragment : BaseFragment() {

    /**
     * Set in getLayoutRoot and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var mViewBinding: FragmentCartBinding? = null
    var mAdapter: CartShopAdapter? = null
    /**
     * Parallel lists: the same index in mIds, mCounts and mPrices describes one checked cart item.
     * They are cleared and refilled only by calculateTotal, so they reflect the selection as of
     * its last run.
     */
    private var mIds: ArrayList<Int> = arrayListOf()
    private var mCounts: ArrayList<Int> = arrayListOf()
    private var mPrices: ArrayList<Double> = arrayListOf()
    /**
     * Sum of buyPrice × buyNum over checked items, rebuilt by calculateTotal.
     */
    private var mTotalFee: Double = 0.0

    companion object {
        fun newInstance(): GoodsCartFragment {
            val fragment = GoodsCartFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutRoot(inflater: LayoutInflater, container: ViewGroup?): View {
        mViewBinding = FragmentCartBinding.inflate(inflater, container, false)
        return mViewBinding!!.root
    }

    override fun afterCreate() {
        val binding = mViewBinding!!
        val swipeRefreshLayout = binding.srl
        // 设置下拉刷新的按钮的颜色
        swipeRefreshLayout.setColorSchemeResources(R.color.theme_pink)
        swipeRefreshLayout.setOnRefreshListener { getCartListTask() }
        // Stays disabled until the first load's onFinish turns it on, so a pull cannot start a
        // second request during the initial load.
        swipeRefreshLayout.isEnabled = false
        // 购物车列表
        val recyclerView = binding.rv
        val padding = SizeUtils.dp2px(15f)
        // The top padding is a third of the others by integer division of the pixel value.
        recyclerView.setPadding(padding, padding / 3, padding, padding)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.addItemDecoration(ListItemDecoration(padding))
        mAdapter = CartShopAdapter(this@GoodsCartFragment)
        recyclerView.adapter = mAdapter
        // 全选
        binding.box.setOnClickListener {
            val data = mAdapter!!.data
            if (!data.isNullOrEmpty()) {
                mAdapter!!.data!!.forEach {
                    it.checked = binding.box.isChecked
                    it.cartList!!.forEach {
                        it.checked = binding.box.isChecked
                    }
                }
                mAdapter!!.notifyDataSetChanged()
                calculateTotal()
            }
        }
        // 结算
        binding.tvNext.setOnClickListener {
            // mIds is non-empty only once calculateTotal has found at least one checked item.
            if (mIds.isNotEmpty()) {
                orderConfirmTask()
            }
        }
        // 删除
        binding.tvDelete.setOnClickListener {
            if (mIds.isNotEmpty()) {
                cartRemoveTask()
            }
        }
        // 加载数据
        getCartListTask()
        // 注册通知
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        mViewBinding = null
        // 注销通知
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Edit mode swaps the checkout button for the delete button. If the view is gone, only the
     * field is stored.
     */
    var editState = false
        set(value) {
            field = value
            val binding = mViewBinding
            if (binding != null) {
                if (value) {
                    binding.tvNext.visibility = View.GONE
                    binding.tvDelete.visibility = View.VISIBLE
                } else {
                    binding.tvNext.visibility = View.VISIBLE
                    binding.tvDelete.visibility = View.GONE
                }
            }
        }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(entity: EventEntity) {
        // After an order is added, the list is reloaded with pull-to-refresh disabled until
        // getCartListTask's onFinish enables it again.
        if (entity.type == EventType.SHOP_ORDER_ADD) {
            // 禁用下拉刷新
            mViewBinding!!.srl.isEnabled = false
            // 获取数据
            getCartListTask()
        }
    }

    // 增加商品数量
    fun cartPlusTask() {
        // The adapter must set operateItem before calling this; buyNum changes only in onSuccess,
        // so a failed request leaves the count as it was.
        val item = mAdapter!!.operateItem!!
        netSubscriber?.goodsCartPlus(item.id,
                object : NetStateCallback<SimpleResponse> {
                    override fun onSuccess(t: SimpleResponse) {
                        item.buyNum++
                        // 刷新
                        mAdapter!!.notifyDataSetChanged()
                        // 重新计算
                        calculateTotal()
                    }
                })
    }

    // 减少商品数量
    fun cartMinusTask() {
        // Same flow as cartPlusTask, lowering buyNum by one after the server succeeds.
        val item = mAdapter!!.operateItem!!
        netSubscriber?.goodsCartMinus(item.id,
                object : NetStateCallback<SimpleResponse> {
                    override fun onSuccess(t: SimpleResponse) {
                        item.buyNum--
                        // 刷新
                        mAdapter!!.notifyDataSetChanged()
                        // 重新计算
                        calculateTotal()
                    }
                })
    }

    // 规格选择
    fun clickSku() {

    }
    // 计算
    fun calculateTotal() {
        var count = 0
        // Stays true only if every shop-level checked flag is set. An empty or missing list turns
        // it false, so the select-all box is cleared.
        var isCheckAll = true
        mIds.clear()
        mCounts.clear()
        mPrices.clear()
        mTotalFee = 0.0
        if (mAdapter != null) {
            val data = mAdapter!!.data
            if (data.isNullOrEmpty()) {
                isCheckAll = false
            } else {
                data.forEach {
                    if (!it.checked) {
                        isCheckAll = false
                    }
                    it.cartList!!.forEach {
                        if (it.checked) {
                            // count counts checked items, not units: items of 12.5×3 and 4×2 give
                            // count 2, "结算(2)", and a total of 45.5.
                            count++
                            mIds.add(it.id)
                            mCounts.add(it.buyNum)
                            mPrices.add(it.buyPrice.toDouble())

                            // The product and the running sum go through CommonHelper's
                            // string-based math helpers rather than plain Double arithmetic.
                            var multiply = CommonHelper.mathMultiply(it.buyPrice.toString(), it.buyNum.toString())
                            mTotalFee = CommonHelper.mathAdd(multiply.toString(), mTotalFee.toString())
                        }
                    }
                }
            }
        }
        val binding = mViewBinding!!
        // 改变全选状态
        binding.box.isChecked = isCheckAll
        // The displayed total is rounded to two decimals by mathRound; mTotalFee itself keeps the
        // unrounded sum.
        binding.tvTotal.text = "￥" + CommonHelper.mathRound(mTotalFee.toString(), 2)
        binding.tvNext.text = "结算($count)"
    }

    /**
     * 购物车列表
     */
    private fun getCartListTask() {
        netSubscriber?.cartGoodsList(object : NetStateCallback<List<CartShopBean>> {
            override fun onSuccess(t: List<CartShopBean>) {
                val adapter = mAdapter!!
                // After new data is set, the empty notice is shown only when the adapter reports
                // zero items.
                adapter.data = t
                mViewBinding!!.tvEmpty.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.INVISIBLE
            }

            // Ends both the initial load and a pull refresh: it enables pull-to-refresh, stops the
            // spinner and hides the progress bar.
            override fun onFinish() {
                super.onFinish()
                val binding = mViewBinding!!
                // 启用下拉刷新
                binding.srl.isEnabled = true
                // 关闭刷新
                binding.srl.isRefreshing = false
                binding.pBar.visibility = View.INVISIBLE
            }
        })
    }

    /**
     * 批量删除
     */
    private fun cartRemoveTask() {
        netSubscriber?.let {
            // Sends the checked ids as a JSON array, for example [3,7], then reloads the list.
            // mIds is not recomputed here.
            var ids = JsonHelper.toJson(mIds)!!
            it.goodsCartRemove(ids, object : NetStateCallback<SimpleResponse> {
                override fun onSuccess(t: SimpleResponse) {
                    mViewBinding!!.srl.isEnabled = false
                    // 获取数据
                    getCartListTask()
                }
            })
        }
    }

    /**
     * 结算
     */
    private fun orderConfirmTask() {
        // The three arrays keep calculateTotal's order, so entries at the same index belong to one
        // item. The total is sent as a string.
        var counts = JsonHelper.toJson(mCounts)!!
        var ids = JsonHelper.toJson(mIds)!!
        var prices = JsonHelper.toJson(mPrices)!!
        LogUtils.e("$counts\n$ids\n$prices")
        netSubscriber?.goodsOrderConfirm(counts, ids, prices, mTotalFee.toString(),
                object : NetStateCallback<ShopOrderConfirmBean> {
                    override fun onSuccess(t: ShopOrderConfirmBean) {
                        val intent = Intent()
                        intent.setClass(context!!, ShopOrderAddActivity::class.java)
                        // ShopOrderAddActivity receives the "cart" flag and the confirm response
                        // as JSON under "info".
                        intent.putExtra("cart", "1")
                        intent.putExtra("info", JsonHelper.toJson(t))
                        startActivity(intent)
                    }
                })
    }
}
