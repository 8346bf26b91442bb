/*
 * Shows the signed-in user's store as a header pager of video and images with dot indicators,
 * above a paged list of the store's items that can be sorted, edited, taken off shelf or deleted.
 * afterCreate wires the views and then requests the store; its success fills the header through
 * setDetail, which ends by calling clickRecommend to load the first page. The four click methods
 * share the sort flags and the paging fields mPage, mTempPage, mDataLoading and mDataEnd with the
 * scroll listener and the callbacks of getItemListTask. Popup actions act on the adapter's item at
 * its current index.
 */
package com.pelretra.yuejianghu.module.admin.store

import android.content.Intent
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivityShopGoodsBinding
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.admin.AdminManageActivity
import com.pelretra.yuejianghu.module.admin.GoodsOperatePopup
import com.pelretra.yuejianghu.module.buy.ShopPicAdapter
import com.pelretra.yuejianghu.module.buy.store.ItemSkuBean
import com.pelretra.yuejianghu.module.buy.store.StoreBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel
import com.pelretra.yuejianghu.network.SimpleResponse
import com.jalnevo.ali.player.JzVd

import rxhttp.RxHttpPlugins
import kotlin.math.abs

class StoreAdminActivity : BaseActivity() {
    /**
     * Created in getLayoutRoot; every other member reads it, so nothing may touch it before that
     * call.
     */
    private lateinit var mViewBinding: ActivityShopGoodsBinding
    /**
     * After any tab click exactly one of these four sort flags is non-null and the rest are null;
     * all four go to storeItemList as they are. Recommend, sell and new only take 1, price takes 1
     * or 2.
     */
    private var mByRecommend: Int? = null
    private var mBySell: Int? = null
    private var mByNew: Int? = null
    private var mByPrice: Int? = null
    private var mAdapter: AdminItemAdapter?= null
    private var mPopup: GoodsOperatePopup? =null
    /**
     * Set when page 1 already holds at least bean.total items or a later page comes back empty; it
     * stops the scroll listener until a page-1 load recomputes it.
     */
    var mDataEnd = false
    /**
     * True from the moment a request is issued until its onFinish, so a second end-of-list scroll
     * cannot start an overlapping load.
     */
    var mDataLoading = false
    /**
     * mPage is the page being requested and mTempPage the one before it. Example: on page 2 the
     * scroll listener sets mTempPage=2 and mPage=3; if that load fails mPage returns to 2, so the
     * next scroll asks for 3 again.
     */
    var mPage = 1
    var mTempPage = 1

    /**
     * Null until store info arrives; the manage button and all tabs do nothing while it is null.
     */
    var mStore: StoreBean? = null

