/*
 * Shows one circle post, picked by the "id" intent extra. It loads the post through netSubscriber,
 * fills the header with author, text, pictures and an optional video, then pages the post's
 * comments into a RecyclerView backed by CommentAdapter. afterCreate builds the views and
 * listeners before requesting the post, and getBlogTask's success runs setDetail before
 * get1stPage, which the handlers that dereference mBlog or mAdapter depend on. The scroll
 * listener, get1stPage and getCommentListTask share the paging fields mPage, mTempPage,
 * mDataLoading and mDataEnd. Like, follow, comment and report actions each send one request and
 * patch local state on success.
 */
package com.pelretra.yuejianghu.module.circle.blog

import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.bean.CommentBean
import com.pelretra.yuejianghu.bean.ImageBean
import com.pelretra.yuejianghu.bean.ShareBean
import com.pelretra.yuejianghu.databinding.ActivityBlogDetailBinding
import com.pelretra.yuejianghu.databinding.ItemBlogDetailPicBinding
import com.pelretra.yuejianghu.helper.CommonHelper
import com.pelretra.yuejianghu.helper.EventEntity
import com.pelretra.yuejianghu.helper.EventType
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.helper.JsonHelper
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.client.login.LoginRegisterActivity
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel
import com.pelretra.yuejianghu.network.SimpleResponse
import com.pelretra.yuejianghu.view.SharePopup
import com.jalnevo.ali.player.JzStd
import com.jalnevo.ali.player.JzVd
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 详情
 */
class BlogDetailActivity : BaseActivity() {

    /**
     * Post id read from the intent in afterCreate; stays 0 if the extra is absent, and is sent
     * as-is to every post-level request (detail, comments, like, share, report).
     */
    private var mId: Int = 0
    /**
     * Assigned in getLayoutRoot, which the base class must call before afterCreate or any view
     * access, since the lateinit would otherwise throw.
     */
    private lateinit var mViewBinding: ActivityBlogDetailBinding

    // 点赞、关注、分享--------------------------------------
    private var mShareBean: ShareBean? = null
    /**
     * Built lazily on the first showShare call and reused afterwards, so its item listener is
     * attached only once.
     */
    private var mSharePop: SharePopup? = null

    // 评论的一些数据 ---------------------------------------
    private var mAdapter: CommentAdapter? = null
    /**
     * Null until getBlogTask succeeds; click handlers skip their action while it is null, and
     * setDetail, freshCount and the like/follow callbacks dereference it with !!.
     */
    internal var mBlog: BlogBean? = null
    /**
     * Set to true by the caller just before getCommentListTask and cleared in its onFinish, so the
     * scroll listener cannot stack a second page request on a running one.
     */
    internal var mDataLoading = false
    /**
     * True once the server has no more comments; checked only by the scroll listener, so a page-1
     * refresh can still run and recompute it.
     */
    internal var mDataEnd = false
    /**
     * Page number getCommentListTask requests; 1 means replace the list, anything higher means
     * append.
     */
    internal var mPage = 1
    /**
     * Page number saved before mPage changes, restored by getCommentListTask's onFail so a failed
     * request does not skip or lose a page.
     */
    internal var mTempPage = 1

    // 预览图片 --------------------------------------
    internal val mMedias = ArrayList<LocalMedia>()


    /**
     * Inflates the view binding and returns its root as the activity's content; every later
     * mViewBinding access depends on this having run.
     */
    override fun getLayoutRoot(): View {
        mViewBinding = ActivityBlogDetailBinding.inflate(layoutInflater)
        return mViewBinding.root
    }


