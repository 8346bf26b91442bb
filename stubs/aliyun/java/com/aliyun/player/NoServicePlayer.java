/* Stand-in for the Aliyun player engine (native decoder plus the VOD play-info service, neither of
   which can run here). Preparing a source or moving to a vid reports, on the main thread, the
   error state and an error, as the real player does when the VOD service cannot be reached. Nothing
   is ever prepared, so the prepared, rendering, info, completion, seek and loading listeners are
   never called. */
package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.StsInfo;
import com.aliyun.player.source.VidSts;
import java.util.ArrayList;
import java.util.List;

class NoServicePlayer implements AliListPlayer {
    static final String ERROR_MSG = "The video service is not reachable";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<String> mUids = new ArrayList<>();
    private int mIndex = -1;
    private boolean mLoop;
    private boolean mAutoPlay;
    private ScaleMode mScaleMode = ScaleMode.SCALE_ASPECT_FIT;
    private PlayerConfig mConfig = new PlayerConfig();
    private OnErrorListener mOnErrorListener;
    private OnStateChangedListener mOnStateChangedListener;

    private void reportError() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnStateChangedListener != null) {
                    mOnStateChangedListener.onStateChanged(error);
                }
                if (mOnErrorListener != null) {
                    ErrorInfo info = new ErrorInfo();
                    info.setMsg(ERROR_MSG);
                    mOnErrorListener.onError(info);
                }
            }
        });
    }

    @Override
    public void setDataSource(VidSts source) {
    }

    @Override
    public void prepare() {
        reportError();
    }

    @Override
    public void addVid(String vid, String uid) {
        mUids.add(uid);
    }

    @Override
    public void clear() {
        mUids.clear();
        mIndex = -1;
    }

    @Override
    public void setPreloadCount(int count) {
    }

    @Override
    public boolean moveToNext(StsInfo stsInfo) {
        if (mIndex + 1 >= mUids.size()) return false;
        mIndex++;
        reportError();
        return true;
    }

    @Override
    public boolean moveToPrev(StsInfo stsInfo) {
        if (mIndex - 1 < 0) return false;
        mIndex--;
        reportError();
        return true;
    }

    @Override
    public boolean moveTo(String uid, StsInfo stsInfo) {
        int index = mUids.indexOf(uid);
        if (index < 0) return false;
        mIndex = index;
        reportError();
        return true;
    }

    @Override
    public void start() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void stop() {
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void reset() {
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void release() {
        mHandler.removeCallbacksAndMessages(null);
        mOnErrorListener = null;
        mOnStateChangedListener = null;
    }

    @Override
    public void redraw() {
    }

    @Override
    public void seekTo(long position) {
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void setLoop(boolean loop) {
        mLoop = loop;
    }

    @Override
    public boolean isLoop() {
        return mLoop;
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
    }

    @Override
    public boolean isAutoPlay() {
        return mAutoPlay;
    }

    @Override
    public void setScaleMode(ScaleMode scaleMode) {
        mScaleMode = scaleMode;
    }

    @Override
    public ScaleMode getScaleMode() {
        return mScaleMode;
    }

    @Override
    public MediaInfo getMediaInfo() {
        return null;
    }

    @Override
    public void selectTrack(int index) {
    }

    @Override
    public PlayerConfig getConfig() {
        return mConfig;
    }

    @Override
    public void setConfig(PlayerConfig config) {
        mConfig = config;
    }

    @Override
    public void setCacheConfig(CacheConfig cacheConfig) {
    }

    @Override
    public void enableLog(boolean enable) {
    }

    @Override
    public void enableHardwareDecoder(boolean enable) {
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener l) {
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener l) {
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) {
    }

    @Override
    public void setOnErrorListener(OnErrorListener l) {
        mOnErrorListener = l;
    }

    @Override
    public void setOnRenderingStartListener(OnRenderingStartListener l) {
    }

    @Override
    public void setOnInfoListener(OnInfoListener l) {
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
    }

    @Override
    public void setOnStateChangedListener(OnStateChangedListener l) {
        mOnStateChangedListener = l;
    }

    @Override
    public void setOnLoadingStatusListener(OnLoadingStatusListener l) {
    }
}
