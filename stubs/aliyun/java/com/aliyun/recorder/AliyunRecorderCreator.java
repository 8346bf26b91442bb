/* Stand-in for the Aliyun short-video SDK (com.aliyun.recorder.AliyunRecorderCreator): there is no
   camera, encoder or renderer here, so the recorder it hands out shows no preview and records
   nothing: starting or finishing a recording reports an error (on the main thread) through the
   RecordCallback, as the real recorder does when the camera can't be opened. Settings are taken and
   have no effect. */
package com.aliyun.recorder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.aliyun.recorder.supply.AliyunIRecorder;
import com.aliyun.recorder.supply.RecordCallback;
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;

public class AliyunRecorderCreator {
    /** The error code the stand-in recorder reports: no camera here. */
    public static final int ERROR_NO_CAMERA = -1;

    public static AliyunIRecorder getRecorderInstance(Context context) {
        return new AliyunIRecorder() {
            private final Handler mHandler = new Handler(Looper.getMainLooper());
            private RecordCallback mCallback;

            private void reportError() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallback != null) {
                            mCallback.onError(ERROR_NO_CAMERA);
                        }
                    }
                });
            }

            @Override
            public void setRecordCallback(RecordCallback callback) {
                mCallback = callback;
            }

            @Override
            public void setOutputPath(String outputPath) {
            }

            @Override
            public void setGop(int gop) {
            }

            @Override
            public void setVideoQuality(VideoQuality quality) {
            }

            @Override
            public void setVideoCodec(VideoCodecs codec) {
            }

            @Override
            public void setMute(boolean mute) {
            }

            @Override
            public void setMusic(String path, long startTime, long duration) {
            }

            @Override
            public void setFaceTrackInternalModelPath(String path) {
            }

            @Override
            public void startPreview() {
            }

            @Override
            public void stopPreview() {
            }

            @Override
            public void startRecording() {
                reportError();
            }

            @Override
            public void stopRecording() {
            }

            @Override
            public void finishRecording() {
                reportError();
            }

            @Override
            public void destroy() {
                mHandler.removeCallbacksAndMessages(null);
                mCallback = null;
            }
        };
    }
}
