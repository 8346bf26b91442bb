/*
 * Runs a bottom-sheet style input screen that posts either a comment on a blog or a reply to an
 * existing comment. afterCreate reads the intent extras into the fields according to type. The
 * send button then stores the trimmed text in mContent before calling addCommentTask or
 * addReplyTask, and both of those rely on these fields being set. On a successful send the screen
 * posts a BLOG_REPLY_ADD event over EventBus and closes one second later. Tapping the blank area
 * closes it at once, and every close slides it out through push_bottom_out.
 */
package com.pelretra.yuejianghu.module.circle.blog

import android.view.View

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivityBlogReplyAddBinding
import com.pelretra.yuejianghu.helper.EventEntity
import com.pelretra.yuejianghu.helper.EventType
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.SimpleResponse

import org.greenrobot.eventbus.EventBus

/**
 *
 *@description:底部弹窗

 */
class BlogReplyAddActivity : BaseActivity() {
    private lateinit var mViewBinding: ActivityBlogReplyAddBinding
    // 1 发布动态评论 2 回复评论
    private var mType: Int = 1
    /**
     * This is set only on the comment path, and mCommentId only on the reply path. getIntExtra
     * falls back to 0, so each one is non-null on its own path.
     */
    private var mBlogId: Int? = null
    private var mCommentId: Int? = null
    private var mClientId: String? = null
    private var mReplyId: String? = null
    private var mContent: String? = null

    override fun getLayoutRoot(): View {
        mViewBinding = ActivityBlogReplyAddBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun afterCreate() {
        // Any value other than 2, including a missing extra, takes the blog-comment path.
        mType = intent.getIntExtra("type", 1)
        if (mType == 2) {
            mCommentId = intent.getIntExtra("comment_id", 0)
            mReplyId = intent.getStringExtra("reply_id")
            mClientId = intent.getStringExtra("client_id")
            val nickname = intent.getStringExtra("to_nickname")
            mViewBinding.et.hint = "回复 $nickname"
        } else {
            mBlogId = intent.getIntExtra("blog_id", 0)
        }
        mViewBinding.vBlank.setOnClickListener(View.OnClickListener {
            KeyboardUtils.hideSoftInput(it)
            finish()
        })
        mViewBinding.tvAdd.setOnClickListener(View.OnClickListener {
            mContent = mViewBinding.et.text.toString().trim()
            // Blank or whitespace-only input sends nothing and leaves the keyboard open.
            if (mContent.isNullOrBlank()) {
                return@OnClickListener
            }
            KeyboardUtils.hideSoftInput(it)
            if (mType == 2) {
                addReplyTask()
            } else {
                addCommentTask()
            }

        })
        // This is queued on the edit text, so the keyboard is requested only after the view has
        // been set up rather than during afterCreate.
        mViewBinding.et.post {
            KeyboardUtils.showSoftInput(mViewBinding.et)
        }
    }


    override fun finish() {
        super.finish()
        // This is called after super.finish so the slide-out animation replaces the default exit
        // transition, with no enter animation for the screen underneath.
        overridePendingTransition(0, R.anim.push_bottom_out)
    }

    private fun addCommentTask() {
        // If netSubscriber is null, no request is made and the screen stays open without any
        // feedback.
        netSubscriber?.blogCommentAdd(
            mBlogId!!, mContent!!,
            object : NetStateCallback<SimpleResponse> {
                override fun onStart() {
                    super.onStart()
                    progressBar?.show()
                }

                override fun onSuccess(t: SimpleResponse) {
                    ToastUtils.showShort("发送成功")
                    EventBus.getDefault().post(EventEntity(EventType.BLOG_REPLY_ADD))
                    mViewBinding.et.postDelayed({
                        finish()
                    }, 1000)
                }

                override fun onFinish() {
                    super.onFinish()
                    progressBar?.dismiss()
                }

                // Failure only falls through to the callback's default handling, so the screen
                // stays open and the typed text is kept.
                override fun onFail(e: Throwable) {
                    super.onFail(e)
                }
            })
    }

    private fun addReplyTask() {
        netSubscriber?.blogReplyAdd(
            mClientId,
            mCommentId!!, mReplyId, mContent!!, object :
                NetStateCallback<SimpleResponse> {
                override fun onStart() {
                    super.onStart()
                    progressBar?.show()
                }

                override fun onSuccess(t: SimpleResponse) {
                    ToastUtils.showShort("发送成功")
                    EventBus.getDefault().post(EventEntity(EventType.BLOG_REPLY_ADD))
                    mViewBinding.et.postDelayed({
                        finish()
                    }, 1000)
                }

                override fun onFinish() {
                    super.onFinish()
                    progressBar?.dismiss()
                }

                override fun onFail(e: Throwable) {
                    super.onFail(e)
                }
            })
    }

}
