/*
 * Lists the members of one group, received as the "group" extra, in pages fetched through
 * netSubscriber. get1stPage and the scroll listener both set mPage and call getMemberListTask,
 * saving the old page in mTempPage so a failed request can roll back; mDataLoading blocks
 * overlapping requests and mDataEnd stops further paging. The swipe refresh stays disabled until a
 * request finishes. Matching EventBus events only set a flag, and the list reloads from page one
 * on the next onResume.
 */
package com.pelretra.yuejianghu.module.circle.contacts.oa

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivitySrlRvBinding
import com.pelretra.yuejianghu.helper.EventEntity
import com.pelretra.yuejianghu.helper.EventType
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 通讯录分组成员列表
 * */
class MemberActivity : BaseActivity() {
    private lateinit var mViewBinding: ActivitySrlRvBinding

    override fun getLayoutRoot(): View {
        mViewBinding = ActivitySrlRvBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> = listOf(
        mViewBinding.barTitle.flTitle
    )

    override fun afterCreate() {
        // The group extra must be present: initView and every request dereference it with !!.
        mGroupBean = intent.getParcelableExtra("group") as GroupBean?
        mLevel = intent.getIntExtra("level", 2)
        initView()
        get1stPage()
        EventBus.getDefault().register(this)
    }

    private var mGroupBean: GroupBean? = null
    private var mAdapter: MemberAdapter? = null
    var mPage = 1
    var mTempPage = 1
    var mDataLoading = false
    var mDataEnd = false
    private var mLevel = 2//当前用户的权限
    /**
     * Set by events so the reload runs in the next onResume rather than inside the event handler.
     */
    private var mRefreshOnResume = false

    override fun onResume() {
        super.onResume()
        if (mRefreshOnResume) {
            // Disabled during the reload so a pull cannot start a second request; onFinish enables
            // it again.
            mViewBinding.srl.apply {
                isEnabled = false
            }
            mViewBinding.pBar.visibility = View.VISIBLE
            get1stPage()
            mRefreshOnResume = false
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(entity: EventEntity) {
        if (entity.type == EventType.DEPT_GROUP_OPERATE || entity.type == EventType.GROUP_MEMBER_OPERATE) {
            mRefreshOnResume = true
        }
    }

    private fun initView() {
        mViewBinding.barTitle.apply {
            ivBack.setOnClickListener {
                finish()
            }
            tvTitle.text = "${mGroupBean!!.name}成员"
        }
        mViewBinding.srl.apply {
            setColorSchemeResources(R.color.theme_pink)
            setOnRefreshListener {
                if (mDataLoading) {
                    return@setOnRefreshListener
                }
                get1stPage()
            }
            // Stays disabled until the first request's onFinish enables it.
            isEnabled = false
        }
        mViewBinding.rv.apply {
            val leftRight = SizeUtils.dp2px(5f)
            setPadding(0, leftRight, 0, leftRight)
            val layoutManager = LinearLayoutManager(this@MemberActivity).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            this.layoutManager = layoutManager
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                        // Loads the next page only when scrolling stops with the last item
                        // visible.
                        if (lastVisibleItemPosition == layoutManager.itemCount - 1) {
                            if (mDataLoading) {
                                return
                            }
                            if (mDataEnd) {
                                return
                            }
                            // Keeps the current page so onFail can restore it; for example, after
                            // page 1 mPage becomes 2, and a failure sets it back to 1.
                            mTempPage = mPage
                            mPage++
                            mDataLoading = true
                            getMemberListTask()
                        }
                    }
                }
            })

            // Passes whether the current user's level equals 1; the default taken from the intent
            // is 2.
            mAdapter = MemberAdapter(this@MemberActivity, mLevel == 1, mGroupBean!!.id)
            adapter = mAdapter
        }
    }

    private fun get1stPage() {
        // The previous page is kept so a failed reload does not leave mPage at 1 while later pages
        // are still shown.
        mTempPage = mPage
        mPage = 1
        mDataLoading = true
        getMemberListTask()
    }

    fun getMemberListTask() {
        netSubscriber?.groupMemberList(mGroupBean!!.id, mPage, object :
            NetStateCallback<PageModel<MemberBean>> {
            override fun onStart() {
                super.onStart()
            }

            override fun onSuccess(t: PageModel<MemberBean>) {
                val list = t.records
                if (mPage == 1) {
                    mAdapter!!.refreshData(list)
                    mViewBinding.tvEmpty.visibility =
                        if (mAdapter!!.itemCount == 0) View.VISIBLE else View.GONE
                    // Whether everything fits in the first page: with total 25 and 20 records this
                    // is false, so scrolling to the end fetches page 2.
                    mDataEnd = (list?.size ?: 0) >= t.total
                } else {
                    // Later pages stop only on an empty or null list, not by comparing against
                    // total.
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
                // Only the page number is rolled back; the list already shown is kept.
                mPage = mTempPage
            }

            override fun onFinish() {
                super.onFinish()
                mViewBinding.srl.apply {
                    isEnabled = true
                    isRefreshing = false
                }
                mViewBinding.pBar.visibility = View.GONE
                // Clearing this in onFinish is what lets the next pull or scroll load start.
                mDataLoading = false
            }
        })
    }
}
