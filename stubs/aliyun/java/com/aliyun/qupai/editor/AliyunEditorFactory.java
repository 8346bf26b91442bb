/* Stand-in for the Aliyun short-video SDK (com.aliyun.qupai.editor.AliyunEditorFactory): hands out an
   editor that has nothing to decode or draw with, so it shows no preview. init reads the project
   that AliyunImportCreator wrote and answers 0, or an error code when the project can't be read;
   the durations (microseconds) are the sum of its clips' lengths; applyMusic takes a music file that
   exists. Playing has nothing to show. */
package com.aliyun.qupai.editor;

import android.content.Context;
import android.net.Uri;
import android.view.SurfaceView;
import java.io.File;
import java.io.IOException;
import org.json.JSONArray;
import org.json.JSONException;
import okio.BufferedSource;
import okio.Okio;
import org.json.JSONObject;

public class AliyunEditorFactory {
    /** The error code the stand-in editor answers with: the project or the music can't be read. */
    public static final int ERROR_NOT_READABLE = -1;

    public static AliyunIEditor creatAliyunEditor(final Uri projectUri) {
        return new AliyunIEditor() {
            private long mDurationUs;

            @Override
            public int init(SurfaceView surfaceView, Context context) {
                try (BufferedSource project = Okio.buffer(Okio.source(new File(projectUri.getPath())))) {
                    JSONArray clips = new JSONObject(project.readUtf8()).getJSONArray("clips");
                    long ms = 0;
                    for (int i = 0; i < clips.length(); i++) {
                        JSONObject clip = clips.getJSONObject(i);
                        ms += clip.has("duration") ? clip.getLong("duration")
                                : clip.getLong("endTime") - clip.getLong("startTime");
                    }
                    // Clips of 3000 and 2500 ms give 5,500,000 µs.
                    mDurationUs = ms * 1000;
                    return 0;
                } catch (IOException | JSONException | RuntimeException e) {
                    return ERROR_NOT_READABLE;
                }
            }

            @Override
            public long getDuration() {
                return mDurationUs;
            }

            @Override
            public long getStreamDuration() {
                return mDurationUs;
            }

            @Override
            public int applyMusic(String path, long streamStartTime, long streamEndTime, int weight) {
                // The stream times and weight are ignored; only the file's existence decides the
                // answer.
                return path != null && new File(path).isFile() ? 0 : ERROR_NOT_READABLE;
            }

            @Override
            public void play() {
            }

            @Override
            public void pause() {
            }

            @Override
            public void onDestroy() {
            }
        };
    }
}
