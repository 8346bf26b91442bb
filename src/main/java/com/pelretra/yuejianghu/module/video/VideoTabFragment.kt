/*
 * Hosts a paged short-video feed, shows an on-screen countdown while videos play, plays gift
 * animations and handles QR scans. Feed pages are fetched by getVideoListTask: refresh, load-more
 * and the recommend tab set mPage and keep the old value in mTempPage, so a failed request can
 * roll the page back. Player play and pause callbacks start and cancel a CountDownTimer, while
 * mMillis carries the remaining time across pauses. When the countdown ends, the server is told
 * playback is finished, and the user profile is then reloaded. A scan result comes back through
 * onActivityResult and goes to qrScanTask. The binding and EventBus subscription exist only
 * between view creation and onDestroyView.
 */
package com.pelretra.yuejianghu.module.video

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.zxing.integration.android.IntentIntegrator
import com.google.zxing.integration.android.IntentResult
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.pelretra.yuejianghu.BaseApplication
import com.pelretra.yuejianghu.bean.QrResultBean
import com.pelretra.yuejianghu.databinding.FragmentVideoTabBinding
import com.pelretra.yuejianghu.helper.BangsHelper
import com.pelretra.yuejianghu.helper.EventEntity
import com.pelretra.yuejianghu.helper.EventType
import com.pelretra.yuejianghu.module.BaseFragment
import com.pelretra.yuejianghu.module.client.ScanActivity
import com.pelretra.yuejianghu.module.client.ScanPayActivity
import com.pelretra.yuejianghu.module.client.bean.UserBean
import com.pelretra.yuejianghu.module.client.login.LoginRegisterActivity
import com.pelretra.yuejianghu.module.search.SearchHistoryActivity
import com.pelretra.yuejianghu.module.video.bean.PresentBean
import com.pelretra.yuejianghu.module.video.bean.VideoBean
import com.pelretra.yuejianghu.module.video.widget.OnPlayerStateListener
import com.pelretra.yuejianghu.module.video.widget.OnRefreshDataListener
import com.pelretra.yuejianghu.module.video.widget.OnSvgaListener
import com.pelretra.yuejianghu.module.video.widget.VideoPagerView
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel
import com.pelretra.yuejianghu.network.SimpleResponse
import com.pelretra.yuejianghu.view.ShortcutPopup
import java.net.MalformedURLException
import java.net.URL
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VideoTabFragment : BaseFragment() {

    companion object {
        /**
         * Attaches an empty arguments Bundle; nothing in this class reads arguments back.
         */
        fun newInstance(): VideoTabFragment {
            val fragment = VideoTabFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    /**
     * Set in getLayoutRoot and cleared in onDestroyView, so every !! use below assumes the view is
     * still alive.
     */
    var mViewBinding: FragmentVideoTabBinding? = null

    /** 视频view */
    private lateinit var mVideoView: VideoPagerView

    private var mShortcutPop: ShortcutPopup? = null
    /**
     * mPage is the page last requested and mTempPage the page before it. For example, on page 3 a
     * load-more sets mTempPage=3 and mPage=4; if that request fails, onFail puts mPage back to 3.
     */
    private var mPage = 1
    private var mTempPage = 1

    /**
     * Recreated on every resumeCountdown and discarded on pause, because a CountDownTimer cannot
     * be restarted with a new duration.
     */
    private var mCountDownTimer: CountDownTimer? = null
    //倒计时时长 ms
    private var mMillis: Long = 0
    //倒计时总时长 ms
    private var mTotal: Long = 0

    override fun getLayoutRoot(inflater: LayoutInflater, container: ViewGroup?): View {
        mViewBinding = FragmentVideoTabBinding.inflate(inflater, container, false)
        return mViewBinding!!.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding!!.rlTop)
    }

    override fun afterCreate() {
        // FORM_MARGIN_TOP drops the video below the status bar; FORM_MARGIN_TOP_BOTTOM also leaves
        // 50dp free at the bottom; any other form keeps the layout's own margins.
        val videoParams = mViewBinding!!.flVideo.layoutParams as RelativeLayout.LayoutParams
        when (BangsHelper.videoLayoutForm) {
            BangsHelper.FORM_MARGIN_TOP -> {
                videoParams.topMargin = BarUtils.getStatusBarHeight()
            }
            BangsHelper.FORM_MARGIN_TOP_BOTTOM -> {
                videoParams.topMargin = BarUtils.getStatusBarHeight()
                videoParams.bottomMargin = SizeUtils.dp2px(50F)
            }
            else -> {}
        }

        // initVideoView must run before getVideoListTask, because the request callbacks use the
        // lateinit mVideoView.
        initClick()
        initVideoView()
        getVideoListTask()

        // finishPlayTime is in seconds, so 30 becomes 30000 ms; mTotal keeps that full value as
        // the progress bar maximum while mMillis counts down. This line throws if systemParamBean
        // has not been loaded.
        mMillis = BaseApplication.baseApplication.systemParamBean!!.finishPlayTime * 1000L
        mTotal = mMillis

        //注册EventBus 订阅者
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        // Visibility changes while hidden are left to onHiddenChanged, so the two paths never
        // toggle the screen-on flag or background state twice.
        if (!isHidden) {
            BarUtils.setStatusBarLightMode(activity!!, false)
            mVideoView.setOnBackground(false)
            activity!!.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun onPause() {
        super.onPause()
        if (!isHidden) {
            mVideoView.setOnBackground(true)
            activity!!.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            activity!!.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            BarUtils.setStatusBarLightMode(activity!!, false)
            activity!!.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        // Passes the hidden flag straight through, so a hidden tab puts the player in background
        // mode.
        mVideoView.setOnBackground(hidden)
    }

    override fun onDestroyView() {
        //解绑EventBus 订阅者
        EventBus.getDefault().unregister(this)
        // After this the binding is null, so callbacks that can arrive later (network, SVGA
        // decode) reach it with safe calls.
        mViewBinding = null
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // parseActivityResult returns null for results that did not come from an IntentIntegrator
        // scan, so other activity results pass through untouched; a cancelled scan gives null
        // contents and shows the failure toast.
        val result: IntentResult? = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (result != null) {
            val code: String? = result.contents
            if (code == null || code.isBlank()) {
                ToastUtils.showShort("扫码失败")
            } else {
                qrScanTask(code)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(entity: EventEntity) {
        // On logout, the countdown is restored to the full configured duration and hidden, so a
        // later login starts the countdown again from the beginning.
        if (entity.type == EventType.LOGOUT) {
            mMillis = BaseApplication.baseApplication.systemParamBean!!.finishPlayTime * 1000L
            mTotal = mMillis
            mViewBinding!!.flCountdown.visibility = View.GONE
        }
    }

    private fun initClick() {
        mViewBinding!!.apply {
            tvFocus.setOnClickListener {
                // The focus list and the shortcut popup both require a logged-in user; otherwise
                // the login screen opens instead.
                if (noLogin()) {
                    ActivityUtils.startActivity(LoginRegisterActivity::class.java)
                } else {
                    ActivityUtils.startActivity(VideoFocusActivity::class.java)
                }
            }
            tvCity.setOnClickListener {
                ActivityUtils.startActivity(VideoMainActivity::class.java)
            }
            ivOption.setOnClickListener {
                if (noLogin()) {
                    ActivityUtils.startActivity(LoginRegisterActivity::class.java)
                } else {
                    showShortcut()
                }
            }
            ivSearch.setOnClickListener {
                SearchHistoryActivity.jump(context!!, SearchHistoryActivity.INDEX_VIDEO)
            }
            // Reloads page 1 through the same save-and-reset path as a pull-to-refresh.
            tvRecommend.setOnClickListener {
                mTempPage = mPage
                mPage = 1
                getVideoListTask()
            }
            tvLive.setOnClickListener {
                ToastUtils.showShort("暂未开通")
            }
            // The empty listener makes the animation view clickable, so taps on it are consumed
            // there instead of reaching the video beneath.
            ivSvga.setOnClickListener {  }
            ivSvga.setCallback(object : SVGACallback {
                // Hides the animation view once playback ends; onShow makes it visible again for
                // the next gift.
                override fun onFinished() {
                    ivSvga.visibility = View.GONE
                }

                override fun onPause() {
                }

                override fun onRepeat() {
                }

                override fun onStep(frame: Int, percentage: Double) {
                }
            })
        }
    }

    private fun initVideoView() {
        mVideoView = VideoPagerView(context!!)
        mVideoView.attachFragment(this, "recommend")
        mVideoView.onRefreshDataListener = object : OnRefreshDataListener {
            override fun onRefresh() {
                mTempPage = mPage
                mPage = 1
                getVideoListTask()
            }

            override fun onLoadMore() {
                mTempPage = mPage
                mPage += 1
                getVideoListTask()
            }
        }
        mVideoView.onPlayerStateListener = object : OnPlayerStateListener {
            override fun onPlay() {
                resumeCountdown()
            }

            override fun onPause() {
                pauseCountdown()
            }
        }
        mVideoView.onSvgaListener = object : OnSvgaListener {
            // The view is shown before decoding starts. Decoding finishes asynchronously, so the
            // callbacks may run after the view is gone and must check the binding. A decode error
            // or malformed URL hides the view again.
            override fun onShow(present: PresentBean) {
                mViewBinding!!.ivSvga.visibility = View.VISIBLE
                val parser = SVGAParser(mVideoView.context)
                try {
                    parser.decodeFromURL(URL(present.svga), object : SVGAParser.ParseCompletion {
                        override fun onComplete(videoItem: SVGAVideoEntity) {
                            val binding = mViewBinding ?: return
                            binding.ivSvga.setVideoItem(videoItem)
                            binding.ivSvga.startAnimation()
                        }

                        override fun onError() {
                            mViewBinding?.ivSvga?.visibility = View.GONE
                        }
                    })
                } catch (e: MalformedURLException) {
                    mViewBinding!!.ivSvga.visibility = View.GONE
                }
            }
        }
        // The pager fills flVideo, which is why the margins set in afterCreate decide the visible
        // video area.
        mViewBinding!!.flVideo.addView(mVideoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /**
     * The countdown runs only if videos are loaded, the user is logged in, the server has not
     * already recorded completion and some time is left. For example, with 30000 ms in total and a
     * pause after 12 s, mMillis is about 18000; the next play builds an 18000 ms timer, while the
     * bar maximum stays 30000.
     */
    private fun resumeCountdown() {
        if (mVideoView.adapter.videos.isEmpty()) {
            return
        }
        if (noLogin()) {
            return
        }
        if (BaseApplication.baseApplication.systemParamBean!!.isFinishPlay == 1) {
            return
        }
        if (mMillis <= 0) {
            return
        }
        mViewBinding!!.flCountdown.visibility = View.VISIBLE
        mViewBinding!!.roundBar.max = mTotal
        // Creating a timer only when none exists keeps repeated onPlay calls from starting
        // parallel timers.
        if (mCountDownTimer == null) {
            mCountDownTimer = object : CountDownTimer(mMillis, 1000) {
                override fun onFinish() {
                    // Zeroing mMillis makes every later resumeCountdown return early, so
                    // completion is reported only once per duration.
                    mMillis = 0
                    mViewBinding!!.flCountdown.visibility = View.GONE
                    countdownOverTask()
                }

                override fun onTick(millisUntilFinished: Long) {
                    mMillis = millisUntilFinished
                    // Integer division truncates, so 17999 ms displays as 17.
                    val time: Long = (millisUntilFinished / 1000)
                    mViewBinding!!.tvCountdown.text = "$time"
                    mViewBinding!!.roundBar.progress = mMillis
                }
            }
            mCountDownTimer!!.start()
        }
    }

    /**
     * Clearing the reference lets the next resume build a fresh timer from the saved mMillis.
     */
    private fun pauseCountdown() {
        mCountDownTimer?.cancel()
        mCountDownTimer = null
    }

    private fun showShortcut() {
        // The popup is built lazily and reused. Its action starts a scan from this fragment with
        // ScanActivity as the capture screen, so the result arrives in this fragment's
        // onActivityResult.
        if (mShortcutPop == null) {
            mShortcutPop = ShortcutPopup(context!!) {
                IntentIntegrator.forSupportFragment(this@VideoTabFragment).setCaptureActivity(ScanActivity::class.java).initiateScan()
            }
        }
        mShortcutPop!!.show(mViewBinding!!.ivOption)
    }

    private fun getVideoListTask() {
        netSubscriber?.videoRecommendList(mPage, object : NetStateCallback<PageModel<VideoBean>> {
            override fun onStart() {
                super.onStart()
            }

            override fun onSuccess(t: PageModel<VideoBean>) {
                // Page 1 replaces the feed and any later page is appended.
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
                // Runs whatever the outcome: it hides the initial loading bar and lets the pager
                // end its refresh or load-more state.
                mViewBinding?.bar?.visibility = View.GONE
                mVideoView.loadFinish()
            }
        })
    }

    private fun countdownOverTask() {
        netSubscriber?.finishPlay(object : NetStateCallback<SimpleResponse> {


            override fun onStart() {
                super.onStart()
            }

            override fun onFinish() {
                super.onFinish()
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
            }

            // Setting the local flag makes resumeCountdown stop at once, without waiting for the
            // system parameters to reload; the profile is re-fetched so the UI can reflect the
            // server's reward state.
            override fun onSuccess(t: SimpleResponse) {
                clientInfoTask()
                BaseApplication.baseApplication.systemParamBean!!.isFinishPlay = 1
            }
        })
    }

    private fun clientInfoTask() {
        netSubscriber?.userInfoGet(object : NetStateCallback<UserBean> {
            override fun onStart() {
                super.onStart()
            }

            override fun onFinish() {
                super.onFinish()
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
            }

            override fun onSuccess(t: UserBean) {
                // Replaces the application-wide user bean that other screens read.
                BaseApplication.baseApplication.userBean = t
            }
        })
    }

    private fun qrScanTask(content: String) {
        netSubscriber?.qrScan(content, object : NetStateCallback<QrResultBean> {
            override fun onStart() {
                super.onStart()
                // The progress dialog stays up from onStart until onFinish, so it spans the whole
                // scan lookup.
                progressBar?.show()
            }

            override fun onSuccess(t: QrResultBean) {
                // A result without a URL is treated as a payment code and handed to
                // ScanPayActivity under the "data" extra. Otherwise the URL opens in whichever app
                // handles ACTION_VIEW for it.
                if (t.url.isNullOrBlank()) {
                    val intent = Intent(context, ScanPayActivity::class.java)
                    intent.putExtra("data", t)
                    startActivity(intent)
                } else {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(t.url)
                    startActivity(intent)
                }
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
