/*
 * Shows a full-screen popup that lists one video's comments page by page from the network, and
 * lets the user post, delete and like comments and post replies. showPopup resets paging and loads
 * page 1 unless the same video is shown again, and scrolling to the last row loads the next page.
 * mPage, mTempPage, mDataEnd and mDataLoading are shared between the scroll listener and the list
 * request callbacks. Write actions use the comment at the adapter's current index and, on success,
 * update the adapter, the count text and the reply list popup. ReplyAddPopup and ReplyListPopup
 * are built with this instance.
 */
package com.pelretra.yuejianghu.module.video

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.kaopiz.kprogresshud.KProgressHUD
import com.pelretra.yuejianghu.BaseApplication
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.bean.CommentBean
import com.pelretra.yuejianghu.databinding.PopupVideoCommentListBinding
import com.pelretra.yuejianghu.helper.JsonHelper
import com.pelretra.yuejianghu.module.circle.blog.CommentAdapter
import com.pelretra.yuejianghu.module.client.login.LoginRegisterActivity
import com.pelretra.yuejianghu.module.video.bean.VideoBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.NetSubscriber
import com.pelretra.yuejianghu.network.PageModel
import com.pelretra.yuejianghu.network.SimpleResponse

import rxhttp.RxHttpPlugins

/**
 * onDismiss receives the current video when the window closes, and also right after a new comment
 * is posted, carrying the updated replyCount.
 */
