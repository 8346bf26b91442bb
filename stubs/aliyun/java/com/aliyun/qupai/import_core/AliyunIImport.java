/* Stand-in for the Aliyun short-video SDK (com.aliyun.qupai.import_core.AliyunIImport): builds an edit
   project from clips; see AliyunImportCreator. */
package com.aliyun.qupai.import_core;

import com.aliyun.svideo.sdk.external.struct.common.AliyunClip;
import com.aliyun.svideo.sdk.external.struct.common.AliyunVideoParam;

public interface AliyunIImport {
    void setVideoParam(AliyunVideoParam param);

    void addMediaClip(AliyunClip clip);

    String generateProjectConfigure();

    void release();
}
