/*
 * Shows one video comment with a paged list of its replies in a full-screen popup, and hands
 * network calls and comment-level actions to the CommentListPopup passed in. showPopup binds a
 * comment, fills the header through setDetail, shows the window and loads page 1. Scrolling to the
 * bottom loads later pages through getReplyListTask. mPage, mTempPage, mDataLoading and mDataEnd
 * hold the paging state, and a null mComment means no comment is bound. Reply actions raised by
 * the adapter act on the reply at its current position and patch the list locally once the request
 * succeeds.
 */
package com.pelretra.yuejianghu.module.video

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.BaseApplication
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.bean.CommentBean
import com.pelretra.yuejianghu.bean.ReplyBean
import com.pelretra.yuejianghu.databinding.PopupVideoReplyListBinding
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.helper.JsonHelper
import com.pelretra.yuejianghu.module.circle.blog.ReplyAdapter
import com.pelretra.yuejianghu.module.client.login.LoginRegisterActivity
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel
import com.pelretra.yuejianghu.network.SimpleResponse

class ReplyListPopup(private val mContext: Context, private val commentPop: CommentListPopup) {
    private val mWindow: PopupWindow = PopupWindow(mContext)
    private lateinit var mBinding: PopupVideoReplyListBinding
    /**
     * Null means nothing is bound, so the next showPopup does a full reload. deleteComment and the
     * hidden-window checks reset it to null.
     */
    private var mComment: CommentBean? = null
    private var mAdapter: ReplyAdapter? = null

    //当前页
    internal var mPage = 1

    //加载失败时恢复的页码
    internal var mTempPage = 1

    //是否数据加载完成
    internal var mDataEnd: Boolean = false

    //数据加载中
    internal var mDataLoading: Boolean = false

