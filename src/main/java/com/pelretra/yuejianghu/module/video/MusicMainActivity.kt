/*
 * Lets the user pick music from a paged list, starting by loading the list of music types.
 * afterCreate sets up the views and then fetches the types. When they arrive, an adapter is built
 * and page 1 is loaded, and later pages load when scrolling stops at the end. mPage, mTempPage,
 * mDataLoading and mDataEnd are shared by refresh, scroll, type taps and the request callbacks.
 * mDataLoading allows one request at a time, and mTempPage holds the page to fall back to if a
 * request fails. A MUSIC_SELECTED event closes the screen.
 */
package com.pelretra.yuejianghu.module.video

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivitySrlRvBinding
import com.pelretra.yuejianghu.helper.EventEntity
import com.pelretra.yuejianghu.helper.EventType
import com.pelretra.yuejianghu.helper.VoicePlayer
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.video.bean.MusicBean
import com.pelretra.yuejianghu.module.video.bean.MusicTypeBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MusicMainActivity : BaseActivity() {
    /**
     * Set only by a page-1 response or an empty later page; while it is true, scrolling to the end
     * loads nothing more.
     */
    internal var mDataEnd = false
    internal var mDataLoading = false
    internal var mPage = 1
    /**
     * The page in effect before the current request; its onFail copies it back into mPage.
     */
    internal var mTempPage = 1
    // null lists the hot music; a tapped type lists that type's music
    private var mTypeId: Int? = null
    private lateinit var mViewBinding: ActivitySrlRvBinding
    /**
     * Stays null until the type list loads; refresh and scroll use this to choose between retrying
     * the type list and paging.
     */
    private var mAdapter: MusicAdapter? = null

    override fun afterCreate() {
        initView()
        getTypeListTask()
        // Unregistered in onDestroy, so onMessageEvent only hears events while this screen exists.
        EventBus.getDefault().register(this)
    }

    override fun getLayoutRoot(): View {
        mViewBinding = ActivitySrlRvBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.barTitle.flTitle)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Stops any playback when the screen leaves the foreground.
        VoicePlayer.stopPlay()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(entity: EventEntity) {
        if (entity.type == EventType.MUSIC_SELECTED) {
            finish()
        }
    }

    private fun initView() {
        mViewBinding.barTitle.run {
            ivBack.setOnClickListener { finish() }
            tvTitle.text = "选择音乐"
            tvOption.text = "收藏"
            tvOption.setOnClickListener {

            }
        }
        mViewBinding.srl.run {
            setColorSchemeResources(R.color.theme_pink)
            setOnRefreshListener {
                // A pull during a running request is ignored; without an adapter the pull retries
                // the type list, otherwise it reloads page 1.
                if (!mDataLoading) {
                    if (mAdapter == null) getTypeListTask() else get1stPage()
                }
            }
            // Pull-to-refresh stays off until the first request ends, in onFinish or in a failed
            // type-list onFail.
            isEnabled = false
        }
        val manager = LinearLayoutManager(this)
        manager.orientation = RecyclerView.VERTICAL
        mViewBinding.rv.run {
            setPadding(0, SizeUtils.dp2px(10f), 0, 0)
            layoutManager = manager
            // Load the next page once scrolling stops at the last item
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // With 20 rows, for example, this only passes when row 19 is the last one
                        // visible.
                        if (manager.findLastVisibleItemPosition() == manager.itemCount - 1) {
                            if (mDataLoading || mAdapter == null) {
                                return
                            }
                            if (!mDataEnd) {
                                // Keeps the old page so a failure can undo the step, e.g. 2
                                // becomes 3 and goes back to 2 on onFail.
                                mTempPage = mPage
                                mPage++
                                mDataLoading = true
                                getMusicListTask()
                            }
                        }
                    }
                }
            })
        }
    }

    private fun get1stPage() {
        // A failed reload then returns mPage to where paging had reached, not to 1.
        mTempPage = mPage
        mPage = 1
        mDataLoading = true
        getMusicListTask()
    }

    /**
     * Called by MusicTypeAdapter on a type tap; taps during a load are dropped, so mTypeId never
     * changes mid-request.
     */
    internal fun typeTask(typeId: Int) {
        if (mDataLoading) return
        mTypeId = typeId
        get1stPage()
    }

    private fun getTypeListTask() {
        mDataLoading = true
        netSubscriber?.musicTypeList(object : NetStateCallback<List<MusicTypeBean>> {
            override fun onSuccess(t: List<MusicTypeBean>) {
                mAdapter = MusicAdapter(this@MusicMainActivity, t)
                mViewBinding.rv.adapter = mAdapter
                // mDataLoading is still true here and get1stPage sets it again; only the music
                // request's onFinish clears it.
                get1stPage()
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
                mViewBinding.srl.run {
                    isEnabled = true
                    isRefreshing = false
                }
                mViewBinding.pBar.visibility = View.GONE
                mDataLoading = false
            }
        })
    }

    internal fun getMusicListTask() {
        netSubscriber?.musicList(if (mTypeId == null) 1 else null, mTypeId, mPage, object : NetStateCallback<PageModel<MusicBean>> {
            override fun onStart() {
                super.onStart()
            }

            override fun onSuccess(t: PageModel<MusicBean>) {
                val list = t.records
                // Page 1 replaces the rows and shows the empty text if none came back; paging ends
                // once the first page holds the whole total, e.g. 8 of 8 ends it, 10 of 30 does
                // not.
                if (mPage == 1) {
                    mAdapter!!.refreshData(list)
                    mViewBinding.tvEmpty.visibility = if (mAdapter!!.itemCount == 0) View.VISIBLE else View.GONE
                    mDataEnd = list.size >= t.total
                } else {
                    // Later pages end paging only when one comes back empty.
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
                mPage = mTempPage
            }

            // Runs after both success and failure, so the flag, spinner and refresh state reset
            // either way.
            override fun onFinish() {
                super.onFinish()
                mViewBinding.srl.run {
                    isEnabled = true
                    isRefreshing = false
                }
                mViewBinding.pBar.visibility = View.GONE
                mDataLoading = false
            }
        })
    }
}
