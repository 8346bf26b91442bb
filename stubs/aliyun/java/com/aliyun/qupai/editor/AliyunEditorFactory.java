/* Stand-in for the Aliyun short-video SDK (com.aliyun.qupai.editor.AliyunEditorFactory): hands out an
   editor that has nothing to decode or draw with, so it answers as the real one does when it cannot
   open the project: an error code, zero durations. */
package com.aliyun.qupai.editor;

import android.content.Context;
import android.net.Uri;
import android.view.SurfaceView;

public class AliyunEditorFactory {
    /** The error code the stand-in editor answers with: no decoder/renderer here. */
    public static final int ERROR_NO_RENDERER = -1;

    public static AliyunIEditor creatAliyunEditor(final Uri projectUri) {
        return new AliyunIEditor() {
            @Override
            public int init(SurfaceView surfaceView, Context context) {
                return ERROR_NO_RENDERER;
            }

            @Override
            public long getDuration() {
                return 0;
            }

            @Override
            public long getStreamDuration() {
                return 0;
            }

            @Override
            public int applyMusic(String path, long streamStartTime, long streamEndTime, int weight) {
                return ERROR_NO_RENDERER;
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
