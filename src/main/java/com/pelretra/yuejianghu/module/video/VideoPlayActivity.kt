/*
 * Shows a vertically paged list of videos passed in through the Intent, starting at a given index,
 * and reloads or extends that list from a server feed chosen by the "from" extra. VideoPagerView
 * drives paging through OnRefreshDataListener. Each callback moves mPage and calls
 * getVideoListTask, whose shared mCallback writes results back into the view. A page-1 result
 * replaces the list; any later page is appended. Gift animations requested by the view are decoded
 * from a URL into an overlay, which is hidden when it finishes or fails. Lifecycle hooks tell the
 * view when it is in the background, keep the screen on only while resumed, and pass results and
 * release to the share SDK.
 */
package com.pelretra.yuejianghu.module.video

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.umeng.socialize.UMShareAPI
import com.pelretra.yuejianghu.databinding.ActivityVideoPlayBinding
import com.pelretra.yuejianghu.helper.BangsHelper
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.video.bean.PresentBean
import com.pelretra.yuejianghu.module.video.bean.VideoBean
import com.pelretra.yuejianghu.module.video.widget.OnRefreshDataListener
import com.pelretra.yuejianghu.module.video.widget.OnSvgaListener
import com.pelretra.yuejianghu.module.video.widget.VideoPagerView
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel
import java.net.MalformedURLException
import java.net.URL

/**
 * 播放视频列表：评论、礼物动画、分享
 */
class VideoPlayActivity : BaseActivity() {

    private lateinit var mViewBinding: ActivityVideoPlayBinding
    private lateinit var mVideoView: VideoPagerView

    /**
     * Filled from the "videos" extra and dereferenced with !! in afterCreate, so the launching
     * Intent must carry this list.
     */
    private var mVideos: ArrayList<VideoBean>? = null

    private var mFrom = 0  //1-个人中心>我的视频 2-首页>搜索 3-首页>会所详情 4-个人中心>收藏视频 5-个人中心>关注的用户视频 6-个人中心>查看的视频
    private var mIndex = 0
    private var mPage = 1
    /**
     * Holds the page number from before the latest request so onFail can roll mPage back. Example:
     * with mPage 3, load-more sets mTempPage 3 and mPage 4. On failure mPage returns to 3, so the
     * next load-more asks for page 4 again.
     */
    private var mTempPage = 1
    private var mType: String? = null  //搜索用
    private var mKeyword: String? = null  //搜索用
    private var mCity: String? = null  //搜索用
    private var mMusicId: String? = null  //搜索用
    private var mClientId: Int? = null  //会所详情里的小视频

    /**
     * Shared by every source in getVideoListTask. It reads mPage when the result arrives to choose
     * between replacing and appending.
     */
    private val mCallback = object : NetStateCallback<PageModel<VideoBean>> {

        override fun onStart() {
            super.onStart()
        }

        override fun onSuccess(t: PageModel<VideoBean>) {
            // Page 1 is only requested by onRefresh, so those records replace the whole list
            // instead of extending it.
            if (mPage == 1) {
                mVideoView.refreshData(t.records)
            } else {
                mVideoView.addMoreData(t.records)
            }
        }

        override fun onFail(e: Throwable) {
            super.onFail(e)
            mPage = mTempPage
        }

        override fun onFinish() {
            super.onFinish()
            // Lets the view end its refresh or load-more indicator once the request is over.
            mVideoView.loadFinish()
        }
    }

