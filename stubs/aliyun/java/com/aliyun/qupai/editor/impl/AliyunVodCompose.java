/* Stand-in for the Aliyun short-video composer and VOD upload (com.aliyun.qupai.editor.impl.AliyunVodCompose).
   Composing is encoder work that can't run here: compose reports an error (on a worker thread, as the
   SDK's compose callbacks come). The upload is a small working replacement: it sends the file with an
   HTTP PUT (OkHttp 3) to the uploadAddress the backend issued, with uploadAuth in the Authorization
   header, and reports progress, success (a 2xx answer) or failure on the main thread. pauseUpload
   holds the sending until resumeUpload. */
package com.aliyun.qupai.editor.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.aliyun.qupai.editor.AliyunIComposeCallBack;
import com.aliyun.qupai.editor.AliyunIVodCompose;
import com.aliyun.vod.common.httpfinal.QupaiHttpFinal;
import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class AliyunVodCompose implements AliyunIVodCompose {
    /** The error code compose reports: there is no encoder here. */
    public static final int ERROR_NO_ENCODER = -1;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Object mPauseLock = new Object();
    private boolean mPaused;
    private volatile AliyunComposeState mState = AliyunComposeState.STATE_IDLE;
    private Call mCall;

    @Override
    public void init(Context context) {
        mState = AliyunComposeState.STATE_IDLE;
    }

    @Override
    public void release() {
        if (mCall != null) {
            mCall.cancel();
            mCall = null;
        }
        resumeUpload();
        mMainHandler.removeCallbacksAndMessages(null);
        mState = AliyunComposeState.STATE_IDLE;
    }

    @Override
    public void compose(String configPath, String outputPath, final AliyunIComposeCallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                callBack.onComposeError(ERROR_NO_ENCODER);
            }
        }).start();
    }

    @Override
    public void pauseCompose() {
    }

    @Override
    public void resumeCompose() {
    }

    @Override
    public void uploadVideoWithVod(String videoPath, String uploadAddress, String uploadAuth, AliyunIVodUploadCallBack callBack) {
        upload(AliyunComposeState.STATE_VIDEO_UPLOADING, videoPath, uploadAddress, uploadAuth, callBack);
    }

    @Override
    public void uploadImageWithVod(String imagePath, String uploadAddress, String uploadAuth, AliyunIVodUploadCallBack callBack) {
        upload(AliyunComposeState.STATE_IMAGE_UPLOADING, imagePath, uploadAddress, uploadAuth, callBack);
    }

    @Override
    public void pauseUpload() {
        synchronized (mPauseLock) {
            mPaused = true;
        }
    }

    @Override
    public void resumeUpload() {
        synchronized (mPauseLock) {
            mPaused = false;
            mPauseLock.notifyAll();
        }
    }

    @Override
    public AliyunComposeState getState() {
        return mState;
    }

    private void upload(AliyunComposeState state, String path, String uploadAddress, String uploadAuth,
                        final AliyunIVodUploadCallBack callBack) {
        mState = state;
        HttpUrl url = uploadAddress == null ? null : HttpUrl.parse(uploadAddress);
        if (url == null) {
            postFailed(callBack, "InvalidParameter", "Invalid upload address");
            return;
        }
        final File file = new File(path);
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("application/octet-stream");
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                final long total = file.length();
                long sent = 0;
                try (Source source = Okio.source(file)) {
                    Buffer buffer = new Buffer();
                    long read;
                    while ((read = source.read(buffer, 64 * 1024)) != -1) {
                        waitWhilePaused();
                        sink.write(buffer, read);
                        sent += read;
                        final long uploaded = sent;
                        mMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.onUploadProgress(uploaded, total);
                            }
                        });
                    }
                }
            }
        };
        Request.Builder request = new Request.Builder().url(url).put(body);
        if (uploadAuth != null) {
            request.header("Authorization", uploadAuth);
        }
        mCall = QupaiHttpFinal.getInstance().getOkHttpClient().newCall(request.build());
        mCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    postFailed(callBack, "UploadFailed", e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                final int code = response.code();
                final String message = response.message();
                response.close();
                if (code >= 200 && code < 300) {
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onUploadSucceed();
                        }
                    });
                } else {
                    postFailed(callBack, String.valueOf(code), message);
                }
            }
        });
    }

    private void waitWhilePaused() throws InterruptedIOException {
        synchronized (mPauseLock) {
            while (mPaused) {
                try {
                    mPauseLock.wait();
                } catch (InterruptedException e) {
                    throw new InterruptedIOException();
                }
            }
        }
    }

    private void postFailed(final AliyunIVodUploadCallBack callBack, final String code, final String message) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onUploadFailed(code, message);
            }
        });
    }
}