    init {
        mWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
        mWindow.height = ViewGroup.LayoutParams.MATCH_PARENT
        mWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mWindow.isFocusable = true
        mWindow.animationStyle = R.style.PopupAnimation

        val binding = PopupVideoReplyListBinding.inflate(LayoutInflater.from(mContext))
        // Dismissing keeps mComment, so reopening the same comment shows the loaded list again
        // without a new request.
        binding.vBlank.setOnClickListener { mWindow.dismiss() }
        binding.ivClose.setOnClickListener { mWindow.dismiss() }

        val vHeader = binding.vHeader
        vHeader.llGood.setOnClickListener {
            if (BaseApplication.baseApplication.loginBean == null)
                ActivityUtils.startActivity(LoginRegisterActivity::class.java)
            else
                if (mComment!!.isTop == 0)
                    commentPop.addCommentGoodTask()
                else
                    commentPop.removeCommentGoodTask()
        }
        vHeader.tvCount.setOnClickListener {
            if (BaseApplication.baseApplication.loginBean == null)
                ActivityUtils.startActivity(LoginRegisterActivity::class.java)
            else showAddReply(mComment!!.nickname)
        }

        // Only visible when isOwner == 1 (see setDetail).
        vHeader.tvRemove.setOnClickListener { commentPop.removeCommentTask() }

        val rv = binding.rv
        val manager = LinearLayoutManager(rv.context)
        manager.orientation = RecyclerView.VERTICAL
        rv.layoutManager = manager
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // More is loaded only when scrolling stops with the last item visible, no request
                // is running and the end has not been reached. mTempPage keeps the old page so
                // onFail can roll back. For example, on page 2 this sets mTempPage=2 and mPage=3,
                // and a failure restores 2.
                if (newState == RecyclerView.SCROLL_STATE_IDLE)
                    if (manager.findLastVisibleItemPosition() == manager.itemCount - 1)
                        if (mDataLoading)
                            return
                        else
                            if (!mDataEnd) {
                                mTempPage = mPage
                                mPage++
                                mDataLoading = true
                                getReplyListTask()
                            }
            }
        })
        mAdapter = ReplyAdapter(mContext)
        mAdapter!!.onOperateListener = object : ReplyAdapter.OnReplyOperateListener {
            override fun goodAdd() {
                addReplyGoodTask()
            }

            override fun goodRemove() {
                removeReplyGoodTask()
            }

            override fun addNewReply() {
                // All three values come from the reply at the adapter's current position, so the
                // new reply is addressed to that reply's author. The ids are passed as strings.
                showAddReply(mAdapter!!.replies[mAdapter!!.current].nickname
                        , mAdapter!!.replies[mAdapter!!.current].id.toString()
                        , mAdapter!!.replies[mAdapter!!.current].userId.toString())
            }

            override fun removeThis() {
                removeReplyTask()
            }
        }
        rv.adapter = mAdapter
        mBinding = binding
        mWindow.contentView = binding.root
    }

    fun showPopup(comment: CommentBean) {
        // Same comment id: only show the window again and keep the list, header and paging as they
        // are.
        if (mComment != null && mComment!!.id == comment.id) {
            mWindow.showAtLocation(mBinding.root, Gravity.NO_GRAVITY, 0, 0)
            return
        }
        commentPop.cancelNetWork()
        // mDataEnd is not reset here. The page-1 result in getReplyListTask recomputes it from the
        // total.
        mPage = 1
        mAdapter!!.clearData()
        mBinding.pBar.visibility = View.VISIBLE
        mBinding.tvTitle.text = "0条回复"
        mComment = comment
        setDetail()
        mWindow.showAtLocation(mBinding.root, Gravity.NO_GRAVITY, 0, 0)
        get1stPage()
    }

    fun deleteComment() {
        // Clearing mComment makes the next showPopup reload even if the id matches.
        if (mWindow.isShowing) mWindow.dismiss()
        mComment = null
    }

    fun get1stPage() {
        if (mComment == null) return
        // Once the window is hidden the binding is dropped, not refreshed, so a later showPopup
        // starts clean.
        if (!mWindow.isShowing) {
            mComment = null
            return
        }
        // Saving the old page first means a failed refresh puts mPage back to where paging was.
        mTempPage = mPage
        mPage = 1
        mDataLoading = true
        getReplyListTask()
    }

    fun freshDetail(comment: CommentBean) {
        if (mComment == null) return
        // Same guard as get1stPage: the header is updated only while this comment is on screen.
        if (!mWindow.isShowing) {
            mComment = null
            return
        }
        mComment = comment
        setDetail()
    }

    /**
     * Needs mComment to be set. Every caller sets or checks it first.
     */
    private fun setDetail() {
        val vHeader = mBinding.vHeader
        GlideEngine.loadRoundImage(mContext, mComment!!.avatar, vHeader.ivAvatar, R.drawable.default_avatar)
        vHeader.tvNickname.text = mComment!!.nickname
        vHeader.tvGood.text = mComment!!.topCount.toString()
        if (mComment!!.isTop == 1) {
            vHeader.ivGood.setImageResource(R.drawable.reply_good_y)
            vHeader.tvGood.setTextColor(ContextCompat.getColor(mContext, R.color.txt_red))
        } else {
            vHeader.ivGood.setImageResource(R.drawable.reply_good_n)
            vHeader.tvGood.setTextColor(ContextCompat.getColor(mContext, R.color.txt_hint))
        }
        vHeader.tvContent.text = mComment!!.content
        vHeader.tvTime.text = mComment!!.createTime
        // INVISIBLE, not GONE, so the header layout keeps its space for non-owners.
        vHeader.tvRemove.visibility = if (mComment!!.isOwner == 1) View.VISIBLE else View.INVISIBLE
    }

    private fun showAddReply(toNickname: String, replyId: String? = null, clientId: String? = null) {
        commentPop.showAddReply(mComment!!.id, toNickname, replyId, clientId)
    }

    //获取回复列表
    internal fun getReplyListTask() {
        // Page 1 replaces the list, and the end is reached when the loaded count is at least the
        // total (8 of 8 gives true). Later pages append, and the end is flagged only when a page
        // comes back empty, which also shows a "no more" toast.
        commentPop.netSubscriber?.videoReplyList(mComment!!.id, mPage, object : NetStateCallback<PageModel<ReplyBean>> {
            override fun onStart() {
                super.onStart()
            }

            override fun onSuccess(t: PageModel<ReplyBean>) {
                mBinding.tvTitle.text = "${t.total}条回复"
                val more = t.records
                if (mPage == 1) {
                    mAdapter!!.refreshData(more)
                    mDataEnd = mAdapter!!.itemCount >= t.total
                } else {
                    if (more.isNullOrEmpty()) {
                        mDataEnd = true
                        ToastUtils.showShort("没有更多了")
                    } else {
                        mAdapter!!.addMoreData(more)
                    }
                }
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
                // Undo the increment made before the request, so the same page is tried again on
                // the next scroll.
                mPage = mTempPage
            }

            override fun onFinish() {
                super.onFinish()
                // Releases the loading flag that gates the scroll listener, and hides the
                // first-load progress bar.
                mDataLoading = false
                mBinding.pBar.visibility = View.INVISIBLE
            }
        })
    }

    //移除回复
    private fun removeReplyTask() {
        // The reply count is not kept in a field. It is read back from the title text ("5条回复"
        // gives 5, then "4条回复") and never goes below 0.
        commentPop.netSubscriber?.videoReplyRemove(mAdapter!!.replies[mAdapter!!.current].id, object : NetStateCallback<SimpleResponse> {
            override fun onSuccess(t: SimpleResponse) {
                mAdapter?.removeCurrent()
                val num = mBinding.tvTitle.text.toString().replace("条回复", "").toInt()
                mBinding.tvTitle.text = "${if (num > 0) num - 1 else num}条回复"
            }
        })
    }

    //给回复点赞
    private fun addReplyGoodTask() {
        commentPop.netSubscriber?.videoReplyGoodAdd(mAdapter!!.replies[mAdapter!!.current].id, object : NetStateCallback<SimpleResponse> {
            override fun onSuccess(t: SimpleResponse) {
                // The local model is patched and only that row is redrawn, so the list is not
                // reloaded.
                mAdapter!!.replies[mAdapter!!.current].isTop = 1
                mAdapter!!.replies[mAdapter!!.current].topCount++
                mAdapter!!.notifyItemChanged(mAdapter!!.current)
            }
        })
    }

    //去除回复的点赞
    private fun removeReplyGoodTask() {
        // The removal endpoint takes a JSON array of ids, so the single current id is wrapped in a
        // one-element array. Adding a like passes the plain id instead.
        val ids = arrayOfNulls<Int?>(1)
        ids[0] = mAdapter!!.replies[mAdapter!!.current].id
        commentPop.netSubscriber?.videoReplyGoodRemove(JsonHelper.toJson(ids)!!, object : NetStateCallback<SimpleResponse> {
            override fun onSuccess(t: SimpleResponse) {
                mAdapter!!.replies[mAdapter!!.current].isTop = 0
                mAdapter!!.replies[mAdapter!!.current].topCount--
                mAdapter!!.notifyItemChanged(mAdapter!!.current)
            }
        })
    }
}
