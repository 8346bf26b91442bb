/*
 * Builds an order confirmation screen from the JSON in the "info" extra, then submits the order
 * and opens the payment screen. afterCreate parses the bean and fills in the address and the point
 * and balance labels. setDetail then inflates one StoreHolder per store and one SkuHolder per
 * item, and keeps them in lists indexed by store position and item position. Each store's subtotal
 * lives in its holder's payFee, which calculateStoreMoney recomputes whenever the service type or
 * coupon changes; calculateAll then sums the subtotals into mTotalFee. The address and item-time
 * pickers return through onActivityResult, and checkNext gathers per-store lists that orderAddTask
 * sends as JSON arrays.
 */
package com.pelretra.yuejianghu.module.buy.store.order

import android.content.Intent
import android.view.View

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivityOrderAddBinding
import com.pelretra.yuejianghu.databinding.ItemOrderAddSkuBinding
import com.pelretra.yuejianghu.databinding.ItemOrderAddStoreBinding
import com.pelretra.yuejianghu.helper.CommonHelper
import com.pelretra.yuejianghu.helper.EventEntity
import com.pelretra.yuejianghu.helper.EventType
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.helper.JsonHelper
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.buy.CouponBean
import com.pelretra.yuejianghu.module.buy.OrderAddBean
import com.pelretra.yuejianghu.module.buy.OrderPayActivity
import com.pelretra.yuejianghu.module.buy.shop.AddressBean
import com.pelretra.yuejianghu.module.client.AddressListActivity
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.view.CouponUsePopup

import org.greenrobot.eventbus.EventBus

class StoreOrderAddActivity : BaseActivity() {
    private lateinit var mViewBinding: ActivityOrderAddBinding
    /**
     * Raw "cart" extra, forwarded unchanged to the order request; orderAddTask asserts it is
     * non-null.
     */
    private var mCart: String? = null
    /**
     * One holder per store, at the same index as mStores; calculateAll and checkNext walk it in
     * this order.
     */
    private val mParentHolders = ArrayList<StoreHolder>()
    /**
     * Item holders grouped per store and indexed [store][item]; onActivityResult uses this to
     * update the time text of the item that was picked.
     */
    private val mChildHolders = ArrayList<ArrayList<SkuHolder>>()
    private var mConfirmBean: StoreOrderConfirmBean? = null
    private var mStores: List<StoreOrderConfirmChildBean>? = null
    private var mAddress: AddressBean? = null
    /**
     * Sum of every store's payFee, rebuilt from zero by calculateAll.
     */
    private var mTotalFee = 0.0
    /**
     * Store ids are filled once in setStoreData, in store order. The sku id, count and price lists
     * below are filled there too, flattened across stores in display order.
     */
    private val mStoreIds = ArrayList<Int>()
    /**
     * These lists are cleared and refilled on every checkNext, so tapping submit again does not
     * add duplicate entries.
     */
    private val mStoreTypes = ArrayList<String>()
    private val mServiceFees = ArrayList<Double>()
    private val mRemarks = ArrayList<String>()
    private val mStoreFees = ArrayList<Double>()
    private val mSkuIds = ArrayList<Int>()
    private val mSkuCounts = ArrayList<Int>()
    private val mSkuPrices = ArrayList<Double>()
    private val mSkuDates = ArrayList<String>()
    private val mSkuTimes = ArrayList<String>()
    /**
     * Coupon ids and fees get an entry only for stores that have a coupon, so these lists can be
     * shorter than the store list.
     */
    private val mCouponIds = ArrayList<Int>()
    private val mCouponFees = ArrayList<Int>()
    private var mCouponPopup: CouponUsePopup? = null
    /**
     * Sent only when the matching checkbox is ticked; otherwise null.
     */
    private var mBalance: String? = null
    private var mPoint: String? = null

