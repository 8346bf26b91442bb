package com.pelretra.yuejianghu.module.video

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.media.MediaMetadataRetriever
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.blankj.utilcode.util.ToastUtils
import com.jalnevo.ali.svideo.base.Constants
import com.pelretra.yuejianghu.databinding.ActivityVideoCoverBinding
import com.pelretra.yuejianghu.module.BaseActivity
import java.io.File
import java.io.FileOutputStream

/**
 * Picks a cover frame of the video at extra "video_path": a strip of frames to drag the indicator
 * over, the chosen frame shown large. Done saves it as thumbnail.jpg in the output dir and returns
 * its path as "thumbnail".
 */
class VideoCoverActivity : BaseActivity() {
    private lateinit var mViewBinding: ActivityVideoCoverBinding
    private val mRetriever = MediaMetadataRetriever()
    private var mDuration = 0L
    private var mFrame: Bitmap? = null

    override fun getLayoutRoot(): View {
        mViewBinding = ActivityVideoCoverBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun getViews2addMargin(): List<View> {
        return listOf(mViewBinding.barTitle.flTitle)
    }

    override fun afterCreate() {
        mViewBinding.barTitle.apply {
            ivBack.setOnClickListener { finish() }
            tvTitle.text = "选择封面"
            tvOption.visibility = View.VISIBLE
            tvOption.text = "完成"
            tvOption.setOnClickListener { saveCover() }
        }
        try {
            mRetriever.setDataSource(intent.getStringExtra("video_path"))
            mDuration = mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
        } catch (e: Exception) {
            ToastUtils.showShort("视频读取失败")
        }
        mViewBinding.tv.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                drawFrame()
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
                drawFrame()
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = true

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
        }
        // The strip is filled once it has a width; its first frame is the default cover.
        mViewBinding.llCover.post { initStrip() }
        mViewBinding.llCover.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
                val x = event.x.coerceIn(0f, (v.width - mViewBinding.ivIndicator.width).coerceAtLeast(0).toFloat())
                mViewBinding.ivIndicator.translationX = x
                val percent = if (v.width == 0) 0f else x / v.width
                pickFrame((mDuration * percent).toLong())
            }
            true
        }
    }

    override fun onDestroy() {
        mRetriever.release()
        super.onDestroy()
    }

    private fun initStrip() {
        val count = 8
        val params = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
        for (i in 0 until count) {
            val iv = ImageView(this)
            iv.scaleType = ImageView.ScaleType.CENTER_CROP
            iv.setImageBitmap(frameAt(mDuration * i / count))
            mViewBinding.llCover.addView(iv, params)
        }
        pickFrame(0)
    }

    /**
     * Time in ms; null when the video cannot be read.
     */
    private fun frameAt(time: Long): Bitmap? {
        return try {
            mRetriever.getFrameAtTime(time * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
        } catch (e: Exception) {
            null
        }
    }

    private fun pickFrame(time: Long) {
        frameAt(time)?.let {
            mFrame = it
            drawFrame()
        }
    }

    /**
     * Draws the chosen frame into the TextureView, fitted and centred on black.
     */
    private fun drawFrame() {
        val frame = mFrame ?: return
        if (!mViewBinding.tv.isAvailable) return
        val canvas = mViewBinding.tv.lockCanvas() ?: return
        canvas.drawColor(Color.BLACK)
        val scale = Math.min(canvas.width.toFloat() / frame.width, canvas.height.toFloat() / frame.height)
        val w = (frame.width * scale).toInt()
        val h = (frame.height * scale).toInt()
        val left = (canvas.width - w) / 2
        val top = (canvas.height - h) / 2
        canvas.drawBitmap(frame, null, Rect(left, top, left + w, top + h), null)
        mViewBinding.tv.unlockCanvasAndPost(canvas)
    }

    private fun saveCover() {
        val frame = mFrame
        if (frame == null) {
            ToastUtils.showShort("封面获取失败")
            return
        }
        val file = File(Constants.SDCardConstants.OUTPUT_PATH_DIR + "thumbnail.jpg")
        try {
            file.parentFile?.mkdirs()
            FileOutputStream(file).use { frame.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        } catch (e: Exception) {
            ToastUtils.showShort("封面保存失败")
            return
        }
        setResult(Activity.RESULT_OK, Intent().putExtra("thumbnail", file.absolutePath))
        finish()
    }
}
