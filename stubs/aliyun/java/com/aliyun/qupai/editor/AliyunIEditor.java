/* Stand-in for the Aliyun short-video SDK (com.aliyun.qupai.editor.AliyunIEditor): the editor's
   preview engine. The stand-in (AliyunEditorFactory) has no decoder or renderer: it reads the
   project's clips for its durations and takes music, and shows no preview. */
package com.aliyun.qupai.editor;

import android.content.Context;
import android.view.SurfaceView;

public interface AliyunIEditor {
    int init(SurfaceView surfaceView, Context context);

    long getDuration();

    long getStreamDuration();

    int applyMusic(String path, long streamStartTime, long streamEndTime, int weight);

    void play();

    void pause();

    void onDestroy();
}