class CommentListPopup(
    private val mContext: Context,
    private val onDismiss: (VideoBean) -> Unit
) {
    /**
     * Null until showPopup or showAddComment sets it. The network tasks dereference it with !!, so
     * they need it set first.
     */
    private var mVideo: VideoBean? = null
    private val mWindow = PopupWindow(mContext)
    /**
     * mPage is the page being requested. mTempPage holds the page before the request so onFail can
     * restore it. For example, after page 2 a scroll to the end sets mTempPage to 2 and mPage to
     * 3; if that fails, mPage goes back to 2 and the next scroll asks for 3 again.
     */
    var mPage = 1
    var mTempPage = 1
    /**
     * Once true, scrolling loads nothing more until a page-1 load recomputes it.
     */
    var mDataEnd = false
    /**
     * Set before each list request and cleared in onFinish, so a scroll that stops during a load
     * does not start a second request.
     */
    var mDataLoading = false
    private var mBinding: PopupVideoCommentListBinding
    private var mProgressBar: KProgressHUD? = null
    /**
     * Built with this instance. cancelNetWork passes the same object to RxHttpPlugins.cancelAll as
     * the tag.
     */
    var netSubscriber: NetSubscriber? = null
    private var mAddPop: ReplyAddPopup? = null
    private var mReplyPop: ReplyListPopup? = null
    private var mAdapter: CommentAdapter? = null

    init {
        netSubscriber = NetSubscriber(this)
        // A non-cancellable overlay that blocks input while a comment is added or removed or a
        // reply is added.
        mProgressBar = KProgressHUD.create(mContext).apply {
            setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            setCancellable(false)
            setAnimationSpeed(2)
            setAnimationSpeed(2)
            setDimAmount(0.5f)
        }
        mAddPop = ReplyAddPopup(mContext, this)
        mReplyPop = ReplyListPopup(mContext, this)
        mWindow.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            isFocusable = true
            animationStyle = R.style.PopupAnimation
            // Closes the HUD if a request is still running, so it does not stay over the screen
            // after the popup is gone.
            setOnDismissListener {
                if (mProgressBar!!.isShowing) {
                    mProgressBar!!.dismiss()
                }
                mVideo?.let { onDismiss(it) }
            }
        }
        val binding = PopupVideoCommentListBinding.inflate(LayoutInflater.from(mContext))
        binding.vBlank.setOnClickListener { mWindow.dismiss() }
        binding.ivClose.setOnClickListener { mWindow.dismiss() }
        binding.tvInput.setOnClickListener {
            // A user who is not logged in is sent to the login screen instead of the comment
            // input.
            if (BaseApplication.baseApplication.loginBean == null) {
                ActivityUtils.startActivity(LoginRegisterActivity::class.java)
            } else {
                mAddPop!!.addCommentShow()
            }
        }
        binding.rv.let {
            val manager = LinearLayoutManager(mContext)
            manager.orientation = LinearLayoutManager.VERTICAL
            it.layoutManager = manager
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // The check runs only when scrolling comes to rest with the last item visible,
                    // so one fling triggers at most one page request.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val lastVisibleItem = manager.findLastVisibleItemPosition()
                        if (lastVisibleItem == manager.itemCount - 1) {
                            if (mDataLoading) return
                            if (!mDataEnd) {
                                mTempPage = mPage
                                mPage += 1
                                mDataLoading = true
                                getCommentListTask()
                            }
                        }
                    }
                }
            })
            val adapter = CommentAdapter(mContext)
            mAdapter = adapter
            adapter.onOperateListener = object :
                CommentAdapter.OnCommentOperateListener {
                override fun goodAdd() {
                    addCommentGoodTask()
                }

                override fun goodRemove() {
                    removeCommentGoodTask()
                }

                override fun addNewReply() {
                    // The comment at the adapter's current index is the one the tapped action
                    // belongs to; its id and nickname become the reply target.
                    mAdapter!!.comments[mAdapter!!.current].let {
                        showAddReply(it.id, it.nickname)
                    }
                }

                override fun toReplyList() {
                    mReplyPop!!.showPopup(mAdapter!!.comments[mAdapter!!.current])
                }

                override fun removeThis() {
                    removeCommentTask()
                }
            }
            it.adapter = adapter
        }
        mBinding = binding
        mWindow.contentView = mBinding.root
    }

    fun cancelNetWork() {
        RxHttpPlugins.cancelAll(this)
    }

    fun showPopup(video: VideoBean) {
        // Same video: show again without reloading
        if (mVideo != null && mVideo!!.id == video.id) {
            mWindow.showAtLocation(mBinding.root, Gravity.NO_GRAVITY, 0, 0)
            return
        }
        // Drops requests still running for the previous video so their responses cannot fill the
        // new list.
        cancelNetWork()
        mPage = 1
        mAdapter?.clearData()
        mBinding.pBar.visibility = View.VISIBLE
        // Placeholder until the first page returns the real total.
        mBinding.tvCount.text = "0条评论"
        mVideo = video
        get1stPage()
        mWindow.showAtLocation(mBinding.root, Gravity.NO_GRAVITY, 0, 0)
    }

    fun showAddReply(commentId: Int, toNickname: String, replyId: String? = null, clientId: String? = null) {
        mAddPop!!.addReplyShow(commentId, toNickname, replyId, clientId)
    }

    fun showAddComment(video: VideoBean) {
        mVideo = video
        mAddPop!!.addCommentShow()
    }

    /**
     * Clearing mVideo while the window is visible would break the !! uses in callbacks that are
     * still running, hence the guard.
     */
    fun resetVideo() {
        //弹出层未显示才可重置
        if (!mWindow.isShowing) mVideo = null
    }

    /**
     * mTempPage takes the page before forcing 1, so a failed refresh puts mPage back where the
     * list was. From showPopup, mPage is already 1, so both become 1.
     */
    private fun get1stPage() {
        mTempPage = mPage
        mPage = 1
        mDataLoading = true
        getCommentListTask()
    }

    /**
     * Requests mPage for mVideo, which must be non-null.
     */
    internal fun getCommentListTask() {
        netSubscriber?.let {
            it.videoCommentList(mVideo!!.id, mPage, object :
                NetStateCallback<PageModel<CommentBean>> {
                override fun onStart() {
                    super.onStart()
                }

                override fun onSuccess(t: PageModel<CommentBean>) {
                    // The server total drives both the header text and the video's replyCount on
                    // every page, not only the first.
                    mBinding.tvCount.text = t.total.toString() + "条评论"
                    mVideo?.replyCount = t.total
                    val result = t.records
                    // Page 1 replaces the list, and the end is reached once the rows cover the
                    // total: with a total of 8 and 8 rows loaded, no further page is requested. A
                    // later page that comes back empty ends paging; otherwise it is appended.
                    if (mPage == 1) {
                        mAdapter!!.refreshData(result)
                        mDataEnd = mAdapter!!.itemCount >= t.total
                    } else {
                        if (result.isNullOrEmpty()) {
                            mDataEnd = true
                            ToastUtils.showShort("没有更多了")
                        } else mAdapter!!.addMoreData(result)
                    }
                }

                override fun onFail(e: Throwable) {
                    super.onFail(e)
                    // Rolls back the increment made by the scroll listener or get1stPage.
                    mPage = mTempPage
                }

                override fun onFinish() {
                    super.onFinish()
                    // Releases the guard set before the request and hides the list spinner.
                    mDataLoading = false
                    mBinding.pBar.visibility = View.INVISIBLE
                }
            })
        }
    }

    fun addCommentTask(content: String) {
        netSubscriber?.let {
            it.videoCommentAdd(mVideo!!.id, content, object :
                NetStateCallback<SimpleResponse> {
                override fun onFail(e: Throwable) {
                    super.onFail(e)
                }

                override fun onStart() {
                    super.onStart()
                    mProgressBar?.show()
                }

                // The local count is increased by one and sent to onDismiss at once, so the caller
                // can update its display without waiting for dismissal.
                override fun onSuccess(t: SimpleResponse) {
                    ToastUtils.showShort("发布成功")
                    mVideo?.let { video ->
                        video.replyCount = video.replyCount + 1
                        onDismiss(video)
                    }
                    mAddPop!!.clearEditFocus()
                    mAddPop!!.dismiss()
                    // The comment may have been posted through showAddComment while this window is
                    // hidden; the list is reloaded only if it is visible.
                    if (mWindow.isShowing) get1stPage()
                }

                override fun onFinish() {
                    super.onFinish()
                    mProgressBar?.dismiss()
                }
            })
        }
    }

    fun removeCommentTask() {
        netSubscriber?.let {
            // The id is read when the request is made, so it targets the comment at the current
            // index at that moment.
            it.videoCommentRemove(
                mAdapter!!.comments[mAdapter!!.current].id,
                object : NetStateCallback<SimpleResponse> {
                    override fun onFail(e: Throwable) {
                        super.onFail(e)
                    }

                    override fun onStart() {
                        super.onStart()
                        mProgressBar?.show()
                    }

                    override fun onSuccess(t: SimpleResponse) {
                        // The reply list popup is told as well, since it may be showing this
                        // comment.
                        mAdapter!!.removeCurrent()
                        mReplyPop!!.deleteComment()
                        // The count is parsed back from the header by removing its suffix and is
                        // lowered only if it is positive: "1条评论" gives 0, and "0条评论" stays 0. The
                        // result is copied into replyCount.
                        var count = mBinding.tvCount.text.toString()
                            .replace("条评论", "").toInt()
                        count -= if (count > 0) 1 else 0
                        mBinding.tvCount.text = "${count}条评论"
                        mVideo?.replyCount = count
                    }

                    override fun onFinish() {
                        super.onFinish()
                        mProgressBar?.dismiss()
                    }
                }
            )
        }
    }

    fun  addCommentGoodTask() {
        netSubscriber?.let {
            it.videoCommentGoodAdd(
                mAdapter!!.comments[mAdapter!!.current].id,
                object : NetStateCallback<SimpleResponse> {
                    override fun onFail(e: Throwable) {
                        super.onFail(e)
                    }

                    override fun onStart() {
                        super.onStart()
                    }

                    override fun onFinish() {
                        super.onFinish()
                    }

                    // The like is applied locally by setting isTop to 1 and adding one to topCount
                    // instead of reloading, and that row and the reply list detail are refreshed.
                    override fun onSuccess(t: SimpleResponse) {
                        mAdapter!!.comments[mAdapter!!.current].run {
                            isTop = 1
                            topCount += 1
                        }
                        mAdapter!!.notifyItemChanged(mAdapter!!.current)
                        mReplyPop!!.freshDetail(
                            mAdapter!!.comments[mAdapter!!.current]
                        )
                    }
                })
        }
    }

    fun removeCommentGoodTask() {
        // The server takes a JSON array of ids, so the single id is wrapped in a one-element array
        // before serializing.
        val ids = arrayOf(mAdapter!!.comments[mAdapter!!.current].id)
        netSubscriber?.let {
            it.videoCommentGoodRemove(
                JsonHelper.toJson(ids)!!,
                object : NetStateCallback<SimpleResponse> {
                    override fun onFail(e: Throwable) {
                        super.onFail(e)
                    }

                    override fun onStart() {
                        super.onStart()
                    }

                    override fun onFinish() {
                        super.onFinish()
                    }

                    // Reverses the local like state: isTop becomes 0 and topCount drops by one.
                    override fun onSuccess(t: SimpleResponse) {
                        mAdapter!!.comments[mAdapter!!.current].run {
                            isTop = 0
                            topCount -= 1
                        }
                        mAdapter!!.notifyItemChanged(mAdapter!!.current)
                        mReplyPop!!.freshDetail(
                            mAdapter!!.comments[mAdapter!!.current]
                        )
                    }
                })
        }
    }

    /**
     * replyId and clientId may be null and are passed on unchanged to videoReplyAdd.
     */
    fun addReplyTask(
        commentId: Int,
        content: String,
        replyId: String?,
        clientId: String?
    ) {
        netSubscriber?.let {
            it.videoReplyAdd(
                clientId,
                commentId,
                replyId,
                content,
                object : NetStateCallback<SimpleResponse> {
                    override fun onFail(e: Throwable) {
                        super.onFail(e)
                    }

                    override fun onStart() {
                        super.onStart()
                        mProgressBar?.show()
                    }

                    override fun onSuccess(t: SimpleResponse) {
                        ToastUtils.showShort("发布成功")
                        mAddPop!!.clearEditFocus()
                        mAddPop!!.dismiss()
                        // Both lists reload from page 1 so the new reply shows up in the comment
                        // list and in the reply list.
                        get1stPage()
                        mReplyPop!!.get1stPage()
                    }

                    override fun onFinish() {
                        super.onFinish()
                        mProgressBar?.dismiss()
                    }
                })
        }
    }
}
