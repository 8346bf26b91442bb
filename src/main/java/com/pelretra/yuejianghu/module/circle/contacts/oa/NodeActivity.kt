/*
 * Shows one customer's follow-up plan (name, rank, content and time) above a paged list of
 * follow-up nodes. On start the plan is fetched with the "id" extra. When that request finishes,
 * the first page of nodes loads, and scrolling to the last item loads the next page. When the
 * "owner" extra is true, the user can pick a time, enter content and tap the option button: this
 * adds a plan if none exists or updates the current one, then reloads the plan and posts
 * NODE_EDIT. A CUSTOMER_EDIT event only sets a flag, so name and rank are reloaded at the next
 * onResume.
 */
package com.pelretra.yuejianghu.module.circle.contacts.oa

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.databinding.ActivityNodeBinding
import com.pelretra.yuejianghu.helper.CommonHelper
import com.pelretra.yuejianghu.helper.EventEntity
import com.pelretra.yuejianghu.helper.EventType
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel
import com.pelretra.yuejianghu.network.SimpleResponse
import com.pelretra.yuejianghu.view.TimePopup
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NodeActivity : BaseActivity() {
    /**
     * Created on the first showTimePopup call and reused after that, so its callback stays bound
     * to this activity.
     */
    private var mTimePopup: TimePopup? = null
    private var mId: Int = 0
    private var mOwner: Boolean = false
    /**
     * The page being requested now. It is advanced before the request is sent, so a failed request
     * must roll it back.
     */
    private var mPage: Int = 1
    /**
     * Holds the page from before the last request so onFail can restore it. For example, on page 3
     * a scroll sets this to 3 and mPage to 4, and a failure puts mPage back to 3.
     */
    private var mTempPage: Int = 1
    /**
     * Stops a second scroll-triggered load while one is in flight. It is cleared in the list
     * request's onFinish.
     */
    private var mDataLoading: Boolean = false
    /**
     * When true, scroll loads stop. It is recomputed on every page-1 result and set on an empty
     * later page.
     */
    private var mDataEnd: Boolean = false
    private var mAdapter: NodeAdapter? = null

    private lateinit var mViewBinding: ActivityNodeBinding

    /**
     * Set by a CUSTOMER_EDIT event and consumed in onResume, so the reload runs only once the
     * screen is visible again.
     */
    private var mRefreshOnResume = false

    /**
     * Zero means no plan exists yet, so saving calls add instead of update. It is overwritten by
     * followId on each plan fetch.
     */
    private var mPlanId: Int = 0
    private var mContent: String? = null
    /**
     * Either the server's followTime or a picked time in "yyyy-MM-dd HH:mm" form.
     */
    private var mTime: String? = null

    override fun getLayoutRoot(): View {
        mViewBinding = ActivityNodeBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.barTitle.flTitle)
    }

    override fun afterCreate() {
        mId = intent.getIntExtra("id",0)
        mOwner = intent.getBooleanExtra("owner",false)
        initView()
        getNodePlanTask()
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        // Reloads only name and rank. Content, time and the node list are left as they are.
        if (mRefreshOnResume) {
            getCustomerInfoTask()
            mRefreshOnResume = false
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(entity: EventEntity) {
        if (entity.type == EventType.CUSTOMER_EDIT) {
            mRefreshOnResume = true
        }
    }

    private fun initView() {
        with(mViewBinding) {
            barTitle.apply {
                ivBack.setOnClickListener {
                    KeyboardUtils.hideSoftInput(it)
                    finish()
                }
                tvTitle.text = "跟进信息"
                tvOption.text = "完成"
                tvOption.visibility = if(this@NodeActivity.mOwner) View.VISIBLE else View.GONE
                tvOption.setOnClickListener {
                    // Time is checked before content, so when both are missing only the time toast
                    // shows.
                    if (mTime.isNullOrBlank()) {
                        ToastUtils.showShort("请选择时间")
                        return@setOnClickListener
                    }
                    // Stored before validation because the add and update calls read it with !!.
                    // Trimming makes whitespace-only input count as empty.
                    this@NodeActivity.mContent = etContent.text.toString().trim()
                    if (mContent.isNullOrBlank()) {
                        ToastUtils.showShort("请输入内容")
                        return@setOnClickListener
                    }
                    if (mPlanId == 0) addNodeTask()
                    else updateNodeTask()
                }
            }
            tvEditInfo.visibility = if (mOwner) View.VISIBLE else View.GONE
            tvEditInfo.setOnClickListener {
                val intent = Intent()
                intent.setClass(this@NodeActivity,CustomerInfoActivity::class.java)
                intent.putExtra("id",mId)
                startActivity(intent)
            }
            etContent.hint = if(mOwner) "输入内容" else "无内容"
            // Non-owners cannot focus the field, so the loaded content is read-only for them.
            etContent.isFocusable = this@NodeActivity.mOwner
            etContent.isFocusableInTouchMode = this@NodeActivity.mOwner
            tvEditTime.visibility = if(mOwner) View.VISIBLE else View.GONE
            tvEditTime.setOnClickListener {
                KeyboardUtils.hideSoftInput(it)
                showTimePopup()
            }
            rvNode.apply {
                val linearLayoutManager = LinearLayoutManager(this@NodeActivity)
                linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
                layoutManager = linearLayoutManager
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            val lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()
                            val itemCount = linearLayoutManager.itemCount
                            // Fires only when scrolling stops with the last item visible. With 20
                            // items, a last visible index of 19 triggers the next page.
                            if (lastVisibleItemPosition == itemCount-1) {
                                if (mDataLoading) return
                                if (mDataEnd) return
                                mTempPage = mPage
                                mPage++
                                mDataLoading = true
                                getNodeListTask()
                            }
                        }
                    }
                })
                mAdapter = NodeAdapter(this@NodeActivity)
                adapter = mAdapter
            }
        }
    }

    /**
     * Restarts at page 1 and keeps the old page in mTempPage so a failure can restore it. It does
     * not check mDataLoading first.
     */
    private fun get1stPage() {
        mTempPage = mPage
        mPage = 1
        mDataLoading = true
        getNodeListTask()
    }

    private fun showTimePopup() {
        if (mTimePopup == null) {
            mTimePopup = TimePopup(
                this,{ time->
                    this.mTime = CommonHelper.convertTime(time,"yyyy-MM-dd HH:mm")
                    mViewBinding.tvTime.text = mTime
                },true)
        }
        mTimePopup?.showPopup()
    }

    private fun getNodePlanTask() {
        netSubscriber?.nodePlanGet(mId, object : NetStateCallback<CustomerBean> {
            override fun onStart() {
                super.onStart()
                progressBar?.show()
            }

            override fun onSuccess(results: CustomerBean) {
                with(mViewBinding) {
                    tvName.text = results.name
                    tvLevel.text = results.rank
                    // Because followId comes from the server, the first successful add is followed
                    // by updates on later saves.
                    this@NodeActivity.mPlanId = results.followId
                    etContent.setText(results.content)
                    this@NodeActivity.mTime = results.followTime
                    tvTime.text = mTime
                }
            }

            // Loading the first page here, not in onSuccess, makes the node list request start
            // only after the plan request has ended.
            override fun onFinish() {
                super.onFinish()
                get1stPage()
                progressBar?.dismiss()
            }
        })
    }

    fun getNodeListTask() {
        netSubscriber?.customerNodeList(
            mId, mPage,
            object : NetStateCallback<PageModel<NodeBean>> {
                override fun onSuccess(results: PageModel<NodeBean>) {
                    val list = results.records
                    // Page 1 replaces the adapter contents. The list has ended once the adapter
                    // holds at least total items: 10 of 10 ends it, while 10 of 25 leaves more to
                    // load.
                    if (mPage == 1) {
                        mAdapter!!.refreshData(list)
                        mDataEnd = mAdapter!!.itemCount>=results.total
                    } else {
                        // A null or empty later page marks the end and shows a toast. Non-empty
                        // later pages are appended without comparing against total, so the end is
                        // only found through an empty page.
                        if (list?.isEmpty() != false) {
                            mDataEnd = true
                            ToastUtils.showShort("没有更多了")
                        }else{
                            mAdapter!!.addMoreData(list)
                        }
                    }
                }

                override fun onFail(e: Throwable) {
                    super.onFail(e)
                    mPage = mTempPage
                }

                override fun onFinish() {
                    super.onFinish()
                    // Clearing the flag here lets the next scroll to the bottom request again.
                    mDataLoading = false
                }
            })
    }

    fun addNodeTask() {
        // mContent and mTime were filled by the option button's checks before this call.
        netSubscriber?.customerNodeAdd(mId,mContent!!,mTime!!, object : NetStateCallback<SimpleResponse> {
            override fun onSuccess(results: SimpleResponse) {
                // Re-fetching the plan picks up the new followId, and its onFinish reloads the
                // node list. NODE_EDIT tells other subscribers that the plan changed.
                getNodePlanTask()
                EventBus.getDefault().post(EventEntity(EventType.NODE_EDIT))
            }
        })
    }

    fun updateNodeTask() {
        // mPlanId identifies which plan the new content and time replace.
        netSubscriber?.customerNodeUpdate(mId,mContent!!,mTime!!, mPlanId,object : NetStateCallback<SimpleResponse> {
            override fun onSuccess(results: SimpleResponse) {
                getNodePlanTask()
                EventBus.getDefault().post(EventEntity(EventType.NODE_EDIT))
            }
        })
    }

    /**
     * Uses the customer info request rather than the plan request, so only the header fields
     * change.
     */
    private fun getCustomerInfoTask() {
        netSubscriber?.customerInfoGet(mId,object : NetStateCallback<CustomerBean> {
            override fun onSuccess(results: CustomerBean) {
                with(mViewBinding) {
                    tvName.text = results.name
                    tvLevel.text = results.rank
                }
            }
        })
    }

}
