/* Stand-in for the Aliyun short-video SDK (com.aliyun.qupai.import_core.AliyunImportCreator): a small
   working replacement that writes the edit project (output settings and clips, as JSON) into the
   cache folder and returns its path; the stand-in editor and composer read their clips from it.
   Nothing is probed or decoded. */
package com.aliyun.qupai.import_core;

import android.content.Context;
import com.aliyun.common.utils.StorageUtils;
import com.aliyun.svideo.sdk.external.struct.common.AliyunClip;
import com.aliyun.svideo.sdk.external.struct.common.AliyunImageClip;
import com.aliyun.svideo.sdk.external.struct.common.AliyunVideoClip;
import com.aliyun.svideo.sdk.external.struct.common.AliyunVideoParam;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AliyunImportCreator {
    public static AliyunIImport getImportInstance(final Context context) {
        return new AliyunIImport() {
            private final List<AliyunClip> mClips = new ArrayList<>();
            private AliyunVideoParam mParam;

            @Override
            public void setVideoParam(AliyunVideoParam param) {
                mParam = param;
            }

            @Override
            public void addMediaClip(AliyunClip clip) {
                mClips.add(clip);
            }

            @Override
            public String generateProjectConfigure() {
                File dir = new File(StorageUtils.getCacheDirectory(context), "project");
                File file = new File(dir, System.currentTimeMillis() + ".json");
                try {
                    JSONObject project = new JSONObject();
                    if (mParam != null) {
                        project.put("outputWidth", mParam.getOutputWidth())
                                .put("outputHeight", mParam.getOutputHeight())
                                .put("frameRate", mParam.getFrameRate())
                                .put("gop", mParam.getGop())
                                .put("crf", mParam.getCrf())
                                .put("scaleRate", (double) mParam.getScaleRate())
                                .put("videoQuality", String.valueOf(mParam.getVideoQuality()))
                                .put("videoCodec", String.valueOf(mParam.getVideoCodec()))
                                .put("scaleMode", String.valueOf(mParam.getScaleMode()));
                    }
                    JSONArray clips = new JSONArray();
                    for (AliyunClip clip : mClips) {
                        JSONObject item = new JSONObject().put("source", clip.getSource());
                        if (clip instanceof AliyunVideoClip) {
                            item.put("type", "video")
                                    .put("startTime", ((AliyunVideoClip) clip).getStartTime())
                                    .put("endTime", ((AliyunVideoClip) clip).getEndTime());
                        } else if (clip instanceof AliyunImageClip) {
                            item.put("type", "image").put("duration", ((AliyunImageClip) clip).getDuration());
                        }
                        clips.put(item);
                    }
                    project.put("clips", clips);
                    dir.mkdirs();
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        out.write(project.toString().getBytes(StandardCharsets.UTF_8));
                    }
                } catch (JSONException | IOException e) {
                    return null;
                }
                return file.getAbsolutePath();
            }

            @Override
            public void release() {
                mClips.clear();
            }
        };
    }
}
