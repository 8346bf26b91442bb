/* Stand-in for the Aliyun short-video SDK (com.aliyun.recorder.AliyunRecorderCreator): there is no
   camera, encoder or renderer here, so the recorder it hands out shows no preview and records on the
   main looper's clock: while recording it reports the clip's duration so far (onProgress), stopping
   ends a clip of the time recorded (onComplete, before stopRecording returns), and finishing writes a plain placeholder clip (an
   MP4 header of the clips' total duration, no frames) at the output path and reports that path
   (onFinish), or an error when it can't be written. Other settings are taken and have no effect. */
package com.aliyun.recorder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import com.aliyun.recorder.supply.AliyunIRecorder;
import com.aliyun.recorder.supply.RecordCallback;
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AliyunRecorderCreator {
    /** The error code the stand-in recorder reports when the clip can't be written. */
    public static final int ERROR_WRITE = -1;
    private static final long PROGRESS_MS = 100;

    public static AliyunIRecorder getRecorderInstance(Context context) {
        return new AliyunIRecorder() {
            private final Handler mHandler = new Handler(Looper.getMainLooper());
            private RecordCallback mCallback;
            private String mOutputPath;
            private boolean mRecording;
            private long mClipStart;
            private long mTotal;

            private final Runnable mProgress = new Runnable() {
                @Override
                public void run() {
                    if (mCallback != null) mCallback.onProgress(SystemClock.uptimeMillis() - mClipStart);
                    if (mRecording) mHandler.postDelayed(this, PROGRESS_MS);
                }
            };

            @Override
            public void setRecordCallback(RecordCallback callback) {
                mCallback = callback;
            }

            @Override
            public void setOutputPath(String outputPath) {
                mOutputPath = outputPath;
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
                if (mRecording) return;
                mRecording = true;
                mClipStart = SystemClock.uptimeMillis();
                mHandler.postDelayed(mProgress, PROGRESS_MS);
            }

            @Override
            public void stopRecording() {
                if (!mRecording) return;
                mRecording = false;
                mHandler.removeCallbacks(mProgress);
                long clip = SystemClock.uptimeMillis() - mClipStart;
                mTotal += clip;
                if (mCallback != null) mCallback.onComplete(clip > 0, clip);
            }

            @Override
            public void finishRecording() {
                stopRecording();
                final boolean written = writeClip();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallback == null) return;
                        if (written) mCallback.onFinish(mOutputPath);
                        else mCallback.onError(ERROR_WRITE);
                    }
                });
            }

            /** An MP4 of one movie header: ftyp, then moov holding mvhd (time scale 1000, mTotal ms). */
            private boolean writeClip() {
                if (mOutputPath == null) return false;
                File file = new File(mOutputPath);
                file.getParentFile().mkdirs();
                try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
                    out.writeInt(28);
                    out.writeBytes("ftypisom");
                    out.writeInt(0x200);
                    out.writeBytes("isomiso2mp41");
                    out.writeInt(116);
                    out.writeBytes("moov");
                    out.writeInt(108);
                    out.writeBytes("mvhd");
                    out.write(new byte[12]);
                    out.writeInt(1000);
                    out.writeInt((int) mTotal);
                    out.writeInt(0x10000);
                    out.writeShort(0x100);
                    out.write(new byte[10]);
                    for (int i = 0; i < 9; i++) out.writeInt(i == 0 || i == 4 ? 0x10000 : i == 8 ? 0x40000000 : 0);
                    out.write(new byte[24]);
                    out.writeInt(1);
                    return true;
                } catch (IOException e) {
                    return false;
                }
            }

            @Override
            public void destroy() {
                mRecording = false;
                mHandler.removeCallbacksAndMessages(null);
                mCallback = null;
            }
        };
    }
}
