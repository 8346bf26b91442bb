/* Stand-in for the Aliyun player SDK (com.aliyun.player.nativeclass.TrackInfo): one track of a source. */
package com.aliyun.player.nativeclass;

public class TrackInfo {
    private int mIndex;
    private int mVideoWidth;
    private int mVideoHeight;

    public int getIndex() {
        return mIndex;
    }

    public int getVideoWidth() {
        return mVideoWidth;
    }

    public int getVideoHeight() {
        return mVideoHeight;
    }
}
