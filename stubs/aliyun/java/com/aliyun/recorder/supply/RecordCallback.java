/* Stand-in for the Aliyun short-video SDK (com.aliyun.recorder.supply.RecordCallback): what the
   recorder reports: the current clip's duration so far, a clip done, the recording finished into
   outputPath, or an error. */
package com.aliyun.recorder.supply;

public interface RecordCallback {
    void onProgress(long duration);

    void onComplete(boolean validClip, long clipDuration);

    void onFinish(String outputPath);

    void onError(int errorCode);
}
