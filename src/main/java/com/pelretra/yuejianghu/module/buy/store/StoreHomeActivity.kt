/*
 * Builds a store home screen that loads item types from the network and shows one tab per type
 * after a leading recommend tab. Tabs switch one container between a recommend fragment and a
 * single shared type fragment. afterCreate wires the title bar clicks and then requests the types;
 * the tabs are built, with tab 0 selected, only in that request's success callback. The option
 * button opens a shortcut popup that starts a QR scan. The scan result comes back through
 * onActivityResult and is sent to the server, whose reply opens either a web URL or the pay
 * screen.
 */
package com.pelretra.yuejianghu.module.buy.store

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.zxing.integration.android.IntentIntegrator
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.bean.QrResultBean
import com.pelretra.yuejianghu.databinding.ActivityStoreHomeBinding
import com.pelretra.yuejianghu.databinding.ItemStoreTypeBinding
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.buy.BuyTypeActivity
import com.pelretra.yuejianghu.module.buy.BuyTypeBean
import com.pelretra.yuejianghu.module.buy.CartActivity
import com.pelretra.yuejianghu.module.client.ScanActivity
import com.pelretra.yuejianghu.module.client.ScanPayActivity
import com.pelretra.yuejianghu.module.client.login.LoginRegisterActivity
import com.pelretra.yuejianghu.module.search.SearchHistoryActivity
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.view.ShortcutPopup

class StoreHomeActivity : BaseActivity() {

    /**
     * Set in getLayoutRoot, so that must run before any other member reads the binding.
     */
    private lateinit var mViewBinding: ActivityStoreHomeBinding

    private val mHolders = ArrayList<TabHolder>()
    /**
     * Starts at -1 so that the first clickOne(0) counts as a change and shows a fragment.
     */
    private var mCurIndex = -1

    private var mRecommendFragment: StoreRecommendFragment? = null
    private var mTypeFragment: ItemTypeFragment? = null
    private var mShortcutPop: ShortcutPopup? = null

    /**
     * Stays null until the type list request succeeds; setDetail and clickType dereference it with
     * !!, so they depend on that success.
     */
    private var mTypes: List<BuyTypeBean>? = null

