/*
 * A FrameLayout that shows a vertically paged list of short videos and plays the page in view
 * through one shared Aliyun list player and one movable surface layout. The host must call
 * attachActivity or attachFragment first, because init builds every lateinit part. refreshData and
 * addMoreData register each video with the player under a uid of aliVideoId followed by its list
 * index, and the pager listener calls startPlay, which moves the surface into the selected item
 * and moves the player to that uid. Item clicks run requests through the host's NetSubscriber,
 * then update the VideoBean and redraw the current item with the REFRESH_STATUS payload. The flags
 * mPause, mBackground, mBarShow and mCurrentState are shared between player callbacks and UI
 * handlers.
 */
package com.pelretra.yuejianghu.module.video.widget

import android.content.Context
import android.content.Intent
import android.graphics.SurfaceTexture
import android.media.MediaScannerConnection
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.aliyun.common.utils.StorageUtils
import com.aliyun.player.AliListPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.InfoCode
import com.aliyun.player.nativeclass.CacheConfig
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.pelretra.yuejianghu.BaseApplication
import com.pelretra.yuejianghu.DOWNLOAD_PATH
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.bean.ShareBean
import com.pelretra.yuejianghu.databinding.ViewVideoPagerBinding
import com.pelretra.yuejianghu.databinding.ViewVideoSurfaceBinding
import com.pelretra.yuejianghu.helper.BangsHelper
import com.pelretra.yuejianghu.helper.JsonHelper
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.BaseFragment
import com.pelretra.yuejianghu.module.buy.shop.ShopGoodsActivity
import com.pelretra.yuejianghu.module.buy.store.StoreItemActivity
import com.pelretra.yuejianghu.module.client.ClientCenterActivity
import com.pelretra.yuejianghu.module.client.bean.UserBean
import com.pelretra.yuejianghu.module.client.login.LoginRegisterActivity
import com.pelretra.yuejianghu.module.video.CommentListPopup
import com.pelretra.yuejianghu.module.video.SameMusicActivity
import com.pelretra.yuejianghu.module.video.VideoPagerAdapter
import com.pelretra.yuejianghu.module.video.bean.PresentBean
import com.pelretra.yuejianghu.module.video.bean.PresentGroupBean
import com.pelretra.yuejianghu.module.video.bean.VideoBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.NetSubscriber
import com.pelretra.yuejianghu.network.SimpleResponse
import com.pelretra.yuejianghu.view.SharePopup
import com.jalnevo.ali.player.PlayerUtil
import com.jalnevo.ali.svideo.base.widget.ProgressDialog
import java.io.File

/**
 * Has only a Context constructor and no AttributeSet constructor, so it is created in code and
 * then attached, not inflated from XML.
 */
class VideoPagerView(context: Context) : FrameLayout(context) {

    companion object {
        /**
         * Passed to setPreloadCount in initPlayer.
         */
        const val DEFAULT_PRELOAD_NUMBER = 2
    }

    /**
     * Set by init before initPlayer runs, so the list player is created with this value.
     */
    var tag: String? = null

    /**
     * Becomes true when addMoreData receives a null or empty page. While true, no further
     * onLoadMore is requested. refreshData resets it.
     */
    private var mEnd = false
    /**
     * Set just before onRefresh or onLoadMore is requested and cleared by refreshData or
     * addMoreData, so a second load is not asked for while one is pending.
     */
    private var mLoadingData = false
    /**
     * Its videos list must stay in the same order as the player's uid list, because startPlay
     * relies on moveToNext and moveToPrev following that order.
     */
    lateinit var adapter: VideoPagerAdapter
    /**
     * Comes from the attached host. While it is null, every network task below does nothing.
     */
    private var mNetWorker: NetSubscriber? = null

    private lateinit var mListPlayer: AliListPlayer
    private lateinit var mPagerBinding: ViewVideoPagerBinding
    private lateinit var mPlayerBinding: ViewVideoSurfaceBinding
    private lateinit var mLayoutManager: PagerLayoutManager
    private lateinit var mLoadingView: LoadingView
    private var mCommentPopup: CommentListPopup? = null
    private var mPresentGroup: PresentGroupBean? = null
    private var mPresentPopup: PresentPopup? = null
    private var mShortVideo: VideoBean? = null
    private var mShareBean: ShareBean? = null
    private var mSharePop: SharePopup? = null

