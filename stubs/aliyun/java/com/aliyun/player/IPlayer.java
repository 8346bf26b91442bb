/* Stand-in for the Aliyun player SDK (com.aliyun.player.IPlayer): the members and listeners the app
   uses. The stand-in engine (NoServicePlayer) plays with nothing to draw. */
package com.aliyun.player;

import android.view.Surface;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;

public interface IPlayer {
    /**
     * Only the started, paused and error states are declared here; the Aliyun IPlayer also
     * declares others, among them prepared (2), stopped (5) and completion (6), which
     * NoServicePlayer keeps as private constants instead.
     */
    int started = 3;
    int paused = 4;
    int error = 7;

    enum ScaleMode { SCALE_ASPECT_FIT, SCALE_TO_FILL }

    interface OnPreparedListener { void onPrepared(); }

    interface OnCompletionListener { void onCompletion(); }

    interface OnVideoSizeChangedListener { void onVideoSizeChanged(int width, int height); }

    interface OnErrorListener { void onError(ErrorInfo errorInfo); }

    interface OnRenderingStartListener { void onRenderingStart(); }

    interface OnInfoListener { void onInfo(InfoBean infoBean); }

    interface OnSeekCompleteListener { void onSeekComplete(); }

    interface OnStateChangedListener { void onStateChanged(int newState); }

    interface OnLoadingStatusListener {
        void onLoadingBegin();

        void onLoadingProgress(int percent, float kbps);

        void onLoadingEnd();
    }

    void prepare();

    void start();

    void pause();

    void stop();

    void reset();

    void release();

    void redraw();

    void seekTo(long position);

    long getDuration();

    void setSurface(Surface surface);

    void setLoop(boolean loop);

    boolean isLoop();

    void setAutoPlay(boolean autoPlay);

    boolean isAutoPlay();

    void setScaleMode(ScaleMode scaleMode);

    ScaleMode getScaleMode();

    MediaInfo getMediaInfo();

    void selectTrack(int index);

    PlayerConfig getConfig();

    void setConfig(PlayerConfig config);

    void setCacheConfig(CacheConfig cacheConfig);

    void enableLog(boolean enable);

    void enableHardwareDecoder(boolean enable);

    void setOnPreparedListener(OnPreparedListener l);

    void setOnCompletionListener(OnCompletionListener l);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l);

    void setOnErrorListener(OnErrorListener l);

    void setOnRenderingStartListener(OnRenderingStartListener l);

    void setOnInfoListener(OnInfoListener l);

    void setOnSeekCompleteListener(OnSeekCompleteListener l);

    void setOnStateChangedListener(OnStateChangedListener l);

    void setOnLoadingStatusListener(OnLoadingStatusListener l);
}
