/*
 * Shows a goods screen: its tabs come from a fetched category list, and a fixed recommendation tab
 * always comes first. It also runs a QR scan whose text is sent to the server and then routed to a
 * web view or a pay screen. afterCreate wires the click handlers and starts the category request,
 * and the request's success callback builds the pager and tab strip in setDetail. The scan path
 * runs from the option icon, through a login check and the lazily built shortcut popup, to
 * IntentIntegrator. The scan result comes back through onActivityResult into qrScanTask.
 */
package com.pelretra.yuejianghu.module.buy.shop

import android.content.Intent
import android.net.Uri
import android.support.v4.content.ContextCompat
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.zxing.integration.android.IntentIntegrator
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.bean.QrResultBean
import com.pelretra.yuejianghu.databinding.ActivityGoodsOwnBinding
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.BaseFragmentVpAdapter
import com.pelretra.yuejianghu.module.buy.BuyTypeActivity
import com.pelretra.yuejianghu.module.buy.BuyTypeBean
import com.pelretra.yuejianghu.module.client.ScanActivity
import com.pelretra.yuejianghu.module.client.ScanPayActivity
import com.pelretra.yuejianghu.module.client.login.LoginRegisterActivity
import com.pelretra.yuejianghu.module.search.SearchHistoryActivity
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.view.ShortcutPopup

/**
 * 商品 我的
 */
class GoodsOwnActivity : BaseActivity() {

    /**
     * Assigned only in getLayoutRoot; reading it before that call throws
     * UninitializedPropertyAccessException, so every other member relies on getLayoutRoot having
     * run first.
     */
    private lateinit var mViewBinding:ActivityGoodsOwnBinding

    override fun getLayoutRoot(): View {
        mViewBinding = ActivityGoodsOwnBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    /**
     * The title bar is the only view this activity hands to the base class through this hook.
     */
    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.llTitle)
    }

    override fun afterCreate() {
        initView()
        getTypeListTask()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // ZXing returns null when the request code is not its own, so results from other screens
        // pass through without any toast.
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (result != null) {
            val content = result.contents
            // A cancelled scan gives null contents; a blank string is treated the same way and
            // shows the failure toast instead of calling the server.
            if (content == null || content.isBlank()) {
                ToastUtils.showShort("扫码失败")
            } else {
                qrScanTask(content)
            }
        }
    }

    private fun initView() {
        mViewBinding.ivBack.setOnClickListener {
            finish()
        }
        mViewBinding.llSearch.setOnClickListener {
            SearchHistoryActivity.jump(this,SearchHistoryActivity.INDEX_GOODS)
        }
        mViewBinding.ivOption.setOnClickListener {
            // Users who are not logged in are sent to the login screen and never see the scan
            // popup.
            if (noLogin()) {
                ActivityUtils.startActivity(LoginRegisterActivity::class.java)
            } else {
                showShortcut()
            }
        }
        mViewBinding.ivAll.setOnClickListener {
            val intent = Intent()
            intent.setClass(this,BuyTypeActivity::class.java)
            // A "from" extra of FROM_GOODS tells the type screen it was opened from here.
            intent.putExtra("from",BuyTypeActivity.FROM_GOODS)
            startActivity(intent)
        }
    }

    private fun setDetail(data: List<BuyTypeBean>) {
        val pages = ArrayList<String>()
        val fragments = ArrayList<GoodsTypeFragment>()
        // Position 0 is always the recommendation tab with id -1, and each category follows in
        // received order, so tab i+1 maps to data[i]. For example, two categories give three tabs,
        // and an empty list still gives one tab.
        pages.add("推荐")
        fragments.add(GoodsTypeFragment.newInstance(-1))
        data.forEach {
            pages.add(it.name)
            fragments.add(GoodsTypeFragment.newInstance(it.id))
        }
        // Titles and fragments are filled in step, so both lists always have the same size for the
        // adapter.
        mViewBinding.vp.adapter = BaseFragmentVpAdapter(supportFragmentManager,pages,fragments)
        with(mViewBinding.tab) {
            tabTextSize = SizeUtils.sp2px(13f)
            selectedTabTextSize = SizeUtils.sp2px(16f)
            tabTextColor = ContextCompat.getColor(context,R.color.txt_hint)
            selectedTabTextColor = ContextCompat.getColor(context,R.color.txt_black)
            tabPadding = SizeUtils.dp2px(15f)
            viewPager = mViewBinding.vp
        }
    }

    /**
     * Built on the first tap of the option icon and reused afterwards, so the popup and its scan
     * callback are created once.
     */
    private var mShortcutPop: ShortcutPopup? = null
    private fun showShortcut() {
        if (mShortcutPop == null) {
            // The callback opens ScanActivity as the capture screen, and its result arrives in
            // onActivityResult above.
            mShortcutPop = ShortcutPopup(this) {
                IntentIntegrator(this)
                        .setCaptureActivity(ScanActivity::class.java)
                        .initiateScan()
            }
        }
        mShortcutPop!!.show(mViewBinding.ivOption)
    }

    private fun getTypeListTask() {
        // If netSubscriber is null, no request is sent and the pager stays without an adapter.
        netSubscriber?.goodsTypeRecommendList(object : NetStateCallback<List<BuyTypeBean>> {
            override fun onSuccess(t: List<BuyTypeBean>) {
                setDetail(t)
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
            }

            override fun onFinish() {
                super.onFinish()
            }

            override fun onStart() {
                super.onStart()
            }
        })
    }

    private fun qrScanTask(content: String) {
        netSubscriber?.qrScan(content, object : NetStateCallback<QrResultBean> {
            override fun onSuccess(t: QrResultBean) {
                // A blank or missing url means the code is handled in-app, so the whole bean goes
                // to ScanPayActivity under "data". Otherwise the url is opened with ACTION_VIEW.
                if (t.url.isNullOrBlank()) {
                    val intent = Intent(this@GoodsOwnActivity, ScanPayActivity::class.java)
                    intent.putExtra("data",t)
                    startActivity(intent)
                } else {
                    val uri = Uri.parse(t.url)
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = uri
                    startActivity(intent)
                }
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
            }

            override fun onFinish() {
                super.onFinish()
                // Paired with the show in onStart, so the progress indicator covers the whole
                // request whether it succeeds or fails.
                progressBar?.dismiss()
            }

            override fun onStart() {
                super.onStart()
                progressBar?.show()
            }
        })
    }
}
