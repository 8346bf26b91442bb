/* Stand-in for the Aliyun player engine (native decoder plus the VOD play-info service, neither of
   which can run here): a player with nothing to draw. Preparing a source or moving to a vid reports,
   on the main thread, the prepared state (a clip of CLIP_MS, no tracks); started playback reports
   the started state and the rendering start, then its position (CurrentPosition info) as the main
   looper's clock moves on, and completion at the clip's end, or starts over when looping is set.
   Pause, stop, reset and seek are honoured. No frames are drawn and nothing goes to the network. */
package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.StsInfo;
import com.aliyun.player.source.VidSts;
import java.util.ArrayList;
import java.util.List;

class NoServicePlayer implements AliListPlayer {
    /** The length of every clip here: nothing can be probed, so each clip is a plain 15 s one. */
    static final long CLIP_MS = 15000;
    /** How often the play position is reported while playing. */
    private static final long TICK_MS = 500;
    private static final int PREPARED = 2;
    private static final int STOPPED = 5;
    private static final int COMPLETION = 6;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<String> mUids = new ArrayList<>();
    private int mIndex = -1;
    private boolean mLoop;
    private boolean mAutoPlay;
    private ScaleMode mScaleMode = ScaleMode.SCALE_ASPECT_FIT;
    private PlayerConfig mConfig = new PlayerConfig();
    private MediaInfo mMediaInfo;
    private boolean mPlaying;
    private boolean mRendered;
    /** The position while not playing; while playing, the clock time at which position 0 was. */
    private long mPosition;
    private long mBase;
    private OnPreparedListener mOnPreparedListener;
    private OnCompletionListener mOnCompletionListener;
    private OnRenderingStartListener mOnRenderingStartListener;
    private OnInfoListener mOnInfoListener;
    private OnSeekCompleteListener mOnSeekCompleteListener;
    private OnStateChangedListener mOnStateChangedListener;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long position = position();
            if (position >= CLIP_MS) {
                if (mLoop) {
                    mBase = SystemClock.uptimeMillis();
                    position = 0;
                } else {
                    mPlaying = false;
                    mPosition = CLIP_MS;
                    report(CLIP_MS);
                    state(COMPLETION);
                    if (mOnCompletionListener != null) mOnCompletionListener.onCompletion();
                    return;
                }
            }
            report(position);
            mHandler.postDelayed(this, Math.min(TICK_MS, CLIP_MS - position));
        }
    };

    private long position() {
        return mPlaying ? SystemClock.uptimeMillis() - mBase : mPosition;
    }

    private void report(long position) {
        if (mOnInfoListener == null) return;
        InfoBean info = new InfoBean();
        info.setCode(InfoCode.CurrentPosition);
        info.setExtraValue(position);
        mOnInfoListener.onInfo(info);
    }

    private void state(int state) {
        if (mOnStateChangedListener != null) mOnStateChangedListener.onStateChanged(state);
    }

    /** Drops what was playing and opens the next clip, reporting it prepared on the main thread. */
    private void open() {
        halt();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mMediaInfo = new MediaInfo();
                state(PREPARED);
                if (mOnPreparedListener != null) mOnPreparedListener.onPrepared();
                if (mAutoPlay) start();
            }
        });
    }

    private void halt() {
        mHandler.removeCallbacksAndMessages(null);
        mMediaInfo = null;
        mPlaying = false;
        mRendered = false;
        mPosition = 0;
    }

    /**
     * The source is ignored, unlike the SDK, which plays the given vid; prepare opens the same
     * CLIP_MS clip either way.
     */
    @Override
    public void setDataSource(VidSts source) {
    }

    @Override
    public void prepare() {
        open();
    }

    /**
     * Only the uid is kept, unlike the SDK, which plays each vid; every entry opens the same clip.
     */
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
        open();
        return true;
    }

    @Override
    public boolean moveToPrev(StsInfo stsInfo) {
        if (mIndex - 1 < 0) return false;
        mIndex--;
        open();
        return true;
    }

    @Override
    public boolean moveTo(String uid, StsInfo stsInfo) {
        // With a uid added twice, the first entry is the one moved to.
        int index = mUids.indexOf(uid);
        if (index < 0) return false;
        mIndex = index;
        open();
        return true;
    }

    /** Starts or resumes a prepared clip (a completed one from its start); before that it does nothing. */
    @Override
    public void start() {
        if (mMediaInfo == null || mPlaying) return;
        if (mPosition >= CLIP_MS) mPosition = 0;
        mPlaying = true;
        mBase = SystemClock.uptimeMillis() - mPosition;
        state(started);
        if (!mRendered) {
            mRendered = true;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mOnRenderingStartListener != null) mOnRenderingStartListener.onRenderingStart();
                }
            });
        }
        mHandler.post(mTick);
    }

    @Override
    public void pause() {
        if (!mPlaying) return;
        mPosition = position();
        mPlaying = false;
        mHandler.removeCallbacks(mTick);
        state(paused);
    }

    @Override
    public void stop() {
        halt();
        state(STOPPED);
    }

    @Override
    public void reset() {
        halt();
    }

    @Override
    public void release() {
        halt();
        mOnPreparedListener = null;
        mOnCompletionListener = null;
        mOnRenderingStartListener = null;
        mOnInfoListener = null;
        mOnSeekCompleteListener = null;
        mOnStateChangedListener = null;
    }

    @Override
    public void redraw() {
    }

    @Override
    public void seekTo(long position) {
        if (mMediaInfo == null) return;
        long target = Math.max(0, Math.min(position, CLIP_MS));
        if (mPlaying) mBase = SystemClock.uptimeMillis() - target;
        else mPosition = target;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnSeekCompleteListener != null) mOnSeekCompleteListener.onSeekComplete();
            }
        });
    }

    @Override
    public long getDuration() {
        return mMediaInfo == null ? 0 : CLIP_MS;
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
        return mMediaInfo;
    }

    /**
     * Ignored, since prepared clips here carry no tracks to select.
     */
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
        mOnPreparedListener = l;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener l) {
        mOnCompletionListener = l;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) {
    }

    /**
     * The listener is dropped, so no error is ever reported here, unlike the SDK, which reports
     * failed sources through it.
     */
    @Override
    public void setOnErrorListener(OnErrorListener l) {
    }

    @Override
    public void setOnRenderingStartListener(OnRenderingStartListener l) {
        mOnRenderingStartListener = l;
    }

    @Override
    public void setOnInfoListener(OnInfoListener l) {
        mOnInfoListener = l;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener l) {
        mOnSeekCompleteListener = l;
    }

    @Override
    public void setOnStateChangedListener(OnStateChangedListener l) {
        mOnStateChangedListener = l;
    }

    @Override
    public void setOnLoadingStatusListener(OnLoadingStatusListener l) {
    }
}
