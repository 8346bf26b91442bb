/*
 * Shows one blog comment as a header above a paged list of its replies. The user can mark the
 * comment or a reply good or not good, delete either one, and write new replies. afterCreate reads
 * the comment from the intent, wires the header and the list, and fetches page 1; a scroll
 * listener fetches each later page. mPage, mTempPage, mDataLoading and mDataEnd carry the paging
 * state between the scroll listener, get1stPage and the list callback. Every reply action works on
 * the reply at the adapter's current index, and a BLOG_REPLY_ADD event reloads page 1.
 */
package com.pelretra.yuejianghu.module.circle.blog

import android.app.Activity
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.bean.CommentBean
import com.pelretra.yuejianghu.bean.ReplyBean
import com.pelretra.yuejianghu.databinding.ActivityBlogReplyListBinding
import com.pelretra.yuejianghu.helper.EventEntity
import com.pelretra.yuejianghu.helper.EventType
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.helper.JsonHelper
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.client.login.LoginRegisterActivity
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel
import com.pelretra.yuejianghu.network.SimpleResponse
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BlogReplyListActivity : BaseActivity() {

    /**
     * Comes from the "comment" extra and must be non-null after afterCreate, because most methods
     * dereference it with !!. The good tasks change its isTop and topCount in place.
     */
    internal var mComment: CommentBean? = null

    internal lateinit var mViewBinding: ActivityBlogReplyListBinding
    private var mAdapter: ReplyAdapter? = null
    /**
     * Set when page 1 already holds the reported total, or when a later page comes back empty. It
     * blocks scroll loads until get1stPage sets it again.
     */
    internal var mDataEnd = false
    /**
     * Stops the scroll listener from starting a second request while one is running. It is cleared
     * in the list callback's onFinish.
     */
    internal var mDataLoading = false
    /**
     * The page number sent to the server, counting from 1.
     */
    internal var mPage = 1
    /**
     * Holds the page number from before a request changed it, so onFail can restore it. For
     * example, on page 3 a scroll sets mTempPage to 3 and mPage to 4; a failure puts mPage back to
     * 3, so the next scroll asks for page 4 again.
     */
    internal var mTempPage = 1

    override fun getLayoutRoot(): View {
        // The binding is created here, so every other use of mViewBinding depends on
        // getLayoutRoot() having been called first.
        mViewBinding = ActivityBlogReplyListBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> = listOf(mViewBinding.barTitle.flTitle)

    override fun afterCreate() {
        // The intent must carry a Parcelable "comment". setComment and getReplyListTask
        // dereference it with !!, so without the extra the screen fails during creation.
        mComment = intent.getParcelableExtra("comment")
        initView()
        setComment()
        get1stPage()

        // Registration comes after the first request has started, and onDestroy undoes it.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(entity: EventEntity) {
        // The progress bar shown here is hidden again in the list callback's onFinish. The reload
        // replaces the list instead of appending to it.
        if (entity.type == EventType.BLOG_REPLY_ADD) {
            mViewBinding.pBar.visibility = View.VISIBLE
            get1stPage()
        }
    }

    private fun initView() {
        mViewBinding.barTitle.ivBack.setOnClickListener { finish() }
        mViewBinding.barTitle.tvTitle.text = "评论详情"

        val rv = mViewBinding.rv
        val manager = LinearLayoutManager(this)
        manager.orientation = RecyclerView.VERTICAL
        rv.layoutManager = manager
        // load the next page once the list comes to rest on its last item
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (RecyclerView.SCROLL_STATE_IDLE == newState) {
                    // For an empty list, findLastVisibleItemPosition returns -1 (NO_POSITION),
                    // which equals 0 - 1, so an empty list that comes to rest also asks for the
                    // next page.
                    if (manager.findLastVisibleItemPosition() == manager.itemCount - 1) {
                        if (mDataLoading) return
                        if (mDataEnd) return
                        // The old page is saved and the counter moved before the request goes out,
                        // so onFail has a value to roll back to.
                        mTempPage = mPage
                        ++mPage
                        mDataLoading = true
                        getReplyListTask()
                    }
                }
            }
        })
        mAdapter = ReplyAdapter(this)
        // Each callback reads the adapter's current index, so that index must point at the reply
        // the user acted on before the callback fires.
        mAdapter!!.onOperateListener = object: ReplyAdapter.OnReplyOperateListener {
            override fun goodAdd() {
                addReplyGoodTask()
            }

            override fun goodRemove() {
                removeReplyGoodTask()
            }

            override fun addNewReply() {
                val intent = Intent()
                intent.setClass(this@BlogReplyListActivity, BlogReplyAddActivity::class.java)
                // Unlike the header's reply button, this passes the chosen reply's id and userId
                // as strings under reply_id and client_id, besides comment_id and to_nickname.
                intent.putExtra("type", 2)
                intent.putExtra("comment_id", mComment!!.id)
                intent.putExtra("to_nickname", mAdapter!!.replies[mAdapter!!.current].nickname)
                intent.putExtra("reply_id", mAdapter!!.replies[mAdapter!!.current].id.toString())
                intent.putExtra("client_id", mAdapter!!.replies[mAdapter!!.current].userId.toString())
                startActivity(intent)
                overridePendingTransition(R.anim.push_bottom_in, 0)
            }

            override fun removeThis() {
                removeReplyTask()
            }
        }
        rv.adapter = mAdapter
    }

    private fun setComment() {
        val vHeader = mViewBinding.vHeader
        val comment = mComment!!

        // Only the good toggle checks login here; the delete and reply buttons below do not.
        vHeader.llGood.setOnClickListener(View.OnClickListener {
            if (noLogin()) {
                ActivityUtils.startActivity(LoginRegisterActivity::class.java)
                return@OnClickListener
            }
            // isTop decides the direction: 0 adds good, and any other value removes it.
            if (mComment!!.isTop == 0) addCommentGoodTask()
            else removeCommentGoodTask()
        })
        vHeader.tvRemove.setOnClickListener(View.OnClickListener {
            removeCommentTask()
        })
        vHeader.tvCount.setOnClickListener(View.OnClickListener {
            val intent = Intent()
            intent.setClass(this@BlogReplyListActivity, BlogReplyAddActivity::class.java)
            intent.putExtra("type", 2)
            intent.putExtra("comment_id", mComment!!.id)
            intent.putExtra("to_nickname", mComment!!.nickname)
            startActivity(intent)
            overridePendingTransition(R.anim.push_bottom_in, 0)
        })

        GlideEngine.loadRoundImage(this, comment.avatar, vHeader.ivAvatar, R.drawable.default_avatar)
        vHeader.tvNickname.text = comment.nickname
        vHeader.tvGood.text = comment.topCount.toString()
        if (comment.isTop == 1) {
            vHeader.ivGood.setImageResource(R.drawable.reply_good_y)
            vHeader.tvGood.setTextColor(ContextCompat.getColor(this, R.color.txt_red))
        } else {
            vHeader.ivGood.setImageResource(R.drawable.reply_good_n)
            vHeader.tvGood.setTextColor(ContextCompat.getColor(this, R.color.txt_hint))
        }
        vHeader.tvContent.text = comment.content
        vHeader.tvTime.text = comment.createTime
        // INVISIBLE keeps the button's space in the layout, so the header's layout stays the same
        // for owners and others.
        vHeader.tvRemove.visibility = if (comment.isOwner == 1) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Saves the current page in mTempPage, so a failed reload puts mPage back where paging was
     * instead of leaving it at 1.
     */
    private fun get1stPage() {
        mTempPage = mPage
        mPage = 1
        mDataLoading = true
        getReplyListTask()
    }

    internal fun getReplyListTask() {
        // Without a network subscriber, nothing is sent and none of the paging flags set by the
        // caller are cleared.
        val subscriber = netSubscriber ?: return
        subscriber.blogReplyList(
            mComment!!.id,
            mPage,
            object : NetStateCallback<PageModel<ReplyBean>> {
                override fun onStart() {
                    super.onStart()
                }

                override fun onSuccess(t: PageModel<ReplyBean>) {
                    val records = t.records
                    // Page 1 replaces the adapter data and decides mDataEnd from the server total.
                    // For example, with total 12, ten records leave paging open, and twelve
                    // records end it.
                    if (mPage == 1) {
                        mAdapter!!.refreshData(records)
                        mDataEnd = mAdapter!!.itemCount >= t.total
                    } else {
                        // A later page that is null or empty ends paging and shows a toast. mPage
                        // stays at the empty page's number.
                        if (records == null || records.isEmpty()) {
                            mDataEnd = true
                            ToastUtils.showShort("没有更多了")
                            return
                        }
                        mAdapter!!.addMoreData(records)
                    }
                }

                override fun onFail(e: Throwable) {
                    super.onFail(e)
                    // Puts back the page number saved before the request, so the page counter does
                    // not run ahead of the data actually loaded.
                    mPage = mTempPage
                }

                override fun onFinish() {
                    super.onFinish()
                    // Clears the guard checked by the scroll listener and hides the bar shown by
                    // an event reload.
                    mDataLoading = false
                    mViewBinding.pBar.visibility = View.INVISIBLE
                }
            })
    }

    internal fun addCommentGoodTask() {
        val subscriber = netSubscriber ?: return
        subscriber.blogCommentGoodAdd(
            mComment!!.id,
            object : NetStateCallback<SimpleResponse> {
                override fun onStart() {
                    super.onStart()
                }

                override fun onSuccess(t: SimpleResponse) {
                    // The header is updated from local state instead of being refetched, with the
                    // same icon and colour as the isTop == 1 branch of setComment.
                    mComment!!.isTop = 1
                    mComment!!.topCount = mComment!!.topCount + 1
                    val vHeader = mViewBinding.vHeader
                    vHeader.tvGood.text = mComment!!.topCount.toString()
                    vHeader.ivGood.setImageResource(R.drawable.reply_good_y)
                    vHeader.tvGood.setTextColor(ContextCompat.getColor(this@BlogReplyListActivity, R.color.txt_red))
                }

                override fun onFail(e: Throwable) {
                    super.onFail(e)
                }

                override fun onFinish() {
                    super.onFinish()
                }
            })
    }

    internal fun removeCommentGoodTask() {
        // Removal sends the id wrapped in a JSON array, while adding sends the bare id.
        val ids = arrayOf(mComment!!.id)
        val subscriber = netSubscriber ?: return
        subscriber.blogCommentGoodRemove(JsonHelper.toJson(ids)!!,
            object : NetStateCallback<SimpleResponse> {
                override fun onStart() {
                    super.onStart()
                }

                override fun onSuccess(t: SimpleResponse) {
                    // Mirrors addCommentGoodTask, turning the header back to the look of the isTop
                    // == 0 branch in setComment.
                    mComment!!.isTop = 0
                    mComment!!.topCount = mComment!!.topCount - 1
                    val vHeader = mViewBinding.vHeader
                    vHeader.tvGood.text = mComment!!.topCount.toString()
                    vHeader.ivGood.setImageResource(R.drawable.reply_good_n)
                    vHeader.tvGood.setTextColor(ContextCompat.getColor(this@BlogReplyListActivity, R.color.txt_hint))
                }

                override fun onFail(e: Throwable) {
                    super.onFail(e)
                }

                override fun onFinish() {
                    super.onFinish()
                }
            })
    }

    internal fun removeCommentTask() {
        val subscriber = netSubscriber ?: return
        subscriber.blogCommentRemove(
            mComment!!.id,
            object : NetStateCallback<SimpleResponse> {
                override fun onStart() {
                    super.onStart()
                    // The progress dialog stays up from the start of the delete until onFinish.
                    progressBar?.show()
                }

                override fun onSuccess(t: SimpleResponse) {
                    // pBar only serves here as a view to post a delayed task on. After one second,
                    // the activity sets RESULT_OK and finishes, which tells the activity that
                    // started it that the comment was deleted.
                    mViewBinding.pBar.postDelayed(object : Runnable {
                        override fun run() {
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                    }, 1000)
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

    private fun removeReplyTask() {
        val subscriber = netSubscriber ?: return
        subscriber.blogReplyRemove(
            mAdapter!!.replies[mAdapter!!.current].id,
            object : NetStateCallback<SimpleResponse> {
                override fun onStart() {
                    super.onStart()
                    progressBar?.show()
                }

                override fun onSuccess(t: SimpleResponse) {
                    mAdapter?.removeCurrent()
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

    private fun addReplyGoodTask() {
        val subscriber = netSubscriber ?: return
        subscriber.blogReplyGoodAdd(
            mAdapter!!.replies[mAdapter!!.current].id,
            object : NetStateCallback<SimpleResponse> {
                override fun onStart() {
                    super.onStart()
                }

                override fun onSuccess(t: SimpleResponse) {
                    // The reply is changed in place, and notifyItemChanged redraws only that row
                    // instead of rebinding the whole list.
                    mAdapter!!.let {
                        it.replies[it.current].isTop = 1
                        it.replies[it.current].topCount = it.replies[it.current].topCount + 1
                        it.notifyItemChanged(it.current)
                    }
                }

                override fun onFail(e: Throwable) {
                    super.onFail(e)
                }

                override fun onFinish() {
                    super.onFinish()
                }
            })
    }

    private fun removeReplyGoodTask() {
        // The id array is built before the subscriber check, so it reads the current reply even
        // when no request is sent.
        val ids = arrayOf(mAdapter!!.replies[mAdapter!!.current].id)
        val subscriber = netSubscriber ?: return
        subscriber.blogReplyGoodRemove(JsonHelper.toJson(ids)!!,
            object : NetStateCallback<SimpleResponse> {
                override fun onStart() {
                    super.onStart()
                }

                override fun onSuccess(t: SimpleResponse) {
                    // Undoes the change made by addReplyGoodTask on the same current row, then
                    // redraws just that item.
                    mAdapter!!.let {
                        it.replies[it.current].isTop = 0
                        it.replies[it.current].topCount = it.replies[it.current].topCount - 1
                        it.notifyItemChanged(it.current)
                    }
                }

                override fun onFail(e: Throwable) {
                    super.onFail(e)
                }

                override fun onFinish() {
                    super.onFinish()
                }
            })
    }
}