    /**
     * Returns the title bar container as the only view handed to BaseActivity through this hook.
     */
    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.barTitle.flTitle)
    }


    /**
     * initView must run before getBlogTask because the detail callback goes straight into
     * get1stPage, which dereferences mAdapter with !!.
     */
    override fun afterCreate() {
        mId = intent.getIntExtra("id", 0)
        initView()
        getBlogTask()
        EventBus.getDefault().register(this)
    }

    /**
     * Stops any playing video when the screen leaves the foreground, including the fullscreen
     * player opened from the media list.
     */
    override fun onPause() {
        super.onPause()
        JzVd.releaseAllVideos()
    }


    /**
     * Unregisters from EventBus to match the register in afterCreate, then releases the share
     * SDK's hold on this activity before the base teardown.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        UMShareAPI.get(this).release()
        super.onDestroy()
    }


    /**
     * Lets the video player consume the back press first, for example when it is showing
     * fullscreen; only when it reports nothing handled does the activity close.
     */
    override fun onBackPressed() {
        if (JzStd.backPress()) {
            return
        }
        super.onBackPressed()
    }


    /**
     * Every result goes to the share SDK first, since share flows through third-party apps return
     * here; request code 1 comes from toReplyList, and RESULT_OK from that screen removes the
     * comment at the adapter's current position.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == 1) {
            mAdapter?.removeCurrent()
        }
    }


    /**
     * Delivered on the main thread, so both branches can touch views directly; registration lasts
     * from afterCreate to onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(entity: EventEntity) {
        when (entity.type) {
            EventType.BLOG_REPLY_ADD -> {
                // A new reply was posted elsewhere, so the comment list is reloaded from page 1
                // rather than patched locally.
                get1stPage()
            }
            EventType.LOGIN -> {
                // Does nothing until the blog has loaded; setDetail then sets the focus button's
                // visibility from the logged-in user.
                if (mBlog != null && getUser_2()?.id == mBlog!!.userId) {
                    mViewBinding.tvFocus.visibility = View.INVISIBLE
                }
            }
            else -> {}
        }
    }


    /**
     * Wires every click handler and the comment list; handlers that need the post check mBlog
     * themselves because they can fire before the detail request returns.
     */
    private fun initView() {

        mViewBinding.barTitle.apply {
            ivBack.setOnClickListener { finish() }
            tvTitle.text = "详情"
        }

        // Comment input opens the reply editor in mode 1 (a comment on the post, keyed by
        // blog_id); logged-out users are sent to login instead.
        mViewBinding.tvInput.setOnClickListener {
            if (noLogin()) {
                ActivityUtils.startActivity(LoginRegisterActivity::class.java)
            } else {
                val intent = Intent()
                intent.setClass(this@BlogDetailActivity, BlogReplyAddActivity::class.java)
                intent.putExtra("type", 1)
                intent.putExtra("blog_id", mId)
                startActivity(intent)
                overridePendingTransition(R.anim.push_bottom_in, 0)
            }
        }


        // Tapping the reply count calls setExpanded(false) on barLayout to collapse it.
        mViewBinding.llReply.setOnClickListener { mViewBinding.barLayout.setExpanded(false) }


        // Toggles the like from the post's current isLove flag (0 means not liked); taps before
        // the post has loaded do nothing.
        mViewBinding.llTop.setOnClickListener {
            if (noLogin()) {
                ActivityUtils.startActivity(LoginRegisterActivity::class.java)
            } else {
                if (mBlog != null) {
                    if (mBlog!!.isLove == 0) {
                        addBlogLoveTask()
                    } else {
                        removeBlogLoveTask()
                    }
                }
            }
        }


        // Share data is fetched once per screen: the first tap requests it and shows the popup on
        // success, later taps reuse the cached mShareBean.
        mViewBinding.llShare.setOnClickListener {
            if (mShareBean == null) {
                shareGetTask()
            } else {
                showShare()
            }
        }


        // Toggles follow from isFocus (0 means not following); setDetail hides this button when
        // the logged-in user wrote the post.
        mViewBinding.tvFocus.setOnClickListener {
            if (noLogin()) {
                ActivityUtils.startActivity(LoginRegisterActivity::class.java)
            } else {
                if (mBlog != null) {
                    if (mBlog!!.isFocus == 0) {
                        addFocusTask()
                    } else {
                        removeFocusTask()
                    }
                }
            }
        }


        // Report needs a logged-in user; the request itself carries only the post id.
        mViewBinding.tvReport.setOnClickListener {
            if (noLogin()) {
                ActivityUtils.startActivity(LoginRegisterActivity::class.java)
            } else {
                reportTask()
            }
        }


        // 评论列表逻辑
        val rv = mViewBinding.rv
        // Paging is driven by this manager's positions, so the listener below reads it rather than
        // asking the RecyclerView.
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        rv.layoutManager = manager
        // Loads the next page only when scrolling stops with the last item visible, not on every
        // scroll event.
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Example: with 10 items loaded, findLastVisibleItemPosition() == 9 ==
                    // itemCount - 1 triggers a load; an empty list gives -1 == -1 and also
                    // qualifies.
                    if (manager.findLastVisibleItemPosition() == manager.itemCount - 1) {
                        // 正在加载数据
                        if (mDataLoading) return
                        // 数据没有更多啦
                        if (mDataEnd) return
                        // 可加载下一页
                        mTempPage = mPage
                        // Example: mPage 2 becomes mTempPage 2 and mPage 3; if page 3 fails,
                        // onFail puts mPage back to 2 so the next scroll retries it.
                        mPage++
                        mDataLoading = true
                        // No network call is made when netSubscriber is null, and mDataLoading
                        // then stays true, blocking further scroll loads.
                        getCommentListTask()
                    }
                }
            }
        })
        // 适配器
        mAdapter = CommentAdapter(this)
        // Every callback below acts on mAdapter.current, so the adapter must set that index before
        // invoking one.
        mAdapter!!.onOperateListener = object : CommentAdapter.OnCommentOperateListener {
            override fun goodAdd() {
                // The good/remove/delete tasks also read current again when their response
                // arrives, so it must still point at the same comment then.
                addCommentGoodTask()
            }

            override fun goodRemove() {
                removeCommentGoodTask()
            }

            // Reply editor in mode 2 replies to a comment, identified by comment_id and shown
            // against to_nickname.
            override fun addNewReply() {
                val intent = Intent()
                intent.setClass(this@BlogDetailActivity, BlogReplyAddActivity::class.java)
                intent.putExtra("type", 2)
                intent.putExtra("comment_id", mAdapter!!.comments[mAdapter!!.current].id)
                intent.putExtra("to_nickname", mAdapter!!.comments[mAdapter!!.current].nickname)
                startActivity(intent)
                overridePendingTransition(R.anim.push_bottom_in, 0)
            }

            // Opened for a result with request code 1, which onActivityResult uses to drop the
            // comment when the reply list returns RESULT_OK.
            override fun toReplyList() {
                val intent = Intent()
                intent.setClass(this@BlogDetailActivity, BlogReplyListActivity::class.java)
                intent.putExtra("comment", mAdapter!!.comments[mAdapter!!.current])
                startActivityForResult(intent, 1)
            }

            override fun removeThis() {
                removeCommentTask()
            }
        }
        // Attached last, after the listener is set, so no adapter callback can fire without a
        // handler.
        rv.adapter = mAdapter
    }


    /**
     * Restarts paging at page 1 and keeps the old page in mTempPage, so a failed refresh leaves
     * the paging position where it was; it bypasses the mDataLoading and mDataEnd guards.
     */
    private fun get1stPage() {
        mTempPage = mPage
        mPage = 1
        mDataLoading = true
        getCommentListTask()
    }


    /**
     * Requires mBlog to be set; called only from getBlogTask's success, after the field is
     * assigned.
     */
    private fun setDetail() {
        // 头部
        val mBlog = this.mBlog!!
        // Falls back to the default avatar drawable when the avatar cannot be loaded.
        GlideEngine.loadRoundImage(this@BlogDetailActivity, mBlog.avatar, mViewBinding.ivAvatar, R.drawable.default_avatar)
        mViewBinding.tvNickname.text = mBlog.nickname
        mViewBinding.tvTime.text = mBlog.createTime
        mViewBinding.tvType.text = mBlog.typeName
        // 详情
        mViewBinding.tvContent.text = mBlog.summary
        // 关注
        if (mBlog.isFocus == 1) {
            mViewBinding.tvFocus.text = "已关注"
            mViewBinding.tvFocus.setBackgroundResource(R.drawable.blog_focus_y)
            mViewBinding.tvFocus.setTextColor(ContextCompat.getColor(this, R.color.txt_hint))
        } else {
            mViewBinding.tvFocus.text = "+关注"
            mViewBinding.tvFocus.setBackgroundResource(R.drawable.blog_focus_n)
            mViewBinding.tvFocus.setTextColor(ContextCompat.getColor(this, R.color.txt_red))
        }
        // ---> 若登录，为自己，则隐藏
        mViewBinding.tvFocus.visibility = if (getUser_2() != null && getUser_2()!!.id == mBlog.userId) View.INVISIBLE else View.VISIBLE


        /**
         * 若是图片则，加载到layout中，若是视频，加到头部
         */
        val list = ArrayList<ImageBean>()
        // A null image list is treated as no images.
        if (mBlog.detailImageList != null) {
            list.addAll(mBlog.detailImageList!!)
        }
        // The video, if any, goes first as a cover entry flagged as video, so the header shows it
        // before the pictures.
        if (!mBlog.aliVideoId.isNullOrBlank()) {
            list.add(0, ImageBean(mBlog.videoCover, true))
        }
        // Clears the header so rebuilding does not duplicate thumbnails.
        mViewBinding.layout.removeAllViews()
        if (list.isNotEmpty()) {
            mViewBinding.layout.visibility = View.VISIBLE
            for (i in list.indices) {
                val bean = list[i]
                if (!bean.isVideo)
                    // Only pictures go into mMedias, so the preview gallery never contains the
                    // video cover.
                    mMedias.add(LocalMedia(bean.url, 0, PictureMimeType.ofImage(), FileUtils.getFileExtension(bean.url)))
                val item = ItemBlogDetailPicBinding.inflate(layoutInflater)
                val holder = MediaHolder(item)
                GlideEngine.loadImage(this@BlogDetailActivity, bean.url, holder.ivPic)
                if (bean.isVideo)
                    holder.ivPlay.visibility = View.VISIBLE
                holder.ivPic.setOnClickListener {
                    if (bean.isVideo) {
                        // Plays the post's video id in the fullscreen player; onPause and
                        // onBackPressed manage this player.
                        JzStd.startFullscreen(this@BlogDetailActivity, JzStd::class.java, mBlog.aliVideoId, "")
                    } else {
                        // Converts the header position to an mMedias index: with a video at 0 and
                        // three pictures, tapping header item 2 opens preview index 1; without a
                        // video the index is used unchanged.
                        val pos = if (mBlog.aliVideoId.isNullOrBlank()) i else i - 1
                        PictureSelector.create(this@BlogDetailActivity).themeStyle(R.style.picture_white_style).openExternalPreview(pos, mMedias)
                    }
                }
                // Items are appended in list order, so header position i matches list index i used
                // above.
                mViewBinding.layout.addView(item.root)
            }
        }

        // 三个数量
        freshCount()
    }


    /**
     * Redraws reply, like and share counts and the like style from mBlog; the like tasks call it
     * after changing isLove and loveCount locally.
     */
    private fun freshCount() {
        val mBlog = this.mBlog!!
        // 评论，点赞、分享
        mViewBinding.tvReply.text = CommonHelper.convert2w(mBlog.replyCount.toString(), "万")
        mViewBinding.tvTop.text = CommonHelper.convert2w(mBlog.loveCount.toString(), "万")
        // isLove 1 draws the like count in red, any other value in black.
        if (mBlog.isLove == 1) {
            mViewBinding.ivTop.setImageResource(R.drawable.blog_good_y)
            mViewBinding.tvTop.setTextColor(ContextCompat.getColor(this, R.color.txt_red))
        } else {
            mViewBinding.ivTop.setImageResource(R.drawable.blog_good_y)
            mViewBinding.tvTop.setTextColor(ContextCompat.getColor(this, R.color.txt_black))
        }
        mViewBinding.tvShare.text = CommonHelper.convert2w(mBlog.shareCount.toString(), "万")
    }


    /**
     * 分享弹窗
     */
    private fun showShare() {
        // Created once; later calls only show the existing popup again.
        if (mSharePop == null) {
            mSharePop = SharePopup(this, false)
            mSharePop!!.onShareItemClickListener = object : SharePopup.OnShareItemClickListener {
                override fun onQQ() {
                    toShare(SHARE_MEDIA.QQ)
                }

                override fun onZone() {
                    toShare(SHARE_MEDIA.QZONE)
                }

                override fun onWX() {
                    toShare(SHARE_MEDIA.WEIXIN)
                }

                override fun onCircle() {
                    toShare(SHARE_MEDIA.WEIXIN_CIRCLE)
                }

                override fun onDownload() {

                }

            }
        }
        // Shown only after mShareBean is set, either cached or from shareGetTask, which toShare
        // relies on.
        mSharePop!!.showPopup()
    }


    /**
     * 分享
     */
    private fun toShare(platform: SHARE_MEDIA) {
        // Non-null here because the popup that calls this opens only after share data has loaded.
        val shareBean = mShareBean!!
        val web = UMWeb(shareBean.sharLink)
        web.title = shareBean.shareTitle
        web.description = shareBean.shareContent

        val sharImageUrl = shareBean.sharImageUrl
        // The thumbnail is optional; without an image URL the link is shared with title and
        // description only.
        if (sharImageUrl != null) {
            web.setThumb(UMImage(this, sharImageUrl))
        }

        // The share SDK reports back through this listener; only failure and cancel show a toast,
        // start and success are silent.
        ShareAction(this)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(object : UMShareListener {
                    override fun onStart(share_media: SHARE_MEDIA) {

                    }

                    override fun onResult(share_media: SHARE_MEDIA) {

                    }

                    override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
                        ToastUtils.showShort("分享失败")
                    }

                    override fun onCancel(share_media: SHARE_MEDIA) {
                        ToastUtils.showShort("取消分享")
                    }
                })
                .share()
    }


    /**
     * 获取詳情
     */
    private fun getBlogTask() {
        // Shows the progress bar for the request's duration; on failure the header stays empty,
        // mBlog stays null and the comment list is not loaded.
        netSubscriber?.blogGet(mId, object : NetStateCallback<BlogBean> {
            override fun onStart() {
                super.onStart()
                progressBar?.show()
            }

            override fun onSuccess(t: BlogBean) {
                mBlog = t
                setDetail()
                // Comments load only after the post succeeds, and always from page 1.
                get1stPage()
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


    /**
     * 获取評論列表
     */
    internal fun getCommentListTask() {
        // Requests mPage; the callback branches on mPage, so callers must set it before calling
        // and leave it unchanged until the request completes.
        netSubscriber?.blogCommentList(mId, mPage, object : NetStateCallback<PageModel<CommentBean>> {
            override fun onStart() {
                super.onStart()
            }

            override fun onSuccess(t: PageModel<CommentBean>) {
                val records = t.records
                // Page 1 replaces the list; the end is reached once the adapter holds at least
                // total items, e.g. total 8 with 8 returned ends paging, total 25 with 10 does
                // not.
                if (mPage == 1) {
                    mAdapter!!.refreshData(records)
                    mDataEnd = mAdapter!!.itemCount >= t.total
                } else {
                    // For later pages, only an empty or null page marks the end; a short non-empty
                    // page is appended and the next scroll asks again.
                    if (records.isNullOrEmpty()) {
                        mDataEnd = true
                        ToastUtils.showShort("没有更多了")
                    } else {
                        mAdapter!!.addMoreData(records)
                    }
                }

            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
                // Restores the page saved by the caller, undoing its increment or its reset to 1.
                mPage = mTempPage
            }

            override fun onFinish() {
                super.onFinish()
                // Releases the loading guard after both success and failure so the next scroll can
                // request again.
                mDataLoading = false
            }
        })
    }


    /**
     * 添加关注
     */
    private fun addFocusTask() {
        // Follows the post's author by userId; on success it updates isFocus and restyles the
        // button to the same look setDetail uses for 1.
        netSubscriber?.clientFocusAdd(mBlog!!.userId, object : NetStateCallback<SimpleResponse> {
            override fun onStart() {
                super.onStart()
            }

            override fun onSuccess(t: SimpleResponse) {
                mBlog!!.isFocus = 1
                mViewBinding.tvFocus.text = "已关注"
                mViewBinding.tvFocus.setBackgroundResource(R.drawable.blog_focus_y)
                mViewBinding.tvFocus.setTextColor(ContextCompat.getColor(this@BlogDetailActivity, R.color.txt_hint))
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
            }

            override fun onFinish() {
                super.onFinish()
            }
        })
    }


    /**
     * 解除关注
     */
    private fun removeFocusTask() {
        // Unfollow sends a JSON array holding the single author id, unlike follow, which sends the
        // bare id.
        val ids = arrayOf(mBlog!!.userId)
        netSubscriber?.clientFocusRemove(JsonHelper.toJson(ids)!!, object : NetStateCallback<SimpleResponse> {
            override fun onStart() {
                super.onStart()
            }

            override fun onSuccess(t: SimpleResponse) {
                mBlog!!.isFocus = 0
                mViewBinding.tvFocus.text = "+关注"
                mViewBinding.tvFocus.setBackgroundResource(R.drawable.blog_focus_n)
                mViewBinding.tvFocus.setTextColor(ContextCompat.getColor(this@BlogDetailActivity, R.color.txt_red))
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
            }

            override fun onFinish() {
                super.onFinish()
            }
        })
    }


    /**
     * 点赞
     */
    private fun addBlogLoveTask() {
        // The like count is adjusted locally by one instead of reloading the post, so it can drift
        // from the server's value.
        netSubscriber?.blogLikeAdd(mId, object : NetStateCallback<SimpleResponse> {
            override fun onStart() {
                super.onStart()
            }

            override fun onSuccess(t: SimpleResponse) {
                mBlog!!.isLove = 1
                mBlog!!.loveCount = mBlog!!.loveCount + 1
                freshCount()
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
            }

            override fun onFinish() {
                super.onFinish()
            }
        })
    }


    /**
     * 取消点赞
     */
    private fun removeBlogLoveTask() {
        val ids = arrayOf(mId)
        // Like removal takes a JSON array of post ids; here it holds just this post.
        netSubscriber?.blogLikeRemove(JsonHelper.toJson(ids)!!, object : NetStateCallback<SimpleResponse> {
            override fun onStart() {
                super.onStart()
            }

            override fun onSuccess(t: SimpleResponse) {
                mBlog!!.isLove = 0
                mBlog!!.loveCount = mBlog!!.loveCount - 1
                freshCount()
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
            }

            override fun onFinish() {
                super.onFinish()
            }
        })
    }


    /**
     * 点赞评论
     */
    private fun addCommentGoodTask() {
        // Likes the comment at adapter.current and bumps its count locally, then redraws only that
        // row.
        netSubscriber?.blogCommentGoodAdd(mAdapter!!.comments[mAdapter!!.current].id, object : NetStateCallback<SimpleResponse> {
            override fun onStart() {
                super.onStart()
            }

            override fun onSuccess(t: SimpleResponse) {
                mAdapter!!.comments[mAdapter!!.current].isTop = 1
                mAdapter!!.comments[mAdapter!!.current].topCount = mAdapter!!.comments[mAdapter!!.current].topCount + 1
                mAdapter!!.notifyItemChanged(mAdapter!!.current)
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
            }

            override fun onFinish() {
                super.onFinish()
            }
        })
    }


    /**
     * 取消点赞评论
     */
    private fun removeCommentGoodTask() {
        // Sends a one-element JSON array of the current comment's id and reverses the local flag
        // and count on success.
        val ids = arrayOf(mAdapter!!.comments[mAdapter!!.current].id)
        netSubscriber?.blogCommentGoodRemove(JsonHelper.toJson(ids)!!, object : NetStateCallback<SimpleResponse> {
            override fun onStart() {
                super.onStart()
            }

            override fun onSuccess(t: SimpleResponse) {
                mAdapter!!.comments[mAdapter!!.current].isTop = 0
                mAdapter!!.comments[mAdapter!!.current].topCount = mAdapter!!.comments[mAdapter!!.current].topCount - 1
                mAdapter!!.notifyItemChanged(mAdapter!!.current)
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
            }

            override fun onFinish() {
                super.onFinish()
            }
        })
    }


    /**
     * 删除评论
     */
    private fun removeCommentTask() {
        // Blocks with the progress bar during deletion; the row is removed from the adapter only
        // after the server confirms.
        netSubscriber?.blogCommentRemove(mAdapter!!.comments[mAdapter!!.current].id, object : NetStateCallback<SimpleResponse> {
            override fun onStart() {
                super.onStart()
                progressBar?.show()
            }

            override fun onSuccess(t: SimpleResponse) {
                mAdapter!!.removeCurrent()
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


    /**
     * 获取分享
     */
    private fun shareGetTask() {
        // Caches the share data and opens the popup on success; on failure nothing is cached, so
        // the next tap retries the request.
        netSubscriber?.blogShare(mId, object : NetStateCallback<ShareBean> {
            override fun onStart() {
                super.onStart()
            }

            override fun onSuccess(t: ShareBean) {
                mShareBean = t
                showShare()
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
            }

            override fun onFinish() {
                super.onFinish()
            }
        })
    }


    /**
     * 舉報
     */
    private fun reportTask() {
        // Success only shows a toast; no local state changes, so the user can report again.
        netSubscriber?.reportBlog(mId, object : NetStateCallback<SimpleResponse> {
            override fun onStart() {
                super.onStart()
            }

            override fun onSuccess(t: SimpleResponse) {
                ToastUtils.showShort("已举报")
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
            }

            override fun onFinish() {
                super.onFinish()
            }
        })
    }


    /**
     * Holds the two views of one inflated header media item; ivPlay is made visible only for the
     * video entry.
     */
    inner class MediaHolder(binding: ItemBlogDetailPicBinding) {
        val ivPic = binding.ivPic
        val ivPlay = binding.ivPlay

        init {
            // setRadius(5) is applied once when the holder is created, before setDetail loads any
            // image into it.
            ivPic.setRadius(5)
        }
    }
}