    override fun getLayoutRoot(): View {
        mViewBinding = ActivityVideoPlayBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.ivBack)
    }

    override fun afterCreate() {
        statusBarTextWhite = true //视频界面状态栏文字颜色重置为白色
        val layoutParams: RelativeLayout.LayoutParams
                = mViewBinding.flVideo.layoutParams as RelativeLayout.LayoutParams
        // Any other layout form leaves both margins as inflated.
        when (BangsHelper.videoLayoutForm) {
            BangsHelper.FORM_MARGIN_TOP -> {
                layoutParams.topMargin = BarUtils.getStatusBarHeight()
            }
            BangsHelper.FORM_MARGIN_TOP_BOTTOM -> {
                layoutParams.topMargin = BarUtils.getStatusBarHeight()
                layoutParams.bottomMargin = SizeUtils.dp2px(50f)
            }
        }
        // Defaults to 0 when absent. Only sources 2 and 3 read extra keys below.
        mFrom = intent.getIntExtra("from", 0)
        if (mFrom == 2) {
            mType = intent.getStringExtra("type")
            mKeyword = intent.getStringExtra("keyword")
            mCity = intent.getStringExtra("city")
            mMusicId = intent.getStringExtra("music_id")
        } else if (mFrom == 3) {
            // getIntExtra falls back to 0, so mClientId is never null for source 3, which the !!
            // in getVideoListTask relies on.
            mClientId = intent.getIntExtra("client_id", 0)
        }
        mIndex = intent.getIntExtra("index", 0)
        // The page the passed list came from, so load-more continues from the next page.
        mPage = intent.getIntExtra("page", 1)
        mTempPage = mPage
        mVideos = intent.getParcelableArrayListExtra<VideoBean>("videos")
        mVideoView = VideoPagerView(this).apply {
            attachActivity(this@VideoPlayActivity, "list")
            onRefreshDataListener = object : OnRefreshDataListener {
                override fun onRefresh() {
                    // Saved before mPage changes so a failed request can restore it.
                    mTempPage = mPage
                    mPage = 1
                    getVideoListTask()
                }

                override fun onLoadMore() {
                    mTempPage = mPage
                    ++mPage
                    getVideoListTask()
                }
            }
            onSvgaListener = object : OnSvgaListener {
                override fun onShow(present: PresentBean) {
                    mViewBinding.ivSvga.visibility = View.VISIBLE
                    val parser = SVGAParser(this@VideoPlayActivity)
                    try {
                        // The URL constructor throws MalformedURLException for a malformed gift
                        // address, which hides the overlay below.
                        parser.decodeFromURL(URL(present.svga), object : SVGAParser.ParseCompletion {
                            override fun onComplete(videoItem: SVGAVideoEntity) {
                                mViewBinding.ivSvga.setVideoItem(videoItem)
                                mViewBinding.ivSvga.startAnimation()
                            }
                            override fun onError() {
                                mViewBinding.ivSvga.visibility = View.GONE
                            }
                        })
                    } catch (e: MalformedURLException) {
                        mViewBinding.ivSvga.visibility = View.GONE
                    }
                }
            }
        }
        mViewBinding.flVideo.addView(mVideoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        mVideoView.refreshData(mVideos!!, mIndex)
        // Source 0 has no server feed, so pull-to-refresh is switched off.
        if (mFrom == 0) {
            mVideoView.setSrlEnabled(false)
        }
        mViewBinding.ivBack.setOnClickListener { finish() }
        mViewBinding.tvComment.setOnClickListener { mVideoView.addCommentDirectly() }

        // An empty listener still makes the overlay clickable, so taps on a playing animation are
        // consumed.
        mViewBinding.ivSvga.setOnClickListener {}
        mViewBinding.ivSvga.setCallback(object : SVGACallback {
            override fun onStep(frame: Int, percentage: Double) {}
            override fun onRepeat() {}
            override fun onPause() {}
            override fun onFinished() {
                mViewBinding.ivSvga.visibility = View.GONE
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Keeps the view's foreground state in step with the activity, mirrored in onPause.
        mVideoView.setOnBackground(false)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onPause() {
        super.onPause()
        mVideoView.setOnBackground(true)
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onDestroy() {
        // Lets the share SDK free what it holds for this activity before it is destroyed.
        UMShareAPI.get(this).release()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results so share flows launched from this screen receive their outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 拉取视频列表
     */
    private fun getVideoListTask() {
        when(mFrom) {
            1 -> { //我的视频
                // If netSubscriber is null, no request is sent and mCallback never runs.
                netSubscriber?.myVideoList(mPage, mCallback)
            }
            2 -> { //搜索
                netSubscriber?.videoList(mCity, mMusicId, mKeyword, mType, mPage, mCallback)
            }
            3 -> { //会所详情里会所视频
                netSubscriber?.clientVideoList(mClientId!!, mPage, mCallback)
            }
            4 -> { //收藏的视频
                netSubscriber?.collectVideoList(mPage, mCallback)
            }
            5 -> { //关注人的视频
                netSubscriber?.videoFocusList(mPage, mCallback)
            }
            6 -> { //看过的视频
                netSubscriber?.videoViewList(mPage, mCallback)
            }
            else -> {
                // A source with no feed hands the view null, so a load-more still gets an answer.
                mVideoView.addMoreData(null)
            }
        }
    }
}
