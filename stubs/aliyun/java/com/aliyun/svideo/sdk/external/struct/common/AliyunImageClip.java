/* Stand-in for the Aliyun short-video SDK (com.aliyun.svideo.sdk.external.struct.common.AliyunImageClip):
   a picture shown for duration (ms). */
package com.aliyun.svideo.sdk.external.struct.common;

public class AliyunImageClip extends AliyunClip {
    private long mDuration;

    public long getDuration() {
        return mDuration;
    }

    public static class Builder {
        private final AliyunImageClip mClip = new AliyunImageClip();

        public Builder source(String source) {
            mClip.mSource = source;
            return this;
        }

        public Builder duration(int duration) {
            mClip.mDuration = duration;
            return this;
        }

        public AliyunImageClip build() {
            return mClip;
        }
    }
}
