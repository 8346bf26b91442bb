/*
 * Builds an order confirmation screen from a JSON "info" extra, showing the delivery address and
 * one shop section per shop, each holding its SKU rows, a per-shop subtotal and a grand total.
 * While the sections are filled, setShopData appends shop ids and SKU ids, counts and prices to
 * parallel lists in display order. checkNext later collects each shop's freight, remark, subtotal
 * and coupon from the holders, and orderAddTask sends every list as JSON. A picked address comes
 * back through onActivityResult with request code 1, and a chosen coupon comes back through a
 * shared popup that recomputes that shop's subtotal and the total. On success the screen posts an
 * event and opens the payment screen.
 */
package com.pelretra.yuejianghu.module.buy.shop.order

import android.app.Activity
import android.content.Intent
import android.view.View

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivityOrderAddBinding
import com.pelretra.yuejianghu.databinding.ItemOrderAddShopBinding
import com.pelretra.yuejianghu.databinding.ItemOrderAddSkuBinding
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

class ShopOrderAddActivity : BaseActivity(){

    private lateinit var mViewBinding : ActivityOrderAddBinding
    private var mConfirmBean : ShopOrderConfirmBean? = null
    private var mShops : List<ShopOrderConfirmChildBean>? = null
    /**
     * One holder per shop, in the same order as mShops, so an index into one is also an index into
     * the other.
     */
    private val mHolders = ArrayList<ShopHolder>()

    /**
     * Created on first use and reused; its callback reads mPosition when a coupon is picked, so
     * the coupon applies to whichever shop last opened the popup.
     */
    private var mCouponPopup : CouponUsePopup?= null


