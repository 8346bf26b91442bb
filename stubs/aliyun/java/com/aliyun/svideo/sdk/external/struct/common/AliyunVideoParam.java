/* Stand-in for the Aliyun short-video SDK (com.aliyun.svideo.sdk.external.struct.common.AliyunVideoParam):
   the output settings of an edit project. */
package com.aliyun.svideo.sdk.external.struct.common;

import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;

public class AliyunVideoParam {
    private int mFrameRate;
    private int mGop;
    private int mCrf;
    private float mScaleRate;
    private int mOutputWidth;
    private int mOutputHeight;
    private VideoQuality mVideoQuality;
    private VideoCodecs mVideoCodec;
    private VideoDisplayMode mScaleMode;

    public int getFrameRate() {
        return mFrameRate;
    }

    public int getGop() {
        return mGop;
    }

    public int getCrf() {
        return mCrf;
    }

    public float getScaleRate() {
        return mScaleRate;
    }

    public int getOutputWidth() {
        return mOutputWidth;
    }

    public int getOutputHeight() {
        return mOutputHeight;
    }

    public VideoQuality getVideoQuality() {
        return mVideoQuality;
    }

    public VideoCodecs getVideoCodec() {
        return mVideoCodec;
    }

    public VideoDisplayMode getScaleMode() {
        return mScaleMode;
    }

    public static class Builder {
        private final AliyunVideoParam mParam = new AliyunVideoParam();

        public Builder frameRate(int frameRate) {
            mParam.mFrameRate = frameRate;
            return this;
        }

        public Builder gop(int gop) {
            mParam.mGop = gop;
            return this;
        }

        public Builder crf(int crf) {
            mParam.mCrf = crf;
            return this;
        }

        public Builder scaleRate(float scaleRate) {
            mParam.mScaleRate = scaleRate;
            return this;
        }

        public Builder outputWidth(int outputWidth) {
            mParam.mOutputWidth = outputWidth;
            return this;
        }

        public Builder outputHeight(int outputHeight) {
            mParam.mOutputHeight = outputHeight;
            return this;
        }

        public Builder videoQuality(VideoQuality videoQuality) {
            mParam.mVideoQuality = videoQuality;
            return this;
        }

        public Builder videoCodec(VideoCodecs videoCodec) {
            mParam.mVideoCodec = videoCodec;
            return this;
        }

        public Builder scaleMode(VideoDisplayMode scaleMode) {
            mParam.mScaleMode = scaleMode;
            return this;
        }

        public AliyunVideoParam build() {
            return mParam;
        }
    }
}