    private var mActivity: BaseActivity? = null
    private var mFragment: BaseFragment? = null

    /**
     * Index of the page that is playing. startPlay compares a new position with it to choose the
     * player move, and the network callbacks redraw this index.
     */
    private var mCurrentPosition = 0
    /**
     * Page whose playback onPageRelease stopped, or -1 if none. It lets onPageSelected restart a
     * page that is selected again after being released.
     */
    private var mLastStopPosition = -1

    /**
     * Last state reported by the player. Seeking and progress updates run only when it is started
     * or paused.
     */
    private var mCurrentState = 0
    /**
     * Checked by the prepared listener, so a page that becomes prepared while the user has paused
     * does not start by itself.
     */
    private var mPause = false
    private var mBackground = false
    /**
     * True only after the current video is prepared with a duration above 30000. stopPlay clears
     * it, and onLoadingEnd shows the bar again only while it is set.
     */
    private var mBarShow = false

    /**
     * The activity is kept for sharing: toShare uses it when set, otherwise the fragment's
     * activity.
     */
    fun attachActivity(activity: BaseActivity, tag: String) {
        mActivity = activity
        mNetWorker = activity.netSubscriber

        init(tag)
    }

    fun attachFragment(fragment: BaseFragment, tag: String) {
        mFragment = fragment
        mNetWorker = fragment.netSubscriber

        init(tag)
    }

    /**
     * Coming back from the background always calls resumePlay, which clears mPause. So a video the
     * user paused before leaving starts playing again on return.
     */
    fun setOnBackground(isBackground: Boolean) {
        mBackground = isBackground
        if (isBackground) {
            pausePlay()
        } else {
            resumePlay()
        }
    }

    private var mProgressDialog: ProgressDialog? = null

    var onPlayerStateListener: OnPlayerStateListener? = null
    var onRefreshDataListener: OnRefreshDataListener? = null
    var onSvgaListener: OnSvgaListener? = null

    /**
     * Releases the native player and cancels the comment popup's requests. Both exist only once
     * init has run.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mListPlayer.release()
        mCommentPopup!!.cancelNetWork()
    }

    /**
     * Rebuilds the player list so each uid matches its adapter index. For example, aliVideoId
     * "abc" at index 3 is added as "abc3", the same form startPlay passes to moveTo.
     * mCurrentPosition is left unchanged here.
     */
    fun refreshData(data: MutableList<VideoBean>) {
        loadFinish()
        mLoadingView.cancel()
        mLoadingView.visibility = View.GONE
        mListPlayer.clear()
        data.forEachIndexed { index, listBean ->
            mListPlayer.addVid(listBean.aliVideoId, "${listBean.aliVideoId}$index")
        }
        mEnd = false
        mLoadingData = false
        adapter.refreshData(data)
    }

    /**
     * Clamps the start position into the list. Position 7 with 5 videos gives 4, and -2 gives 0.
     * An empty list leaves p at -1. mCurrentPosition is set before the refresh so the next
     * onInitComplete starts playback there.
     */
    fun refreshData(data: MutableList<VideoBean>, position: Int) {
        var p = position
        val size = data.size
        if (p < 0) p = 0
        if (size <= p) p = size - 1

        mCurrentPosition = p
        refreshData(data)
        mPagerBinding.rvVideo.scrollToPosition(p)
    }

    /**
     * Numbering of the new uids continues from the adapter's current size. With 10 videos already
     * loaded, three new ones get indices 10, 11 and 12. The size is therefore read before
     * adapter.addMoreData grows the list.
     */
    fun addMoreData(data: MutableList<VideoBean>?) {
        mLoadingData = false
        if (data.isNullOrEmpty()) {
            mEnd = true
            ToastUtils.showShort("没有更多了")
        } else {
            val position = adapter.videos.size
            data.forEachIndexed { index, listBean ->
                val listIndex = position + index
                mListPlayer.addVid(listBean.aliVideoId, "${listBean.aliVideoId}$listIndex")
            }
            adapter.addMoreData(data)
        }
        loadFinish()
    }

    fun loadFinish() {
        val srl = mPagerBinding.srl
        if (srl.isRefreshing) srl.isRefreshing = false
    }

