/*
 * Carries the clip list and encoder settings into the editor, either built through the nested
 * Builder or rebuilt from a Parcel. generateVideoParam and generateMixVideoParam share one builder
 * of the encoding fields and differ only in the height they derive from outputWidth. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them, so adding or moving a
 * field means changing both together.
 */
package com.jalnevo.ali.editor.bean

import android.os.Parcel
import android.os.Parcelable
import com.aliyun.svideo.sdk.external.struct.common.AliyunVideoParam
import com.aliyun.svideo.sdk.external.struct.common.VideoDisplayMode
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs
import com.jalnevo.ali.media.MediaInfo

/**
 * What the editor is opened with: the clips and the output settings. resolutionMode 0..3 is 360p,
 * 480p, 540p, 720p wide; ratio 0 is 3:4, 1 is 1:1, 2 is 9:16 and 3 the clips' own; the clips are
 * not probed here, so 3 is taken as 9:16 too.
 */
class AlivcEditInputParam() : Parcelable {
    /**
     * These defaults stand whenever the Builder leaves a field unset: 30 fps, GOP 250, CRF 23, 720
     * wide at the original ratio.
     */
    var frameRate = 30
    var gop = 250
    var crf = 23
    var ratio = RATIO_MODE_ORIGINAL
    var resolutionMode = RESOLUTION_720P
    var scaleRate = 1.0f
    var scaleMode: VideoDisplayMode? = VideoDisplayMode.FILL
    var videoQuality: VideoQuality? = VideoQuality.SSD
    var videoCodec: VideoCodecs? = VideoCodecs.H264_HARDWARE
    var isHasTailAnimation = false
    var isHasWaterMark = false
    var isCanReplaceMusic = true
    var isMixRecorder = false
    var mediaInfos: ArrayList<MediaInfo> = ArrayList()

    /**
     * Reads must mirror writeToParcel field for field; one mismatch shifts every later value.
     */
    constructor(parcel: Parcel) : this() {
        frameRate = parcel.readInt()
        gop = parcel.readInt()
        crf = parcel.readInt()
        ratio = parcel.readInt()
        resolutionMode = parcel.readInt()
        scaleRate = parcel.readFloat()
        // The enums travel as Serializable, so a null written there reads back as null.
        scaleMode = parcel.readSerializable() as VideoDisplayMode?
        videoQuality = parcel.readSerializable() as VideoQuality?
        videoCodec = parcel.readSerializable() as VideoCodecs?
        isHasTailAnimation = parcel.readByte() != 0.toByte()
        // Booleans come back from single bytes, and any nonzero byte reads as true.
        isHasWaterMark = parcel.readByte() != 0.toByte()
        isCanReplaceMusic = parcel.readByte() != 0.toByte()
        isMixRecorder = parcel.readByte() != 0.toByte()
        // Appends into mediaInfos, which is still empty here because the primary constructor has
        // just created it.
        parcel.readTypedList(mediaInfos, MediaInfo.CREATOR)
    }

    /**
     * Output width from the resolution, height from the ratio: e.g. 720p at 9:16 gives 720x1280.
     */
    fun generateVideoParam(): AliyunVideoParam {
        // Integer division truncates: 480 wide at 9:16 gives 480 * 16 / 9 = 853, and 720 at 3:4
        // gives 960.
        val width = outputWidth()
        // Ratio 2, RATIO_MODE_ORIGINAL and any unknown value all fall to the 9:16 branch.
        val height = when (ratio) {
            RATIO_MODE_3_4 -> width * 4 / 3
            RATIO_MODE_1_1 -> width
            else -> width * 16 / 9
        }
        return videoParamBuilder().outputWidth(width).outputHeight(height).build()
    }

    /**
     * A mix recording holds two 9:16 halves side by side, so the output is 9:8.
     */
    fun generateMixVideoParam(): AliyunVideoParam {
        // 540 wide gives 480 high, and 480 wide gives 426 after truncation.
        val width = outputWidth()
        return videoParamBuilder().outputWidth(width).outputHeight(width * 8 / 9).build()
    }