    override fun getLayoutRoot(): View {
        mViewBinding = ActivityStoreHomeBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.llTitle)
    }

    override fun afterCreate() {
        initView()
        getTypeListTask()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // ZXing returns null for request codes that are not its own scan, so other results fall
        // through untouched.
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (null != result) {
            val contents: String? = result.contents
            // Null or blank contents, such as from a cancelled scan, show a failure toast instead
            // of calling the server.
            if (contents.isNullOrBlank()) {
                ToastUtils.showShort("扫码失败")
            } else {
                qrScanTask(contents)
            }
        }
    }

    private fun initView() {
        mViewBinding.ivBack.setOnClickListener { finish() }
        // Shows the saved "city" preference, or placeholder text when none is stored.
        mViewBinding.tvCity.text = SPUtils.getInstance().getString("city", "定位中")
        mViewBinding.tvCity.setOnClickListener { ActivityUtils.startActivity(ItemListActivity::class.java) }
        mViewBinding.llSearch.setOnClickListener { SearchHistoryActivity.jump(this, SearchHistoryActivity.INDEX_ITEM) }
        mViewBinding.ivCart.setOnClickListener {
            // Both the cart and option buttons send users who are not logged in to the login
            // screen.
            if (noLogin()) {
                ActivityUtils.startActivity(LoginRegisterActivity::class.java)
            } else {
                val it = Intent()
                it.setClass(this, CartActivity::class.java)
                it.putExtra("position", 1)
                startActivity(it)
            }
        }
        mViewBinding.ivOption.setOnClickListener {
            if (noLogin()) {
                ActivityUtils.startActivity(LoginRegisterActivity::class.java)
            } else {
                showShortcut()
            }
        }
        mViewBinding.ivAll.setOnClickListener {
            val it = Intent()
            it.setClass(this, BuyTypeActivity::class.java)
            // Opens BuyTypeActivity with from set to FROM_ITEM.
            it.putExtra("from", BuyTypeActivity.FROM_ITEM)
            startActivity(it)
        }
    }

    private fun setDetail() {
        mViewBinding.llTab.removeAllViews()
        val size = mTypes!!.size
        // tab 0 is the recommend tab, tab i shows mTypes[i - 1]
        for (i in 0..size) {
            // The range is inclusive, so 3 types give 4 tabs with indices 0 to 3.
            val binding = ItemStoreTypeBinding.inflate(layoutInflater)
            val holder = TabHolder(binding)
            // Both labels get the same text; clickOne toggles their visibility to mark the
            // selected tab.
            holder.tvBig.text = if (i == 0) "推荐" else mTypes!![i - 1].name
            holder.tvSmall.text = if (i == 0) "推荐" else mTypes!![i - 1].name
            mHolders.add(holder)
            mViewBinding.llTab.addView(binding.root, WRAP_CONTENT, MATCH_PARENT)
            // Each listener captures its own i, so tapping a tab selects that index.
            binding.root.setOnClickListener { clickOne(i) }
        }
        clickOne(0)
    }

    private fun clickOne(index: Int) {
        // Tapping the tab that is already selected does nothing.
        if (mCurIndex != index) {
            mCurIndex = index
            for (holder in mHolders) {
                holder.tvBig.visibility = View.INVISIBLE
                holder.tvSmall.visibility = View.VISIBLE
            }
            val holder = mHolders[index]
            holder.tvBig.visibility = View.VISIBLE
            holder.tvSmall.visibility = View.INVISIBLE
            // Index 0 shows the recommend fragment; every other index reuses the one type fragment
            // and only changes its type.
            if (index == 0) {
                clickRecommend()
            } else {
                clickType()
            }
        }
    }

    private fun clickRecommend() {
        // Created and added once; later calls only show it and hide the other fragments in the
        // manager.
        if (mRecommendFragment == null) {
            mRecommendFragment = StoreRecommendFragment.newInstance()
            mRecommendFragment?.let {
                FragmentUtils.add(supportFragmentManager, it, R.id.fl_container)
            }
        }
        FragmentUtils.showHide(mRecommendFragment!!, FragmentUtils.getFragments(supportFragmentManager))
    }

    private fun clickType() {
        if (mTypeFragment == null) {
            mTypeFragment = ItemTypeFragment.newInstance()
            mTypeFragment?.let {
                FragmentUtils.add(supportFragmentManager, it, R.id.fl_container)
            }
        }
        FragmentUtils.showHide(mTypeFragment!!, FragmentUtils.getFragments(supportFragmentManager))
        // The type is set after the fragment is shown. It is offset by one because tab 0 is the
        // recommend tab: tab 2 gives mTypes[1].
        mTypeFragment!!.type = mTypes!![mCurIndex - 1]
    }

    private fun showShortcut() {
        // Built once and reused. Its callback starts a ZXing scan with ScanActivity as the capture
        // screen, and the result returns through onActivityResult.
        if (null == mShortcutPop) {
            mShortcutPop = ShortcutPopup(this) {
                IntentIntegrator(this).setCaptureActivity(ScanActivity::class.java).initiateScan()
            }
        }
        mShortcutPop!!.show(mViewBinding.ivOption)
    }

    private fun getTypeListTask() {
        // When netSubscriber is null, no request is made and no tabs appear. Only success is
        // handled here.
        netSubscriber?.itemTypeRecommendList(object : NetStateCallback<List<BuyTypeBean>> {
            override fun onSuccess(t: List<BuyTypeBean>) {
                mTypes = t
                setDetail()
            }
        })
    }

    private fun qrScanTask(content: String) {
        netSubscriber?.qrScan(content, object : NetStateCallback<QrResultBean> {
            // The progress bar stays up between the request's start and finish.
            override fun onStart() {
                super.onStart()
                progressBar?.show()
            }

            override fun onFinish() {
                super.onFinish()
                progressBar?.dismiss()
            }

            override fun onSuccess(t: QrResultBean) {
                // A blank URL means the whole bean goes to ScanPayActivity; otherwise the URL
                // opens through a VIEW intent.
                if (t.url.isNullOrBlank()) {
                    val it = Intent(this@StoreHomeActivity, ScanPayActivity::class.java)
                    it.putExtra("data", t)
                    startActivity(it)
                } else {
                    val it = Intent()
                    it.action = "android.intent.action.VIEW"
                    it.data = Uri.parse(t.url)
                    startActivity(it)
                }
            }
        })
    }

    /**
     * Holds the large and small labels of one tab so clickOne can toggle them.
     */
    inner class TabHolder(binding: ItemStoreTypeBinding) {
        val tvBig = binding.tabBig
        val tvSmall = binding.tabSmall
    }
}
