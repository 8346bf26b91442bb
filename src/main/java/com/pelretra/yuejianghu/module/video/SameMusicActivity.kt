/*
 * Shows one music track and the videos that use it. It reads the track's id, name, cover, use
 * count and audio url from the launching intent. It fills a header where tapping the cover toggles
 * a preview, and the add button lets a logged-in user record a video with the track, using a local
 * copy if one exists and downloading first if not. Below, a three-column grid pages in videos for
 * the track. The scroll listener, get1stPage and the request callbacks share the paging fields
 * mPage, mTempPage, mDataLoading and mDataEnd.
 */
package com.pelretra.yuejianghu.module.video

import android.content.Context
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelretra.yuejianghu.MUSIC_PATH
import com.pelretra.yuejianghu.R
import com.pelretra.yuejianghu.databinding.ActivitySameMusicBinding
import com.pelretra.yuejianghu.helper.GlideEngine
import com.pelretra.yuejianghu.helper.VoicePlayer
import com.pelretra.yuejianghu.module.BaseActivity
import com.pelretra.yuejianghu.module.client.login.LoginRegisterActivity
import com.pelretra.yuejianghu.module.video.bean.VideoBean
import com.pelretra.yuejianghu.network.NetStateCallback
import com.pelretra.yuejianghu.network.PageModel

/**
 * 同款音乐
 */
class SameMusicActivity : BaseActivity() {

    private lateinit var mViewBinding: ActivitySameMusicBinding

    companion object {
        /**
         * Extra keys here must match the ones read in afterCreate; cover and url should be
         * non-null, because initView and the play and download paths assert them with !!.
         */
        fun jump(context: Context, id: Int, name: String?, cover: String?, count: Int, url: String?) {
            val intent = Intent().apply {
                setClass(context, SameMusicActivity::class.java)
                putExtra("id", id)
                putExtra("name", name)
                putExtra("cover", cover)
                putExtra("count", count)
                putExtra("url", url)
            }
            context.startActivity(intent)
        }
    }