    override fun getLayoutRoot(): View {
        mViewBinding = ActivityOrderAddBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.barTitle.flTitle)
    }

    override fun afterCreate() {
        mCart = intent.getStringExtra("cart")
        val str = intent.getStringExtra("info")
        mConfirmBean = JsonHelper.fromJson(str, StoreOrderConfirmBean::class.java)
        // 头部布局
        mViewBinding.barTitle.apply {
            ivBack.setOnClickListener {
                KeyboardUtils.hideSoftInput(it)
                finish()
            }
            tvTitle.text = "确认订单"
        }
        mViewBinding.llAddressInfo.setOnClickListener { toAddress() }
        mViewBinding.llAddressAdd.setOnClickListener { toAddress() }
        mViewBinding.tvNext.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            checkNext()
        }
        // 地址
        mAddress = mConfirmBean!!.address
        if (mAddress != null) {
            setAddress()
        }
        // 积分余额
        val bean = getUser_2()!!
        mViewBinding.tvPoint.text = "使用积分${bean.jhPoint}"
        mViewBinding.tvBalance.text = "使用余额${bean.totalAmount}"
        // 商品
        mStores = mConfirmBean!!.confirmList
        setDetail()
    }

    /**
     * Request code 1 returns from the address list and code 2 returns from the item time picker.
     * Both are handled only on RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                mAddress = data?.getParcelableExtra("address")
                if (mAddress != null) {
                    setAddress()
                }
            } else if (requestCode == 2) {
                val dateDesc = data?.getStringExtra("desc")
                val date = data?.getStringExtra("date")
                val time = data?.getStringExtra("time")
                // Both the row text and the item bean are updated. checkNext reads serviceDate and
                // serviceTime from the bean, not the text. Example: desc "Tomorrow" with time
                // "10:00" shows "Tomorrow 10:00" while the bean keeps the raw date extra.
                mChildHolders[mParentPosition][mChildPosition].tvTime.text =
                    "$dateDesc $time"
                mStores!![mParentPosition].itemList[mChildPosition].apply {
                    serviceDate = date!!
                    serviceTime = time!!
                }
            }
        }
    }

    /**
     * Hides the "add address" placeholder and shows the details; mAddress must be non-null.
     */
    private fun setAddress() {
        mViewBinding.llAddressAdd.visibility = View.GONE
        mViewBinding.llAddressInfo.visibility = View.VISIBLE
        val bean = mAddress!!
        mViewBinding.tvAddressName.text = "${bean.linkman}    ${bean.phone}"
        mViewBinding.tvAddressDetail.text =
            "${bean.province}${bean.city}${bean.district}${bean.address}"
    }

    /**
     * Passes the "back" flag to the address list and waits for a result with request code 1.
     */
    private fun toAddress() {
        KeyboardUtils.hideSoftInput(this)
        val intent = Intent(this, AddressListActivity::class.java).apply {
            putExtra("back", true)
        }
        startActivityForResult(intent, 1)
    }

    /**
     * The holder is added to mParentHolders before setStoreData runs, because calculateStoreMoney
     * and the radio listener look it up by index. The total is computed once, after every store
     * has its subtotal.
     */
    private fun setDetail() {
        for (i in 0 until mStores!!.size) {
            val viewBinding = ItemOrderAddStoreBinding.inflate(layoutInflater)
            val storeHolder = StoreHolder(viewBinding)
            mParentHolders.add(storeHolder)
            setStoreData(storeHolder, i)
            mViewBinding.llParent.addView(viewBinding.root)
            calculateStoreMoney(i)
        }
        calculateAll()
    }


    /**
     * Set by click listeners just before the time picker or coupon popup opens; onActivityResult
     * and the coupon callback read them to find the target store and item.
     */
    private var mParentPosition = 0
    private var mChildPosition = 0

    private fun setStoreData(storeHolder: StoreHolder, index: Int) {
        val bean = mStores!![index]
        mStoreIds.add(bean.storeId)
        storeHolder.apply {
            tvName.text = bean.storeName
            // serviceType 2 is fixed home service and charges servicePrice. Type 1 is fixed
            // in-store service with no fee. Any other value shows the radio group and starts as
            // in-store with a zero fee.
            when (bean.serviceType) {
                // 上门
                2 -> {
                    tvType.visibility = View.VISIBLE
                    tvType.text = "上门"
                    rg.visibility = View.GONE
                    llType.visibility = View.VISIBLE
                    type = "2"
                    serviceFee = bean.servicePrice
                }
                // 到店
                1 -> {
                    tvType.visibility = View.VISIBLE
                    tvType.text = "到店"
                    rg.visibility = View.GONE
                    llType.visibility = View.GONE
                    type = "1"
                    serviceFee = 0
                }
                // 可选
                else -> {
                    tvType.visibility = View.GONE
                    rg.visibility = View.VISIBLE
                    llType.visibility = View.VISIBLE
                    type = "1"
                    serviceFee = 0
                }
            }
            // Checking rb_home switches this store to type "2" and charges servicePrice; any other
            // choice means type "1" with no fee. The store subtotal and the grand total are then
            // recomputed.
            rg.setOnCheckedChangeListener { _, i ->
                val storeHolder1 = mParentHolders[index]
                if (i == R.id.rb_home) {
                    storeHolder1.type = "2"
                    storeHolder1.serviceFee = mStores!![index].servicePrice
                } else {
                    storeHolder1.type = "1"
                    storeHolder1.serviceFee = 0
                }
                calculateStoreMoney(index)
                calculateAll()
            }
            // Always shows servicePrice, even while the store is on in-store service and no fee is
            // being charged.
            tvServiceFee.text = "￥${bean.servicePrice}"
            tvRemark.text = bean.serviceDesc
            // The coupon row is hidden when the list is null or empty, so showCouponPop only opens
            // for stores that have coupons.
            llCoupon.visibility =
                if (bean.couponList.isNullOrEmpty()) View.GONE else View.VISIBLE
            llCoupon.setOnClickListener {
                mParentPosition = index
                showCouponPop()
            }
            // 商品
            llItem.removeAllViews()
            val skuHolders = ArrayList<SkuHolder>()
            mChildHolders.add(skuHolders)
            for (j in 0 until bean.itemList.size) {
                val viewBinding = ItemOrderAddSkuBinding.inflate(layoutInflater)
                val holder = SkuHolder(viewBinding)
                skuHolders.add(holder)
                // From here, bean is the item; the click listener below captures this item's skuId
                // and its index j.
                val bean = bean.itemList[j]
                GlideEngine.loadImage(
                    this@StoreOrderAddActivity,
                    bean.skuImageUrl,
                    holder.ivPic,
                    R.drawable.default_image
                )
                holder.tvName.text = bean.skuTitle
                holder.tvPrice.text = "￥${bean.buyPrice}"
                holder.tvCount.text = "x${bean.buyNum}"
                holder.tvTime.text = "${bean.serviceDateDesc} ${bean.serviceTime}"
                // Records the store and item positions, then opens the time picker for this sku
                // with request code 2.
                holder.llBottom.setOnClickListener {
                    KeyboardUtils.hideSoftInput(it)
                    mParentPosition = index
                    mChildPosition = j
                    val intent = Intent(this@StoreOrderAddActivity, ItemOrderTimeActivity::class.java)
                    intent.putExtra("id", bean.skuId)
                    startActivityForResult(intent, 2)
                }
                mSkuIds.add(bean.skuId)
                mSkuCounts.add(bean.buyNum)
                mSkuPrices.add(bean.buyPrice.toDouble())
                llItem.addView(viewBinding.root)
            }
            // The item fee comes from the store's totalPrice, not from adding up the item prices
            // above.
            itemFee = bean.totalPrice
        }
    }

    /**
     * payFee = itemFee + serviceFee − coupon price, computed through CommonHelper's string-based
     * math. Example: items 100, service fee 20 and a coupon of 15 give 105, which is shown rounded
     * to two places.
     */
    private fun calculateStoreMoney(index: Int) {
        val holder = mParentHolders[index]
        holder.payFee = CommonHelper.mathAdd(
            holder.itemFee.toString(),
            holder.serviceFee.toString()
        )
        if (holder.coupon != null) {
            holder.payFee = CommonHelper.mathSubtract(
                holder.payFee.toString(),
                holder.coupon!!.price.toString()
            )
        }
        holder.tvTotalFee.text =
            "小计:￥${CommonHelper.mathRound(holder.payFee.toString(), 2)}"
    }

    /**
     * Starts again from zero and adds every holder's payFee, so calling it again does not pile up.
     * Example: subtotals 105 and 30.5 give 135.5.
     */
    private fun calculateAll() {
        mTotalFee = 0.0
        for (holder in mParentHolders) {
            mTotalFee = CommonHelper.mathAdd(mTotalFee.toString(), holder.payFee.toString())
        }
        mViewBinding.tvPay.text = "合计:￥${CommonHelper.mathRound(mTotalFee.toString(), 2)}"
    }

    /**
     * The popup is built once. Its callback reads mParentPosition only when a coupon is chosen, so
     * the coupon goes to whichever store last opened the popup.
     */
    private fun showCouponPop() {
        KeyboardUtils.hideSoftInput(this)
        if (mCouponPopup == null) {
            mCouponPopup = CouponUsePopup(this) {
                mParentHolders[mParentPosition].let { holder ->
                    holder.coupon = it
                    holder.tvCouponFee.text = "-￥${CommonHelper.mathRound(it.price.toString(), 2)}"
                    calculateStoreMoney(mParentPosition)
                    calculateAll()
                }
            }
        }
        val bean = mStores!![mParentPosition]
        mCouponPopup!!.showPopup(bean.storeName, bean.couponList!!)
    }

    /**
     * Stops with a toast if no address has been chosen; otherwise it rebuilds the per-store
     * submission lists from the current holder state.
     */
    private fun checkNext() {
        if (mAddress == null) {
            ToastUtils.showShort("请选择地址")
            return
        }

        mStoreTypes.clear()
        mServiceFees.clear()
        mRemarks.clear()
        mStoreFees.clear()
        mSkuDates.clear()
        mSkuTimes.clear()
        mCouponIds.clear()
        mCouponFees.clear()
        // Stores are walked in holder order. Service dates and times are flattened over each
        // store's items, so they line up with mSkuIds.
        for (i in 0 until mParentHolders.size) {
            val holder = mParentHolders[i]
            mStoreTypes.add(holder.type!!)
            mServiceFees.add(holder.serviceFee.toDouble())
            mRemarks.add(holder.et.text.toString().trim())
            mStoreFees.add(holder.payFee)
            for (bean in mStores!![i].itemList) {
                mSkuDates.add(bean.serviceDate)
                mSkuTimes.add(bean.serviceTime)
            }
            if (holder.coupon != null) {
                mCouponIds.add(holder.coupon!!.id)
                mCouponFees.add(holder.coupon!!.price)
            }
        }
        mPoint = if (mViewBinding.cbPoint.isChecked) getUser_2()!!.jhPoint.toString() else null
        mBalance = if (mViewBinding.cbBalance.isChecked) getUser_2()!!.totalAmount else null

        orderAddTask()
    }

    /**
     * Every list is sent as a JSON array. The progress bar shows when the request starts and is
     * dismissed when it finishes, whether it succeeds or fails.
     */
    private fun orderAddTask() {
        netSubscriber?.itemOrderAdd(
            mAddress!!.id,
            JsonHelper.toJson(mSkuCounts)!!,
            JsonHelper.toJson(mRemarks)!!,
            mCart!!,
            mTotalFee.toString(),
            JsonHelper.toJson(mStoreFees)!!,
            JsonHelper.toJson(mStoreIds)!!,
            JsonHelper.toJson(mSkuIds)!!,
            JsonHelper.toJson(mSkuPrices)!!,
            JsonHelper.toJson(mCouponIds)!!,
            JsonHelper.toJson(mCouponFees)!!,
            JsonHelper.toJson(mSkuDates)!!,
            JsonHelper.toJson(mServiceFees)!!,
            JsonHelper.toJson(mSkuTimes)!!,
            JsonHelper.toJson(mStoreTypes)!!,
            mBalance,
            mPoint,
            object : NetStateCallback<OrderAddBean> {
                override fun onStart() {
                    super.onStart()
                    progressBar?.show()
                }

                override fun onFail(e: Throwable) {
                    super.onFail(e)
                }

                // Posts the SERVICE_ORDER_ADD event, then opens the payment screen with type 2 and
                // the returned number, fee and create time; this screen stays open.
                override fun onSuccess(t: OrderAddBean) {
                    EventBus.getDefault().post(EventEntity(EventType.SERVICE_ORDER_ADD))
                    val intent = Intent()
                    intent.setClass(this@StoreOrderAddActivity, OrderPayActivity::class.java)
                    intent.putExtra("type", 2)
                    intent.putExtra("number", t.number)
                    intent.putExtra("fee", t.payPrice.toString())
                    intent.putExtra("time", t.createTime)
                    startActivity(intent)
                    overridePendingTransition(R.anim.push_bottom_in, 0)
                }

                override fun onFinish() {
                    super.onFinish()
                    progressBar?.dismiss()
                }
            }
        )
    }

    /**
     * Holds the view references for one store block along with that store's changeable pricing
     * state.
     */
    inner class StoreHolder(binding: ItemOrderAddStoreBinding) {
        val ivLogo = binding.ivLogo
        val tvName = binding.tvName
        val llItem = binding.llItem
        val tvType = binding.tvType
        val rg = binding.rg
        val rbShop = binding.rbShop
        val rbHome = binding.rbHome
        val llType = binding.llType
        val tvRemark = binding.tvRemark
        val tvServiceFee = binding.tvServiceFee
        val tvCouponFee = binding.tvCouponFee
        val llCoupon = binding.llCoupon
        val et = binding.et
        val tvTotalFee = binding.tvTotalFee

        /**
         * Kept as Number because they are assigned straight from bean values; they are turned into
         * strings before the CommonHelper math.
         */
        var itemFee: Number = 0
        var serviceFee: Number = 0
        /**
         * "1" or "2", always set in setStoreData before checkNext asserts it is non-null.
         */
        var type: String? = null
        var payFee: Double = 0.0
        var coupon: CouponBean? = null
    }

    /**
     * Holds the views of one item row; init rounds the image corners and shows the row that opens
     * the time picker.
     */
    inner class SkuHolder(binding: ItemOrderAddSkuBinding) {
        val ivPic = binding.ivPic
        val tvName = binding.tvName
        val tvPrice = binding.tvPrice
        val tvCount = binding.tvCount
        val llBottom = binding.llBottom
        val tvTime = binding.tvTime

        init {
            ivPic.setRadius(5)
            llBottom.visibility = View.VISIBLE
        }
    }
}
