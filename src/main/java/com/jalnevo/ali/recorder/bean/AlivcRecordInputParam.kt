/*
 * A mutable settings holder filled through its nested Builder. Each setter writes straight into
 * one instance and returns the builder for chaining. build hands back that same instance rather
 * than a copy, so later setter calls on the builder still change an object already returned. The
 * rendering mode can only be set through the builder and read through getmRenderingMode.
 */
package com.jalnevo.ali.recorder.bean

import com.aliyun.svideo.sdk.external.struct.common.VideoQuality
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs

/**
 * The recorder's settings; durations in ms.
 */
class AlivcRecordInputParam {
    /**
     * Any field the builder never sets stays at 0, false or null.
     */
    var resolutionMode = 0
    var ratioMode = 0
    var maxDuration = 0
    var minDuration = 0
    var frame = 0
    var gop = 0
    var videoQuality: VideoQuality? = null
    var videoCodec: VideoCodecs? = null
    var isUseFlip = false
    var isSvideoRace = false
    /**
     * Only Builder.setVideoRenderingMode writes this; as a nested class it can reach the outer
     * private field.
     */
    private var mRenderingMode: RenderingMode? = null

    fun getmRenderingMode(): RenderingMode? {
        return mRenderingMode
    }

    class Builder {
        private val mParam = AlivcRecordInputParam()

        fun setResolutionMode(resolutionMode: Int): Builder {
            mParam.resolutionMode = resolutionMode
            return this
        }

        fun setRatioMode(ratioMode: Int): Builder {
            mParam.ratioMode = ratioMode
            return this
        }

        fun setMaxDuration(maxDuration: Int): Builder {
            mParam.maxDuration = maxDuration
            return this
        }

        fun setMinDuration(minDuration: Int): Builder {
            mParam.minDuration = minDuration
            return this
        }

        fun setGop(gop: Int): Builder {
            mParam.gop = gop
            return this
        }

        fun setFrame(frame: Int): Builder {
            mParam.frame = frame
            return this
        }

        fun setVideoQuality(videoQuality: VideoQuality?): Builder {
            mParam.videoQuality = videoQuality
            return this
        }

        fun setVideoCodec(videoCodec: VideoCodecs?): Builder {
            mParam.videoCodec = videoCodec
            return this
        }

        fun setVideoRenderingMode(renderingMode: RenderingMode?): Builder {
            mParam.mRenderingMode = renderingMode
            return this
        }

        fun setIsUseFlip(isUseFlip: Boolean): Builder {
            mParam.isUseFlip = isUseFlip
            return this
        }

        fun setSvideoRace(svideoRace: Boolean): Builder {
            mParam.isSvideoRace = svideoRace
            return this
        }

        fun build(): AlivcRecordInputParam {
            return mParam
        }
    }
}
