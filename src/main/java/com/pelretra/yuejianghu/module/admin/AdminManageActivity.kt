/*
 * Admin dashboard that serves either a shop (mFrom 1) or a store (mFrom 2) from one layout.
 * afterCreate reads the mode and the matching bean from the launching intent, then initView fills
 * the header and wires each row to the shop or store version of the target screen. mFrom, mShop
 * and mStore are shared by every click listener. mViewBinding has to be assigned in getLayoutRoot
 * before any other method reads it.
 */
package com.pelretra.yuejianghu.module.admin

import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivityAdminManageBinding
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.admin.shop.GoodsEditActivity
import com.pelretra.yuejianghu.module.admin.shop.GoodsOffShelfActivity
import com.pelretra.yuejianghu.module.admin.shop.GoodsOrderActivity
import com.pelretra.yuejianghu.module.admin.shop.ShopEditActivity
import com.pelretra.yuejianghu.module.admin.shop.ShopRefundActivity
import com.pelretra.yuejianghu.module.admin.store.ItemEditActivity
import com.pelretra.yuejianghu.module.admin.store.ItemOffShelfActivity
import com.pelretra.yuejianghu.module.admin.store.ItemOrderActivity
import com.pelretra.yuejianghu.module.admin.store.QrCodeActivity
import com.pelretra.yuejianghu.module.admin.store.StoreEditActivity
import com.pelretra.yuejianghu.module.admin.store.StoreRefundActivity
import com.pelretra.yuejianghu.module.buy.shop.ShopBean
import com.pelretra.yuejianghu.module.buy.store.StoreBean

class AdminManageActivity : BaseActivity() {

    /**
     * Lateinit, so reading it before getLayoutRoot has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mViewBinding: ActivityAdminManageBinding
    // 1: 店铺, 2: 商家
    private var mFrom = 1
    /**
     * Only read when mFrom is not 2, and then through !!, so a missing "shop" extra crashes in
     * shop mode.
     */
    private var mShop: ShopBean? = null
    /**
     * Only read when mFrom is 2, through !!, so store mode needs the "store" extra.
     */
    private var mStore: StoreBean? = null

    override fun getLayoutRoot(): View {
        mViewBinding = ActivityAdminManageBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        // Only the title bar is handed to the base class through this hook.
        return listOf(mViewBinding.flTitle)
    }

    override fun afterCreate() {
        // A missing extra falls back to 1, and every check below tests only for 2, so any other
        // value (0, 3) behaves as shop mode.
        mFrom = intent.getIntExtra("from", 1)
        // Both extras are read whatever the mode; a missing one is just null, and nothing fails
        // until a !! on the active branch.
        mShop = intent.getParcelableExtra("shop")
        mStore = intent.getParcelableExtra("store")
        // Must come after the fields are read, because its branches and listeners capture them.
        initView()
    }

    private fun initView() {
        if(mFrom == 2) {
            mViewBinding.tvTitle.text = "商家管理"
            GlideEngine.loadRoundImage(this, mStore!!.logo, mViewBinding.ivLogo, R.drawable.default_image)
            mViewBinding.tvName.text = mStore!!.name
            mViewBinding.tvAdd.text = "发布服务"
            mViewBinding.tvOff.text = "下架服务"
            // The QR row is shown only for stores; as a GONE view in shop mode, its listener below
            // can never fire.
            mViewBinding.llScan.visibility = View.VISIBLE
        } else {
            mViewBinding.tvTitle.text = "店铺管理"
            GlideEngine.loadRoundImage(this, mShop!!.logo, mViewBinding.ivLogo, R.drawable.default_image)
            mViewBinding.tvName.text = mShop!!.name
            mViewBinding.tvAdd.text = "发布商品"
            mViewBinding.tvOff.text = "下架商品"
            mViewBinding.llScan.visibility = View.GONE
        }
        mViewBinding.ivBack.setOnClickListener {
            finish()
        }
        //编辑店铺信息
        mViewBinding.ivEdit.setOnClickListener {
            val intent = Intent()
            if(mFrom == 2) {
                intent.setClass(this, StoreEditActivity::class.java)
                // The edit screen receives the whole parcelable bean, while the off-shelf and
                // coupon screens receive only its id.
                intent.putExtra("store", mStore!!)
            } else {
                intent.setClass(this, ShopEditActivity::class.java)
                intent.putExtra("shop", mShop!!)
            }
            startActivity(intent)
        }
        mViewBinding.llTrade.setOnClickListener {
            // Placeholder row: it shows a toast and opens no screen.
            ToastUtils.showShort("暂未开通")
        }
        //发布商品或服务
        mViewBinding.llAdd.setOnClickListener {
            if(mFrom == 2) {
                // Launched by class alone, with no extras, so the target gets no shop or store id
                // from here.
                ActivityUtils.startActivity(ItemEditActivity::class.java)
            } else {
                ActivityUtils.startActivity(GoodsEditActivity::class.java)
            }
        }
        //下架商品或服务
        mViewBinding.llOff.setOnClickListener {
            val intent = Intent()
            if(mFrom == 2) {
                intent.setClass(this, ItemOffShelfActivity::class.java)
                // Both branches use the key "id", so the target activity gets the owner's id under
                // the same name in either mode.
                intent.putExtra("id", mStore!!.id)
            } else {
                intent.setClass(this, GoodsOffShelfActivity::class.java)
                intent.putExtra("id", mShop!!.id)
            }
            startActivity(intent)
        }
        //订单列表
        mViewBinding.llOrder.setOnClickListener {
            if(mFrom == 2) {
                ActivityUtils.startActivity(ItemOrderActivity::class.java)
            } else {
                ActivityUtils.startActivity(GoodsOrderActivity::class.java)
            }
        }
        //退货列表
        mViewBinding.llRefund.setOnClickListener {
            if(mFrom == 2) {
                ActivityUtils.startActivity(StoreRefundActivity::class.java)
            } else {
                ActivityUtils.startActivity(ShopRefundActivity::class.java)
            }
        }
        //优惠券列表
        mViewBinding.llCoupon.setOnClickListener {
            val intent = Intent()
            intent.setClass(this, CouponListActivity::class.java)
            // Passes the mode along with the id, because the same id key carries either a store id
            // or a shop id.
            intent.putExtra("from", mFrom)
            // The if-expression picks the id from the bean that matches the mode.
            val id = if(mFrom == 2) {
                mStore!!.id
            } else {
                mShop!!.id
            }
            intent.putExtra("id", id)
            startActivity(intent)
        }
        //收益统计
        mViewBinding.llIncome.setOnClickListener {
            val intent = Intent(this, IncomeActivity::class.java)
            // Only the mode is sent here, without any shop or store id.
            intent.putExtra("from", mFrom)
            startActivity(intent)
        }
        //二维码
        mViewBinding.llScan.setOnClickListener {
            ActivityUtils.startActivity(QrCodeActivity::class.java)
        }
    }
}
