/* Stand-in for the Aliyun short-video SDK (com.aliyun.qupai.editor.AliyunIVodCompose): composing
   plus VOD upload; see impl.AliyunVodCompose for what the stand-in does. */
package com.aliyun.qupai.editor;

import android.content.Context;

public interface AliyunIVodCompose {
    enum AliyunComposeState { STATE_IDLE, STATE_IMAGE_UPLOADING, STATE_VIDEO_UPLOADING }

    interface AliyunIVodUploadCallBack {
        void onUploadSucceed();

        void onUploadFailed(String code, String message);

        void onUploadProgress(long uploadedSize, long totalSize);

        void onUploadRetry(String code, String message);

        void onUploadRetryResume();

        void onUploadTokenExpired();
    }

    void init(Context context);

    void release();

    void compose(String configPath, String outputPath, AliyunIComposeCallBack callBack);

    void pauseCompose();

    void resumeCompose();

    void uploadVideoWithVod(String videoPath, String uploadAddress, String uploadAuth, AliyunIVodUploadCallBack callBack);

    void uploadImageWithVod(String imagePath, String uploadAddress, String uploadAuth, AliyunIVodUploadCallBack callBack);

    void pauseUpload();

    void resumeUpload();

    AliyunComposeState getState();
}
