/* Stand-in for the Aliyun player SDK (com.aliyun.player.nativeclass.PlayerConfig): buffer settings. */
package com.aliyun.player.nativeclass;

public class PlayerConfig {
    public boolean mClearFrameWhenStop;
    public int mMaxBufferDuration;
    public int mHighBufferDuration;
    public int mStartBufferDuration;
}