    override fun getLayoutRoot(): View {
        mViewBinding = ActivityOrderAddBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> = listOf(mViewBinding.barTitle.flTitle)

    /**
     * Order matters: mConfirmBean must be parsed and mShops set before setDetail runs, and the !!
     * assumes both "info" and the current user are non-null.
     */
    override fun afterCreate() {
        mCart = intent.getStringExtra("cart")
        val bean = intent.getStringExtra("info")

        mConfirmBean = JsonHelper.fromJson(bean,ShopOrderConfirmBean::class.java)

        mViewBinding.barTitle.ivBack.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            finish()
        }
        mViewBinding.barTitle.tvTitle.text = "确认订单"

        mViewBinding.llAddressInfo.setOnClickListener {
            toAddress()
        }
        mViewBinding.llAddressAdd.setOnClickListener {
            toAddress()
        }

        mViewBinding.tvNext.setOnClickListener {
            KeyboardUtils.hideSoftInput(it)
            checkNext()
        }

        // The confirmation may carry no address, and then the add-address row stays as laid out.
        mAddress = mConfirmBean!!.address
        if (mAddress !=null )
            setAddress()

        val userInfo = getUser_2()
        mViewBinding.tvPoint.text = "使用积分${userInfo!!.jhPoint}"
        mViewBinding.tvBalance.text = "使用余额${userInfo.totalAmount}"

        mShops = mConfirmBean!!.confirmList
        setDetail()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK reply to request code 1 is handled, and a reply without an address is
        // not rendered.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1 -> {
                    mAddress = data?.getParcelableExtra("address")
                    if (mAddress!=null)
                        setAddress()
                }
            }
        }
    }

    private var mAddress : AddressBean? = null
    /**
     * Needs a non-null mAddress, and swaps the add-address row for the filled address row.
     */
    private fun setAddress(){
        mViewBinding.llAddressAdd.visibility = View.GONE
        mViewBinding.llAddressInfo.visibility = View.VISIBLE
        mAddress!!.apply {
            mViewBinding.tvAddressName.text = "$linkman    $phone"
            mViewBinding.tvAddressDetail.text = "$province$city$district$address"
        }
    }

    /**
     * Request code 1 here must match the branch in onActivityResult.
     */
    private fun toAddress(){
        KeyboardUtils.hideSoftInput(this)
        val intent = Intent(this, AddressListActivity::class.java)
        intent.putExtra("back",true)
        startActivityForResult(intent,1)
    }

    /**
     * Each call appends to mHolders and to the id lists, so it runs only once, from afterCreate,
     * and mHolders[i] is the holder added just above.
     */
    private fun setDetail(){
        for (i in 0 until mShops!!.size){
            val binding = ItemOrderAddShopBinding.inflate(layoutInflater)
            mHolders.add(ShopHolder(binding))

            setShopData(mHolders[i],i)
            mViewBinding.llParent.addView(binding.root)

            // Needs goodsFee and shipFee, which setShopData has just set on this holder.
            calculateShopMoney(i)
        }

        // Runs after the loop, so every subtotal exists before they are summed.
        calculateAll()
    }

    private fun setShopData(sh: ShopHolder,index: Int){
        val bean = mShops!![index]
        // Appended in shop order, so index i in each per-shop list refers to the same shop as
        // mHolders[i].
        mShopIds.add(bean.shopId)
        sh.tvName.text = bean.shopName

        sh.llType.visibility = View.GONE

        sh.tvShipFee.text = "￥${bean.freightPrice}"
        sh.tvRemark.text = bean.freightDesc

        // With a null or empty coupon list the row is hidden, so its click listener cannot fire,
        // and the couponList!! in showCouponPop is only reached when the list is non-empty.
        sh.llCoupon.visibility = if (bean.couponList.isNullOrEmpty()) View.GONE else View.VISIBLE
        sh.llCoupon.setOnClickListener {
            mPosition = index
            showCouponPop()
        }

        sh.llGoods.removeAllViews()
        for (j in 0 until bean.goodsList.size) {
            val binding = ItemOrderAddSkuBinding.inflate(layoutInflater)
            val holder = SkuHolder(binding)

            val skuChild = bean.goodsList[j]

            GlideEngine.loadImage(this, skuChild.skuImageUrl, holder.ivPic, R.drawable.default_image)
            holder.tvName.text = skuChild.skuTitle
            holder.tvPrice.text = "￥${skuChild.buyPrice}"
            holder.tvCount.text = "x${skuChild.buyNum}"

            // The SKU lists are flattened across all shops in display order and are not grouped by
            // shop.
            mSkuIds.add(skuChild.skuId)
            mSkuCounts.add(skuChild.buyNum)
            mSkuPrices.add(skuChild.buyPrice.toDouble())

            sh.llGoods.addView(binding.root)
        }

        // The goods fee comes from the bean's total and is not summed from the SKU rows.
        sh.goodsFee = bean.totalPrice
        sh.shipFee = bean.freightPrice
    }

    private fun calculateShopMoney(index: Int){
        val holder = mHolders[index]
        // Recomputed from scratch on each call, so swapping coupons never subtracts twice; e.g.
        // goods 100 plus freight 8 less a coupon of 10 gives 98, shown rounded to two decimals.
        holder.payFee = CommonHelper.mathAdd(holder.goodsFee.toString(),holder.shipFee.toString())
        holder.coupon?.let {
            holder.payFee = CommonHelper.mathSubtract(holder.payFee.toString(),it.price.toString())
        }
        holder.tvTotalFee.text = "小计:￥${CommonHelper.mathRound(holder.payFee.toString(),2)}"
    }

    private fun calculateAll(){
        // Reset first so repeated calls after a coupon change don't add onto the old total; e.g.
        // subtotals 98 and 50.5 give 148.5.
        mTotalFee = 0.0
        mHolders.forEach {
            mTotalFee = CommonHelper.mathAdd(mTotalFee.toString(),it.payFee.toString())
        }
        mViewBinding.tvPay.text = "合计:￥${CommonHelper.mathRound(mTotalFee.toString(),2)}"
    }

    /**
     * Index of the shop whose coupon row was last tapped.
     */
    private var mPosition = 0
    private fun showCouponPop(){
        KeyboardUtils.hideSoftInput(this)
        if (mCouponPopup==null)
            mCouponPopup = CouponUsePopup(this){ coupon: CouponBean ->
                val holder = mHolders[mPosition]
                holder.coupon = coupon
                holder.tvCouponFee.text = "-￥${CommonHelper.mathRound(coupon.price.toString(),2)}"
                calculateShopMoney(mPosition)
                calculateAll()
            }

        val shop = mShops!![mPosition]
        mCouponPopup!!.showPopup(shop.shopName,shop.couponList!!)
    }

    /**
     * The shop ids are filled once during setDetail, while the other three per-shop lists are
     * rebuilt on every checkNext.
     */
    private val mShopIds = ArrayList<Int>()
    private val mShipFees = ArrayList<Double>()
    private val mRemarks = ArrayList<String>()
    private val mShopFees = ArrayList<Double>()

    private val mSkuIds = ArrayList<Int>()
    private val mSkuCounts = ArrayList<Int>()
    private val mSkuPrices = ArrayList<Double>()
    private var mTotalFee = 0.0

    private val mCouponIds = ArrayList<Int>()
    private val mCouponFees = ArrayList<Int>()

    private var mPoint : String?= null
    private var mBalance : String?= null

    private var mCart : String? = null

    /**
     * Requires an address, then clears and rebuilds the per-shop lists, so tapping again does not
     * duplicate entries.
     */
    private fun checkNext(){
        if (mAddress == null){
            ToastUtils.showShort("请选择地址")
            return
        }

        mShipFees.clear()
        mRemarks.clear()
        mShopFees.clear()
        mCouponIds.clear()
        mCouponFees.clear()
        mHolders.forEach {
            mShipFees.add(it.shipFee.toDouble())
            mRemarks.add(it.et.text.toString().trim())
            mShopFees.add(it.payFee)
            // Shops without a coupon add nothing here, so the coupon lists can be shorter than the
            // shop lists, and their indices need not match shop indices.
            it.coupon?.let { coupon ->
                mCouponIds.add(coupon.id)
                mCouponFees.add(coupon.price)
            }
        }

        // Points and balance are sent only when their box is checked, taken from the current user,
        // and otherwise null.
        mPoint = if (mViewBinding.cbPoint.isChecked) getUser_2()!!.jhPoint.toString() else null
        mBalance = if (mViewBinding.cbBalance.isChecked) getUser_2()!!.totalAmount else null

        orderAddTask()
    }

    private fun orderAddTask(){
        // mCart!! requires the "cart" extra, and mTotalFee is the value last computed by
        // calculateAll.
        netSubscriber?.goodsOrderAdd(
            mAddress!!.id,JsonHelper.toJson(mSkuCounts)!!,JsonHelper.toJson(mRemarks)!!,
            JsonHelper.toJson(mShipFees)!!,mCart!!,mTotalFee.toString(),JsonHelper.toJson(mShopFees)!!,
            JsonHelper.toJson(mShopIds)!!,JsonHelper.toJson(mSkuIds)!!,JsonHelper.toJson(mSkuPrices)!!,
            JsonHelper.toJson(mCouponIds)!!, JsonHelper.toJson(mCouponFees)!!,mBalance,mPoint,
            object : NetStateCallback<OrderAddBean>{
                override fun onStart() {
                    super.onStart()
                    progressBar?.show()
                }

                override fun onSuccess(t: OrderAddBean) {
                    // The event is posted before the payment screen opens, and this screen is not
                    // finished here.
                    EventBus.getDefault().post(EventEntity(EventType.SHOP_ORDER_ADD))
                    startActivity(
                        Intent().apply {
                            setClass(this@ShopOrderAddActivity,OrderPayActivity::class.java)
                            putExtra("type",1)
                            putExtra("number",t.number)
                            // The pay amount is passed on as a string.
                            putExtra("fee",t.payPrice.toString())
                            putExtra("time",t.createTime)
                        }
                    )
                    overridePendingTransition(R.anim.push_bottom_in,0)
                }

                override fun onFail(e: Throwable) {
                    super.onFail(e)
                }

                override fun onFinish() {
                    super.onFinish()
                    // Dismissed in onFinish, the counterpart of the show in onStart.
                    progressBar?.dismiss()
                }
            })
    }

    /**
     * Holds one shop section's views plus its money state; payFee is derived from goodsFee,
     * shipFee and coupon by calculateShopMoney.
     */
    inner class ShopHolder (binding: ItemOrderAddShopBinding){
        val ivLogo = binding.ivLogo
        val tvName = binding.tvName

        val llGoods = binding.llGoods

        val rg = binding.rg
        val rbSend = binding.rbSend
        val rbGet = binding.rbGet
        val llType = binding.llType


        val tvRemark = binding.tvRemark
        val tvShipFee = binding.tvShipFee
        val tvCouponFee = binding.tvCouponFee
        val llCoupon = binding.llCoupon
        val et = binding.et

        val tvTotalFee = binding.tvTotalFee

        var goodsFee : Number = 0
        var shipFee : Number = 0
        var payFee : Double = 0.0
        var coupon : CouponBean?= null
    }

    inner class SkuHolder(binding: ItemOrderAddSkuBinding){
        /**
         * The corner radius is applied once, when the holder is built.
         */
        val ivPic = binding.ivPic.apply { setRadius(5) }
        val tvName = binding.tvName
        val tvPrice = binding.tvPrice
        val tvCount = binding.tvCount
    }


}
