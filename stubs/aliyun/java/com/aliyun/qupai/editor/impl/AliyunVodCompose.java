/* Stand-in for the Aliyun short-video composer and VOD upload (com.aliyun.qupai.editor.impl.AliyunVodCompose).
   Both are small working replacements. There is no encoder here, so compose writes the project's
   video clip (the first one AliyunImportCreator recorded) unchanged to the output path, reporting
   progress by bytes written, then completion, or an error when the project or clip can't be read
   (on a worker thread, as the SDK's compose callbacks come); pauseCompose holds the writing until
   resumeCompose, release drops it. The upload sends the file with an HTTP PUT (OkHttp 3) to the
   uploadAddress the backend issued, with uploadAuth in the Authorization header, and reports
   progress, success (a 2xx answer) or failure on the main thread. pauseUpload holds the sending
   until resumeUpload. */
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
import okio.BufferedSource;
import okio.Okio;
import okio.Source;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Unlike the SDK's composer, which encodes the edit project using its output settings, compose
 * here copies the chosen video clip's file whole. Its startTime and endTime, any image clips and
 * the output settings the project holds have no effect on the result.
 */
public class AliyunVodCompose implements AliyunIVodCompose {
    /** The error code compose reports: the project or its video clip can't be read or written. */
    public static final int ERROR_COMPOSE = -1;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Object mPauseLock = new Object();
    private boolean mPaused;
    private boolean mComposePaused;
    /** Counts compose runs; a run that is no longer the latest (release) stops writing. */
    private volatile int mComposeRun;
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
        mComposeRun++;
        resumeCompose();
        mMainHandler.removeCallbacksAndMessages(null);
        mState = AliyunComposeState.STATE_IDLE;
    }

    @Override
    public void compose(final String configPath, final String outputPath, final AliyunIComposeCallBack callBack) {
        final int run = ++mComposeRun;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (BufferedSource config = Okio.buffer(Okio.source(new File(configPath)))) {
                    JSONArray clips = new JSONObject(config.readUtf8()).getJSONArray("clips");
                    File clip = null;
                    for (int i = clips.length() - 1; i >= 0; i--) {
                        JSONObject item = clips.getJSONObject(i);
                        if ("video".equals(item.optString("type"))) clip = new File(item.getString("source"));
                    }
                    if (clip == null) throw new IOException("no video clip");
                    File output = new File(outputPath);
                    output.getParentFile().mkdirs();
                    long total = Math.max(clip.length(), 1), written = 0, read;
                    try (Source in = Okio.source(clip); BufferedSink out = Okio.buffer(Okio.sink(output))) {
                        Buffer buffer = new Buffer();
                        while ((read = in.read(buffer, 64 * 1024)) != -1) {
                            waitWhilePaused(true);
                            if (run != mComposeRun) return;
                            out.write(buffer, read);
                            written += read;
                            callBack.onComposeProgress((int) (written * 100 / total));
                        }
                    }
                    callBack.onComposeCompleted();
                } catch (IOException | JSONException | RuntimeException e) {
                    if (run == mComposeRun) callBack.onComposeError(ERROR_COMPOSE);
                }
            }
        }).start();
    }

    @Override
    public void pauseCompose() {
        synchronized (mPauseLock) {
            mComposePaused = true;
        }
    }

    @Override
    public void resumeCompose() {
        synchronized (mPauseLock) {
            mComposePaused = false;
            mPauseLock.notifyAll();
        }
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
                        waitWhilePaused(false);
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
        // Each upload is one PUT request that is never retried, so onUploadRetry,
        // onUploadRetryResume and onUploadTokenExpired are never called. The SDK's VOD uploader,
        // by contrast, retries and reports an expired upload token through those callbacks.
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

    private void waitWhilePaused(boolean compose) throws InterruptedIOException {
        synchronized (mPauseLock) {
            while (compose ? mComposePaused : mPaused) {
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
