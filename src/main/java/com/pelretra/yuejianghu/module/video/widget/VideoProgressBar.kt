package com.pelretra.yuejianghu.module.video.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import com.pelretra.yuejianghu.databinding.ViewVideoProgressBinding

/**
 * Progress line under the video, 0 to 100. A touch on the strip shows the seek bar instead and
 * reports down, the percent under the finger while moving, and up.
 */
class VideoProgressBar : FrameLayout {
    private val mBinding = ViewVideoProgressBinding.inflate(LayoutInflater.from(context), this, true)
    private var mListener: OnProgressTouchListener? = null

    var isTouching = false
        private set

    var currentProgress: Int
        get() = mBinding.barProgress.progress
        set(value) {
            mBinding.barProgress.progress = value
            mBinding.barSeek.progress = value
        }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        mBinding.barProgress.max = 100
        mBinding.barSeek.max = 100
        mBinding.barSeek.visibility = View.INVISIBLE
        mBinding.vBlank.setOnTouchListener { v, event ->
            val percent = (event.x * 100 / Math.max(v.width, 1)).toInt().coerceIn(0, 100)
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    isTouching = true
                    mBinding.barSeek.visibility = View.VISIBLE
                    mBinding.barProgress.visibility = View.INVISIBLE
                    mListener?.down()
                }
                MotionEvent.ACTION_MOVE -> {
                    currentProgress = percent
                    mListener?.move(percent)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    isTouching = false
                    mBinding.barSeek.visibility = View.INVISIBLE
                    mBinding.barProgress.visibility = View.VISIBLE
                    mListener?.up()
                }
            }
            true
        }
    }

    fun setOnProgressTouchListener(listener: OnProgressTouchListener) {
        mListener = listener
    }

    fun reset() {
        currentProgress = 0
        isTouching = false
        mBinding.barSeek.visibility = View.INVISIBLE
        mBinding.barProgress.visibility = View.VISIBLE
    }
}