    override fun getLayoutRoot(): View {
        mViewBinding = ActivityShopGoodsBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.flTitle)
    }

    /**
     * initView must run before getStoreInfoTask, because its success path reaches clickRecommend,
     * which dereferences mAdapter with !!.
     */
    override fun afterCreate() {
        statusBarTextWhite = true
        initView()
        getStoreInfoTask()
    }


    override fun onPause() {
        // Stops any video in the header pager once the screen is paused.
        super.onPause()
        JzVd.releaseAllVideos()
    }

    override fun onBackPressed() {
        // When backPress returns true the press is handled there and the activity stays open.
        if (JzVd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    private fun initView() {
        mViewBinding.ivBack.setOnClickListener { finish() }
        mViewBinding.tvTitle.text = "我的商家"
        mViewBinding.tvOption.text = "管理商家"
        mViewBinding.tvOption.setOnClickListener {
            mStore?.let { s ->
                val intent = Intent()
                intent.setClass(this, AdminManageActivity::class.java)
                // The manage screen receives the mode value 2 under "from" and the loaded store
                // under "store".
                intent.putExtra("from", 2)
                intent.putExtra("store", s)
                startActivity(intent)
            }

        }
        //设置图片滚动比例
        val layoutParams = mViewBinding.vp.layoutParams as FrameLayout.LayoutParams
        // Keeps the pager at 16:9 of the width minus 20dp. Example: 1080px screen at density 3
        // gives (1080 - 60) * 9 / 16 = 573px after integer division.
        layoutParams.height = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(20f)) * 9 / 16
        mViewBinding.vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }
            override fun onPageSelected(position: Int) {
                // Picks the dot by child index, which matches the page index because setDetail
                // adds exactly one dot per page in order.
                val childAt = mViewBinding.rg.getChildAt(position) as RadioButton
                childAt.isChecked = true
                // Changing page also stops a video started on the previous page.
                JzVd.releaseAllVideos()
            }
        })

        mViewBinding.barLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            val offset = abs(verticalOffset)
            // The offset is negative while collapsing, so abs compares it with the full range;
            // once the header is fully collapsed its video is stopped.
            if (offset >= appBarLayout.totalScrollRange) {
                JzVd.releaseAllVideos()
            }
        }

        val rv = mViewBinding.rv
        // No bottom padding, so the last item sits flush with the list's bottom edge.
        rv.setPadding(SizeUtils.dp2px(5f), SizeUtils.dp2px(5f), SizeUtils.dp2px(5f), 0)
        val manager = LinearLayoutManager(this)
        rv.layoutManager = manager
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val lastItemPosition: Int = manager.findLastVisibleItemPosition()
                // Loads more only when scrolling has stopped and the last adapter position is
                // visible. Example: with 10 items, position 9 visible on idle triggers page 2.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastItemPosition == manager.itemCount - 1) {
                    if (mDataLoading || mDataEnd) {
                        return
                    }
                    mTempPage = mPage
                    mPage++
                    mDataLoading = true
                    getItemListTask()
                }
            }
        })
        //列表数据
        mAdapter = AdminItemAdapter(this) {
            // The adapter callback only opens the popup; the popup's actions read the item at
            // mAdapter.current.
            showPopup()
        }
        rv.adapter = mAdapter

        //顶部
        mViewBinding.tvRecommend.setOnClickListener {
            // Sorting is ignored until the store has loaded.
            mStore?.let { clickRecommend() }
        }
        mViewBinding.tvSell.setOnClickListener {
            mStore?.let { clickSell() }
        }
        mViewBinding.tvNew.setOnClickListener {
            mStore?.let { clickNew() }
        }
        mViewBinding.tvPrice.setOnClickListener {
            mStore?.let { clickPrice() }
        }
    }

    private fun setDetail() {
        mStore?.let { store ->
            mViewBinding.tvName.text = store.name
            //商家图片
            val pagerAdapter = ShopPicAdapter(this, store.aliVideoId,store.videoCover, store.imageList)
            mViewBinding.vp.adapter = pagerAdapter
            val rg = mViewBinding.rg
            // Clearing old dots and the checked state keeps a repeated call from doubling the
            // indicators.
            rg.removeAllViews()
            rg.clearCheck()
            // Dots are 6dp square with 3dp on each side, so neighbours sit 6dp apart.
            val size = SizeUtils.dp2px(6f)
            val params = RadioGroup.LayoutParams(size, size)
            params.rightMargin = size / 2
            params.leftMargin = size / 2
            val count = pagerAdapter.count
            for (i in 0 until count) {
                val button = RadioButton(this)
                button.id = i
                // Dots only mirror the pager; they cannot be tapped to change page.
                button.isClickable = false
                button.isChecked = i == 0
                // Removing the radio drawable leaves only the background drawable, which draws the
                // dot itself.
                button.setButtonDrawable(null as Drawable?)
                button.setBackgroundResource(R.drawable.indicator_black)
                rg.addView(button, params)
            }
        }
        //热门数据
        clickRecommend()
    }

    fun clickRecommend() {
        // Tapping the tab that is already active does nothing.
        if(mByRecommend != null) return
        //取消所有任务
        RxHttpPlugins.cancelAll(this)
        mAdapter!!.clearData()
        mTempPage = 1
        mPage = 1
        mDataLoading = true
        mByRecommend = 1
        mBySell = null
        mByNew = null
        mByPrice = null

        mViewBinding.pBar.visibility = View.VISIBLE

        mViewBinding.tvRecommend.setTextColor(ContextCompat.getColor(this, R.color.txt_red))
        mViewBinding.tvSell.setTextColor(ContextCompat.getColor(this, R.color.txt_gray))
        mViewBinding.tvNew.setTextColor(ContextCompat.getColor(this, R.color.txt_gray))
        mViewBinding.tvPrice.setTextColor(ContextCompat.getColor(this, R.color.txt_gray))
        // Other sorts drop the arrow from the price label.
        mViewBinding.tvPrice.text = "价格"

        getItemListTask()
    }

    fun clickSell() {
        // Same reset and load as clickRecommend, with only the sell flag set.
        if(mBySell != null) return
        //取消所有任务
        RxHttpPlugins.cancelAll(this)
        mAdapter!!.clearData()
        mTempPage = 1
        mPage = 1
        mDataLoading = true
        mByRecommend = null
        mBySell = 1
        mByNew = null
        mByPrice = null

        mViewBinding.pBar.visibility = View.VISIBLE

        mViewBinding.tvRecommend.setTextColor(ContextCompat.getColor(this, R.color.txt_gray))
        mViewBinding.tvSell.setTextColor(ContextCompat.getColor(this, R.color.txt_red))
        mViewBinding.tvNew.setTextColor(ContextCompat.getColor(this, R.color.txt_gray))
        mViewBinding.tvPrice.setTextColor(ContextCompat.getColor(this, R.color.txt_gray))
        mViewBinding.tvPrice.text = "价格"

        getItemListTask()
    }

    fun clickNew() {
        // Same reset and load as clickRecommend, with only the new flag set.
        if(mByNew != null) return
        //取消所有任务
        RxHttpPlugins.cancelAll(this)
        mAdapter!!.clearData()
        mTempPage = 1
        mPage = 1
        mDataLoading = true
        mByRecommend = null
        mBySell = null
        mByNew = 1
        mByPrice = null

        mViewBinding.pBar.visibility = View.VISIBLE

        mViewBinding.tvRecommend.setTextColor(ContextCompat.getColor(this, R.color.txt_gray))
        mViewBinding.tvSell.setTextColor(ContextCompat.getColor(this, R.color.txt_gray))
        mViewBinding.tvNew.setTextColor(ContextCompat.getColor(this, R.color.txt_red))
        mViewBinding.tvPrice.setTextColor(ContextCompat.getColor(this, R.color.txt_gray))
        mViewBinding.tvPrice.text = "价格"

        getItemListTask()
    }

    /**
     * No early return here: each tap reloads page 1 and flips the price direction.
     */
    fun clickPrice() {
        RxHttpPlugins.cancelAll(this)
        mAdapter!!.clearData()
        mTempPage = 1
        mPage = 1
        mDataLoading = true
        mByRecommend = null
        mBySell = null
        mByNew = null

        mViewBinding.pBar.visibility = View.VISIBLE

        mViewBinding.tvRecommend.setTextColor(ContextCompat.getColor(this, R.color.txt_gray))
        mViewBinding.tvSell.setTextColor(ContextCompat.getColor(this, R.color.txt_gray))
        mViewBinding.tvNew.setTextColor(ContextCompat.getColor(this, R.color.txt_gray))
        mViewBinding.tvPrice.setTextColor(ContextCompat.getColor(this, R.color.txt_red))

        // Null or 2 becomes 1 with an up arrow, 1 becomes 2 with a down arrow. Example: taps give
        // 1, 2, 1.
        if (mByPrice == null || mByPrice == 2) {
            mByPrice = 1
            mViewBinding.tvPrice.text = "价格↑"
        }  else {
            mByPrice = 2
            mViewBinding.tvPrice.text = "价格↓"
        }
        getItemListTask()
    }

    fun showPopup(){
        // Built once and reused; its callback receives 1 for edit, 2 for off shelf and 3 for
        // delete.
        if (mPopup == null) {
            mPopup = GoodsOperatePopup(this) {
                when (it) {
                    //修改
                    1 -> {
                        val intent = Intent(this, ItemEditActivity::class.java)
                        // The edit screen gets the current item's id as a string under "id".
                        intent.putExtra("id", mAdapter!!.sbs[mAdapter!!.current].id.toString())
                        startActivity(intent)
                    }
                    //下架
                    2 -> offTask()
                    //删除
                    3 -> deleteTask()
                }
            }
        }
        mPopup!!.showPopup()
    }

    //商家信息
    private fun getStoreInfoTask() {
        // Needs a user from getUser_2; its storeId selects the store.
        netSubscriber?.storeInfoGet(getUser_2()!!.storeId, object : NetStateCallback<StoreBean> {
            override fun onStart() {
                super.onStart()
            }

            override fun onSuccess(bean: StoreBean) {
                // The store must be assigned before setDetail, which reads it and then unlocks
                // sorting via clickRecommend.
                mStore = bean
                setDetail()
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
            }

            override fun onFinish() {
                super.onFinish()
            }

        })
    }

    //商家商品列表
    fun getItemListTask() {
        // Sends the four sort flags, of which only one is non-null, together with the page in
        // mPage.
        netSubscriber?.storeItemList(getUser_2()!!.storeId, mByRecommend, mByNew, mByPrice, mBySell, mPage, object : NetStateCallback<PageModel<ItemSkuBean>> {
            override fun onStart() {
                super.onStart()
            }
            override fun onSuccess(bean: PageModel<ItemSkuBean>) {
                val list = bean.records
                //刷新，加载更多
                if (mPage == 1) {
                    mAdapter!!.refreshData(list)
                    mViewBinding.tvEmpty.visibility = if (mAdapter!!.itemCount == 0) View.VISIBLE else View.INVISIBLE
                    mDataEnd = mAdapter!!.itemCount >= bean.total
                } else {
                    // A later page with no records marks the end and tells the user there is no
                    // more.
                    if (list.isNullOrEmpty()) {
                        mDataEnd = true
                        ToastUtils.showShort("没有更多了")
                    } else {
                        mAdapter!!.addMoreData(list)
                    }
                }
            }
            override fun onFail(e: Throwable) {
                super.onFail(e)
                // Rolls back the page advanced by the scroll listener so the same page is asked
                // for next time.
                mPage = mTempPage
            }
            override fun onFinish() {
                super.onFinish()
                // Hides the progress bar shown by the click methods and clears the loading flag so
                // scrolling can request again.
                mViewBinding.pBar.visibility = View.INVISIBLE
                mDataLoading = false
            }
        })
    }

    //下架
    private fun offTask(){
        // Takes the item at the adapter's current index off the shelf; on success that row is
        // removed locally without a reload.
        netSubscriber?.itemOffShelf(mAdapter!!.sbs[mAdapter!!.current].id, object : NetStateCallback<SimpleResponse>{
            override fun onStart() {
                super.onStart()
                progressBar?.show()
            }

            override fun onSuccess(bean: SimpleResponse) {
                mAdapter?.deleteCurrent()
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
            }

            override fun onFinish() {
                super.onFinish()
                progressBar?.dismiss()
            }
        })
    }
    //删除
    private fun deleteTask(){
        // Deletes the item at the adapter's current index and, on success, removes that row
        // locally just like offTask.
        netSubscriber?.itemDelete(mAdapter!!.sbs[mAdapter!!.current].id, object : NetStateCallback<SimpleResponse>{
            override fun onStart() {
                super.onStart()
                progressBar?.show()
            }

            override fun onSuccess(bean: SimpleResponse) {
                mAdapter?.deleteCurrent()
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
            }

            override fun onFinish() {
                super.onFinish()
                progressBar?.dismiss()
            }
        })
    }
}
