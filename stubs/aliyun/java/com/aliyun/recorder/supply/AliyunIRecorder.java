/* Stand-in for the Aliyun short-video SDK (com.aliyun.recorder.supply.AliyunIRecorder): the camera
   recorder; see AliyunRecorderCreator for what the stand-in does. */
package com.aliyun.recorder.supply;

import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;

public interface AliyunIRecorder {
    void setRecordCallback(RecordCallback callback);

    void setOutputPath(String outputPath);

    void setGop(int gop);

    void setVideoQuality(VideoQuality quality);

    void setVideoCodec(VideoCodecs codec);

    void setMute(boolean mute);

    void setMusic(String path, long startTime, long duration);

    void setFaceTrackInternalModelPath(String path);

    void startPreview();

    void stopPreview();

    void startRecording();

    void stopRecording();

    void finishRecording();

    void destroy();
}