    /**
     * Any mode outside 0..2, RESOLUTION_720P included, gives 720.
     */
    private fun outputWidth(): Int {
        return when (resolutionMode) {
            RESOLUTION_360P -> 360
            RESOLUTION_480P -> 480
            RESOLUTION_540P -> 540
            else -> 720
        }
    }

    /**
     * Sets every encoding field except the size, which each caller adds before build.
     */
    private fun videoParamBuilder(): AliyunVideoParam.Builder {
        return AliyunVideoParam.Builder()
            .frameRate(frameRate)
            .gop(gop)
            .crf(crf)
            .scaleRate(scaleRate)
            .scaleMode(scaleMode)
            .videoQuality(videoQuality)
            .videoCodec(videoCodec)
    }

    /**
     * This order is the layout the Parcel constructor reads back; booleans go out as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(frameRate)
        parcel.writeInt(gop)
        parcel.writeInt(crf)
        parcel.writeInt(ratio)
        parcel.writeInt(resolutionMode)
        parcel.writeFloat(scaleRate)
        parcel.writeSerializable(scaleMode)
        parcel.writeSerializable(videoQuality)
        parcel.writeSerializable(videoCodec)
        parcel.writeByte(if (isHasTailAnimation) 1 else 0)
        parcel.writeByte(if (isHasWaterMark) 1 else 0)
        parcel.writeByte(if (isCanReplaceMusic) 1 else 0)
        parcel.writeByte(if (isMixRecorder) 1 else 0)
        parcel.writeTypedList(mediaInfos)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Wraps one instance made up front; each setter writes straight into it and returns the
     * builder for chaining.
     */
    class Builder {
        private val mParam = AlivcEditInputParam()

        fun setFrameRate(frameRate: Int): Builder {
            mParam.frameRate = frameRate
            return this
        }

        fun setGop(gop: Int): Builder {
            mParam.gop = gop
            return this
        }

        fun setCrf(crf: Int): Builder {
            mParam.crf = crf
            return this
        }

        fun setRatio(ratio: Int): Builder {
            mParam.ratio = ratio
            return this
        }

        fun setResolutionMode(resolutionMode: Int): Builder {
            mParam.resolutionMode = resolutionMode
            return this
        }

        fun setScaleRate(scaleRate: Float): Builder {
            mParam.scaleRate = scaleRate
            return this
        }

        fun setScaleMode(scaleMode: VideoDisplayMode?): Builder {
            mParam.scaleMode = scaleMode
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

        fun setHasTailAnimation(hasTailAnimation: Boolean): Builder {
            mParam.isHasTailAnimation = hasTailAnimation
            return this
        }

        fun setHasWaterMark(hasWaterMark: Boolean): Builder {
            mParam.isHasWaterMark = hasWaterMark
            return this
        }

        fun setCanReplaceMusic(canReplaceMusic: Boolean): Builder {
            mParam.isCanReplaceMusic = canReplaceMusic
            return this
        }

        fun setIsMixRecorder(isMixRecorder: Boolean): Builder {
            mParam.isMixRecorder = isMixRecorder
            return this
        }

        /**
         * A null list is skipped, and repeated calls append, so clips keep the order they were
         * added in.
         */
        fun addMediaInfos(mediaInfos: List<MediaInfo>?): Builder {
            mediaInfos?.let { mParam.mediaInfos.addAll(it) }
            return this
        }

        /**
         * Returns the same instance every time, so a setter called after build still changes the
         * object already returned.
         */
        fun build(): AlivcEditInputParam {
            return mParam
        }
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcel uses to
     * rebuild it; the mode constants live here too.
     */
    companion object CREATOR : Parcelable.Creator<AlivcEditInputParam> {
        const val RESOLUTION_360P = 0
        const val RESOLUTION_480P = 1
        const val RESOLUTION_540P = 2
        const val RESOLUTION_720P = 3
        const val RATIO_MODE_3_4 = 0
        const val RATIO_MODE_1_1 = 1
        const val RATIO_MODE_ORIGINAL = 3

        override fun createFromParcel(parcel: Parcel): AlivcEditInputParam {
            return AlivcEditInputParam(parcel)
        }

        /**
         * Slots start as null, as Parcel expects for a typed array it fills.
         */
        override fun newArray(size: Int): Array<AlivcEditInputParam?> {
            return arrayOfNulls(size)
        }
    }
}
