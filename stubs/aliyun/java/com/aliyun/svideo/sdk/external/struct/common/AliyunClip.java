/* Stand-in for the Aliyun short-video SDK (com.aliyun.svideo.sdk.external.struct.common.AliyunClip):
   the common type of the clips an import project holds. */
package com.aliyun.svideo.sdk.external.struct.common;

public abstract class AliyunClip {
    String mSource;

    public String getSource() {
        return mSource;
    }
}
