/* Stand-in for the Aliyun short-video SDK (com.aliyun.svideo.sdk.external.struct.common.AliyunVideoClip):
   a video file cut from startTime to endTime (ms). */
package com.aliyun.svideo.sdk.external.struct.common;

public class AliyunVideoClip extends AliyunClip {
    private long mStartTime;
    private long mEndTime;

    public long getStartTime() {
        return mStartTime;
    }

    public long getEndTime() {
        return mEndTime;
    }

    public static class Builder {
        private final AliyunVideoClip mClip = new AliyunVideoClip();

        public Builder source(String source) {
            mClip.mSource = source;
            return this;
        }

        public Builder startTime(long startTime) {
            mClip.mStartTime = startTime;
            return this;
        }

        public Builder endTime(long endTime) {
            mClip.mEndTime = endTime;
            return this;
        }

        public AliyunVideoClip build() {
            return mClip;
        }
    }
}