    fun setSrlEnabled(enabled: Boolean) {
        mPagerBinding.srl.isEnabled = enabled
    }

    /**
     * Opens the add-comment view for the playing video. This needs a non-empty list and a valid
     * mCurrentPosition.
     */
    fun addCommentDirectly() {
        mCommentPopup!!.showAddComment(adapter.videos[mCurrentPosition])
    }

    /**
     * 初始化
     */
    private fun init(tag: String) {
        // The order matters. The player must exist before the pager listener can start it. The
        // loading bar is added after the pager is inflated, so it is drawn above the pager.
        // initAdapter attaches the adapter to the RecyclerView that initPagerView created.
        this.tag = tag
        initPlayer()
        initPagerView()
        initLoadingView()
        initAdapter()
        // After a comment change, the popup's reply count is copied into the video at
        // mCurrentPosition and that item is redrawn with the status payload.
        mCommentPopup = CommentListPopup(context) {
            adapter.videos[mCurrentPosition].replyCount = it.replyCount
            adapter.notifyItemChanged(mCurrentPosition, VideoPagerAdapter.REFRESH_STATUS)
        }
    }

    private fun initPlayer() {
        // Inflated without a parent. startPlay inserts its root into the selected item's
        // container, and stopPlay removes it again.
        mPlayerBinding = ViewVideoSurfaceBinding.inflate(LayoutInflater.from(context))
        // Each time the TextureView is attached, a new SurfaceTexture becomes available and is
        // wrapped in a Surface for the player. Returning true from onSurfaceTextureDestroyed lets
        // the TextureView release the old texture itself.
        mPlayerBinding.tvSurface.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
                mListPlayer.redraw()
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                return true
            }

            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                mListPlayer.setSurface(Surface(surface))
                mListPlayer.redraw()
            }
        }

        val bar = mPlayerBinding.bar
        val barLayoutParams = bar.layoutParams as FrameLayout.LayoutParams
        // The progress bar is raised by 50dp unless the layout form is FORM_MARGIN_TOP_BOTTOM.
        // initLoadingView applies the same rule.
        if (BangsHelper.videoLayoutForm != BangsHelper.FORM_MARGIN_TOP_BOTTOM)
            barLayoutParams.bottomMargin = SizeUtils.dp2px(50f)

        val player = this
        mPlayerBinding.bar.setOnProgressTouchListener(object : OnProgressTouchListener {
            override fun down() {
                // Paging is turned off while the finger is on the progress bar, so dragging the
                // bar does not swipe to another video.
                mLayoutManager.isScrollEnabled = false
            }

            override fun move(percent: Int) {
                mPlayerBinding.tvPercent.visibility = View.VISIBLE
                // percent runs from 0 to 100. With a duration of 60000 and percent 25, the label
                // shows the time for 15000 over the time for 60000.
                mPlayerBinding.tvPercent.text = "${PlayerUtil.stringForTime(
                    mListPlayer.duration * percent / 100)}/" +
                        PlayerUtil.stringForTime(mListPlayer.duration)
            }

            override fun up() {
                mPlayerBinding.tvPercent.visibility = View.GONE
                mLayoutManager.isScrollEnabled = true
                // The seek happens only on release, and only in a state where seeking applies.
                // While the finger is down, setPlayingProgress is skipped through bar.isTouching.
                if (mCurrentState == IPlayer.started || mCurrentState == IPlayer.paused) {
                    val seekTime = mListPlayer.duration * mPlayerBinding.bar.currentProgress / 100
                    player.mListPlayer.seekTo(seekTime)
                }
            }

        })

        // Created after the listeners above are defined. Those listeners read mListPlayer only
        // when they fire, which happens after startPlay has attached the surface.
        mListPlayer = AliPlayerFactory.createAliListPlayer(context, tag)
        // The config object is read, changed and written back, because changes to it apply only
        // once it is set again.
        val config = mListPlayer.config
        config.mClearFrameWhenStop = true
        config.mMaxBufferDuration = 50000
        config.mHighBufferDuration = 3000
        config.mStartBufferDuration = 500
        mListPlayer.config = config

        // Caches played video in a "Video" folder under the app cache directory, limited by the
        // duration and size values below.
        val mCacheConfig = CacheConfig()
        mCacheConfig.mEnable = true
        mCacheConfig.mMaxDurationS = 100
        mCacheConfig.mDir = StorageUtils.getCacheDirectory(context).absolutePath + File.separator + "Video" + File.separator
        mCacheConfig.mMaxSizeMB = 200
        mListPlayer.setCacheConfig(mCacheConfig)

        mListPlayer.enableLog(false)

        mListPlayer.setLoop(true)
        // Auto play is off, so the prepared listener decides when to start and can honour mPause
        // and mBackground.
        mListPlayer.setAutoPlay(false)

        mListPlayer.enableHardwareDecoder(true)
        mListPlayer.setPreloadCount(DEFAULT_PRELOAD_NUMBER)

        // Uses the first track that has a positive video size. If height divided by width is below
        // 16/9, the video is fitted. Otherwise it fills the view. For example, 1280x720 gives
        // 0.5625 and is fitted, while 1080x1920 gives exactly 16/9 and fills.
        mListPlayer.setOnPreparedListener {
            for (trackInfo in mListPlayer.mediaInfo.trackInfos) {
                if (trackInfo.videoWidth > 0 && trackInfo.videoHeight > 0) {
                    mListPlayer.selectTrack(trackInfo.index)

                    mListPlayer.scaleMode = if ((trackInfo.videoHeight.toFloat() / trackInfo.videoWidth
                                    < (16f / 9f)))
                        IPlayer.ScaleMode.SCALE_ASPECT_FIT
                    else
                        IPlayer.ScaleMode.SCALE_TO_FILL

                    break
                }
            }

            // The seek bar is shown only for videos longer than 30000 in the player's duration
            // units.
            if (mListPlayer.duration > 30000) {
                mBarShow = true
                mPlayerBinding.bar.visibility = View.VISIBLE
            }

            if (!mPause && !mBackground) mListPlayer.start()
        }

        mListPlayer.setOnRenderingStartListener {
            // The thumbnail is hidden once the first frame renders. The cast expects a bound
            // holder at mCurrentPosition.
            val itemHolder = mPagerBinding.rvVideo.findViewHolderForLayoutPosition(mCurrentPosition) as VideoPagerAdapter.ItemHolder
            itemHolder.ivThumb.visibility = View.GONE
        }

        mListPlayer.setOnLoadingStatusListener(object : IPlayer.OnLoadingStatusListener {
            override fun onLoadingEnd() {
                mLoadingView.cancel()
                mLoadingView.visibility = View.GONE
                if (mBarShow) mPlayerBinding.bar.visibility = View.VISIBLE
            }

            // While the video buffers, the seek bar is hidden and the thin loading bar animates.
            // onLoadingEnd restores the bar only if mBarShow is set.
            override fun onLoadingBegin() {
                mPlayerBinding.bar.visibility = View.GONE
                mLoadingView.visibility = View.VISIBLE
                mLoadingView.start()
            }

            override fun onLoadingProgress(percent: Int, kbps: Float) {}
        })

        mListPlayer.setOnErrorListener {
            ToastUtils.showShort(it.msg)
        }

        mListPlayer.setOnInfoListener {
            if (it.code == InfoCode.CurrentPosition) {
                // Progress reports move the bar only while it is visible and not being dragged.
                if (mBarShow && !mPlayerBinding.bar.isTouching) setPlayingProgress(it.extraValue)
            }
        }

        mListPlayer.setOnStateChangedListener {
            // The latest state is stored first, then play and pause are forwarded to the host
            // listener.
            mCurrentState = it
            when (it) {
                IPlayer.started -> {
                    onPlayerStateListener?.onPlay()
                }
                IPlayer.paused -> {
                    onPlayerStateListener?.onPause()
                }
            }
        }
    }

    private fun initPagerView() {
        // Inflated with this view as parent and attached right away.
        mPagerBinding = ViewVideoPagerBinding.inflate(LayoutInflater.from(context), this, true)
        mPagerBinding.srl.setColorSchemeResources(R.color.theme_pink)
        mPagerBinding.srl.setOnRefreshListener {
            // mLoadingData is set only when a listener exists to answer, so a missing listener
            // cannot block later loads.
            onRefreshDataListener?.apply {
                mLoadingData = true
                onRefresh()
            }
        }

        mPagerBinding.rvVideo.setHasFixedSize(true)
        mLayoutManager = PagerLayoutManager(context)
        mLayoutManager.isItemPrefetchEnabled = true
        mLayoutManager.onViewPagerListener = object : OnViewPagerListener {
            // Runs on the first layout of the pager. It takes the first visible page as current
            // when there is one, and asks for more data when fewer than 2 items remain from it.
            // For example, itemCount 5 and first position 4 gives 1, so a load starts. startPlay
            // then runs with no position change, so it uses moveTo by uid.
            override fun onInitComplete() {
                val firstPosition = mLayoutManager.findFirstVisibleItemPosition()
                if (firstPosition != -1) mCurrentPosition = firstPosition
                if ((adapter.itemCount - firstPosition) < 2 && !mLoadingData && !mEnd) {
                    mLoadingData = true
                    onRefreshDataListener?.onLoadMore()
                }

                startPlay(mCurrentPosition)

                mLastStopPosition = -1
            }

            override fun onPageRelease(isNext: Boolean, position: Int) {
                // Only releasing the playing page stops playback. That page is recorded so it can
                // restart if selected again, and its thumbnail is shown again to cover the
                // detached surface.
                if (mCurrentPosition == position) {
                    mLastStopPosition = position
                    stopPlay()
                    val holder = mPagerBinding.rvVideo.findViewHolderForLayoutPosition(position) as VideoPagerAdapter.ItemHolder
                    holder.ivThumb.visibility = View.VISIBLE
                }
            }

            override fun onPageSelected(position: Int, isNext: Boolean) {
                // Selecting the current page again does nothing, unless that page was just
                // released, for example after a swipe that snaps back.
                if (mCurrentPosition == position && mLastStopPosition != position) return
                if ((adapter.itemCount - position) < 2 && !mLoadingData && !mEnd) {
                    mLoadingData = true
                    onRefreshDataListener?.onLoadMore()
                }
                // The toast appears only on the last item after the list is known to be complete.
                if (adapter.itemCount == position + 1 && mEnd) {
                    ToastUtils.showShort("已经是最后一个视频了")
                }
                // startPlay runs before mCurrentPosition is updated, because it compares the new
                // position with the old one to pick moveToNext, moveToPrev or moveTo.
                startPlay(position)
                mCurrentPosition = position
            }

        }
        mPagerBinding.rvVideo.layoutManager = mLayoutManager
    }

    private fun initLoadingView() {
        mLoadingView = LoadingView(context)
        // A 2dp-high bar pinned to the bottom edge, over the pager.
        val loadingLayoutParam = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(2f))
        loadingLayoutParam.gravity = Gravity.BOTTOM
        if (BangsHelper.videoLayoutForm != BangsHelper.FORM_MARGIN_TOP_BOTTOM)
            loadingLayoutParam.bottomMargin = SizeUtils.dp2px(50f)
        addView(mLoadingView, loadingLayoutParam)
    }

    private fun initAdapter() {
        adapter = VideoPagerAdapter(context)
        adapter.onInfoItemClickListener = object : OnInfoItemClickListener {
            override fun clickFocus(video: VideoBean) {
                // Following requires login. Following yourself makes no request and only redraws
                // the item with the status payload.
                if (noLogin()) ActivityUtils.startActivity(LoginRegisterActivity::class.java)
                else {
                    // Following yourself makes no request. It only redraws the item with payload
                    // REFRESH_STATUS.
                    if (getUser()!!.id == video.userId) adapter.notifyItemChanged(mCurrentPosition, VideoPagerAdapter.REFRESH_STATUS)
                    else addClientFocusTask(video)
                }
            }

            override fun clickLike(video: VideoBean) {
                if (noLogin()) ActivityUtils.startActivity(LoginRegisterActivity::class.java)
                else {
                    // An isLove of 0 means the video is not liked, so the click adds a like. Any
                    // other value removes it.
                    if (video.isLove == 0) addVideoLikeTask(video)
                    else removeVideoLikeTask(video)
                }
            }

            override fun clickPresent(video: VideoBean) {
                if (noLogin()) ActivityUtils.startActivity(LoginRegisterActivity::class.java)
                else {
                    // The present list is fetched once and cached. Sending a present or recharging
                    // clears the cache, so the next click fetches it again.
                    if (mPresentGroup == null) getPresentListTask()
                    else showPresentPopup()
                }
            }

            // No login check is made for music. It opens the same-music page with the video's
            // music fields.
            override fun clickMusic(video: VideoBean) {
                SameMusicActivity.jump(context, video.musicId,
                        video.musicName, video.musicCover, video.musicUseCount, video.musicUrl)
            }

            override fun clickComment(video: VideoBean) {
                mCommentPopup!!.showPopup(video)
            }

            override fun clickShare(video: VideoBean) {
                if (noLogin()) ActivityUtils.startActivity(LoginRegisterActivity::class.java)
                else {
                    // Share data is fetched again when nothing is cached or the cached data
                    // belongs to another video. Otherwise the cached ShareBean is shown straight
                    // away.
                    if (mShortVideo == null || mShareBean == null || mShortVideo!!.id != video.id) {
                        mShortVideo = video
                        shareGetTask()
                    } else {
                        showShare()
                    }
                }
            }

            override fun clickShop(video: VideoBean) {
                // Opens the shop page with the video's shopId as the "id" extra. No login is
                // required.
                Intent().also { intent ->
                    intent.setClass(context, ShopGoodsActivity::class.java)
                    intent.putExtra("id", video.shopId)
                    context.startActivity(intent)
                }
            }

            override fun clickStore(video: VideoBean) {
                // Same as clickShop, but passes the storeId.
                Intent().also { intent ->
                    intent.setClass(context, StoreItemActivity::class.java)
                    intent.putExtra("id", video.storeId)
                    context.startActivity(intent)
                }
            }

            override fun clickAvatar(video: VideoBean) {
                // Opens the owner's profile for guests, or for a user who does not own the video.
                // Tapping your own avatar does nothing.
                if (noLogin() || getUser()!!.id != video.userId) {
                    Intent(context, ClientCenterActivity::class.java).also { intent ->
                        intent.putExtra("id", video.userId)
                        context.startActivity(intent)
                    }
                }
            }

            override fun clickRoot(video: VideoBean) {
                // A tap anywhere on the item toggles pause and resume.
                onPauseClick()
            }
        }
        mPagerBinding.rvVideo.adapter = adapter
    }

    /**
     * 开始播放
     */
    private fun startPlay(position: Int) {
        // Positions outside the adapter list are ignored, which includes the -1 from an empty
        // refresh.
        if (position < 0 || adapter.videos.size - 1 < position) return
        mPlayerBinding.ivPlay.visibility = View.GONE
        mPause = false
        // A view can have only one parent, so the shared surface root is detached from its
        // previous item before it is added to the new one.
        if (mPlayerBinding.root.parent is FrameLayout) (mPlayerBinding.root.parent as FrameLayout).removeView(mPlayerBinding.root)
        val itemHolder = mPagerBinding.rvVideo.findViewHolderForLayoutPosition(position) as VideoPagerAdapter.ItemHolder
        // Added at index 0, so it is drawn below the item's other children, such as the thumbnail
        // and the controls.
        itemHolder.flFather.addView(mPlayerBinding.root, 0)
        val stsInfo = BaseApplication.baseApplication.stsInfo
        // With mCurrentPosition 3, position 4 calls moveToNext and position 2 calls moveToPrev.
        // Any other distance, or the same position, moves to the uid built in the same way as
        // refreshData built it. The STS info is taken from the application.
        when (position - mCurrentPosition) {
            1 -> mListPlayer.moveToNext(stsInfo)
            -1 -> mListPlayer.moveToPrev(stsInfo)
            else -> mListPlayer.moveTo("${adapter.videos[position].aliVideoId}$position", stsInfo)
        }
    }

    /**
     * 停止播放
     */
    private fun stopPlay() {
        // Resets the seek bar, stops the player and removes the surface root. Removing the root
        // destroys its texture, and the surface is cleared here. When startPlay re-adds the root,
        // onSurfaceTextureAvailable supplies a new surface.
        mBarShow = false
        mPlayerBinding.bar.reset()
        mPlayerBinding.bar.visibility = View.GONE
        mListPlayer.stop()
        if (mPlayerBinding.root.parent is FrameLayout) (mPlayerBinding.root.parent as FrameLayout).removeView(mPlayerBinding.root)
        mListPlayer.setSurface(null)
    }

    private fun resumePlay() {
        // Clears the paused flag and hides the play icon before starting the player.
        mPause = false
        mPlayerBinding.ivPlay.visibility = View.GONE
        mListPlayer.start()
    }

    private fun pausePlay() {
        // The flag is set before pausing, so a prepare that finishes later will not start
        // playback.
        mPause = true
        mPlayerBinding.ivPlay.visibility = View.VISIBLE
        mListPlayer.pause()
    }

    private fun onPauseClick() {
        if (mPause) resumePlay()
        else pausePlay()
    }

    /**
     * 视频进度
     */
    private fun setPlayingProgress(current: Long) {
        // current 15000 with a duration of 60000 gives 25. A duration of 0 or 1 is replaced by 1
        // as the divisor, so the division cannot be by zero.
        if (mCurrentState != IPlayer.started && mCurrentState != IPlayer.paused) return
        val duration = mListPlayer.duration
        val percent = (current * 100 / if (duration > 1) duration else 1).toInt()
        mPlayerBinding.bar.currentProgress = percent
    }

    private fun noLogin(): Boolean {
        // Login is judged only by whether loginBean is present. getUser reads a separate field.
        return BaseApplication.baseApplication.loginBean == null
    }

    private fun getUser(): UserBean? {
        return BaseApplication.baseApplication.userBean
    }

    private fun showPresentPopup() {
        // Built on first use from the cached group and then reused. Recharge drops both the popup
        // and the group, so the next click fetches the list again and builds a new popup.
        if (mPresentPopup == null) {
            mPresentPopup = PresentPopup(context, mPresentGroup!!)
            mPresentPopup!!.onOperateListener = object : PresentPopup.OnPresentOperateListener {
                override fun send(present: PresentBean) {
                    sendPresentTask(present)
                }

                override fun recharge() {
                    mPresentGroup = null
                    mPresentPopup = null
                }
            }
        }

        mPresentPopup!!.show()
    }

    private fun showShare() {
        // The popup is created once and reused. Its callbacks read whatever mShareBean holds when
        // an item is tapped.
        if (mSharePop == null) {
            mSharePop = SharePopup(context, true)
            mSharePop!!.onShareItemClickListener = object : SharePopup.OnShareItemClickListener {
                override fun onQQ() {
                    toShare(SHARE_MEDIA.QQ)
                }

                override fun onWX() {
                    toShare(SHARE_MEDIA.WEIXIN)
                }

                override fun onZone() {
                    toShare(SHARE_MEDIA.QZONE)
                }

                override fun onCircle() {
                    toShare(SHARE_MEDIA.WEIXIN_CIRCLE)
                }

                override fun onDownload() {
                    // A download starts only when the share data has a non-blank file URL. The
                    // progress dialog is closed in downloadTask's onFinish.
                    if (mShareBean!!.fileUrl.isNullOrBlank()) {
                        ToastUtils.showShort("文件错误")
                    } else {
                        mProgressDialog = ProgressDialog(context)
                        mProgressDialog!!.setMax(100)
                        mProgressDialog!!.setCancelable(false)
                        mProgressDialog!!.show()
                        downloadTask()
                    }
                }
            }
        }
        mSharePop!!.showPopup()
    }

    private fun toShare(platform: SHARE_MEDIA) {
        // The thumbnail is attached only when the share data has an image URL.
        val web = UMWeb(mShareBean!!.sharLink)
        web.setTitle(mShareBean!!.shareTitle)
        web.setDescription(mShareBean!!.shareContent)
        if (mShareBean!!.sharImageUrl != null)
            web.setThumb(UMImage(context, mShareBean!!.sharImageUrl!!))
        // Uses the attached activity when there is one, otherwise the fragment's current activity.
        val activity = if (mActivity == null) mFragment!!.activity else mActivity!!
        val shareAction = ShareAction(activity)
        shareAction.setPlatform(platform).withMedia(web).setCallback(object : UMShareListener {
            override fun onResult(media: SHARE_MEDIA?) {}

            override fun onStart(media: SHARE_MEDIA?) {}

            override fun onCancel(media: SHARE_MEDIA?) {
                ToastUtils.showShort("取消分享")
            }

            override fun onError(media: SHARE_MEDIA?, t: Throwable?) {
                ToastUtils.showShort("分享失败")
            }
        }).share()
    }

    private fun addClientFocusTask(video: VideoBean) {
        // On success the author is marked as followed and the item at mCurrentPosition is redrawn.
        mNetWorker?.clientFocusAdd(video.userId, object : NetStateCallback<SimpleResponse> {
            override fun onSuccess(t: SimpleResponse) {
                video.isFocus = 1
                adapter.notifyItemChanged(mCurrentPosition, VideoPagerAdapter.REFRESH_STATUS)
            }
        })
    }

    private fun addVideoLikeTask(video: VideoBean) {
        // On success the like flag and count change locally, with no refetch.
        mNetWorker?.videoLikeAdd(video.id, object : NetStateCallback<SimpleResponse> {
            override fun onSuccess(t: SimpleResponse) {
                video.isLove = 1
                video.loveCount++
                adapter.notifyItemChanged(mCurrentPosition, VideoPagerAdapter.REFRESH_STATUS)
            }
        })
    }

    private fun removeVideoLikeTask(video: VideoBean) {
        // The removal request takes a JSON array of ids, here holding only this video's id.
        val array = arrayOf(video.id)
        mNetWorker?.videoLikeRemove(JsonHelper.toJson(array)!!, object : NetStateCallback<SimpleResponse> {
            override fun onSuccess(t: SimpleResponse) {
                video.isLove = 0
                video.loveCount--
                adapter.notifyItemChanged(mCurrentPosition, VideoPagerAdapter.REFRESH_STATUS)
            }
        })
    }

    private fun getPresentListTask() {
        // On success the group is cached and the popup opens.
        mNetWorker?.presentList(object : NetStateCallback<PresentGroupBean> {
            override fun onSuccess(t: PresentGroupBean) {
                mPresentGroup = t
                showPresentPopup()
            }
        })
    }

    private fun sendPresentTask(present: PresentBean) {
        // The video is captured when the request is sent, so the count goes to that bean even if
        // the page changes before the reply. The redraw still targets mCurrentPosition at reply
        // time.
        val video = adapter.videos[mCurrentPosition]
        mNetWorker?.videoPresentSend(video.id, present.id, 1, object : NetStateCallback<SimpleResponse> {
            override fun onSuccess(t: SimpleResponse) {
                // A successful send shows the present's animation through the host listener,
                // clears the cached list and popup, and adds one to the present count.
                onSvgaListener?.onShow(present)
                mPresentGroup = null
                mPresentPopup = null
                video.presentCount++
                adapter.notifyItemChanged(mCurrentPosition, VideoPagerAdapter.REFRESH_STATUS)
            }
        })
    }

    private fun shareGetTask() {
        // The fetched share data is stored for later clicks on the same video and shown right
        // away.
        mNetWorker?.videoShare(mShortVideo!!.id, object : NetStateCallback<ShareBean> {
            override fun onSuccess(t: ShareBean) {
                mShareBean = t
                showShare()
            }
        })
    }

    private fun downloadTask() {
        // The file name is the video id, an underscore, the current time in milliseconds and
        // ".mp4", for example 42_<millis>.mp4, so repeated downloads do not overwrite each other.
        val fileName = mShortVideo!!.id.toString() + "_" + System.currentTimeMillis() + ".mp4"
        val savePath = DOWNLOAD_PATH + fileName
        mNetWorker?.download(mShareBean!!.fileUrl!!, savePath, object : NetStateCallback<String> {
            override fun onStart() {
                super.onStart()
            }

            override fun onSuccess(t: String) {
                ToastUtils.showShort("保存在/YueJiangHu/Download/目录下")
                // The saved path passed back on success is scanned as video/mp4, so media apps can
                // list it.
                MediaScannerConnection.scanFile(context, arrayOf(t), arrayOf("video/mp4"), null)
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
                ToastUtils.showShort("下载失败")
            }

            override fun onFinish() {
                super.onFinish()
                // onFinish closes the dialog on both success and failure. The trailing lambda
                // passes download progress to the dialog, whose maximum is 100.
                mProgressDialog!!.cancel()
            }
        }) {
            mProgressDialog!!.setProgress(it)
        }
    }

}