    override fun getLayoutRoot(): View {
        mViewBinding = ActivitySameMusicBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.barTitle.flTitle)
    }

    override fun afterCreate() {
        // Missing int extras default to 0, so mId and mCount are never null after this, and
        // mId.toString() yields "0" when no id was passed.
        mId = intent.getIntExtra("id", 0)
        mName = intent.getStringExtra("name")
        mCover = intent.getStringExtra("cover")
        mCount = intent.getIntExtra("count", 0)
        mUrl = intent.getStringExtra("url")
        // initView must run first: it creates mAdapter, which the first page's success callback
        // dereferences.
        initView()
        get1stPage()
    }

    private var mId: Int? = null
    private var mName: String? = null
    private var mCover: String? = null
    private var mCount: Int? = null
    private var mUrl: String? = null

    override fun onPause() {
        super.onPause()
        // Resetting mPlaying keeps the cover toggle in step with the stopped player, so the next
        // tap starts playback again.
        stopPlay()
        mPlaying = false
    }

    private var mAdapter: ClientVideoAdapter? = null
    private var mPlaying = false
    private fun initView() {
        mViewBinding.barTitle.let {
            it.ivBack.setOnClickListener { finish() }
            it.tvTitle.text = ""
        }
        mViewBinding.ivCover.setRadius(10)
        GlideEngine.loadImage(this, mCover!!, mViewBinding.ivCover, R.drawable.default_image)
        mViewBinding.tvName.text = mName
        mViewBinding.tvCount.text = "${mCount}人使用"
        mViewBinding.ivCover.setOnClickListener {
            if (mPlaying) {
                stopPlay()
            } else {
                VoicePlayer.startPlay(mUrl!!)
                mViewBinding.ivPlay.setImageResource(R.drawable.media_list_pause)
            }
            // The flag flips after either branch; stopPlay also restores the play icon.
            mPlaying = !mPlaying
        }
        mViewBinding.ivAdd.setOnClickListener {
            if (noLogin()) {
                ActivityUtils.startActivity(LoginRegisterActivity::class.java)
            } else {
                val localPath = getLocalPath()
                // A local copy found by id is used directly; otherwise the file is downloaded and
                // recording starts on success.
                if (localPath.isNullOrBlank()) downloadTask() else toVideo(localPath)
            }
        }
        val manager = GridLayoutManager(this, 3).apply {
            orientation = GridLayoutManager.VERTICAL
        }
        mViewBinding.rv.also {
            it.layoutManager = manager
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // True only when the final adapter item is on screen, e.g. with 12 items
                        // the last visible position must be 11.
                        val lastPosition =
                            manager.findLastVisibleItemPosition() == manager.itemCount - 1
                        if (lastPosition) {
                            // Ignores the scroll while a request is in flight, and once mDataEnd
                            // is set no further pages are requested.
                            if (mDataLoading) return
                            // 当有数据时
                            if (!mDataEnd) {
                                // The current page is saved before advancing so onFail can roll
                                // back the increment.
                                mTempPage = mPage
                                mPage++
                                mDataLoading = true
                                getVideoListTask()
                            }
                        }
                    }
                }
            })
            // A tapped cell hands the player the loaded list, the tapped position, the current
            // page and the music id as a string, presumably so the player can keep paging the same
            // query.
            mAdapter = ClientVideoAdapter(this) { position ->
                Intent().apply {
                    setClass(this@SameMusicActivity, VideoPlayActivity::class.java)
                    putExtra("from", 2)
                    putParcelableArrayListExtra("videos", mAdapter!!.videos)
                    putExtra("index", position)
                    putExtra("page", mPage)
                    putExtra("music_id", mId.toString())
                    startActivity(this)
                }
            }.apply { it.adapter = this }
        }
    }

    private fun get1stPage() {
        mTempPage = mPage
        // Resetting to page 1 makes onSuccess replace the list rather than append to it.
        mPage = 1
        mDataLoading = true
        getVideoListTask()
    }

    private fun stopPlay() {
        VoicePlayer.stopPlay()
        mViewBinding.ivPlay.setImageResource(R.drawable.media_list_play)
    }

    private fun toVideo(musicPath: String?) {
        Intent().apply {
            setClass(this@SameMusicActivity, VideoRecordActivity::class.java)
            putExtra("from", 2)
            putExtra("music", musicPath)
            startActivity(this)
        }
    }

    private fun getLocalPath(): String? {
        val files = FileUtils.listFilesInDir(MUSIC_PATH)
        if (files.isEmpty()) return null
        for (file in files) {
            // Only the base name is compared, so any extension matches, e.g. 42.mp3 for id 42;
            // null is returned for an empty directory or no match.
            if (FileUtils.getFileNameNoExtension(file) == mId.toString()) return file.absolutePath
        }
        return null
    }

    internal var mDataLoading = false
    internal var mDataEnd = false
    internal var mPage = 1
    internal var mTempPage = 1

    /**
     * Requests page mPage of videos filtered by the music id, with the other filters passed as
     * null.
     */
    internal fun getVideoListTask() {
        netSubscriber?.let {
            it.videoList(
                null,
                mId.toString(),
                null,
                null,
                mPage,
                object : NetStateCallback<PageModel<VideoBean>> {
                    override fun onStart() {
                        super.onStart()
                    }

                    override fun onSuccess(t: PageModel<VideoBean>) {
                        val data = t.records
                        if (mPage == 1) { // refresh data
                            mAdapter!!.refreshData(data)
                            // On the first page, the end is reached once the loaded count meets
                            // the server total, e.g. total 9 with 9 records returned.
                            mDataEnd = mAdapter!!.itemCount >= t.total
                        } else { // add more data
                            // For later pages, the end is detected only when a page comes back
                            // empty, which costs one extra request after the last full page.
                            if (data.isNullOrEmpty()) {
                                mDataEnd = true
                                ToastUtils.showShort("没有更多了")
                            } else {
                                mAdapter!!.addMoreData(data)
                            }
                        }
                    }

                    override fun onFail(e: Throwable) {
                        super.onFail(e)
                        // Restores the page saved before the request, so the next scroll retries
                        // the same page.
                        mPage = mTempPage
                    }

                    // This runs after success or failure. It clears the loading flag so another
                    // page can be requested and hides the initial progress bar.
                    override fun onFinish() {
                        super.onFinish()
                        mViewBinding.pBar.visibility = View.GONE
                        mDataLoading = false
                    }
                })
        }
    }

    private fun downloadTask() {
        // The id is appended directly to MUSIC_PATH, so that path must end with a separator; the
        // id-based name is what getLocalPath matches later.
        val destPath = "$MUSIC_PATH$mId.mp3"
        netSubscriber?.download(mUrl!!, destPath, object : NetStateCallback<String> {
            override fun onStart() {
                super.onStart()
                progressBar?.show()
            }

            override fun onSuccess(t: String) {
                // The download result string is passed on as the music path for recording.
                toVideo(t)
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
}
